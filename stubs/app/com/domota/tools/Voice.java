// Stand-in for the maker's utility library (com.domota.tools), which is not served: reads text
// aloud with TextToSpeech.
package com.domota.tools;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class Voice {

    private final TextToSpeech tts;
    private boolean ready;

    public Voice(Context context) {
        tts = new TextToSpeech(context, status -> ready = status == TextToSpeech.SUCCESS);
    }

    public boolean enabled() {
        return ready;
    }

    public void talk(String text) {
        if (ready) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice");
    }

    public void cancel() {
        if (ready) tts.stop();
    }

    public void destroy() {
        tts.shutdown();
    }
}

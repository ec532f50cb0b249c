// Stand-in for the maker's utility library (com.domota.tools), which is not served: reads a raw
// resource as text or as HTML.
package com.domota.tools;

import android.content.Context;
import android.text.Spanned;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Resources {

    public static String getStringFromResource(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static Spanned getHtmlFromResource(Context context, int rawId) {
        return Strings.getSpanned(getStringFromResource(context, rawId));
    }
}

/*
 * Wires the info screen's five buttons once setContentView has inflated the layout, since the
 * findViewById lookups need it. Conditions and Privacy open a URL string resource in ActivityWeb
 * through abreWeb. Comments opens an e-mail chooser, Financing starts ActivityFinance, and Done
 * finishes this activity.
 */
package com.calteto.bus.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Conditions, privacy, comments by e-mail and financing; done returns to the previous screen.
 */
public class ActivityInfo extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        findViewById(R.id.butConditions).setOnClickListener(v -> abreWeb(R.string.urlConditions));
        findViewById(R.id.butPrivacy).setOnClickListener(v -> abreWeb(R.string.urlPrivacy));
        findViewById(R.id.butComments).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type asks for apps that handle e-mail. Only the subject is filled
            // in, so the user picks the recipient.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
            startActivity(Intent.createChooser(intent, getString(R.string.email_send)));
        });
        findViewById(R.id.butFinancing).setOnClickListener(v -> startActivity(new Intent(this, ActivityFinance.class)));
        findViewById(R.id.butDone).setOnClickListener(v -> finish());
    }

    /**
     * Reads the string resource here and passes the text, not the resource id, as the
     * WEBSITE_ADDRESS extra.
     */
    private void abreWeb(int idUrl) {
        Intent intent = new Intent(this, ActivityWeb.class);
        intent.putExtra(ActivityWeb.WEBSITE_ADDRESS, getString(idUrl));
        startActivity(intent);
    }

}

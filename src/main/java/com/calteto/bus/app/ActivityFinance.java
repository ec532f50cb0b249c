/*
 * Shows the finance layout and closes this screen when its done button is pressed, returning to
 * the screen that started it.
 */
package com.calteto.bus.app;

import android.app.Activity;
import android.os.Bundle;

public class ActivityFinance extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);

        findViewById(R.id.butHecho).setOnClickListener(v -> finish());
    }

}

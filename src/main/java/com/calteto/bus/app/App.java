/*
 * Application subclass whose onCreate does nothing beyond the base call.
 */
package com.calteto.bus.app;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate(){
        super.onCreate();
    }
}

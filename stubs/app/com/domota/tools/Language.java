// Stand-in for the maker's utility library (com.domota.tools), which is not served: sets the
// locale of a context's resource configuration.
package com.domota.tools;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class Language {

    /**
     * The system language, as it was before the app set its own.
     */
    public static String systemLan = Locale.getDefault().getLanguage();

    @SuppressWarnings("deprecation")
    public static void set(Context context, String lan) {
        Locale locale = new Locale(lan);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}

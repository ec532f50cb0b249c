// Stand-in for the maker's utility library (com.domota.tools), which is not served: dp to pixels.
package com.domota.tools;

import android.content.Context;

public class Screen {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the maker's utility library (com.domota.tools), which is not served: a plain dialog
// with no title showing a layout.
package com.domota.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class Dialogs {

    public static Dialog basic(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }
}

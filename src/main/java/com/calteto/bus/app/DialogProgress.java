/*
 * Builds an untitled dialog from dialog_progress over a transparent window background, so only the
 * layout's own content shows.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Untitled progress dialog with a spinner and an optional text; a null text hides it.
 */
class DialogProgress extends Dialog {

    DialogProgress(Context contexto, String texto) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        // Back presses cannot dismiss it, so whoever shows it must close it.
        setCancelable(false);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTexto = findViewById(R.id.tvTexto);
        if(texto != null) { tvTexto.setText(texto); } else tvTexto.setVisibility(View.GONE);
    }

}

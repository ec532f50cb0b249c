/*
 * Message dialog with a text body, an optional title and a "done" button that closes it by
 * default. Every constructor runs init to inflate the layout and find the views, then fills in
 * whatever it was given. setSpanned and setCenteredText return the dialog so calls can be chained
 * after construction. setOnClickListener replaces the default closing behaviour of "done".
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

class DialogInfo extends Dialog {

    private TextView tvTitulo,
                     tvTexto;

    /**
     * This is the default layout, and only the int constructor overrides it. That constructor must
     * assign it before init() inflates it.
     */
    private int layoutId = R.layout.dialog_info;

    DialogInfo(Context contexto) {
        super(contexto);
        init();
    }

    DialogInfo(Context contexto, String texto) {
        super(contexto);
        init();
        tvTexto.setText(texto);
    }

    DialogInfo(Context contexto, Spanned texto) {
        super(contexto);
        init();
        tvTexto.setText(texto);
    }

    DialogInfo(Context contexto, String titulo, String texto) {
        super(contexto);
        init();
        // Only this constructor makes the title view visible.
        tvTitulo.setVisibility(View.VISIBLE);
        tvTitulo.setText(titulo);
        tvTexto.setText(texto);
    }

    /**
     * The given layout must contain tvContador, tvTexto and butHecho, because init looks them up
     * and calls setOnClickListener on butHecho.
     */
    DialogInfo(Context contexto, int layoutId) {
        super(contexto);
        this.layoutId = layoutId;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        tvTitulo= findViewById(R.id.tvContador);
        tvTexto = findViewById(R.id.tvTexto);

        findViewById(R.id.butHecho).setOnClickListener(v -> dismiss());
    }

    DialogInfo setSpanned(Spanned spanned) { tvTexto.setText(spanned); return this; }

    DialogInfo setCenteredText() { tvTexto.setGravity(Gravity.CENTER_HORIZONTAL); return this; }

    /**
     * This replaces the dismiss listener installed by init, so a new listener has to call
     * dismiss() itself if the dialog should close.
     */
    public void setOnClickListener(View.OnClickListener listener) { findViewById(R.id.butHecho).setOnClickListener(listener); }

}

/*
 * Title-less notice dialog with a transparent window background, a text, and a button that
 * dismisses it. The text comes either as a plain string in the constructor or as styled text
 * through setSpanned.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

class DialogAviso extends Dialog {
    private TextView tvTexto;

    DialogAviso(Context context, String texto){
        super(context);
        init();
        tvTexto.setText(texto);
    }

    DialogAviso(Context context){
        super(context);
        init();
    }

    /**
     * Both constructors run this first, because tvTexto exists only after setContentView.
     */
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aviso);
        if(getWindow()!=null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        tvTexto=findViewById(R.id.tvTexto);
        findViewById(R.id.butHecho).setOnClickListener(v->dismiss());
    }

    public DialogAviso setSpanned(Spanned spanned){
        tvTexto.setText(spanned);
        return this;
    }

    /**
     * Replaces the dismiss handler, so the new listener must dismiss the dialog itself if the
     * dialog should close.
     */
    public void setOnClickListener(View.OnClickListener listener){
        findViewById(R.id.butHecho).setOnClickListener(listener);
    }
}

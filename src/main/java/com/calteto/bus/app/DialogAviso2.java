/*
 * Title-less notice dialog whose text comes from a string resource converted to styled text, with
 * tappable links. Its button dismisses it unless setOnClickListener replaces that handler.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.domota.tools.Strings;

class DialogAviso2 extends Dialog {
    private TextView tvTexto;

    DialogAviso2(Context context, int iTexto){
        super(context);
        init();
        Spanned spanned = Strings.getSpanned(context.getString(iTexto));
        tvTexto.setText(spanned);
    }

    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aviso2);
        if(getWindow()!=null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        tvTexto = findViewById(R.id.tvTexto);
        // Without LinkMovementMethod, link spans in the text would not react to taps.
        tvTexto.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.butHecho).setOnClickListener(v->dismiss());
    }


    public void setOnClickListener(View.OnClickListener listener){
        findViewById(R.id.butHecho).setOnClickListener(listener);
    }
}

/*
 * Title-less error dialog showing one text and a button that dismisses it. setOnClickListener
 * swaps that handler, so the new listener decides whether the dialog closes.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

class DialogError extends Dialog {
    DialogError(Context context, String texto){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        if(getWindow()!=null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView tvNombre=findViewById(R.id.tvNombre);
        tvNombre.setText(texto);
        findViewById(R.id.butHecho).setOnClickListener(v->dismiss());
    }

    public void setOnClickListener(View.OnClickListener listener){
        findViewById(R.id.butHecho).setOnClickListener(listener);
    }
}

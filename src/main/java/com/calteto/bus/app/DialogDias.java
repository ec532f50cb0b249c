package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.CheckBox;

/**
 * Weekday picker; days are the letters L M X J V S D, one checkbox each in that order.
 */
class DialogDias extends Dialog {
    private CheckBox cbDia1;
    private CheckBox cbDia2;
    private CheckBox cbDia3;
    private CheckBox cbDia4;
    private CheckBox cbDia5;
    private CheckBox cbDia6;
    private CheckBox cbDia7;

    public interface Listener{
        void onAccept(String dias);
    }

    DialogDias(Context context, String seleccion, Listener listener){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dias);
        if(getWindow()!=null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        cbDia1=findViewById(R.id.cbDia1);
        cbDia2=findViewById(R.id.cbDia2);
        cbDia3=findViewById(R.id.cbDia3);
        cbDia4=findViewById(R.id.cbDia4);
        cbDia5=findViewById(R.id.cbDia5);
        cbDia6=findViewById(R.id.cbDia6);
        cbDia7=findViewById(R.id.cbDia7);

        establece(seleccion);
        // The listener gets the selection before the dialog closes.
        findViewById(R.id.butHecho).setOnClickListener(v -> {
            if(listener!=null){
                listener.onAccept(dias());
            }
            dismiss();
        });
        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());
    }


    private void establece(String dias){
        if(dias != null){
            if(dias.equals("todos")){
                dias="LMXJVSD";
            }

            cbDia1.setChecked(dias.contains("L"));
            cbDia2.setChecked(dias.contains("M"));
            cbDia3.setChecked(dias.contains("X"));
            cbDia4.setChecked(dias.contains("J"));
            cbDia5.setChecked(dias.contains("V"));
            cbDia6.setChecked(dias.contains("S"));
            cbDia7.setChecked(dias.contains("D"));
        }
    }

    private String dias(){
        String sDias="";
        if (cbDia1.isChecked()) {sDias+="L";}
        if (cbDia2.isChecked()) {sDias+="M";}
        if (cbDia3.isChecked()) {sDias+="X";}
        if (cbDia4.isChecked()) {sDias+="J";}
        if (cbDia5.isChecked()) {sDias+="V";}
        if (cbDia6.isChecked()) {sDias+="S";}
        if (cbDia7.isChecked()) {sDias+="D";}

        if(sDias.equals("LMXJVSD")){
            sDias="todos";
        }

        return sDias.isEmpty() ? null : sDias;
    }
}

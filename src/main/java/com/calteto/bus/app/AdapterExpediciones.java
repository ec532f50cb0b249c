/*
 * Shows an array of time strings as list rows, one per entry, on alternating pale yellow and white
 * backgrounds.
 */
package com.calteto.bus.app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AdapterExpediciones extends BaseAdapter {
    private String[] horas;
    private LayoutInflater inflater;

    AdapterExpediciones(LayoutInflater inflater, String[] horas){
        this.inflater=inflater;
        this.horas =horas;
    }

    @Override
    public int getCount(){
        // A null array gives an empty list.
        return horas ==null ?0: horas.length;
    }

    @Override
    public Object getItem(int index){
        return horas[index];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup container){

        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_hora, container, false);
        }

        String hora = horas[index];

        // Even positions get pale yellow and odd ones white. The colour is set on every bind so
        // recycled rows never keep the wrong shade.
        int colorAmarillo = Color.parseColor("#ffffd0");
        int colorBlanco   = Color.parseColor("#ffffff");

        convertView.setBackgroundColor(index % 2 == 0 ? colorAmarillo : colorBlanco);


        TextView tvHora=convertView.findViewById(R.id.tvHora);
        tvHora.setText(hora);

        return convertView;
    }
}

/*
 * Shows bus lines as rows with a coloured code box and a name. Each row has a button that asks the
 * main activity to download that line's route.
 */
package com.calteto.bus.app;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Linea;

class AdapterLineas extends BaseAdapter {
    private Linea[] lineas;
    private LayoutInflater inflater;

    AdapterLineas(LayoutInflater inflater, Linea[] lineas){
        this.inflater=inflater;
        this.lineas=lineas;
    }

    @Override
    public int getCount(){
        // A null array gives an empty list.
        return lineas==null ?0: lineas.length;
    }

    @Override
    public Object getItem(int index){
        return lineas[index];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup container){

        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_linea, container, false);
        }

        Linea linea = lineas[index];

        TextView tvCuadro=convertView.findViewById(R.id.tvCuadro);
        TextView tvNombre=convertView.findViewById(R.id.tvNombre);
        ImageButton ibVer=convertView.findViewById(R.id.ibVer);

        // Entries without an id hide the code box; otherwise it shows again on a recycled row, and
        // its background must be a GradientDrawable or the cast fails. mutate() keeps the colour
        // to this row's box.
        if(linea.id==null){
            tvCuadro.setVisibility(View.GONE);
        }
        else{
            tvCuadro.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable=(GradientDrawable) tvCuadro.getBackground().mutate();
            gradientDrawable.setColor(linea.color);
        }
        // The code text is set on every bind, including when the box is hidden, so a recycled row
        // never keeps another line's code.
        tvCuadro.setText(linea.cod);


        tvNombre.setText(linea.nombre);

        // The button reaches the main activity through the static Globals.activityMain reference,
        // which must be set when it is tapped. The listener is replaced on each bind, so it always
        // carries this row's line.
        ibVer.setOnClickListener(v -> Globals.activityMain.descargaRecorridoLinea(linea));

        return convertView;
    }

}

/*
 * Lists route directions by name, reusing the item_itinerario row layout and its tvDestino text.
 * The array is a public field that every method reads directly.
 */
package com.calteto.bus.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Sentido;

class AdapterSentidos extends BaseAdapter {
    public Sentido[] sentidos;
    private LayoutInflater inflater;

    AdapterSentidos(LayoutInflater inflater, Sentido[] sentidos){
        this.sentidos =sentidos;
        this.inflater=inflater;
    }

    @Override
    public int getCount(){
        // A null array gives an empty list; item ids are simply positions.
        return sentidos ==null ? 0 : sentidos.length;
    }

    @Override
    public Object getItem(int position){
        return sentidos[position];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){

        // Rows are recycled, and only the text changes on each bind.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_itinerario, container, false);
        }

        Sentido sentido = sentidos[position];

        TextView tvDestino=convertView.findViewById(R.id.tvDestino);

        tvDestino.setText(sentido.nombre);


        return convertView;
    }

}

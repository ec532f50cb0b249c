/*
 * Lists itineraries by name in the item_itinerario row layout. The array is a public field that
 * getCount, getItem and getView read directly, so replacing it changes what the next redraw shows.
 */
package com.calteto.bus.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Itinerario;

class AdapterItinerarios extends BaseAdapter {
    public Itinerario[] itinerarios;
    private LayoutInflater inflater;

    AdapterItinerarios(LayoutInflater inflater, Itinerario[] itinerarios){
        this.itinerarios =itinerarios;
        this.inflater=inflater;
    }

    @Override
    public int getCount(){
        // A null array gives an empty list; the list only asks getItem and getView for positions
        // below this count.
        return itinerarios ==null ? 0 : itinerarios.length;
    }

    @Override
    public Object getItem(int position){
        return itinerarios[position];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){

        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_itinerario, container, false);
        }

        Itinerario itinerario = itinerarios[position];

        TextView tvDestino=convertView.findViewById(R.id.tvDestino);

        tvDestino.setText(itinerario.nombre);


        return convertView;
    }

}

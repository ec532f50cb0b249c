/*
 * Lists stops with an active icon, a stop code formatted through the stop_pattern resource, and a
 * description. Usual stops get a white background and the rest light grey. The array is a public
 * field that every method reads directly.
 */
package com.calteto.bus.app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Parada;

class AdapterParadas extends BaseAdapter {
    public Parada[] paradas;
    private final LayoutInflater inflater;

    AdapterParadas(LayoutInflater inflater, Parada[] paradas){
        this.inflater=inflater;
        this.paradas=paradas;
    }

    @Override
    public int getCount(){
        // A null array gives an empty list.
        return paradas==null ? 0 : paradas.length;
    }

    @Override
    public Object getItem(int position){
        return paradas[position];
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){

        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_parada, container, false);
        }

        Parada parada = paradas[position];
        ImageView ivActiva = convertView.findViewById(R.id.ivActiva);
        TextView tvCodigo = convertView.findViewById(R.id.tvCodigo);
        TextView tvNombre = convertView.findViewById(R.id.tvNombre);

        // Entries without an id hide the active icon and the stop code; the others show them
        // again on a recycled row.
        if(parada.id == null){
            ivActiva.setVisibility(View.GONE);
            tvCodigo.setVisibility(View.GONE);
        }
        else{
            ivActiva.setVisibility(View.VISIBLE);
            tvCodigo.setVisibility(View.VISIBLE);
        }
        // The code text is set even when it is hidden, so the row is ready when a recycled view
        // shows it again.
        tvCodigo.setText(String.format(Globals.getString(R.string.stop_pattern),parada.cod));
        tvNombre.setText(parada.desc);

        // The background is set on every bind so a recycled row never keeps the previous stop's
        // shade; rgb(230,230,230) is the light grey.
        convertView.setBackgroundColor(parada.habitual ? Color.WHITE : Color.rgb(230,230,230));
        return convertView;
    }
}

/*
 * Feeds a list view with alarm rows, each showing an enabled or disabled alarm icon and the
 * alarm's text. Taps on the icon or the remove area reach the Listener together with that row's
 * alarm. setAlarmas swaps the backing list without telling the view, so BaseAdapter needs
 * notifyDataSetChanged before the rows change.
 */
package com.calteto.bus.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.bus.ws.alarms.Alarma;

import java.util.ArrayList;

class AdapterAlarmas extends BaseAdapter {
    private ArrayList<Alarma> alarmas;
    private LayoutInflater inflater;
    private Listener listener;

    public interface Listener{
        void onAlarmaActiveClick(Alarma alarma);
        void onAlarmaRemoveClick(Alarma alarma);
    }


    AdapterAlarmas(LayoutInflater inflater, ArrayList<Alarma> alarmas, Listener listener){
        this.inflater=inflater;
        this.alarmas=alarmas;
        this.listener=listener;
    }

    void setAlarmas(ArrayList<Alarma> alarmas) {
        this.alarmas = alarmas;
    }

    @Override
    public int getCount(){
        // A null list shows as empty instead of failing.
        return alarmas==null ? 0 : alarmas.size();
    }

    @Override
    public Object getItem(int position){
        return alarmas.get(position);
    }

    @Override
    public long getItemId(int position){
        // The id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){


        // Rows are recycled, but both listeners are set again on every bind, so a reused row never
        // reports the previous alarm.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_alarma, container, false);
        }
  
        Alarma alarma = alarmas.get(position);


        ImageView ivActiva = convertView.findViewById(R.id.ivActiva);
        TextView tvNombre = convertView.findViewById(R.id.tvNombre);

        ivActiva.setImageResource(alarma.activa?R.drawable.alarm:R.drawable.alarm_disabled);


        tvNombre.setText(alarma.toString());

        ivActiva.setOnClickListener(v->{
            if(listener !=null)  {
                listener.onAlarmaActiveClick(alarma);
            }
        });

        convertView.findViewById(R.id.llEliminar).setOnClickListener(v->{
           if(listener!=null){
               listener.onAlarmaRemoveClick(alarma);
           }
        });


        return convertView;
    }

}

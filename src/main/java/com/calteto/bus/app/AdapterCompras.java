/*
 * Builds purchase rows showing the date, the remaining time while the purchase is current, the
 * ticket count with its title, and a status line for unpaid purchases or ones without tickets. Row
 * taps and remove taps reach the Listener with that purchase. Expired purchases are drawn half
 * transparent and get a remove control, as unpaid ones do. tiempoRestante turns the remaining
 * minutes into a days, hours and minutes label.
 */
package com.calteto.bus.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.domota.tools.Dates;
import com.calteto.bus.ws.tickets.Compra;

import java.util.ArrayList;
import java.util.Locale;

class AdapterCompras extends BaseAdapter {
    private  final LayoutInflater inflater;
    private  final ArrayList<Compra> lista;
    private  final Context context;
    private  final Listener listener;

    public interface Listener {
        void onItemClick(Compra compra);
        void onItemRemoveClick(Compra compra);
    }

    AdapterCompras(LayoutInflater inflater, ArrayList<Compra> lista, Listener listener, Context context){
        this.inflater=inflater;
        this.lista=lista;
        this.listener=listener;
        this.context=context;
    }



    @Override
    public int getCount(){
        return lista==null ? 0 : lista.size();
    }

    @Override
    public Object getItem(int position){
        return lista.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){


        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_compra, container, false);
        }


        final Compra compra=lista.get(position);

        ImageView ivQr= convertView.findViewById(R.id.ivQr);
        TextView tvFecha= convertView.findViewById(R.id.tvFecha);
        TextView tvTiempoRestante=convertView.findViewById(R.id.tvTiempoRestante);
        TextView tvNumTickets=convertView.findViewById(R.id.tvNumTickets);
        TextView tvEstado=convertView.findViewById(R.id.tvEstado);
        FrameLayout flEliminar =convertView.findViewById(R.id.flEliminar);

        tvFecha.setText(Dates.format(context.getString(R.string.dateTime_pattern_y2),compra.fecha));


        tvTiempoRestante.setText(tiempoRestante(compra));
        // Visibility is set on every bind because a recycled row may carry the previous purchase's
        // state.
        tvTiempoRestante.setVisibility(compra.vigente()?View.VISIBLE:View.GONE);

        tvNumTickets.setText(String.format(Locale.getDefault(),"%d tickets (%s)",compra.numTickets,compra.titulo()));

        // The tap listener is set for every purchase, expired ones included; for non-expired ones
        // the assignment below replaces it with one that behaves the same.
        convertView.setOnClickListener(v->{
            if(listener!=null) {
                listener.onItemClick(compra);
            }
        });


        // Dims the QR, date and ticket count to half opacity when expired, and resets them to full
        // otherwise, which recycled rows need.
        final float alpha= compra.expirada()? .5f : 1f;

        ivQr.setAlpha(alpha);
        tvFecha.setAlpha(alpha);
        tvNumTickets.setAlpha(alpha);

        if(!compra.expirada()){
            convertView.setOnClickListener(v -> {
                if(listener != null){
                    listener.onItemClick(compra);
                }
            });
        }



        // An unpaid purchase takes priority over missing tickets; when neither applies, the status
        // line is hidden.
        if(compra.impagada()){
            tvEstado.setText(context.getString(R.string.paymentPending));
            tvEstado.setVisibility(View.VISIBLE);
        } else
        if(compra.sinTickets()){
            tvEstado.setText(context.getString(R.string.errTicketsDownload));
            tvEstado.setVisibility(View.VISIBLE);
        }
        else {
            tvEstado.setVisibility(View.GONE);
        }


        // The remove control is shown only for expired or unpaid purchases, and only then does it
        // get a listener.
        if(!compra.expirada() && !compra.impagada()){
            flEliminar.setVisibility(View.GONE);
        }
        else {
            flEliminar.setOnClickListener(v->{
                if(listener!=null){
                    listener.onItemRemoveClick(compra);
                }
            });
            flEliminar.setVisibility(View.VISIBLE);
        }



        return convertView;
    }

    /**
     * Returns null when no time remains, that is for zero or negative minutes. For example, 1501.5
     * minutes give 90090 seconds, which is 1 day, 1 hour and 1 minute, shown as the dots label,
     * the days text plus a space, then "01:01m".
     */
    public String tiempoRestante(Compra compra){
        double minutos=compra.minutosRestantes();
        if(minutos>0){
            // The cast drops partial seconds; a double too large for int is clamped to
            // Integer.MAX_VALUE by Java's narrowing rules.
            int segundos= (int) (minutos * 60d);

            int dias = segundos / 86400;

            segundos = segundos % 86400;
            int horas = segundos / 3600;
            segundos = segundos % 3600;
            int mins = segundos / 60;


            return String.format("[%s %s%s]",
                    context.getString(R.string.timeDots),
                    dias>0? String.format(context.getString(R.string.days_pattern),dias)+" " : "",
                    String.format(Locale.getDefault(),"%02d:%02dm",horas,mins)
            );
        }
        return null;
    }


}

package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.calteto.bus.ws.clases.Sentido;

/**
 * Lists a line's directions. Tapping one goes on with it as the query's direction.
 */
public class FragmentSentidos extends ListFragment {

    // sentidos travels in the fragment arguments, so a fragment recreated by the system keeps it.
    public static FragmentSentidos create(Sentido[] sentidos) {
        FragmentSentidos F = new FragmentSentidos();
        Bundle args = new Bundle();
        args.putSerializable("sentidos", sentidos);
        F.setArguments(args);
        return F;
    }

    private Sentido[] sentidos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sentidos = (Sentido[]) getArguments().getSerializable("sentidos");
        View v = inflater.inflate(R.layout.fragment_itinerarios, container, false);
        setListAdapter(new AdapterSentidos(inflater, sentidos));
        return v;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Globals.activityMain.sentidoSeleccionado(sentidos[position]);
    }
}

package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.calteto.bus.ws.clases.Parada;

/**
 * Lists a route's stops. Tapping one sets it as the query stop and opens its details.
 */
public class FragmentParadas extends ListFragment {

    // paradas travels in the fragment arguments, so a fragment recreated by the system keeps it.
    public static FragmentParadas create(Parada[] paradas) {
        FragmentParadas F = new FragmentParadas();
        Bundle args = new Bundle();
        args.putSerializable("paradas", paradas);
        F.setArguments(args);
        return F;
    }

    private Parada[] paradas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paradas = (Parada[]) getArguments().getSerializable("paradas");
        View v = inflater.inflate(R.layout.fragment_paradas, container, false);
        setListAdapter(new AdapterParadas(inflater, paradas));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After 500 ms, focuses the fragment root for accessibility so screen readers announce the
        // new screen; posted to the view, so it runs on the main thread.
        view.postDelayed(() -> {
            view.findViewById(R.id.vFragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }, 500);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Parada p = paradas[position];
        // Stored before the check so both branches query the tapped stop.
        Globals.consultaHorario.parada = p;
        // A non-usual stop first shows a notice. Its details open only after the user taps the
        // notice's button.
        if (p.habitual) {
            muestraInfoParada(p);
        } else {
            DialogInfo info = new DialogInfo(getContext(), getString(R.string.nonUsualStop));
            info.setOnClickListener(vv -> {
                info.dismiss();
                muestraInfoParada(p);
            });
            info.show();
        }
    }

    void muestraInfoParada(Parada p) {
        new DialogParada(Globals.activityMain, p, null, true).show();
    }
}

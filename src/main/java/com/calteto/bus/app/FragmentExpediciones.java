package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Lists departure times, headed by the summary of the current timetable query.
 */
public class FragmentExpediciones extends ListFragment {

    /**
     * horas is set straight on the instance rather than passed through fragment arguments.
     */
    public static FragmentExpediciones create(String[] horas) {
        FragmentExpediciones F = new FragmentExpediciones();
        F.horas = horas;
        return F;
    }

    private String[] horas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_expediciones, container, false);
        ((TextView) v.findViewById(R.id.tvResumen)).setText(Globals.consultaHorario.resumen());
        setListAdapter(new AdapterExpediciones(inflater, horas));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After 500 ms, focuses the fragment root for accessibility so screen readers announce the
        // new screen.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> {
            view.findViewById(R.id.vFragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }, 500,  TimeUnit.MILLISECONDS);
    }

}

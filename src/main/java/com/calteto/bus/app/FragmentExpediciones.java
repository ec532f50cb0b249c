package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

/**
 * Lists departure times, headed by the summary of the current timetable query.
 */
public class FragmentExpediciones extends ListFragment {

    /**
     * horas travels in the fragment arguments, so a fragment recreated by the system keeps it.
     */
    public static FragmentExpediciones create(String[] horas) {
        FragmentExpediciones F = new FragmentExpediciones();
        Bundle args = new Bundle();
        args.putStringArray("horas", horas);
        F.setArguments(args);
        return F;
    }

    private String[] horas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        horas = getArguments().getStringArray("horas");
        View v = inflater.inflate(R.layout.fragment_expediciones, container, false);
        ((TextView) v.findViewById(R.id.tvResumen)).setText(Globals.consultaHorario.resumen());
        setListAdapter(new AdapterExpediciones(inflater, horas));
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

}

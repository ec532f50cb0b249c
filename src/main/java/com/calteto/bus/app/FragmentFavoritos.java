/*
 * Shows the favourite stops from Globals.favoritos.lista in a sortable list whose items can be
 * reordered and removed in edit mode. Drops and removals are saved with Globals.salvaFavoritos.
 * The host registered through setListener is told when a stop is tapped outside edit mode or when
 * the last favourite is removed.
 */
package com.calteto.bus.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.domota.tools.SortableListAdapter;
import com.domota.tools.SortableListView;
import com.calteto.bus.ws.clases.Parada;

import java.util.ArrayList;

public class FragmentFavoritos extends Fragment {

    // --- Clases -------------------------------------------------------------------------------------------------------

    public interface Interface {
        void favSelected(Parada f);
        void empty();
    }

    /**
     * Set in onAttach and used for the adapter and the button text; it stays null if the context
     * is not an Activity.
     */
    private Activity activity;
    private SortableListView listView;
    private Button butEdit;
    private ArrayList<Parada> data;
    private Interface listener;

    // --- Ciclo de vida ------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favoritos, container, false);
        // data is the same list object as Globals.favoritos.lista, which is also what the adapter
        // receives.
        data = Globals.favoritos.lista;
        listView = v.findViewById(R.id.slvFavs);
        SortableListAdapter adapter = new SortableListAdapter(activity, listView, data);
        listView.setAdapter(adapter);
        butEdit = v.findViewById(R.id.butEdit);
        butEdit.setOnClickListener(vv -> setEdit(!listView.isEditing()));
        listView.setOnItemClickListener((adapterView, vv, pos, id) -> {
            // Taps are ignored while editing and while no listener is set.
            if (!listView.isEditing() && listener != null) {
                Parada f = data.get(pos);
                listener.favSelected(f);
            }
        });
        listView.setDropListener((from, to) -> Globals.salvaFavoritos());
        // Saves after each removal and tells the listener once no favourites remain.
        listView.setRemoveListener(pos -> {
            Globals.salvaFavoritos();
            if (Globals.favoritos.vacio()) {
                if (listener != null) listener.empty();
            }
            return false;
        });
        return v;
    }

    // --- Utilidades ---------------------------------------------------------------------------------------------------

    public void setEdit(boolean on) {
        listView.setEdit(on);
        // The button reads "ready" while editing and "edit" otherwise, and the edit button toggles
        // between the two.
        butEdit.setText(activity.getString(on ? R.string.ready : R.string.edit));
    }

    public void setListener(Interface listener) {
        this.listener = listener;
    }

}

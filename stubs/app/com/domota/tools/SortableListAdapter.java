// Stand-in for the maker's utility library (com.domota.tools), which is not served: the rows of a
// SortableListView (the app's item_favorito layout, found by name), each item's text, and in edit
// mode its drag handle and remove button.
package com.domota.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SortableListAdapter<T> extends BaseAdapter {

    private final Activity activity;
    private final SortableListView listView;
    private final List<T> data;

    public SortableListAdapter(Activity activity, SortableListView listView, List<T> data) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
    }

    private int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    void move(int from, int to) {
        if (from == to) return;
        data.add(to, data.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(id("item_favorito", "layout"), parent, false);
        }
        ((TextView) convertView.findViewById(id("stopName", "id"))).setText(data.get(position).toString());
        int visibility = listView.isEditing() ? View.VISIBLE : View.GONE;
        View drag = convertView.findViewById(id("dragIcon", "id"));
        View remove = convertView.findViewById(id("removeIcon", "id"));
        drag.setVisibility(visibility);
        remove.setVisibility(visibility);
        drag.setOnTouchListener((v, ev) -> {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) listView.startDrag(position);
            return false;
        });
        remove.setOnClickListener(v -> {
            data.remove(position);
            notifyDataSetChanged();
            if (listView.removeListener != null) listView.removeListener.remove(position);
        });
        return convertView;
    }
}

// Stand-in for the maker's utility library (com.domota.tools), which is not served: a ListView
// with an edit mode in which a row is dragged by its handle to another place, or removed.
package com.domota.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SortableListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        /**
         * Called after the row at pos was removed.
         */
        boolean remove(int pos);
    }

    private boolean editing;
    private int dragFrom = INVALID_POSITION;
    DropListener dropListener;
    RemoveListener removeListener;

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEdit(boolean on) {
        editing = on;
        if (getAdapter() instanceof SortableListAdapter) {
            ((SortableListAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    void startDrag(int position) {
        dragFrom = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (editing && dragFrom != INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) to = ev.getY() < 0 ? 0 : getCount() - 1;
                int from = dragFrom;
                dragFrom = INVALID_POSITION;
                ((SortableListAdapter) getAdapter()).move(from, to);
                if (dropListener != null) dropListener.drop(from, to);
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                dragFrom = INVALID_POSITION;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

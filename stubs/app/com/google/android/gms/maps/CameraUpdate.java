// Stand-in for Google Maps, which needs Google Play services and its renderer and cannot run here:
// a camera move, applied to a GoogleMap's camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition from);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}

// Stand-in for Google Maps, which needs Google Play services and its renderer and cannot run here:
// the map's control settings, kept.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled = true, rotateGesturesEnabled = true, tiltGesturesEnabled = true,
            zoomControlsEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}

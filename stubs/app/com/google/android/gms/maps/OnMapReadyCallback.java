// Stand-in for Google Maps, which needs Google Play services and its renderer and cannot run here:
// called with the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// A fragment that shows an empty MapView and hands its map to callers (also those that ask before it is attached,
// as the library allows: they get the map once the view is made).
package com.huawei.hms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private MapView mapView;
    private final java.util.List<OnMapReadyCallback> waiting = new java.util.ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = getMapView();
        for (OnMapReadyCallback callback : waiting) {
            view.getMapAsync(callback);
        }
        waiting.clear();
        return view;
    }

    private MapView getMapView() {
        if (mapView == null) {
            mapView = new MapView(requireContext());
        }
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null && getContext() == null) {
            waiting.add(callback);
            return;
        }
        getMapView().getMapAsync(callback);
    }
}

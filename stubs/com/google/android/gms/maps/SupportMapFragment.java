// Stand-in for the maps client's SupportMapFragment (play-services-maps; its renderer lives in
// Google Play services, absent here, and is not rebuilt): a Fragment whose view is the stand-in
// GoogleMap's plain area. getMapAsync answers onMapReady on the main thread once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (OnMapReadyCallback callback : waiting) answer(callback);
        waiting.clear();
    }

    /**
     * No main-thread check here, unlike the maps client, which throws when called off it.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() == null) waiting.add(callback);
        else answer(callback);
    }

    private void answer(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        main.post(() -> {
            if (getView() == ready.view) callback.onMapReady(ready);
        });
    }
}

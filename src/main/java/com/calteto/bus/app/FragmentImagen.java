/*
 * Shows a bitmap under a title line in a zoomable, tiled image view. create sets the bitmap and
 * title straight on the new instance's fields rather than in fragment arguments, so only that
 * instance carries them.
 */
package com.calteto.bus.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class FragmentImagen extends Fragment {

    public static FragmentImagen create(Bitmap bitmap, String title) {
        FragmentImagen F = new FragmentImagen();
        F.bitmap = bitmap;
        F.title = title;
        return F;
    }

    private Bitmap bitmap;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_imagen, container, false);
        ((TextView) v.findViewById(R.id.tvLinea)).setText(title);
        SubsamplingScaleImageView imageView = v.findViewById(R.id.image);
        // Zoom goes up to five times, and tiles are loaded at no less than 160 dpi.
        imageView.setMaxScale(5.f);
        imageView.setMinimumTileDpi(160);
        imageView.setImage(ImageSource.bitmap(bitmap));
        return v;
    }

}

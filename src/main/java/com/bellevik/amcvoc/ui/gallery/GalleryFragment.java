/*
 * Builds its view in code instead of inflating a layout: a single TextView whose text follows the
 * GalleryViewModel's observed message.
 */
package com.bellevik.amcvoc.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.GalleryViewModel;

/**
 * Drawer item "gallery": shows the text of its view model.
 */
public final class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GalleryViewModel galleryViewModel = new ViewModelProvider(this).get(GalleryViewModel.class);
        final TextView textView = new TextView(requireContext());
        // The observer is tied to the view lifecycle, so it ends with the view, and a recreated
        // view registers a new one.
        galleryViewModel.message.observe(getViewLifecycleOwner(), textView::setText);
        return textView;
    }
}

/*
 * Builds its view in code instead of inflating a layout: a single TextView whose text follows the
 * SlideshowViewModel's observed text.
 */
package com.bellevik.amcvoc.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.slideshow.SlideshowViewModel;

/**
 * Drawer item "slideshow": shows the text of its view model.
 */
public final class SlideshowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SlideshowViewModel slideshowViewModel = new ViewModelProvider(this).get(SlideshowViewModel.class);
        final TextView textView = new TextView(requireContext());
        // The observer is tied to the view lifecycle, so it ends with the view, and a recreated
        // view registers a new one.
        slideshowViewModel.text.observe(getViewLifecycleOwner(), textView::setText);
        return textView;
    }
}

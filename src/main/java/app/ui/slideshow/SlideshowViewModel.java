package app.ui.slideshow;

import androidx.lifecycle.LiveData;

import d0.n.q;
import d0.n.y;

public final class SlideshowViewModel extends y {
    public final LiveData<String> text;
    public final q<String> mutableText = new q<>();

    public SlideshowViewModel() {
        mutableText.h("This is slideshow Fragment");
        text = mutableText;
    }
}

/*
 * Gives the slideshow screen a fixed placeholder string as read-only LiveData, backed by a
 * MutableLiveData that is set once in the constructor.
 */
package app.ui.slideshow;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SlideshowViewModel extends ViewModel {
    public final LiveData<String> text;
    public final MutableLiveData<String> mutableText = new MutableLiveData<>();

    public SlideshowViewModel() {
        mutableText.setValue("This is slideshow Fragment");
        text = mutableText;
    }
}

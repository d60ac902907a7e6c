package app.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import d0.n.q;

/**
 * Its text is set once in the constructor, and message hands the same object out under the
 * LiveData type.
 */
public final class GalleryViewModel extends ViewModel {

    public final q<String> mutableMessage;
    public final LiveData<String> message;

    public GalleryViewModel() {
        q<String> data = new q<>();
        data.h("This is gallery Fragment");
        this.mutableMessage = data;
        // message is the same object as mutableMessage, typed as LiveData for observers.
        this.message = this.mutableMessage;
    }
}

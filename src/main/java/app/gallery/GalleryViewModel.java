/*
 * Holds a fixed greeting text for a gallery screen and exposes it read-only through message.
 */
package app.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public final class GalleryViewModel extends ViewModel {

    public final MutableLiveData<String> mutableMessage;
    public final LiveData<String> message;

    public GalleryViewModel() {
        MutableLiveData<String> data = new MutableLiveData<>();
        data.setValue("This is gallery Fragment");
        this.mutableMessage = data;
        // message is the very same object as mutableMessage, so a value set through mutableMessage
        // reaches observers of message.
        this.message = this.mutableMessage;
    }
}

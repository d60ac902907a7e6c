/*
 * Speaks text through the tts engine, which callers must set first; each call drops any speech
 * still queued.
 */
package app.game.widget;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public final class SpeechHelper {

    public final void speak(String txt,   Context context) {
            this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null, "");
    }

    public TextToSpeech tts;


}

/*
 * Plays a sound once SoundPool reports it loaded. The pool and sample id are read from shared
 * Kotlin ref holders at callback time, so the id can be stored after the listener is registered.
 */
package app.game.widget;

import android.media.SoundPool;

import kotlin.jvm.internal.Ref;

public final class SoundStartListener implements SoundPool.OnLoadCompleteListener {
    /**
     * Plays at volume 0.3 on both channels, with priority 0, no repeat and normal rate.
     */
    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ((SoundPool) soundPoolRef.element).play(soundIdRef.element, 0.3f, 0.3f, 0, 0, 1.0F);
    }

    public SoundStartListener(Ref.ObjectRef soundPoolRef, Ref.IntRef soundIdRef) {

        this.soundPoolRef = soundPoolRef;
        this.soundIdRef = soundIdRef;
    }

    // For callers that have the pool and the loaded id at hand.
    public SoundStartListener(SoundPool soundPool, int soundId) {
        this(new Ref.ObjectRef(), new Ref.IntRef());
        soundPoolRef.element = soundPool;
        soundIdRef.element = soundId;
    }

        public final Ref.ObjectRef soundPoolRef;
        public final Ref.IntRef soundIdRef;
    }

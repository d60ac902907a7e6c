package app.game.widget;

import android.media.SoundPool;

import kotlin.jvm.internal.Ref;

public final class SoundStartListenerTwo implements SoundPool.OnLoadCompleteListener {
        /**
         * Same as SoundStartListener. It plays the ref's id at 0.3 volume, once, at normal rate,
         * regardless of sampleId or status.
         */
        @Override
        public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            ((SoundPool) soundPoolRef.element).play(soundIdRef.element, (float)0.3, (float)0.3, 0, 0, 1.0F);
        }

    /**
     * Pool and id are read from the refs only when loading completes.
     */
    public SoundStartListenerTwo(Ref.ObjectRef soundPoolRef, Ref.IntRef soundIdRef) {

            this.soundPoolRef = soundPoolRef;
            this.soundIdRef = soundIdRef;
        }

    // For callers that have the pool and the loaded id at hand.
    public SoundStartListenerTwo(SoundPool soundPool, int soundId) {
        this(new Ref.ObjectRef(), new Ref.IntRef());
        soundPoolRef.element = soundPool;
        soundIdRef.element = soundId;
    }

        public final Ref.ObjectRef soundPoolRef;
        public final Ref.IntRef soundIdRef;
    }

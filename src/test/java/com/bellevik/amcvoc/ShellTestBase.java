package com.bellevik.amcvoc;

import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shell tests: a later start of the app, the resource an image shows, today's date as Home keeps it. */
public abstract class ShellTestBase extends AppTestBase {
    protected static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    protected int resOf(int imageView) {
        return shadowOf(((ImageView) view(imageView)).getDrawable()).getCreatedFromResId();
    }

    /** Starts the app again with the preferences as they are now (a later run). */
    protected void restart() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }
}

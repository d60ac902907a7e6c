/*
 * A shared dialog button listener with an empty click handler; pressing the button only closes the
 * dialog.
 */
package app.game.play;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

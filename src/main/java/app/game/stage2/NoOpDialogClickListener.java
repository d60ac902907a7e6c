/*
 * Shared do-nothing button handler. The dialog still closes on press, because AlertDialog buttons
 * dismiss by default.
 */
package app.game.stage2;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * A shared, stateless dialog button listener whose click does nothing, so pressing the button only
 * closes the dialog.
 */
package app.game.play;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

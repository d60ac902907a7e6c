/*
 * Dialog button listener that does nothing; the single shared INSTANCE serves plain OK buttons.
 */
package app.game;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}

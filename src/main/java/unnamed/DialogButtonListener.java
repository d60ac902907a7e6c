/*
 * Serves as a shared click listener for dialog buttons, with four preset instances whose code
 * selects a case in onClick; each preset only returns, so the dialog's own dismissal is all that
 * happens.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener LIMIT_REACHED = new DialogButtonListener(0);
    public static final DialogButtonListener NO_ACCESS = new DialogButtonListener(1);
    public static final DialogButtonListener SYSTEM_ERROR_01 = new DialogButtonListener(2);
    public static final DialogButtonListener SYSTEM_ERROR_02 = new DialogButtonListener(3);
    public final int code;

    public DialogButtonListener( int code) {
        this.code = code;
    }

    // every known code just lets the dialog close
    @Override
    public final void onClick( DialogInterface dialog, int which) {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3: {
                return;
            }
            default: {
                // Codes outside 0 to 3 end here, and throwing null raises a NullPointerException.
                throw null;
            }
        }
    }
}

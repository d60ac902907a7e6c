/*
 * Dialog click listener that does nothing for the option codes 0 to 3 held by its shared
 * instances; neither the dialog nor the pressed button is read, so each button of a dialog behaves
 * alike.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int option;

    public ConfirmDialogListener(int option) { this.option = option;}

    public static final ConfirmDialogListener LIMIT_REACHED = new ConfirmDialogListener(0);
    public static final ConfirmDialogListener NO_ACCESS = new ConfirmDialogListener(1);
    public static final ConfirmDialogListener SYSTEM_ERROR_01 = new ConfirmDialogListener(2);
    public static final ConfirmDialogListener SYSTEM_ERROR_02 = new ConfirmDialogListener(3);


    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Known options need no action; any other value is invalid
        switch (this.option) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                // throw null raises a NullPointerException, so any instance made with a code
                // outside 0 to 3 fails as soon as it is clicked.
                throw null;
        }
    }
}

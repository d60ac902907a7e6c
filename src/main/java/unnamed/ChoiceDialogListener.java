/*
 * Dialog click listener that takes no action for option codes 0 to 3 and throws for any other; the
 * dialog and which arguments are never read, so one instance can back every button.
 */
package unnamed;

import android.content.DialogInterface;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int option;

    public ChoiceDialogListener(int option) { this.option = option;}

    public static final ChoiceDialogListener LIMIT_REACHED = new ChoiceDialogListener(0);
    public static final ChoiceDialogListener NO_ACCESS = new ChoiceDialogListener(1);
    public static final ChoiceDialogListener SYSTEM_ERROR_01 = new ChoiceDialogListener(2);
    public static final ChoiceDialogListener SYSTEM_ERROR_02 = new ChoiceDialogListener(3);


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
                // throw null raises a NullPointerException, so a listener built through the public
                // constructor with a code outside 0 to 3 fails on its first click.
                throw null;
        }
    }



}

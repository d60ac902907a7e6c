/*
 * Stateless dialog button handler that only writes a debug log line; one shared instance serves
 * any dialog that uses it.
 */
package app.customer.voc;

import android.content.DialogInterface;
import android.util.Log;

public final class LogOkClickListener implements DialogInterface.OnClickListener {
    public static final LogOkClickListener instance = new LogOkClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d("xxxxxxx", "OK");
    }
}

package app.game;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.game.widget.UserSettings;
import app.util.AppUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Given the failure e, logs it, resets the fragment state to 0, shows an error alert and closes
 * the shared progress dialog.
 */
public final class ErrorCallback implements Response.ErrorListener {
  public final Game4MainFragment fragment;

  @Override
  public final void onErrorResponse(VolleyError e) {
    System.out.println(AppUtils.concat("xxx error is: ", e));
    this.fragment.requestInFlight = 0;
    if (!this.fragment.isAdded()) return;
    (new AlertDialog.Builder(this.fragment.requireActivity())).setMessage("系統異常03").setPositiveButton("OK", OkClickListener.INSTANCE).show();
    // The progress dialog is static and may be null or already closed; both cases are skipped.
    ProgressDialog dialog = UserSettings.progressDialog;
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }

  public ErrorCallback(Game4MainFragment fragment) {
    this.fragment = fragment;
  }

  public static final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    // Nothing to do; the dialog closes itself.
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
  }
}

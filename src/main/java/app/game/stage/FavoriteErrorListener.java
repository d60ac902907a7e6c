package app.game.stage;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.game.widget.UserSettings;
import app.util.AppUtils;

/**
 * Handles network-level failures. The error is only printed, and the user always sees one fixed
 * connection message.
 */
public final class FavoriteErrorListener implements a.b.b.q.a_2 {

    public final VocReviewFragment fragment;


    @Override
    public final void a(a.b.b.v it) {

        String data = AppUtils.concat("xxx error is: ", it);

        System.out.println(data);
        // The dialog is closed first, whatever the error.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            ProgressDialog progressDialog = UserSettings.progressDialog;

            progressDialog.dismiss();
        }

        Toast toast = Toast.makeText(fragment.h0(), (CharSequence) "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();

    }

    public FavoriteErrorListener(VocReviewFragment fragment) {
        this.fragment = fragment;
    }
}

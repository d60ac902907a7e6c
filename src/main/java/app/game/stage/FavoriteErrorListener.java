/*
 * Reacts to any failed network request for a VocReviewFragment: it prints the error, closes the
 * shared progress dialog if it is still showing, and shows a long toast asking the user to try
 * again later or check their network.
 */
package app.game.stage;

import android.widget.Toast;

import app.game.widget.UserSettings;
import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FavoriteErrorListener implements Response.ErrorListener {

    public final VocReviewFragment fragment;


    @Override
    public final void onErrorResponse(VolleyError it) {

        String data = AppUtils.concat("xxx error is: ", it);

        System.out.println(data);
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        Toast toast = Toast.makeText(fragment.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG);
        toast.show();

    }

    public FavoriteErrorListener(VocReviewFragment fragment) {
        this.fragment = fragment;
    }
}

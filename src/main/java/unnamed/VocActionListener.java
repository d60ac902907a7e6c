/*
 * Dispatches clicks on the VocReviewFragment's controls by a fixed action code. Speech actions
 * fetch the fragment's SpeechHelper and current vocabulary entry, pick one text field and pass it
 * with the activity to speak. Action 2 marks the word as a favourite in three steps: the label
 * text changes, the local database row is updated, and a POST goes to the customerVoc endpoint.
 * Its FavoriteResponseListener and FavoriteErrorListener are bound to the fragment. Action 1 hands
 * off to the fragment's navigateBack.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.db.DatabaseHelper;
import app.game.stage.FavoriteErrorListener;
import app.game.stage.FavoriteRequest;
import app.game.stage.FavoriteResponseListener;
import app.game.stage.VocReviewFragment;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class VocActionListener implements View.OnClickListener {
    /**
     * Set once per listener; values outside 0 to 9 throw NullPointerException through throw null.
     */
    public final int action;
    /**
     * Always cast to VocReviewFragment, so a host of another type fails with ClassCastException on
     * click.
     */
    public final Object host;

    public VocActionListener(final int action, final Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        // The codes VocReviewFragment gives its views: 0 speaks sentence 7, 1 goes back, 2 adds a
        // favourite, 3 speaks the word, and 4 to 9 speak sentences 1 to 6.
        final int action = this.action;
        switch (action) {
            case 0: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn7;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                // The activity is fetched with requireActivity before speaking, so a click after
                // the fragment detaches throws instead of reaching speak.
                ttsService.speak(text, activity);
                return;
            }
            case 1: {
                ((VocReviewFragment) host).navigateBack();
                return;
            }
            case 2: {
                // add the word to the favourites, only for logged-in and verified users
                final TextView collectLabel = ((VocReviewFragment) this.host).collectView;
                // The label's own text serves as the favourite flag. When it already reads the
                // marked string, the click does nothing.
                if (!collectLabel.getText().toString().equals("已收藏")) {
                    final VocReviewFragment fragment = (VocReviewFragment) this.host;
                    final int vocId = fragment.vocId;
                    // Both identification and phone verification must equal "1"; if either
                    // differs, control falls out of the nested ifs to the toast below and nothing
                    // is sent.
                    if (fragment.appConfig.getIdentification().equals("1")) {
                        if (fragment.appConfig.getPhoneVerification().equals("1")) {
                            // The label is set first, so a second tap while the request is pending
                            // is stopped by the text check above.
                            collectLabel.setText("已收藏");
                            // The dialog is stored in the static UserSettings field shared with
                            // the game listeners, so that field holds whichever dialog was shown
                            // last.
                            UserSettings.progressDialog = ProgressDialog.show(fragment.requireActivity(), "", "Please wait...", true);
                            final FragmentActivity activity = fragment.requireActivity();
                            final DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                            final StringBuilder whereBuilder = new StringBuilder();
                            whereBuilder.append("id=");
                            whereBuilder.append(vocId);
                            // For vocId 42 the where clause is id=42; the id is an int, so it is
                            // appended as bare digits with no quoting.
                            final String where = whereBuilder.toString();
                            final StringBuilder changeBuilder = new StringBuilder();
                            changeBuilder.append("isCustomerVoc='Y'");
                            changeBuilder.append("");
                            // The local row is updated before the server replies, so the database
                            // shows the favourite even while the POST is still pending.
                            databaseHelper.updateAppVocGame(where, changeBuilder.toString());
                            final HashMap<String, String> params = new HashMap<String, String>();
                            params.put("token", fragment.appConfig.getToken());
                            // typ "add" together with the word's id and the user's token forms the
                            // request body.
                            params.put("vId", String.valueOf(vocId));
                            params.put("typ", "add");
                            final Ref.ObjectRef<Object> urlRef = new Ref.ObjectRef<Object>();
                            urlRef.element = "https://appapi.example/AppVocGame/customerVoc";
                            final FavoriteResponseListener<Object> favoriteResponseListener = new FavoriteResponseListener<Object>(fragment);
                            final FavoriteErrorListener favoriteErrorListener = new FavoriteErrorListener(fragment);
                            // The endpoint is given twice, in urlRef and as a literal; keep
                            // them equal.
                            final FavoriteRequest favoriteRequest = new FavoriteRequest(fragment, params, urlRef, Request.Method.POST, "https://appapi.example/AppVocGame/customerVoc", favoriteResponseListener, favoriteErrorListener);
                            Volley.newRequestQueue(fragment.getContext()).add(favoriteRequest);
                            // Returning here skips the login toast, which is reached only when a
                            // verification check fails.
                            return;
                        }
                    }
                    Toast.makeText(fragment.getContext(), "請先登入才可收藏單字", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 3: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                // Cases 4 to 9 differ only in the sentence read: action n speaks sentence
                // n-3, so action 5 speaks sentence 2.
                final String text = ((VocReviewFragment) host).getVocData().vocab;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                // Here the headword in vocab is spoken rather than one of the example sentences.
                ttsService.speak(text, activity);
                return;
            }
            case 4: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                // Action 4 reads sentenceEn, the unnumbered first sentence, rather than a field
                // ending in 1.
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            case 5: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn2;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            case 6: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn3;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            case 7: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn4;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            case 8: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn5;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            case 9: {
                final SpeechHelper ttsService = ((VocReviewFragment) host).getTtsService();
                // sentenceEn6 is the last sentence reached through actions 4 to 9; sentenceEn7 is
                // served by action 0 instead.
                final String text = ((VocReviewFragment) host).getVocData().sentenceEn6;
                ((VocReviewFragment) host).getAppConfig().getHasSound();
                final FragmentActivity activity = ((VocReviewFragment) host).requireActivity();
                ttsService.speak(text, activity);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}

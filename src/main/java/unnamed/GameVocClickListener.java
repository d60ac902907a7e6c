/*
 * Click handler for a single word's detail screen, whose action code picks one of ten behaviors
 * against the owning Game1VocDetailFragment. Codes 0, 1 and 4 to 9 read the word or one of its
 * seven example sentences from getVoc() and pass it with the owner's activity to the owner's
 * SpeechHelper. Code 2 replaces the main content with a word list fragment set to the owner's
 * gameTag, and code 3 marks the word as a customer word: it changes the label, updates the local
 * database row, then posts the change to the server with Volley. The owner is kept as Object and
 * cast on each use.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.game.stage.Game1VocDetailFragment;
import app.game.stage.GameListFragment;
import app.game.stage.DetailFavoriteRequest;
import app.game.stage.DetailFavoriteResponseListener;
import app.game.stage.ErrorToastListener;
import app.game.widget.SpeechHelper;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Ref;

public final class GameVocClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 to 9 are handled.
     */
    public final int action;
    public final Object owner;

    public GameVocClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        switch (this.action){

            //Speak sentence 6
            case 0:
                        // Each speak branch fetches the helper, text and activity from the owner
                        // at click time, so it reads whatever word the owner holds then.
                        SpeechHelper speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        String text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn6;
                        //Result is not used
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        FragmentActivity activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 7
            case 1:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn7;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Return to List
            case 2: FragmentActivity ownerActivity = ((Game1VocDetailFragment) this.owner).requireActivity();
                FragmentManager fragmentManager = ownerActivity.getSupportFragmentManager();
                // The owner's gameTag goes to setGameType on the new list fragment before it is
                // committed.
                String gameTag = ((Game1VocDetailFragment) this.owner).gameTag;
                GameListFragment listFragment = new GameListFragment();
                listFragment.setGameType(gameTag);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // setCustomAnimations precedes replace because it only affects operations added
                // after it.
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.replace(R.id.content_main, listFragment);
                transaction.commit();
                break;

            //Add the word to the customer vocabulary list
            case 3: TextView collectView = ((Game1VocDetailFragment) this.owner).collectView;
                // The label text doubles as the collected flag: once it matches the text set
                // below, further clicks do nothing.
                if (!collectView.getText().toString().equals("已收藏")){

                    int vocId = ((Game1VocDetailFragment) this.owner).vocId;
                    UserSettings config;

                    //Only logged-in users may add words
                    config = ((Game1VocDetailFragment)this.owner).appConfig;
                    // Both getIdentification and getPhoneVerification must equal "1"; if either
                    // differs, control drops out of the nested ifs to the toast below.
                    if (config.getIdentification().equals("1")) {
                        config = ((Game1VocDetailFragment)this.owner).appConfig;
                        if (config.getPhoneVerification().equals("1")) {

                            collectView = ((Game1VocDetailFragment) this.owner).collectView;
                            // The label is switched before any request is sent, so a second click
                            // during the request is ignored by the check above.
                            collectView.setText("已收藏");
                            // The progress dialog is indeterminate (last argument true) and is
                            // kept in the static UserSettings.progressDialog field rather than a
                            // local; nothing in this method dismisses it.
                            UserSettings.progressDialog = ProgressDialog.show(((Game1VocDetailFragment)this.owner).requireActivity(), "", "Please wait...", true);
                            FragmentActivity context = ((Game1VocDetailFragment)this.owner).requireActivity();
                            DatabaseHelper databaseHelper = new DatabaseHelper(context);
                            // The local row is flagged first; for vocId 42 the filter is "id=42"
                            // and the value is isCustomerVoc='Y'.
                            String query = "id=" + vocId;

                            databaseHelper.updateAppVocGame(query, "isCustomerVoc='Y'");

                            HashMap params = new HashMap<>();

                            config = ((Game1VocDetailFragment)this.owner).appConfig;

                            // Request parameters: the user's token, the word id as a string and
                            // the operation "add".
                            params.put("token", config.getToken());
                            params.put("vId", String.valueOf(vocId));
                            params.put("typ", "add");

                            // The URL is passed twice to DetailFavoriteRequest, once in this
                            // Kotlin ObjectRef holder and once as a plain string.
                            Ref.ObjectRef url = new Ref.ObjectRef<>();
                            url.element = "https://backend.example/AppVocGame/customerVoc";
                            DetailFavoriteResponseListener listener = new DetailFavoriteResponseListener<>(((Game1VocDetailFragment)this.owner));
                            ErrorToastListener errorListener = new ErrorToastListener(((Game1VocDetailFragment)this.owner));
                            DetailFavoriteRequest request = new DetailFavoriteRequest(((Game1VocDetailFragment) this.owner), params, url, Request.Method.POST, "https://backend.example/AppVocGame/customerVoc", listener, errorListener);
                            // A new Volley request queue is created from the owner's context for
                            // this request; the response and error listeners both receive the
                            // owner.
                            Volley.newRequestQueue(((Game1VocDetailFragment) this.owner).getContext()).add(request);
                            // Returning here skips the toast that follows.
                            return;
                        }
                    }

                    // Reached only when the word is not yet collected and one of the two checks
                    // failed; the label stays unchanged.
                    Toast.makeText(((Game1VocDetailFragment)this.owner).getContext(), "請先登入才可收藏單字", Toast.LENGTH_LONG).show();
                }
                break;

            //Speak the word
            case 4:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().vocab;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 1
            case 5:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 2
            case 6:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn2;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 3
            case 7:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn3;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 4
            case 8:speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn4;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            //Speak sentence 5
            case 9:
                        speaker = ((Game1VocDetailFragment) this.owner).getSpeechHelper();
                        text = ((Game1VocDetailFragment) this.owner).getVoc().sentenceEn5;
                        ((Game1VocDetailFragment) this.owner).getGameConfig().getHasSound();
                        activity = ((Game1VocDetailFragment) this.owner).requireActivity();
                        speaker.speak(text, activity);
                        break;

            default:
                // Action codes outside 0 to 9 throw a NullPointerException.
                throw null;
        }


    }
}

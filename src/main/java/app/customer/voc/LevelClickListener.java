/*
 * Turns clicks on the level-selection screen into actions on a SetLevelFragment, with the int
 * index picking the action. Indices 0 to 3 only change the fragment's in-memory level and its
 * highlight. Index 4 saves that level, recomputes four per-game finish percentages from local
 * data, and may post a chance-history request before returning to HomeFragment. Index 5 returns to
 * HomeFragment without saving anything. The fragment's gameData and level fields are the state it
 * shares with the screen, and UserSettings.progressDialog is the state it shares with
 * SetLevelFragment.onCreateView, which dismisses that dialog.
 */
package app.customer.voc;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.game.widget.UserSettings;
import app.db.DatabaseHelper;
import app.game.play.GameSession;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LevelClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 to 3 choose levels 1 to 4, 4 is the send button and 5 is
     * the cancel button. SetLevelFragment.onCreateView builds one listener for each of these six
     * values.
     */
    public final int index;
    /**
     * Held as Object, but every case casts it to SetLevelFragment, so passing any other type fails
     * with a ClassCastException on the first click.
     */
    public final Object target;

    public LevelClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each level case maps index n to level n + 1 and returns at once. Only case 4 reads the
        // stored play level or writes anything.
        switch (this.index) {
            case 0:
                // Clicking the row that is already selected does nothing, so the highlight is not
                // redrawn needlessly.
                if (((SetLevelFragment) this.target).level != 1) {
                    SetLevelFragment fragment = (SetLevelFragment) this.target;
                    // Only the fragment field changes here. The choice reaches UserSettings only
                    // when the send button (index 4) is pressed.
                    fragment.level = 1;
                    fragment.highlightLevel(1);
                    return;
                }
                return;
            case 1:
                if (((SetLevelFragment) this.target).level != 2) {
                    SetLevelFragment fragment = (SetLevelFragment) this.target;
                    fragment.level = 2;
                    fragment.highlightLevel(2);
                    return;
                }
                return;
            case 2:
                if (((SetLevelFragment) this.target).level != 3) {
                    SetLevelFragment fragment = (SetLevelFragment) this.target;
                    fragment.level = 3;
                    fragment.highlightLevel(3);
                    return;
                }
                return;
            case 3:
                if (((SetLevelFragment) this.target).level != 4) {
                    SetLevelFragment fragment = (SetLevelFragment) this.target;
                    fragment.level = 4;
                    fragment.highlightLevel(4);
                    return;
                }
                return;
            case 4:
                // Send button: it compares the pending level with the saved one to decide whether
                // anything has to be recomputed.
                SetLevelFragment fragment = (SetLevelFragment) this.target;
                UserSettings settings = fragment.gameData;
                // A null gameData throws a NullPointerException through Intrinsics.throwNpe. The
                // throw null after it is never reached.
                if (settings == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (settings.getPlayLevel() == ((SetLevelFragment) this.target).level) {
                    FragmentActivity activity = ((SetLevelFragment) this.target).requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "requireActivity().supportFragmentManager");
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.content_main, new HomeFragment());
                    transaction.commit();
                    return;
                } else {
                    // Kept in a static field because this method never dismisses it.
                    // SetLevelFragment.onCreateView closes it if it is still showing.
                    UserSettings.progressDialog = ProgressDialog.show(((SetLevelFragment) this.target).requireActivity(), "", "Please wait...", true);
                    UserSettings playLevelSettings = ((SetLevelFragment) this.target).gameData;
                    if (playLevelSettings == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The new level is saved first. The level used by every query below comes from
                    // the fragment field, not from the stored value.
                    playLevelSettings.setPlayLevel(((SetLevelFragment) this.target).level);
                    int game1Level = ((SetLevelFragment) this.target).level;
                    Intrinsics.checkExpressionValueIsNotNull(((SetLevelFragment) this.target).requireActivity(), "requireActivity()");
                    UserSettings game1Settings = ((SetLevelFragment) this.target).gameData;
                    if (game1Settings != null) {
                        FragmentActivity game1Activity = ((SetLevelFragment) this.target).requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(game1Activity, "requireActivity()");
                        DatabaseHelper game1Database = new DatabaseHelper(game1Activity);
                        // Percentage of this level's rows whose Game1State is 'right'. For
                        // example, 12 right rows out of 40 gives 12.0 / 40.0 * 100 = 30.0. The
                        // double casts keep the division fractional. With no rows for the level,
                        // 0.0 / 0.0 gives NaN, and that is what gets stored.
                        game1Settings.setGame1FinishPercent((float) (((((double) game1Database.countAppVocGames("playLv= " + game1Level + " and Game1State = 'right' ")) / ((double) game1Database.countAppVocGames("playLv= " + game1Level + " "))) * ((double) 100))));
                        int game2Level = ((SetLevelFragment) this.target).level;
                        Intrinsics.checkExpressionValueIsNotNull(((SetLevelFragment) this.target).requireActivity(), "requireActivity()");
                        UserSettings game2Settings = ((SetLevelFragment) this.target).gameData;
                        if (game2Settings != null) {
                            FragmentActivity game2Activity = ((SetLevelFragment) this.target).requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(game2Activity, "requireActivity()");
                            DatabaseHelper game2Database = new DatabaseHelper(game2Activity);
                            // The same calculation as game 1, but counting rows whose Game2State
                            // is 'right'. It uses a second DatabaseHelper built on the same
                            // activity.
                            game2Settings.setGame2FinishPercent((float) (((((double) game2Database.countAppVocGames("playLv= " + game2Level + " and Game2State = 'right' ")) / ((double) game2Database.countAppVocGames("playLv= " + game2Level + " "))) * ((double) 100))));
                            int game3Level = ((SetLevelFragment) this.target).level;
                            FragmentActivity game3Activity = ((SetLevelFragment) this.target).requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(game3Activity, "requireActivity()");
                            // Game 3's percentage is not counted with SQL here. It comes from
                            // getCorrectRate on a GameSession built for this level with false as
                            // its third argument.
                            GameSession game3Session = new GameSession(game3Level, game3Activity, false);
                            UserSettings game3Settings = ((SetLevelFragment) this.target).gameData;
                            if (game3Settings != null) {
                                FragmentActivity game3RateActivity = ((SetLevelFragment) this.target).requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(game3RateActivity, "requireActivity()");
                                game3Settings.setGame3FinishPercent(game3Session.getCorrectRate(game3RateActivity));
                                int game4Level = ((SetLevelFragment) this.target).level;
                                FragmentActivity game4Activity = ((SetLevelFragment) this.target).requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(game4Activity, "requireActivity()");
                                // Fully qualified because app.game.GameSession is a different
                                // class from the imported app.game.play.GameSession used for game
                                // 3.
                                app.game.GameSession game4Session = new app.game.GameSession(game4Level, game4Activity, false);
                                UserSettings game4Settings = ((SetLevelFragment) this.target).gameData;
                                if (game4Settings != null) {
                                    FragmentActivity game4RateActivity = ((SetLevelFragment) this.target).requireActivity();
                                    Intrinsics.checkExpressionValueIsNotNull(game4RateActivity, "requireActivity()");
                                    game4Settings.setGame4FinishPercent(game4Session.getCorrectRate(game4RateActivity));
                                    UserSettings statusSettings = ((SetLevelFragment) this.target).gameData;
                                    if (statusSettings != null) {
                                        FragmentActivity statusActivity = ((SetLevelFragment) this.target).requireActivity();
                                        Intrinsics.checkExpressionValueIsNotNull(statusActivity, "requireActivity()");
                                        // Runs after all four percentages are set and before the
                                        // getGame4Status and getGame3Status checks below.
                                        statusSettings.refreshGameStatuses(statusActivity);
                                        UserSettings game4StatusSettings = ((SetLevelFragment) this.target).gameData;
                                        if (game4StatusSettings == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // With game 4 or game 3 enabled the chance history is requested, otherwise both scores are reset
                                        chanceHistory:
                                        {
                                            // An exact, case-sensitive match against "Enabled". If
                                            // game 4 matches, game 3 is not checked and the
                                            // request is sent.
                                            if (!game4StatusSettings.getGame4Status().equals("Enabled")) {
                                                UserSettings game3StatusSettings = ((SetLevelFragment) this.target).gameData;
                                                if (game3StatusSettings == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (!game3StatusSettings.getGame3Status().equals("Enabled")) {
                                                    UserSettings game3ScoreSettings = ((SetLevelFragment) this.target).gameData;
                                                    if (game3ScoreSettings == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    // With neither game enabled, both scores are reset
                                                    // to 0 and break skips the request. Both branches
                                                    // then go on to the navigation below.
                                                    game3ScoreSettings.setGame3Score(0);
                                                    UserSettings game4ScoreSettings = ((SetLevelFragment) this.target).gameData;
                                                    if (game4ScoreSettings == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    game4ScoreSettings.setGame4Score(0);
                                                    break chanceHistory;
                                                }
                                            }
                                            int requestLevel = ((SetLevelFragment) this.target).level;
                                            HashMap params = new HashMap();
                                            UserSettings tokenSettings = ((SetLevelFragment) this.target).gameData;
                                            if (tokenSettings == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The body holds two form fields, the saved token and
                                            // the level as a decimal string, for example "3".
                                            params.put("token", tokenSettings.getToken());
                                            params.put("playLv", String.valueOf(requestLevel));
                                            Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
                                            urlRef.element = "https://appapi.service.example/AppVocGame/getChanceHistory";
                                            // A POST through Volley. A successful response goes to
                                            // a GameSettingsListener bound to this fragment, and
                                            // an error goes to ErrorLogger.INSTANCE.
                                            ChanceHistoryRequest request = new ChanceHistoryRequest((SetLevelFragment) this.target, params, urlRef, Request.Method.POST, "https://appapi.service.example/AppVocGame/getChanceHistory", new GameSettingsListener((SetLevelFragment) this.target), ErrorLogger.INSTANCE);
                                            // Only queued here. The fragment replacement below
                                            // runs at once, without waiting for the response.
                                            Volley.newRequestQueue(((SetLevelFragment) this.target).getContext()).add(request);
                                        }
                                        // Reached on both the request path and the reset path. It
                                        // swaps the content area for a fresh HomeFragment with the
                                        // same slide animations as the other exits.
                                        FragmentActivity homeActivity = ((SetLevelFragment) this.target).requireActivity();
                                        Intrinsics.checkExpressionValueIsNotNull(homeActivity, "requireActivity()");
                                        FragmentManager homeManager = homeActivity.getSupportFragmentManager();
                                        Intrinsics.checkExpressionValueIsNotNull(homeManager, "requireActivity().supportFragmentManager");
                                        FragmentTransaction homeTransaction = homeManager.beginTransaction();
                                        homeTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        homeTransaction.replace(R.id.content_main, new HomeFragment());
                                        homeTransaction.commit();
                                        return;
                                    }
                                    // These trailing throwNpe calls handle gameData turning null
                                    // at one of the nested checks above, each of which rereads the
                                    // field.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 5:
                // Cancel: nothing is saved. Any level picked with indices 0 to 3 is lost, because
                // onCreateView reloads level from UserSettings the next time the view is built.
                SetLevelFragment levelFragment = (SetLevelFragment) this.target;
                FragmentActivity cancelActivity = levelFragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(cancelActivity, "requireActivity()");
                FragmentManager cancelManager = cancelActivity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(cancelManager, "requireActivity().supportFragmentManager");
                FragmentTransaction cancelTransaction = cancelManager.beginTransaction();
                cancelTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                cancelTransaction.replace(R.id.content_main, new HomeFragment());
                cancelTransaction.commit();
                return;
            default:
                // Any index outside 0 to 5 ends in a NullPointerException from throw null.
                throw null;
        }
    }
}

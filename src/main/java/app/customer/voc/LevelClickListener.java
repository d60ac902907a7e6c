package app.customer.voc;

import com.android.volley.toolbox.Volley;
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

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One listener class serves six controls on SetLevelFragment, and index picks the action. The
 * target must be a SetLevelFragment; any other object fails with ClassCastException on the first
 * click.
 */
public final class LevelClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public LevelClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Valid indices are 0 to 5. Any other value reaches default, where throw null raises a
        // NullPointerException.
        switch (this.index) {
            // Cases 0 to 3 set pending level index+1 and repaint. Tapping the level that is
            // already pending does nothing. Nothing is stored until send.
            case 0:
                if (((SetLevelFragment) this.target).level != 1) {
                    SetLevelFragment setLevelFragment = (SetLevelFragment) this.target;
                    setLevelFragment.level = 1;
                    setLevelFragment.highlightLevel(1);
                    return;
                }
                return;
            case 1:
                if (((SetLevelFragment) this.target).level != 2) {
                    SetLevelFragment setLevelFragment2 = (SetLevelFragment) this.target;
                    setLevelFragment2.level = 2;
                    setLevelFragment2.highlightLevel(2);
                    return;
                }
                return;
            case 2:
                if (((SetLevelFragment) this.target).level != 3) {
                    SetLevelFragment setLevelFragment3 = (SetLevelFragment) this.target;
                    setLevelFragment3.level = 3;
                    setLevelFragment3.highlightLevel(3);
                    return;
                }
                return;
            case 3:
                if (((SetLevelFragment) this.target).level != 4) {
                    SetLevelFragment setLevelFragment4 = (SetLevelFragment) this.target;
                    setLevelFragment4.level = 4;
                    setLevelFragment4.highlightLevel(4);
                    return;
                }
                return;
            case 4:
                // If the pending level equals the stored one, send only returns home. No rates are
                // recomputed and no request is made.
                SetLevelFragment setLevelFragment5 = (SetLevelFragment) this.target;
                UserSettings settings = setLevelFragment5.gameData;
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
                    // The dialog is kept in the static UserSettings field so that SetLevelFragment
                    // can dismiss it the next time it builds its view.
                    UserSettings.progressDialog = ProgressDialog.show(((SetLevelFragment) this.target).requireActivity(), "", "Please wait...", true);
                    UserSettings settings2 = ((SetLevelFragment) this.target).gameData;
                    if (settings2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The new level is stored before any rate is computed, so everything below
                    // works on the newly chosen level.
                    settings2.setPlayLevel(((SetLevelFragment) this.target).level);
                    int level1 = ((SetLevelFragment) this.target).level;
                    Intrinsics.checkExpressionValueIsNotNull(((SetLevelFragment) this.target).requireActivity(), "requireActivity()");
                    new ArrayList<>();
                    UserSettings settings3 = ((SetLevelFragment) this.target).gameData;
                    if (settings3 != null) {
                        FragmentActivity activity2 = ((SetLevelFragment) this.target).requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity2, "requireActivity()");
                        DatabaseHelper databaseHelper = new DatabaseHelper(activity2);
                        // Rate for game 1 is right rows divided by all rows for the level, times
                        // 100. For example, 30 right of 120 gives 25.0. The division is in double,
                        // so a level with no rows gives 0.0/0.0, which is NaN and does not throw.
                        settings3.setGame1FinishPercent((float) (((((double) databaseHelper.countAppVocGames("playLv= " + level1 + " and Game1State = 'right' ")) / ((double) databaseHelper.countAppVocGames("playLv= " + level1 + " "))) * ((double) 100))));
                        int level2 = ((SetLevelFragment) this.target).level;
                        Intrinsics.checkExpressionValueIsNotNull(((SetLevelFragment) this.target).requireActivity(), "requireActivity()");
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        UserSettings settings4 = ((SetLevelFragment) this.target).gameData;
                        if (settings4 != null) {
                            FragmentActivity activity3 = ((SetLevelFragment) this.target).requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(activity3, "requireActivity()");
                            DatabaseHelper databaseHelper2 = new DatabaseHelper(activity3);
                            // Same formula for game 2, counted on Game2State. For example, 45
                            // right of 60 gives 75.0.
                            settings4.setGame2FinishPercent((float) (((((double) databaseHelper2.countAppVocGames("playLv= " + level2 + " and Game2State = 'right' ")) / ((double) databaseHelper2.countAppVocGames("playLv= " + level2 + " "))) * ((double) 100))));
                            int level3 = ((SetLevelFragment) this.target).level;
                            FragmentActivity activity4 = ((SetLevelFragment) this.target).requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(activity4, "requireActivity()");
                            // Games 3 and 4 get their rates from their own session objects for the
                            // chosen level, instead of from the two counts used above.
                            GameSession game3Session = new GameSession(level3, activity4, false);
                            UserSettings settings5 = ((SetLevelFragment) this.target).gameData;
                            if (settings5 != null) {
                                FragmentActivity activity5 = ((SetLevelFragment) this.target).requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(activity5, "requireActivity()");
                                settings5.setGame3FinishPercent(game3Session.getCorrectRate(activity5));
                                int level4 = ((SetLevelFragment) this.target).level;
                                FragmentActivity activity6 = ((SetLevelFragment) this.target).requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(activity6, "requireActivity()");
                                app.game.GameSession gameSession = new app.game.GameSession(level4, activity6, false);
                                UserSettings settings6 = ((SetLevelFragment) this.target).gameData;
                                if (settings6 != null) {
                                    FragmentActivity activity7 = ((SetLevelFragment) this.target).requireActivity();
                                    Intrinsics.checkExpressionValueIsNotNull(activity7, "requireActivity()");
                                    settings6.setGame4FinishPercent(gameSession.getCorrectRate(activity7));
                                    UserSettings settings7 = ((SetLevelFragment) this.target).gameData;
                                    if (settings7 != null) {
                                        FragmentActivity activity8 = ((SetLevelFragment) this.target).requireActivity();
                                        Intrinsics.checkExpressionValueIsNotNull(activity8, "requireActivity()");
                                        // The status checks below read values right after this
                                        // refresh, so this call has to stay before them.
                                        settings7.refreshGameStatuses(activity8);
                                        UserSettings settings8 = ((SetLevelFragment) this.target).gameData;
                                        if (settings8 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // With game 4 or game 3 enabled the chance history is requested, otherwise both scores are reset
                                        chanceHistory:
                                        {
                                            // The comparison is exact and case-sensitive against
                                            // "Enabled". Any other text counts as not enabled.
                                            if (!settings8.getGame4Status().equals("Enabled")) {
                                                UserSettings settings9 = ((SetLevelFragment) this.target).gameData;
                                                if (settings9 == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (!settings9.getGame3Status().equals("Enabled")) {
                                                    UserSettings settings11 = ((SetLevelFragment) this.target).gameData;
                                                    if (settings11 == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    settings11.setGame3Score(0);
                                                    UserSettings settings12 = ((SetLevelFragment) this.target).gameData;
                                                    if (settings12 == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    settings12.setGame4Score(0);
                                                    break chanceHistory;
                                                }
                                            }
                                            int level5 = ((SetLevelFragment) this.target).level;
                                            HashMap hashMap = new HashMap();
                                            UserSettings settings10 = ((SetLevelFragment) this.target).gameData;
                                            if (settings10 == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // Request parameters are the stored token and the
                                            // level sent as a decimal string, for example "3".
                                            hashMap.put("token", settings10.getToken());
                                            hashMap.put("playLv", String.valueOf(level5));
                                            Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
                                            urlRef.element = "https://appapi.service.example/AppVocGame/getChanceHistory";
                                            // The request is only queued here, and its response
                                            // goes to GameSettingsListener. The return to home
                                            // below does not wait for it.
                                            ChanceHistoryRequest paramRequestV2 = new ChanceHistoryRequest((SetLevelFragment) this.target, hashMap, urlRef, 1, "https://appapi.service.example/AppVocGame/getChanceHistory", new GameSettingsListener((SetLevelFragment) this.target), ErrorLogger.INSTANCE);
                                            Volley.newRequestQueue(((SetLevelFragment) this.target).getContext()).add(paramRequestV2);
                                        }
                                        // Both branches of the block end on the same home screen.
                                        FragmentActivity activity9 = ((SetLevelFragment) this.target).requireActivity();
                                        Intrinsics.checkExpressionValueIsNotNull(activity9, "requireActivity()");
                                        FragmentManager fragmentManager2 = activity9.getSupportFragmentManager();
                                        Intrinsics.checkExpressionValueIsNotNull(fragmentManager2, "requireActivity().supportFragmentManager");
                                        FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                                        transaction2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        transaction2.replace(R.id.content_main, new HomeFragment());
                                        transaction2.commit();
                                        return;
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
                    Intrinsics.throwNpe();
                    throw null;
                }
            // Cancel leaves the stored level as it was. A changed pending level is simply dropped.
            case 5:
                SetLevelFragment setLevelFragment6 = (SetLevelFragment) this.target;
                FragmentActivity activity10 = setLevelFragment6.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity10, "requireActivity()");
                FragmentManager fragmentManager3 = activity10.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager3, "requireActivity().supportFragmentManager");
                FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                transaction3.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction3.replace(R.id.content_main, new HomeFragment());
                transaction3.commit();
                return;
            default:
                throw null;
        }
    }
}

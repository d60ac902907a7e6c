/*
 * Prepares games 3 and 4 for a logged-in member whose level-1, stage-1 words are all right in game
 * 1, and provides helpers shared by the game tests. Time moves only through the main looper, so
 * pass and away decide when the games' timers fire. The database helpers read AppVocGame directly,
 * and spent sums the chances the server recorded.
 */
package app.game;

import android.app.AlertDialog;
import android.database.Cursor;

import com.bellevik.amcvoc.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;
import stub.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Games 3 and 4: a member whose games 1 and 2 are far along (level 1, stage 1 right in game 1). */
public abstract class GamesTestBase extends AppTestBase {
    protected StubServer.Member member;

    @Override
    protected void beforeStart() {
        member = member("games@example.tw", "secret88", true);
        loggedIn(member);
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .updateAppVocGame(" playLv = 1 and stage = 1 ", " Game1State = 'right' ");
        // progress writes both finish percents and then reruns the app's unlock rule from them.
        progress(60f);
    }

    /** Finish percents of games 1 and 2 as their rounds (of a run of this database version) leave them,
     *  then the app's unlock rule. */
    protected void progress(float percent) {
        prefs().edit().putInt("dbVersion", 7).putFloat("game1FinishPercent", percent).putFloat("game2FinishPercent", percent).commit();
        // refreshGameStatuses reads the prefs committed just above, so the commit must come first.
        new UserSettings(prefs()).refreshGameStatuses(RuntimeEnvironment.getApplication());
    }

    /** Lets the app's timers run (Robolectric's clock). */
    protected void pass(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user switches to another app for a while and comes back. */
    protected void away(int millis) {
        // The activity is stopped before time passes, so any timers due in that span fire while it
        // is stopped; idle() then runs the work queued by resume.
        controller.pause().stop();
        pass(millis);
        controller.restart().resume();
        idle();
    }

    /** The message of the alert that follows the progress dialog, once the server's answer is in. */
    protected String awaitAlert() {
        // UserSettings.progressDialog is the latest dialog while the request runs, so any other
        // latest dialog is the alert carrying the answer.
        await("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != UserSettings.progressDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(UserSettings.progressDialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /** The completion of a game at level 1 as the word database holds it, as Home should show it: "1%". */
    protected String completion(String column) {
        try (Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select 100.0 * sum(" + column + " = 'right') / count(*) from AppVocGame where playLv = 1", null)) {
            c.moveToFirst();
            return new java.text.DecimalFormat("##0").format(c.getFloat(0)) + "%";
        }
    }

    /** A word's state column in the word database, e.g. dbState("Game4State", 5). */
    protected String dbState(String column, int id) {
        try (Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select " + column + " from AppVocGame where id = ?", new String[]{String.valueOf(id)})) {
            // The cursor position is not checked, so an unknown id fails on getString.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Chances of game 3 or 4 that the stand-in counts as spent. */
    protected int spent(int game) {
        // chancesUsed keys begin with the game number and '@', and the values are summed over
        // every key for that game.
        return member.chancesUsed.entrySet().stream().filter(e -> e.getKey().startsWith(game + "@"))
                .mapToInt(e -> e.getValue()).sum();
    }
}

/*
 * Drives the word book screen through the app's UI under Robolectric and checks it against both
 * the local AppVocGame table and the stub server's member record. beforeStart seeds the server
 * with words 1 and 2 as favourites and with words 3 and 4 as game-2 misses. openWordBook writes
 * the same state into the local database and opens the screen, so each tab starts with two rows.
 * The helpers lay out the list so rows are bound, read single columns by word id, and fire the
 * swipe callback directly.
 */
package app.customer.voc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import app.db.DatabaseHelper;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The word book's lists, a word's detail, speech, adding, and the swipe deletions. */
public class WordBookTest extends AppTestBase {
    private StubServer.Member amy;

    @Override
    protected void beforeStart() {
        amy = member("amy@example.com", "secret1", true);
        loggedIn(amy);
        // These calls make words 1 and 2 amy's favourites on the server, and the round below
        // records 3 and 4 as wrong in game 2, the same state openWordBook later writes locally, so
        // removals can be checked on both sides.
        post("/AppVocGame/customerVoc", "token", amy.token, "vId", "1", "typ", "add");
        post("/AppVocGame/customerVoc", "token", amy.token, "vId", "2", "typ", "add");
        post("/AppVocGame/saveGame12", "token", amy.token, "playLv", "1", "gameX", "2", "category", "職業",
                "stage", "1", "score", "2", "rightVids", "", "wrongVids", "3,4");
    }

    private void openWordBook() {
        DatabaseHelper db = new DatabaseHelper(activity);
        // The local rows are set directly, so the list contents depend only on these two updates:
        // favourites 1 and 2, and game-2 misses 3 and 4.
        db.updateAppVocGame("id in (1,2)", "isCustomerVoc='Y'");
        db.updateAppVocGame("id in (3,4)", "Game2State='wrong'");
        click(R.id.iv_home_rightmenu);
        awaitScreen(CustomerVocFragment.class);
    }

    private RecyclerView list() {
        RecyclerView rv = view(R.id.rv_customervoc);
        // A RecyclerView creates and binds no view holders until it is measured and laid out;
        // without this step findViewHolderForAdapterPosition returns null and rowWord fails.
        rv.measure(0, 0);
        rv.layout(0, 0, 360, 640);
        return rv;
    }

    private String column(String column, int id) {
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        // The column name is spliced into the SQL, so it must be a real column of AppVocGame,
        // while the id goes in as a bind argument. An unknown id fails the assertion instead of
        // returning null.
        try (Cursor c = db.rawQuery("select " + column + " from AppVocGame where id=?", new String[]{"" + id})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    private String rowWord(int position) {
        // The position counts from 0 in the adapter's current order, and the cast expects the
        // fragment's own VocViewHolder.
        return ((CustomerVocFragment.VocViewHolder) list().findViewHolderForAdapterPosition(position)).tvEnglish
                .getText().toString();
    }

    private void swipeFirstRow() throws Exception {
        RecyclerView rv = list();
        ItemTouchHelper helper = null;
        // Attaching an ItemTouchHelper registers it as an item decoration, which is how the helper
        // is found here; if several were attached, the last one wins.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
            }
        }
        // The callback is private inside ItemTouchHelper, so it is read by reflection and called
        // directly instead of simulating a drag gesture.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        // Movement flags keep swipe directions in bits 8–15 and drag directions in bits 16–23, so
        // after the shift, equality with LEFT means a left-only swipe and no drag. For example, a
        // left swipe with no drag gives 0x404 >> 8 = 4.
        assertEquals(ItemTouchHelper.LEFT, callback.getMovementFlags(rv, row) >> 8);
        callback.onSwiped(row, ItemTouchHelper.LEFT);
        // idle() runs the main-looper work queued by the swipe, so the list and the database show
        // the removal before the caller asserts.
        idle();
    }

    @Test
    public void wordBookListsMyWordsAndWrongWords() {
        openWordBook();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(column("vocab", 1), rowWord(0));
        // The wrong-words tab replaces the list with words 3 and 4; the chosen tab is scaled to
        // 1.1 and the other is reset to 1.0.
        click(R.id.tv_customervoc_btnWrong);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(column("vocab", 4), rowWord(1));
        assertEquals(1.1f, view(R.id.tv_customervoc_btnWrong).getScaleX(), 0.001);
        assertEquals(1.0f, view(R.id.tv_customervoc_btnCustomer).getScaleX(), 0.001);
        // Going back to my words reloads the favourites, so row 1 is word 2 again.
        click(R.id.tv_customervoc_btnCustomer);
        assertEquals(column("vocab", 2), rowWord(1));
        click(R.id.iv_customervoc_back);
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void wordDetailSpeaksAndAddsTheWordToMyWords() {
        openWordBook();
        click(R.id.tv_customervoc_btnWrong);
        // Row 0 of the wrong tab is word 3, and clicking it opens that word's detail screen.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitScreen(CustomerVocDetailFragment.class);
        assertEquals(column("vocab", 3), text(R.id.tv_customercocdetail_voc));
        assertEquals(column("vocabKK", 3), text(R.id.tv_customercocdetail_vocabKK));
        assertEquals(column("sentenceEn", 3), text(R.id.tv_customercocdetail_sentenceEn1));
        // The favourite button shows its unsaved label because word 3 is not yet a favourite.
        assertEquals("收藏", text(R.id.tv_customercocdetail_custom));
        // The speech shadow is captured now so that the shutdown check after leaving still sees
        // the same engine.
        ShadowTextToSpeech tts = shadowOf(((CustomerVocDetailFragment) screen()).getTtsService().tts);
        click(R.id.tv_customercocdetail_sound);
        assertEquals(column("vocab", 3), tts.getLastSpokenText());
        click(R.id.tv_customercocdetail_sound1);
        assertEquals(column("sentenceEn", 3), tts.getLastSpokenText());

        // With phoneVerification at "0" the favourite tap is refused with a toast and the row
        // stays 'N'; with "1" it succeeds, changing the label, the local column and, after a
        // while, the server's favourites.
        prefs().edit().putString("phoneVerification", "0").commit();
        click(R.id.tv_customercocdetail_custom);
        assertEquals("請先登入才可收藏單字", ShadowToast.getTextOfLatestToast());
        assertEquals("N", column("isCustomerVoc", 3));
        prefs().edit().putString("phoneVerification", "1").commit();
        click(R.id.tv_customercocdetail_custom);
        assertEquals("已收藏", text(R.id.tv_customercocdetail_custom));
        assertEquals("Y", column("isCustomerVoc", 3));
        await("server", () -> server.member("amy@example.com").favourites.contains(3));

        // Leaving the detail shuts its speech engine down and returns to the tab it was opened
        // from, which stays enlarged; my words now holds three rows.
        activity.onBackPressed();
        awaitScreen(CustomerVocFragment.class);
        assertTrue(tts.isShutdown());
        assertEquals("Wrong", ((CustomerVocFragment) screen()).vocType);
        assertEquals(1.1f, view(R.id.tv_customervoc_btnWrong).getScaleX(), 0.001);
        click(R.id.tv_customervoc_btnCustomer);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void swipingAWordOffMyWordsUpdatesTheDatabaseAndTheServer() throws Exception {
        openWordBook();
        // Swiping row 0 of my words (word 1) clears its favourite flag both locally and on the
        // server, while word 2 stays on both.
        swipeFirstRow();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(column("vocab", 2), rowWord(0));
        assertEquals("N", column("isCustomerVoc", 1));
        await("server", () -> !server.member("amy@example.com").favourites.contains(1));
        assertTrue(server.member("amy@example.com").favourites.contains(2));
    }

    @Test
    public void aDeletionThatFailsAfterTheUserLeftKeepsTheAppRunning() throws Exception {
        // The deletion request is held at the server and released only after the user has gone
        // Home, so its answer arrives after the list fragment is gone. The test passes if nothing
        // crashes and the local flag stays cleared.
        Held deletion = hold("/AppVocGame/customerVoc", true);
        openWordBook();
        swipeFirstRow();
        // A zero count on asked means the request has reached the server, so the user leaves while
        // it is still in flight.
        await("request", () -> deletion.asked.getCount() == 0);
        click(R.id.iv_customervoc_back);
        awaitScreen(HomeFragment.class);
        letGo(deletion);
        assertEquals("N", column("isCustomerVoc", 1));
    }

    @Test
    public void swipingAWordOffWrongWordsUpdatesTheDatabaseAndTheServer() throws Exception {
        openWordBook();
        click(R.id.tv_customervoc_btnWrong);
        // Swiping word 3 off the wrong tab resets its Game2State to 'none' rather than deleting
        // the row. The server drops it from the play1game2 states, and word 4 stays wrong.
        swipeFirstRow();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("none", column("Game2State", 3));
        assertEquals("wrong", column("Game2State", 4));
        Map<Integer, String> states = server.member("amy@example.com").wordStates.get("play1game2");
        await("server", () -> !states.containsKey(3));
        assertEquals("wrong", states.get(4));
        // Switching tabs reloads the list from the database, which shows that word 3 does not come
        // back.
        click(R.id.tv_customervoc_btnCustomer);
        click(R.id.tv_customervoc_btnWrong);
        assertEquals(1, list().getAdapter().getItemCount());
        assertFalse(column("vocab", 3).equals(rowWord(0)));
    }
}

/*
 * Drives game 2, the matching game, through Robolectric from Home against the bundled word
 * database and the server stub. A round shows two pages of 12 cards, each word once in English and
 * once in Chinese, on a 30-second timer. Helpers walk to a stage, read the play fragment's
 * GameSession into the gs field, and tap cards by building view ids from page and position.
 * Matching pairs by word lets a test play whole rounds. Checks read card state from the session,
 * word and category state from the database through DatabaseHelper, settings through UserSettings,
 * and sent rounds from the stub.
 */
package app.game.stage2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberVerificationFragment;
import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.stage.GameListFragment;
import app.game.stage.VocReviewFragment;
import app.game.widget.UserSettings;
import stub.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game 2 from Home, with the bundled word database and the server stand-in. */
public class Game2Test extends AppTestBase {
    private GameSession gs;

    // ---------------------------------------------------------------- the jobs

    @Test
    public void stageMenuShowsCategoriesAndTheFirstCategorysStages() {
        openMenu();
        // Three categories are shown, and their indexes and ids in the settings are 1-based.
        assertEquals(3, ((LinearLayout) view(R.id.ll_game2main1_LL1)).getChildCount());
        UserSettings c = config();
        assertEquals(1, c.getCategoryMenuIndex());
        assertEquals(1, c.getCategoryMenuId());
        assertEquals(title(1), c.getCategoryMenuTitle());
        assertEquals(3, c.getCategoryMenuStageCount());
        assertTrue(view(stage(1)).hasOnClickListeners());
        // The first category has only stage 1 open by default.
        assertFalse(view(stage(2)).hasOnClickListeners()); // locked
        assertEquals(View.VISIBLE, view(stage(3)).getVisibility());
        // The category has three stages, so the fourth slot is hidden.
        assertEquals(View.GONE, view(stage(4)).getVisibility());
    }

    @Test
    public void switchingCategoryRedrawsItsStagesAndLocksAgainOnTheWayBack() {
        // Opens three stages with two cleared for category 2 only, so switching back to category 1
        // must lock stages 2 and 3 again.
        sql("update VocCategory set stageOpen_game2 = ?, stageClear_game2 = ? where id = ?", 3, 2, 2);
        openMenu();
        View second = category(2);
        second.performClick();
        idle();
        UserSettings c = config();
        assertEquals(2, c.getCategoryMenuIndex());
        assertEquals(2, c.getCategoryMenuId());
        assertEquals(title(2), c.getCategoryMenuTitle());
        // The selected category is drawn 300 wide and the others 250.
        assertEquals(300, second.getLayoutParams().width);
        assertEquals(250, category(1).getLayoutParams().width);
        assertTrue(view(stage(2)).hasOnClickListeners());
        assertTrue(view(stage(3)).hasOnClickListeners());
        category(1).performClick();
        idle();
        assertEquals(1, config().getCategoryMenuId());
        // Going back removes the listeners set while category 2 was shown.
        assertFalse(view(stage(2)).hasOnClickListeners());
        assertFalse(view(stage(3)).hasOnClickListeners());
    }

    @Test
    public void stageMenuIsLeftByItsArrowAndBySystemBack() {
        openMenu();
        click(R.id.iv_game2main1_back);
        assertTrue(screen() instanceof HomeFragment);
        openMenu();
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void stageEntryScreenShowsTheCategoryAndStartForStageOne() {
        openStage(1);
        assertEquals(1, config().getCategoryMenuStage());
        assertEquals(title(1), text(R.id.tv_game2_main2_title));
        // The stage image must have been loaded.
        assertTrue(((android.widget.ImageView) view(R.id.iv_game2_main2_img)).getDrawable() != null);
        assertEquals("Start 1", text(R.id.tv_game2_main2_goPlay));
        assertEquals(View.VISIBLE, view(R.id.tv_game2_main2_goVoc).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_game2_main2_phoneMsg).getVisibility());
        click(R.id.iv_game2_main2_back);
        assertTrue(screen() instanceof StageMenuFragment);
    }

    @Test
    public void wordListShowsTheStagesWordsAndLeadsBack() {
        openStage(1);
        click(R.id.tv_game2_main2_goVoc);
        GameListFragment list = (GameListFragment) screen();
        // Game 2 reuses game 1's word list, told apart by gameType; its back arrow returns to game
        // 2's stage screen.
        assertEquals("game2", list.gameType);
        assertEquals(12, list.vocabList.size());
        assertEquals(12, ((RecyclerView) view(R.id.rv_game1voc)).getAdapter().getItemCount());
        click(R.id.iv_game1voclist_back);
        assertTrue(screen() instanceof MainFragment);
    }

    @Test
    public void stageEntryAsksGuestsToLogInAndMembersToVerify() {
        // Opens stage 2 of category 1 so the login and verification steps can be reached.
        sql("update VocCategory set stageOpen_game2 = ? where id = ?", 2, 1);
        openStage(2);
        assertEquals("請先登入", text(R.id.tv_game2_main2_goPlay));
        assertEquals(View.GONE, view(R.id.tv_game2_main2_goVoc).getVisibility());
        click(R.id.tv_game2_main2_goPlay);
        assertTrue(screen() instanceof MemberFirstFragment);
        loggedIn(member("amy@example.com", "secret1", false));
        // home() resets to Home directly, so the new login state is picked up on the next walk.
        home();
        openStage(2);
        assertEquals(View.VISIBLE, view(R.id.tv_game2_main2_phoneMsg).getVisibility());
        assertEquals("認證", text(R.id.tv_game2_main2_goPlay));
        click(R.id.tv_game2_main2_goPlay);
        assertTrue(screen() instanceof MemberVerificationFragment);
    }

    @Test
    public void roundMatchesEveryWordOnTwoPagesAndShowsTheResult() {
        play(1);
        assertEquals(View.VISIBLE, view(R.id.cl_game2playPage_page1).getVisibility());
        assertEquals(View.GONE, view(R.id.cl_game2playPage_page2).getVisibility());
        // After six matches page 1 is hidden and page 2 shown; the counter covers all 12 words of
        // the stage.
        matchWords(6);
        assertEquals(View.GONE, view(R.id.cl_game2playPage_page1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.cl_game2playPage_page2).getVisibility());
        assertEquals("6/12", text(R.id.tv_game2playPage_qindex));
        matchWords(6);
        assertTrue(screen() instanceof Game2FinalFragment);
        assertEquals("太棒了", text(R.id.tv_game2final_Title));
        assertEquals("答對題數： 12 / 12", text(R.id.tv_game2final_qIndex));
    }

    @Test
    public void roundCountsDownAndEndsOnTimeOutWithEveryWordWrong() {
        play(1);
        // The timer starts at 30 and counts down by one per second of looper time; the 31 s total
        // runs past zero and ends the round.
        assertEquals("30", text(R.id.tv_game2playPage_timerun));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("20", text(R.id.tv_game2playPage_timerun));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(screen() instanceof Game2FinalFragment);
        assertEquals("太可惜了", text(R.id.tv_game2final_Title));
        assertEquals("答對題數： 0 / 12", text(R.id.tv_game2final_qIndex));
        // A timeout marks every stage word wrong.
        for (int id : stageWordIds(1)) {
            assertEquals("wrong", state(id));
        }
    }

    @Test
    public void leavingARoundByArrowOrBackStopsItsTimerAndSavesNothing() {
        play(1);
        click(R.id.iv_game2playPage_back);
        assertTrue(screen() instanceof HomeFragment);
        play(1);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof HomeFragment);
        // Idles past the full round length to prove that the timer was stopped and saved nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(screen() instanceof HomeFragment);
        for (int id : stageWordIds(1)) {
            assertFalse("wrong".equals(state(id)));
        }
    }

    @Test
    public void passedRoundIsSavedSentAndOpensTheNextStage() {
        StubServer.Member amy = verifiedMember();
        play(1);
        matchWords(12);
        assertTrue(screen() instanceof Game2FinalFragment);
        for (int id : stageWordIds(1)) {
            assertEquals("right", state(id));
        }
        DatabaseHelper db = new DatabaseHelper(activity);
        // The finish percent is right level-1 words over all level-1 words, times 100.
        float percent = 100f * db.countAppVocGames("playLv = 1 and Game2State = 'right'") / db.countAppVocGames("playLv = 1");
        assertEquals(percent, config().getGame2FinishPercent(), 0.01f);
        await("round sent", () -> amy.rounds.size() == 1);
        StubServer.Round round = amy.rounds.get(0);
        assertEquals(2, round.gameX());
        assertEquals(title(1), round.category());
        assertEquals(1, round.stage());
        // Score counts cards, so 12 matched words give 24, and the right list holds each id twice;
        // comparing it as a set against the stage's ids checks the words.
        assertEquals(24, round.score());
        assertEquals(stageWordIds(1), new LinkedHashSet<>(round.rightVids()));
        assertTrue(round.wrongVids().isEmpty());
        // Passing stage 1 opens stage 2, and the result shows Next instead of the message.
        assertEquals(2, stageOpen(1));
        assertEquals(View.VISIBLE, view(R.id.iv_game2final_btnNext).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_game2final_btnMsg).getVisibility());
    }

    @Test
    public void replayStartsANewRoundOfTheSameStage() {
        play(1);
        GameSession first = gs;
        // Lets the round time out before replaying.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(R.id.tv_game2final_btnReplay);
        assertTrue(screen() instanceof Game2PlayFragment);
        gs = session();
        // Replay builds a new session for the same stage and words, with the timer reset to 30.
        assertNotSame(first, gs);
        assertEquals(1, gs.stage);
        assertEquals(stageWordIds(1), wordIds(gs));
        assertEquals("30", text(R.id.tv_game2playPage_timerun));
    }

    @Test
    public void nextStartsTheNextStageAfterAPass() {
        verifiedMember();
        play(1);
        matchWords(12);
        click(R.id.iv_game2final_btnNext);
        assertTrue(screen() instanceof Game2PlayFragment);
        assertEquals(2, config().getCategoryMenuStage());
        assertEquals(2, session().stage);
        // Next moves the settings and a new session to stage 2, whose deck holds stage 2's words.
        assertEquals(stageWordIds(2), wordIds(session()));
    }

    @Test
    public void reviewListsTheRoundsCardsWithUnmatchedWordsInRed() {
        play(1);
        matchWords(1);
        // The English word of the one pair matched on page 1.
        String matched = gs.getFirstGroup().stream().filter(c -> c.correct.equals("Y")).findFirst().get().voc.vocab;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(R.id.tv_game2final_btnReview);
        assertTrue(screen() instanceof ReviewFragment);
        RecyclerView rows = laidOut();
        // 24 rows, one per card; rows showing the matched word are not pure red, and every other
        // row is.
        assertEquals(24, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView en = rows.getChildAt(i).findViewById(R.id.voc_row_en);
            assertEquals(en.getText().toString().equals(matched), en.getCurrentTextColor() != Color.rgb(255, 0, 0));
        }
        click(R.id.iv_game2review_back);
        assertTrue(screen() instanceof Game2FinalFragment);
        // Going back keeps the result of one matched word.
        assertEquals("答對題數： 1 / 12", text(R.id.tv_game2final_qIndex));
    }

    @Test
    public void reviewRowOpensTheWordsDetailAndBackReturnsToTheReview() {
        play(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(R.id.tv_game2final_btnReview);
        RecyclerView rows = laidOut();
        assertTrue(rows.getChildAt(2).performClick());
        idle();
        VocReviewFragment detail = (VocReviewFragment) screen();
        // Rows follow the session's allCards order, so row 2 opens the detail of allCards.get(2).
        assertEquals(gs.allCards.get(2).voc.id, detail.vocId);
        click(R.id.iv_game1reviewVoc_back);
        assertTrue(screen() instanceof ReviewFragment);
    }

    @Test
    public void resultLeadsHomeAndToLoginOrVerification() {
        play(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A guest gets the login message and button.
        assertEquals("請先登入會員 才可操作下一關", text(R.id.tv_game2final_btnMsg));
        click(R.id.iv_game2final_btnLogin);
        assertTrue(screen() instanceof MemberFirstFragment);
        StubServer.Member amy = member("amy@example.com", "secret1", false);
        loggedIn(amy);
        home();
        play(1);
        matchWords(12);
        // An unverified member clears the stage, yet nothing opens or is sent.
        assertEquals(1, stageOpen(1)); // not verified: no stage opened, nothing sent
        assertTrue(amy.rounds.isEmpty());
        assertEquals(View.GONE, view(R.id.iv_game2final_btnLogin).getVisibility());
        click(R.id.iv_game2final_btnPhone);
        assertTrue(screen() instanceof MemberVerificationFragment);
        // Home and a new timed-out round, to reach the result screen's back arrow.
        home();
        play(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(R.id.iv_game2final_back);
        assertTrue(screen() instanceof HomeFragment);
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void deckHasTwoPagesOfSixWordsInBothLanguagesAlsoForASixWordStage() {
        verifiedMember();
        play(1);
        for (int page = 1; page <= 2; page++) {
            List<VocabCard> cards = group(page);
            // Each page holds 12 cards; partner() throws when a card has no counterpart in the
            // other language.
            assertEquals(12, cards.size());
            for (int pos = 1; pos <= 12; pos++) {
                VocabCard c = cards.get(pos - 1);
                assertEquals(c.language.equals("en") ? c.voc.vocab : c.voc.vocabChi, text(item(page, pos)));
                partner(cards, pos - 1);
            }
        }
        // Together the pages hold exactly the stage's words.
        assertEquals(stageWordIds(1), wordIds(gs));
        home();
        List<Integer> ids = new ArrayList<>(stageWordIds(2));
        // Removes six of stage 2's 12 words; toArray fills the varargs with the six ids.
        sql("delete from AppVocGame where id in (?, ?, ?, ?, ?, ?)", ids.subList(0, 6).toArray());
        sql("update VocCategory set stageOpen_game2 = ? where id = ?", 2, 1);
        play(2);
        // With six words left, page 2 still holds 12 cards, made from the same six words as page
        // 1.
        assertEquals(12, gs.getSecondGroup().size());
        assertEquals(new LinkedHashSet<>(ids.subList(6, 12)), wordIds(gs));
        // Six matches per page finish the round.
        matchWords(12);
        assertTrue(screen() instanceof Game2FinalFragment);
    }

    @Test
    public void matchMissAndSameLanguageTapAreScoredSavedAndSent() {
        StubServer.Member amy = verifiedMember();
        play(1);
        List<VocabCard> g = gs.getFirstGroup();
        // Positions, 1-based, of the first four English cards on page 1.
        int a = en(g, 0), b = en(g, 1), c = en(g, 2), d = en(g, 3);
        tap(1, a);
        // Taps the Chinese partner of b after a: a miss that leaves a on screen and the counter at
        // 0.
        tap(1, partner(g, b - 1) + 1); // a miss
        assertEquals(View.VISIBLE, view(item(1, a)).getVisibility());
        assertEquals("0/12", text(R.id.tv_game2playPage_qindex));
        tap(1, a);
        tap(1, partner(g, a - 1) + 1); // a match after the miss
        assertEquals(View.INVISIBLE, view(item(1, a)).getVisibility());
        assertEquals("1/12", text(R.id.tv_game2playPage_qindex));
        tap(1, c);
        // A second English tap replaces the first selection, so matching d's partner clears d and
        // leaves c.
        tap(1, d); // same language: d waits instead of c
        tap(1, partner(g, d - 1) + 1);
        assertEquals(View.VISIBLE, view(item(1, c)).getVisibility());
        assertEquals(View.INVISIBLE, view(item(1, d)).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        int idA = g.get(a - 1).voc.id, idB = g.get(b - 1).voc.id, idC = g.get(c - 1).voc.id, idD = g.get(d - 1).voc.id;
        // The miss marks a's word wrong even though it was matched afterwards.
        assertEquals("right", state(idD));
        assertEquals("wrong", state(idA));
        await("round sent", () -> amy.rounds.size() == 1);
        StubServer.Round round = amy.rounds.get(0);
        assertEquals(2, round.score());
        // Only d counts, twice, for a score of 2. Of the 24 cards, d's two are right and a's
        // Chinese card is in neither list, leaving 21 wrong.
        assertEquals(List.of(idD, idD), round.rightVids());
        assertTrue(round.wrongVids().containsAll(List.of(idA, idB, idC)));
        assertFalse(round.wrongVids().contains(idD));
        assertEquals(21, round.wrongVids().size()); // a's Chinese card was right on its first try
    }

    @Test
    public void nextStageOpensAtEightPairsForAVerifiedMemberOnly() {
        verifiedMember();
        play(1);
        // Seven matched words open nothing, and Next shows a dialog whose button keeps the result
        // screen.
        matchWords(7);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, stageOpen(1));
        click(R.id.iv_game2final_btnNext);
        assertEquals("分數未達標準 無法跳下一關", title(ShadowAlertDialog.getLatestAlertDialog()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen() instanceof Game2FinalFragment);
        click(R.id.tv_game2final_btnReplay);
        gs = session();
        // Eight matched words open stage 2 and clear stage 1.
        matchWords(8);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, stageOpen(1));
        assertEquals(1, stageClear(1));
    }

    @Test
    public void lastStagePassedClosesTheCategoryAndNextLeadsHome() {
        verifiedMember();
        // Stage 3 is the last of category 1 and is already open.
        sql("update VocCategory set stageOpen_game2 = ?, stageClear_game2 = ? where id = ?", 3, 2, 1);
        play(3);
        matchWords(12);
        assertEquals(3, stageOpen(1));
        // Passing it marks all three cleared; Next then reports that the category is done and
        // leads Home.
        assertEquals(3, stageClear(1));
        click(R.id.iv_game2final_btnNext);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此分類已過關", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen() instanceof HomeFragment);
    }

    // ---------------------------------------------------------------- the walk and the checks

    private void openMenu() {
        click(R.id.iv_home_text2);
        assertTrue(screen() instanceof StageMenuFragment);
    }

    private void openStage(int n) {
        openMenu();
        click(stage(n));
        assertTrue(screen() instanceof MainFragment);
    }

    private void play(int n) {
        openStage(n);
        click(R.id.tv_game2_main2_goPlay);
        assertTrue(screen() instanceof Game2PlayFragment);
        gs = session();
    }

    private void home() {
        // Replaces the content with Home at once through commitNow, without going back through the
        // screens.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new HomeFragment()).commitNow();
        idle();
    }

    private GameSession session() {
        // The play fragment's settings object holds the round's session.
        return ((Game2PlayFragment) screen()).getAppConfig().getGame2PlayService();
    }

    private StubServer.Member verifiedMember() {
        StubServer.Member amy = member("amy@example.com", "secret1", true);
        loggedIn(amy);
        return amy;
    }

    private List<VocabCard> group(int page) {
        return page == 1 ? gs.getFirstGroup() : gs.getSecondGroup();
    }

    private void tap(int page, int pos) {
        click(item(page, pos));
    }

    /** Matches the next n unmatched words, first page first, each on the first try. */
    private void matchWords(int n) {
        // Starts each match from an English card not yet marked "Y", taps it and then its Chinese
        // partner. For n = 8, page 1's six words are matched first, then two on page 2.
        for (int page = 1; page <= 2 && n > 0; page++) {
            List<VocabCard> cards = group(page);
            for (int i = 0; i < 12 && n > 0; i++) {
                if (cards.get(i).language.equals("en") && !cards.get(i).correct.equals("Y")) {
                    tap(page, i + 1);
                    tap(page, partner(cards, i) + 1);
                    n--;
                }
            }
        }
    }

    /** The index of the card that shows the same word in the other language. */
    private static int partner(List<VocabCard> cards, int i) {
        // Same word, other language: the English card of "nurse" pairs with the Chinese card of
        // "nurse".
        for (int j = 0; j < cards.size(); j++) {
            if (cards.get(j).voc.vocab.equals(cards.get(i).voc.vocab) && !cards.get(j).language.equals(cards.get(i).language)) {
                return j;
            }
        }
        throw new AssertionError("no partner for card " + i);
    }

    /** The 1-based position of the k-th English card. */
    private static int en(List<VocabCard> cards, int k) {
        for (int i = 0; i < cards.size(); i++) {
            // k is 0-based and is decremented only on English cards, so k = 2 returns the third
            // English card's position.
            if (cards.get(i).language.equals("en") && k-- == 0) {
                return i + 1;
            }
        }
        throw new AssertionError();
    }

    private static Set<Integer> wordIds(GameSession session) {
        // A TreeSet, so decks compare to stage ids regardless of card order and doubles.
        Set<Integer> ids = new java.util.TreeSet<>();
        session.getFirstGroup().forEach(c -> ids.add(c.voc.id));
        session.getSecondGroup().forEach(c -> ids.add(c.voc.id));
        return ids;
    }

    private Set<Integer> stageWordIds(int stage) {
        Set<Integer> ids = new java.util.TreeSet<>();
        // Reads category 1's words only, whatever category is selected.
        for (Object v : new DatabaseHelper(activity).queryAppVocGames("playLv = 1 and category = '" + title(1) + "' and stage = " + stage, "id", 0)) {
            ids.add(((VocData) v).id);
        }
        return ids;
    }

    private int item(int page, int pos) {
        // Card views are named by page and position, such as tv_game2playPage_item2_5;
        // getIdentifier returns 0 when no such id exists.
        return id("tv_game2playPage_item" + page + "_" + pos);
    }

    private int stage(int n) {
        return id("iv_game2main1_stage" + n);
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private View category(int index) {
        // index is 1-based; the clickable view is the first child of each category's container.
        return ((ViewGroup) ((LinearLayout) view(R.id.ll_game2main1_LL1)).getChildAt(index - 1)).getChildAt(0);
    }

    private RecyclerView laidOut() {
        RecyclerView rows = view(R.id.rv_game2review);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return rows;
    }

    private UserSettings config() {
        // Wraps the preferences each call, so values reflect the latest writes.
        return new UserSettings(prefs());
    }

    private static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    private void sql(String statement, Object... args) {
        new DatabaseHelper(activity).getWritableDatabase().execSQL(statement, args);
    }

    private String query(String sql, Object arg) {
        try (android.database.Cursor c = new DatabaseHelper(activity).getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(arg)})) {
            // Assumes a row exists; an empty result makes getString throw.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private String title(int categoryId) {
        return query("select title from VocCategory where id = ?", categoryId);
    }

    private String state(int wordId) {
        return query("select Game2State from AppVocGame where id = ?", wordId);
    }

    private int stageOpen(int categoryId) {
        return Integer.parseInt(query("select stageOpen_game2 from VocCategory where id = ?", categoryId));
    }

    private int stageClear(int categoryId) {
        return Integer.parseInt(query("select stageClear_game2 from VocCategory where id = ?", categoryId));
    }
}

/*
 * Drives game 1, the word quiz, through Robolectric from the Home screen. The path runs through
 * the stage menu, the per-stage word list and word detail, a ten-question round, the result screen
 * and the review. Helper methods walk the screens and answer questions by looking up the shown
 * Chinese word in the bundled database. Tests then check that database, the shared preferences and
 * the rounds recorded by the server stub. The preferences keys "categoryMenuTitle" and
 * "categoryMenu_stage" tie the helpers together: the stage menu writes them, and answerOf reads
 * them to know which stage is in play.
 */
package app.game.stage;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.customer.voc.MemberFirstFragment;
import app.customer.voc.MemberVerificationFragment;
import app.db.DatabaseHelper;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game 1 (word challenge), from Home through the game-1 title. */
public class Game1Test extends AppTestBase {
    /**
     * The four answer views in screen order; answer() relies on index i here matching index i of
     * its right and wrong icon arrays.
     */
    private static final int[] CHOICES = {R.id.tv_game1playPage_a1, R.id.tv_game1playPage_a2,
            R.id.tv_game1playPage_a3, R.id.tv_game1playPage_a4};

    // ---- the walk ----

    private StageSelectFragment openGame1() {
        // Reaches game 1's stage menu from Home; the first category is selected by default.
        click(R.id.iv_home_text1);
        assertTrue(screen() instanceof StageSelectFragment);
        return (StageSelectFragment) screen();
    }

    /** Home -> game 1 -> the stage's image in the first category (職業) -> the stage menu. */
    private void openStage(int stage) {
        openGame1();
        // Stage images are clickable only while open, so this works only for stages the category
        // already has open.
        click(STAGES[stage - 1]);
        assertTrue(screen() instanceof GameMainFragment);
        assertEquals(stage, prefs().getInt("categoryMenu_stage", 0));
    }

    /**
     * Indexed by stage - 1, so stage 3 uses the third image.
     */
    private static final int[] STAGES = {R.id.iv_game1main1_stage1, R.id.iv_game1main1_stage2, R.id.iv_game1main1_stage3};

    /**
     * position is 0-based into the menu's category buttons; performClick returning true proves a
     * listener was attached, and idle() lets the redraw posted to the main looper run.
     */
    private void openCategory(int position) {
        StageSelectFragment select = (StageSelectFragment) screen();
        assertTrue(select.getCategoryButtons().get(position).performClick());
        idle();
    }

    /** Answers the ten questions, the first `right` of them right, waiting out the 1.5 s answer timer. */
    private void play(int right) {
        answer(10, right);
        assertTrue(screen() instanceof Game1FinalFragment);
    }

    private void answer(int count, int right) {
        // Each pass answers one question and then waits out the answer delay, so the next question
        // is on screen when the loop comes round.
        for (int q = 0; q < count; q++) {
            assertEquals((q + 1) + " / 10", text(R.id.tv_game1playPage_qindex));
            String answer = answerOf(text(R.id.tv_game1playPage_voc));
            int pick = -1;
            for (int i = 0; i < 4; i++) {
                // Picks the choice that equals the answer while q < right, otherwise one that
                // differs. The loop does not break, so the last match wins. With right = 7,
                // questions 1 to 7 are answered right and 8 to 10 wrong.
                if (text(CHOICES[i]).equals(answer) == q < right) {
                    pick = i;
                }
            }
            // If no choice met the condition, pick is still -1 and this indexing throws, ending
            // the test.
            click(CHOICES[pick]);
            int[] icons = q < right
                    ? new int[]{R.id.iv_game1playPage_a1_right, R.id.iv_game1playPage_a2_right, R.id.iv_game1playPage_a3_right, R.id.iv_game1playPage_a4_right}
                    : new int[]{R.id.iv_game1playPage_a1_wrong, R.id.iv_game1playPage_a2_wrong, R.id.iv_game1playPage_a3_wrong, R.id.iv_game1playPage_a4_wrong};
            assertEquals(View.VISIBLE, view(icons[pick]).getVisibility());
            // Advances the main looper by the 1.5 s answer delay that stands between a tap and the
            // next question.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }

    private void startStage(int stage) {
        openStage(stage);
        click(R.id.tv_game1_main2_goPlay);
        assertTrue(screen() instanceof GamePlayFragment);
    }

    /** The English word of the stage in play whose Chinese is shown. */
    private String answerOf(String chinese) {
        // Stage is stored as an int but compared as text, hence the "" + conversion. Returns null
        // when no level-1 word of that category and stage has this Chinese.
        return one("select vocab from AppVocGame where playLv=1 and category=? and stage=? and vocabChi=?",
                prefs().getString("categoryMenuTitle", ""), "" + prefs().getInt("categoryMenu_stage", 0), chinese);
    }

    private String one(String sql, String... args) {
        List<String> all = all(sql, args);
        // Null on an empty result, so callers comparing with assertEquals see a mismatch instead
        // of an exception.
        return all.isEmpty() ? null : all.get(0);
    }

    private List<String> all(String sql, String... args) {
        // Opens a fresh readable connection per query so reads see what the app has just written.
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        List<String> out = new ArrayList<>();
        // try-with-resources closes the cursor before the database is closed below; only column 0
        // of each row is kept.
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        db.close();
        return out;
    }

    private void setCategory(String title, int open, int clear) {
        // Sets game 1's opened and cleared stage counts for one category; the title is spliced
        // into the where clause as text.
        new DatabaseHelper(activity).updateVocCategory("title='" + title + "'",
                "stageOpen_game1=" + open + ", stageClear_game1=" + clear);
    }

    private String openClear(String title) {
        // SQLite's || joins the two counts, so open 2 and clear 1 come back as "2/1".
        return one("select stageOpen_game1 || '/' || stageClear_game1 from VocCategory where title=?", title);
    }

    private int drawableOf(int id) {
        // The Robolectric shadow reports the resource the drawable came from, which lets tests
        // tell the lock, open and clear images apart.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private StubServer.Member verified() {
        // The third argument true gives a member who passes the phone check; tests that pass false
        // are led to verification instead.
        StubServer.Member m = member("amy@example.com", "secret1", true);
        loggedIn(m);
        return m;
    }

    private void settleNetwork() {
        // Idles the looper repeatedly for half a second of wall time, so background sends have a
        // chance to land before a test asserts that nothing arrived.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    private RecyclerView list(int id) {
        RecyclerView rv = view(id);
        // A RecyclerView creates row holders only after measure and layout. The 5000-pixel height
        // leaves room for every row, so findViewHolderForAdapterPosition is non-null for all 12
        // words.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private String rowText(RecyclerView rv, int row, int id) {
        // Throws a NullPointerException if the row was not laid out; callers go through list()
        // first.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    // ---- the jobs ----

    @Test
    public void categoriesShowTheirStagesLockedOpenOrCleared() {
        verified();
        // Opens three stages of the second category with two cleared, while the first category
        // keeps its default of a single open stage.
        setCategory("動物", 3, 2);
        openGame1();
        assertEquals("職業", prefs().getString("categoryMenuTitle", ""));
        assertEquals(R.drawable.menu_stage_lock, drawableOf(R.id.iv_game1main1_stage2));
        // A locked stage has no click listener.
        assertFalse(view(R.id.iv_game1main1_stage2).hasOnClickListeners());
        // Only three stages exist, so the fourth slot is hidden.
        assertEquals(View.GONE, view(R.id.iv_game1main1_stage4).getVisibility());

        openCategory(1);
        assertEquals("動物", prefs().getString("categoryMenuTitle", ""));
        assertEquals(3, prefs().getInt("categoryMenu_stageCount", 0));
        // Cleared and open stages show numbered images: stage 2 is cleared and stage 3 is open.
        assertEquals(R.drawable.menu_stage_clear_2, drawableOf(R.id.iv_game1main1_stage2));
        assertEquals(R.drawable.menu_stage_open_3, drawableOf(R.id.iv_game1main1_stage3));

        // back to the first category: its locked stages must not keep the listeners of 動物
        openCategory(0);
        assertEquals(R.drawable.menu_stage_lock, drawableOf(R.id.iv_game1main1_stage3));
        // performClick returns false when no listener is set, proving the listener attached while
        // the second category was shown was removed.
        assertFalse(view(R.id.iv_game1main1_stage3).performClick());

        openCategory(1);
        click(R.id.iv_game1main1_stage3);
        assertTrue(screen() instanceof GameMainFragment);
        assertEquals(3, prefs().getInt("categoryMenu_stage", 0));
        assertEquals("動物", text(R.id.tv_game1_main2_title));
        // The start button carries the stage number.
        assertEquals("Start 3", text(R.id.tv_game1_main2_goPlay));
    }

    @Test
    public void stageMenuOffersStartWordListLoginOrVerification() {
        // Two stages open in the first category: stage 1 plays without login, and stage 2 is
        // behind login.
        setCategory("職業", 2, 1);
        openStage(1);
        assertEquals("Start 1", text(R.id.tv_game1_main2_goPlay));
        assertEquals(View.VISIBLE, view(R.id.tv_game1_main2_goVoc).getVisibility());
        click(R.id.iv_game1main2_back);
        assertTrue(screen() instanceof StageSelectFragment);

        click(R.id.iv_game1main1_stage2);
        assertEquals("請先登入", text(R.id.tv_game1_main2_goPlay));
        // Guests see a login prompt on stage 2 and no word-list button.
        assertEquals(View.GONE, view(R.id.tv_game1_main2_goVoc).getVisibility());
        click(R.id.tv_game1_main2_goPlay);
        assertTrue(screen() instanceof MemberFirstFragment);

        // A member who has not verified the phone gets the phone message and a verify button
        // instead of Start.
        loggedIn(member("bob@example.com", "secret1", false));
        activity.onBackPressed();
        idle();
        openStage(2);
        assertEquals(View.VISIBLE, view(R.id.tv_game1_main2_phoneMsg).getVisibility());
        assertEquals("認證", text(R.id.tv_game1_main2_goPlay));
        click(R.id.tv_game1_main2_goPlay);
        assertTrue(screen() instanceof MemberVerificationFragment);
    }

    @Test
    public void newInstallListsTheStageWordsFromTheBundledDatabase() {
        openStage(1);
        // Opening the game creates the app's database file, data07.db, from the bundled copy on a
        // new install.
        assertTrue(activity.getDatabasePath("data07.db").exists());
        click(R.id.tv_game1_main2_goVoc);
        assertTrue(screen() instanceof GameListFragment);
        RecyclerView rv = list(R.id.rv_game1voc);
        // The first category's stage 1 holds 12 words, from "doctor" at row 0 to "lawyer" at row
        // 11.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("doctor", rowText(rv, 0, R.id.voc_row_en));
        assertEquals("醫生", rowText(rv, 0, R.id.voc_row_ch));
        assertEquals("lawyer", rowText(rv, 11, R.id.voc_row_en));
        click(R.id.iv_game1voclist_back);
        assertTrue(screen() instanceof GameMainFragment);
    }

    @Test
    public void wordDetailShowsTheWordAndSpeaks() {
        openStage(1);
        click(R.id.tv_game1_main2_goVoc);
        // Row 1 is the word with id 2, "nurse"; the detail's phonetic text and example sentence
        // are checked against that database row.
        list(R.id.rv_game1voc).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(screen() instanceof Game1VocDetailFragment);
        assertEquals("nurse", text(R.id.tv_game1voc_voc));
        assertEquals(one("select vocabKK from AppVocGame where id=2"), text(R.id.tv_game1voc_vocabKK));
        assertEquals(one("select sentenceEn from AppVocGame where id=2"), text(R.id.tv_game1vocdetail_sentenceEn1));
        Game1VocDetailFragment detail = (Game1VocDetailFragment) screen();
        // The shadow of the fragment's TextToSpeech records the last text passed to it.
        ShadowTextToSpeech tts = shadowOf(detail.ttsService.tts);
        click(R.id.tv_game1voc_sound);
        assertEquals("nurse", tts.getLastSpokenText());
        // The second sound button speaks the example sentence rather than the word.
        click(R.id.tv_game1voc_sound1);
        assertEquals(one("select sentenceEn from AppVocGame where id=2"), tts.getLastSpokenText());
        click(R.id.iv_game1vocDetail_back);
        assertTrue(screen() instanceof GameListFragment);
    }

    @Test
    public void favouriteFromTheDetailNeedsAVerifiedMember() {
        openStage(1);
        click(R.id.tv_game1_main2_goVoc);
        list(R.id.rv_game1voc).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        click(R.id.tv_game1voc_custom);
        // Guests get a toast and the label stays unchanged.
        assertEquals("請先登入才可收藏單字", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(R.id.tv_game1voc_custom));

        StubServer.Member m = verified();
        activity.onBackPressed();
        idle();
        // The list is reopened so the row's detail picks up the logged-in state.
        list(R.id.rv_game1voc).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        click(R.id.tv_game1voc_custom);
        assertEquals("已收藏", text(R.id.tv_game1voc_custom));
        // The favourite is saved locally as 'Y' and also sent to the server stub, which await
        // polls for.
        assertEquals("Y", one("select isCustomerVoc from AppVocGame where id=1"));
        await("favourite on the server", () -> m.favourites.contains(1));
    }

    @Test
    public void aVerifiedRoundIsSavedSentAndOpensTheNextStageAtEight() {
        StubServer.Member m = verified();
        startStage(1);
        // Tracks the asked words; add() returns false on a repeat, so the ten questions must be
        // distinct.
        Set<String> asked = new HashSet<>();
        List<String> level = all("select vocab from AppVocGame where playLv=1");
        for (int q = 0; q < 10; q++) {
            String answer = answerOf(text(R.id.tv_game1playPage_voc));
            assertTrue(asked.add(answer));
            Set<String> choices = new HashSet<>();
            int sameLetter = 0;
            for (int id : CHOICES) {
                choices.add(text(id));
                // Every choice is a level-1 word, and the four are distinct and include the
                // answer.
                assertTrue(level.contains(text(id)));
                sameLetter += text(id).charAt(0) == answer.charAt(0) ? 1 : 0;
            }
            assertEquals(4, choices.size());
            assertTrue(choices.contains(answer));
            // Counts level-1 words sharing the answer's first letter, the answer included.
            int available = Integer.parseInt(one("select count(*) from AppVocGame where playLv=1 and vocab like ?",
                    answer.charAt(0) + "%"));
            // Distractors favour the answer's initial. If 2 level-1 words start with 'd', exactly
            // 2 choices do; if 7 do, all 4 choices do.
            assertEquals(Math.min(4, available), sameLetter);
            // Answers the first 8 right and the last 2 wrong; otherThan never returns the answer
            // because the choices are distinct.
            click(q < 8 ? idOf(answer) : otherThan(answer));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertTrue(screen() instanceof Game1FinalFragment);
        assertEquals("8", one("select count(*) from AppVocGame where Game1State='right'"));
        assertEquals("2", one("select count(*) from AppVocGame where Game1State='wrong'"));
        // A score of 8 opens stage 2 of the category.
        assertEquals("2/1", openClear("職業"));
        // The round reaches the server stub asynchronously.
        await("round on the server", () -> m.rounds.size() == 1);
        StubServer.Round r = m.rounds.get(0);
        assertEquals(1, r.gameX());
        assertEquals("職業", r.category());
        assertEquals(1, r.stage());
        assertEquals(8, r.score());
        assertEquals(8, r.rightVids().size());
        assertEquals(2, r.wrongVids().size());
    }

    private int idOf(String word) {
        for (int id : CHOICES) {
            if (text(id).equals(word)) {
                return id;
            }
        }
        // Fails the test when no choice shows the word.
        throw new AssertionError(word);
    }

    private int otherThan(String word) {
        // Returns the first choice unless it holds the word, then the second.
        return text(CHOICES[0]).equals(word) ? CHOICES[1] : CHOICES[0];
    }

    @Test
    public void reviewMarksWrongWordsAndOpensEachWithSpeechAndFavourite() {
        StubServer.Member m = verified();
        startStage(1);
        // Seven right, so the three wrong words of the round are shown in pure red in the review.
        play(7);
        click(R.id.tv_game1final_btnReview);
        assertTrue(screen() instanceof ReviewFragment);
        RecyclerView rv = list(R.id.rv_game1review);
        assertEquals(10, rv.getAdapter().getItemCount());
        int red = 0;
        for (int i = 0; i < 10; i++) {
            TextView en = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.voc_row_en);
            red += en.getCurrentTextColor() == Color.rgb(255, 0, 0) ? 1 : 0;
        }
        assertEquals(3, red);

        String word = rowText(rv, 9, R.id.voc_row_en);
        // Opens the last review row; its word and example sentence are spoken and it is marked as
        // a favourite.
        rv.findViewHolderForAdapterPosition(9).itemView.performClick();
        idle();
        assertTrue(screen() instanceof VocReviewFragment);
        assertEquals(word, text(R.id.tv_game1voc_voc));
        ShadowTextToSpeech tts = shadowOf(((VocReviewFragment) screen()).ttsService.tts);
        click(R.id.tv_game1voc_sound);
        assertEquals(word, tts.getLastSpokenText());
        click(R.id.tv_game1voc_sound1);
        assertEquals(one("select sentenceEn from AppVocGame where vocab=?", word), tts.getLastSpokenText());
        click(R.id.tv_game1voc_custom);
        int id = Integer.parseInt(one("select id from AppVocGame where vocab=?", word));
        await("favourite on the server", () -> m.favourites.contains(id));
        assertEquals("Y", one("select isCustomerVoc from AppVocGame where id=" + id));

        click(R.id.iv_game1reviewVoc_back);
        assertTrue(screen() instanceof ReviewFragment);
        // Leaving the review detail shuts down its text-to-speech.
        assertTrue(tts.isShutdown());
        click(R.id.iv_game1review_back);
        assertTrue(screen() instanceof Game1FinalFragment);
    }

    @Test
    public void resultOffersReplayNextStageAndHome() {
        verified();
        startStage(1);
        play(8);
        // Eight of ten gives the success title; a verified member sees neither the login button
        // nor the message.
        assertEquals("太棒了", text(R.id.tv_game1final_Title));
        assertEquals("答對題數： 8/10", text(R.id.tv_game1final_qIndex));
        assertEquals(View.GONE, view(R.id.iv_game1final_btnLogin).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_game1final_btnMsg).getVisibility());
        click(R.id.tv_game1final_btnReplay);
        assertTrue(screen() instanceof GamePlayFragment);
        // Nine right on the replay, so Next is allowed and starts stage 2.
        play(9);
        click(R.id.iv_game1final_btnNext);
        assertTrue(screen() instanceof GamePlayFragment);
        assertEquals(2, prefs().getInt("categoryMenu_stage", 0));
        // Stage 2 must reach both the preferences and the play service, and the word on screen
        // must come from stage 2 of the database.
        assertEquals(2, ((GamePlayFragment) screen()).appConfig.getGame1PlayService().stage);
        assertEquals("2", one("select distinct stage from AppVocGame where vocab=?", answerOf(text(R.id.tv_game1playPage_voc))));
        play(2);
        click(R.id.iv_game1final_back);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void systemBackOnTheResultLeadsHomeAlsoAfterTheAppWasInTheBackground() {
        startStage(1);
        play(5);
        // Cycles the activity through the background and back before pressing system back on the
        // result screen.
        controller.pause().stop().restart().start().resume();
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof HomeFragment);
    }

    // ---- the rules ----

    @Test
    public void belowEightOrWithoutAVerifiedPhoneNoStageOpensAndOnlyVerifiedRoundsAreSent() {
        // The rules for opening the next stage are tested with three players: a verified member,
        // an unverified member and a guest.
        StubServer.Member m = verified();
        startStage(1);
        play(7);
        assertEquals("太可惜了", text(R.id.tv_game1final_Title));
        // Seven right opens nothing, yet the round is still sent with score 7.
        assertEquals("1/1", openClear("職業"));
        await("round on the server", () -> m.rounds.size() == 1);
        assertEquals(7, m.rounds.get(0).score());
        click(R.id.iv_game1final_btnNext);
        assertEquals("分數未達標準 無法跳下一關",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(screen() instanceof Game1FinalFragment);

        // An unverified member scores 10 of 10 and still opens no stage; Next is hidden and the
        // phone button leads to verification.
        StubServer.Member u = member("bob@example.com", "secret1", false);
        loggedIn(u);
        click(R.id.tv_game1final_btnReplay);
        play(10);
        assertEquals("1/1", openClear("職業"));
        assertEquals("請先完成手機認證才可操作下一關", text(R.id.tv_game1final_btnMsg));
        assertEquals(View.GONE, view(R.id.iv_game1final_btnNext).getVisibility());
        click(R.id.iv_game1final_btnPhone);
        assertTrue(screen() instanceof MemberVerificationFragment);

        // Blanking these two preferences leaves the app with no logged-in member, so the next
        // round is played as a guest.
        prefs().edit().putString("identification", "").putString("phoneVerification", "").commit();
        activity.onBackPressed();
        idle();
        startStage(1);
        play(10);
        assertEquals("1/1", openClear("職業"));
        assertEquals("請先登入會員才可操作下一關", text(R.id.tv_game1final_btnMsg));
        click(R.id.iv_game1final_btnLogin);
        assertTrue(screen() instanceof MemberFirstFragment);
        // After waiting for late sends, only the verified member's first round exists; the
        // unverified member's rounds stay empty.
        settleNetwork();
        assertEquals(1, m.rounds.size());
        assertTrue(u.rounds.isEmpty());
    }

    @Test
    public void theLastStageIsClearedAndAReplayOfAnEarlierStageKeepsWhatIsOpen() {
        verified();
        // Starts from three open stages with two cleared, so stage 3 is the last one.
        setCategory("職業", 3, 2);
        startStage(3);
        play(8);
        // Passing the last stage marks it cleared, and Next only reports that the category is
        // done.
        assertEquals("3/3", openClear("職業"));
        click(R.id.iv_game1final_btnNext);
        assertEquals("此分類已過關", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen() instanceof HomeFragment);
        startStage(1);
        play(10);
        // A later replay of stage 1 does not lower the counts to what stage 1 alone would give.
        assertEquals("3/3", openClear("職業"));
    }

    @Test
    public void theFinishPercentOfTheLevelFeedsTheGame3And4Unlock() {
        // Sets game 2's finish percent, which the unlock states read along with game 1's.
        prefs().edit().putFloat("game2FinishPercent", 60f).commit();
        // 44 words of level 1 outside the stage in play are already right: with 10 more, 54 of 108
        new DatabaseHelper(activity).updateAppVocGame("playLv=1 and category<>'職業' and id in (select id from AppVocGame "
                + "where playLv=1 and category<>'職業' limit 44)", "Game1State='right'");
        // The marked words lie outside the first category, so the stage-1 round adds its own
        // rights on top of the 44.
        startStage(1);
        play(9);
        // 44 + 9 = 53 right of the 108 level-1 words, about 49.07 percent: game 4 is enabled and
        // game 3 is not.
        assertEquals(53 * 100f / 108, prefs().getFloat("game1FinishPercent", 0), 0.01f);
        assertEquals("Enabled", prefs().getString("game4status", ""));
        assertEquals("Disabled", prefs().getString("game3status", ""));

        click(R.id.tv_game1final_btnReplay);
        // The replay may ask different words of the stage's 12, so the total is at least 54,
        // giving 50 percent or more, and game 3 turns on.
        play(10);
        int right = Integer.parseInt(one("select count(*) from AppVocGame where playLv=1 and Game1State='right'"));
        assertTrue(right >= 54);
        assertEquals(right * 100f / 108, prefs().getFloat("game1FinishPercent", 0), 0.01f);
        assertEquals("Enabled", prefs().getString("game3status", ""));
    }

    @Test
    public void leavingTheRoundDuringTheAnswerDelayStopsItsTimer() {
        startStage(1);
        answer(9, 9);
        // Taps the tenth answer and leaves during its 1.5 s delay.
        click(CHOICES[0]);
        click(R.id.iv_game1playPage_back);
        assertTrue(screen() instanceof GameMainFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(screen() instanceof GameMainFragment);
        // Nothing is stored, not even the nine earlier answers, and after 3 s of idling the
        // delayed step has not moved the screen.
        assertEquals("0", one("select count(*) from AppVocGame where Game1State in ('right','wrong')"));
    }
}

/*
 * Plays game 3, a spelling game, through the UI. The intro's start button spends a daily chance;
 * each word shows an underline and "(vocabPoS) vocabChi", and the player types on on-screen keys
 * and sends within a 30-second countdown. A right spelling moves on after a pause, while a miss or
 * a timeout ends the round on Game3FinalFragment, which offers replay and a review list. The tests
 * take words from the session's current question, type through touch events on keys found by
 * resource name, and check the word database, prefs and the server's member.
 */
package app.game.play;

import android.content.DialogInterface;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.game.GamesTestBase;
import app.game.stage.VocReviewFragment;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Game3Test extends GamesTestBase {
    private void openIntro() {
        click(R.id.iv_home_game3);
        awaitScreen(Game3MainFragment.class);
    }

    private void startRound() {
        openIntro();
        click(R.id.tv_game3main1_btn);
        awaitScreen(Game3PlayFragment.class);
    }

    private Question question() {
        return ((Game3PlayFragment) screen()).appConfig.getGame3PlayService().getCurrentQuestion();
    }

    /** Presses and releases the on-screen keys of the letters. */
    private void keys(String letters) {
        for (char c : letters.toCharArray()) {
            // Key views are looked up by name, one per letter, so only characters with a key can
            // be typed; getIdentifier returns 0 for any other character.
            View key = view(activity.getResources().getIdentifier("iv_game3playPage_" + c, "id", activity.getPackageName()));
            // The keys respond to touch events rather than clicks, so both down and up are
            // dispatched.
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // A single idle after all the letters lets the typed text reach its view.
        idle();
    }

    /** Spells the word shown (or a wrong one) and sends it; returns the word's id. */
    private int answer(boolean right) {
        Question q = question();
        // "zz" is typed to produce a miss.
        keys(right ? q.voc.vocab : "zz");
        click(R.id.iv_game3playPage_send);
        return q.voc.id;
    }

    private void roundWithOneRight() {
        startRound();
        answer(true);
        pass(1600);
        answer(false);
        // Unlike in game 4, a miss here reaches the result screen within 1600 ms.
        pass(1600);
        awaitScreen(Game3FinalFragment.class);
    }

    @Test
    public void introOpensFromHomeAndLeaves() {
        openIntro();
        click(R.id.iv_game3main1_back);
        awaitScreen(HomeFragment.class);
        openIntro();
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void startSpendsAChanceNoneAfterFiveAndAnExpiredLoginIsTold() {
        // The expired-token start comes first and spends nothing. After that, each of four starts
        // spends one chance and lowers game3_chance from 5 to 1.
        prefs().edit().putString("token", "expired").commit();
        openIntro();
        click(R.id.tv_game3main1_btn);
        assertEquals("權限失效，請先重新登入後再操作", awaitAlert());
        assertTrue(screen() instanceof Game3MainFragment);
        prefs().edit().putString("token", member.token).commit();
        for (int i = 1; i <= 4; i++) {
            click(R.id.tv_game3main1_btn);
            awaitScreen(Game3PlayFragment.class);
            assertEquals(i, spent(3));
            assertEquals(5 - i, prefs().getInt("game3_chance", -9));
            // The play screen's back arrow leads Home, so openIntro reopens the intro each time.
            click(R.id.iv_game3playPage_back);
            openIntro();
        }
        // the last one goes on another device
        post("/AppVocGame/useGame34chance", "token", member.token, "playLv", "1", "gameX", "3");
        // The fifth chance was spent by the direct post, so the app still counts one left; both
        // taps reach the server and are refused.
        for (int i = 0; i < 2; i++) {
            click(R.id.tv_game3main1_btn);
            assertEquals("您今日的次數已使用完畢囉，請明天再繼續", awaitAlert());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(screen() instanceof Game3MainFragment);
        assertEquals(5, spent(3));
    }

    @Test
    public void anAnswerAfterTheUserLeftTheScreenOrTheAppIsTakenQuietly() {
        // These are the same cases as in game 4: a held start answer delivered after a recreate,
        // and then one delivered while the activity is stopped.
        Held go = hold("/AppVocGame/useGame34chance", true);
        openIntro();
        Game3MainFragment intro = (Game3MainFragment) screen();
        click(R.id.tv_game3main1_btn);
        // the phone is turned while the answer is on its way
        activity = controller.recreate().get();
        letGo(go);
        await("failure taken", () -> intro.requestInFlight == 0);
        assertTrue(screen() instanceof HomeFragment);
        go = hold("/AppVocGame/useGame34chance", false);
        openIntro();
        click(R.id.tv_game3main1_btn);
        // the user switches to another app while the answer is on its way
        controller.pause().stop();
        letGo(go);
        await("chance saved", () -> prefs().getInt("game3_chance", -9) == 4);
        controller.restart().resume();
        awaitScreen(Game3PlayFragment.class);
    }

    @Test
    public void spellingRightGoesOnAndAMissEndsTheRoundSavedAndSent() {
        startRound();
        Question q = question();
        assertEquals("1", text(R.id.tv_game3playPage_qindex));
        // There is one underscore per letter of the word, and this index has no trailing space,
        // unlike game 4's.
        assertEquals("_".repeat(q.voc.vocab.length()), text(R.id.tv_game3playPage_keyDataUnderLine));
        assertEquals("(" + q.voc.vocabPoS + ") " + q.voc.vocabChi, text(R.id.tv_game3playPage_ch));
        click(R.id.iv_game3playPage_sound);
        assertEquals(q.voc.vocab, shadowOf(((Game3PlayFragment) screen()).ttsService.tts).getLastSpokenText());
        // Backspace removes the last letter and clear empties the input.
        keys("xy");
        click(R.id.iv_game3playPage_backspace);
        assertEquals("x", text(R.id.tv_game3playPage_keyData));
        click(R.id.iv_game3playPage_clear);
        // Input stops at the word's length, so the extra letters are dropped.
        keys(q.voc.vocab + "qqqqqqqqqqqqqqq");
        assertEquals(q.voc.vocab, text(R.id.tv_game3playPage_keyData));
        pass(3000);
        // The second send lands while the right mark shows and counts for nothing, so only one
        // right word reaches the server.
        click(R.id.iv_game3playPage_send);
        click(R.id.iv_game3playPage_send);
        assertEquals(View.VISIBLE, view(R.id.iv_game3playPage_right).getVisibility());
        pass(1600);
        assertEquals("2", text(R.id.tv_game3playPage_qindex));
        // The next word starts with empty input.
        assertEquals("", text(R.id.tv_game3playPage_keyData));
        int second = answer(false);
        assertEquals(View.VISIBLE, view(R.id.iv_game3playPage_wrong).getVisibility());
        pass(1600);
        awaitScreen(Game3FinalFragment.class);
        // a round draws its words at random, so the missed word may be the first one again
        assertEquals(q.voc.id == second ? "wrong" : "right", dbState("Game3State", q.voc.id));
        assertEquals("wrong", dbState("Game3State", second));
        // For this single right word the local game3score is 5, while the score in the round sent
        // is 1.
        assertEquals(5, prefs().getInt("game3score", 0));
        await("round sent", () -> member.rounds.size() == 1);
        StubServer.Round round = member.rounds.get(0);
        assertEquals(3, round.gameX());
        assertEquals(1, round.score());
        assertEquals(4, round.timeTotal());
        assertEquals(List.of(q.voc.id), round.rightVids());
        assertEquals(List.of(second), round.wrongVids());
    }

    @Test
    public void aWordTimesOutAfterThirtySecondsAndCountsThirty() {
        startRound();
        answer(true);
        pass(1600);
        int second = question().voc.id;
        // At 29.5 s the clock shows 1; 600 ms more times the word out and ends the round, which
        // counts 30 for that word.
        pass(29500);
        assertEquals("1", text(R.id.tv_game3playPage_timerun));
        assertTrue(screen() instanceof Game3PlayFragment);
        pass(600);
        awaitScreen(Game3FinalFragment.class);
        assertEquals("wrong", dbState("Game3State", second));
        await("round sent", () -> member.rounds.size() == 1);
        assertEquals(1 + 30, member.rounds.get(0).timeTotal());
    }

    @Test
    public void quitMidwayEvenWhileAnAnswerShowsSavesNothing() {
        startRound();
        TextToSpeech tts = ((Game3PlayFragment) screen()).ttsService.tts;
        int id = answer(true);
        click(R.id.iv_game3playPage_back);
        awaitScreen(HomeFragment.class);
        // Leaving the play screen shuts down its speech engine.
        assertTrue(shadowOf(tts).isShutdown());
        // Home is still shown 40 s later, so no timer from the abandoned round changed the screen.
        pass(40000);
        assertTrue(screen() instanceof HomeFragment);
        startRound();
        answer(false);
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        pass(40000);
        assertTrue(screen() instanceof HomeFragment);
        // The abandoned rounds save no word state and send no round, yet both chances were spent.
        assertEquals("none", dbState("Game3State", id));
        assertTrue(member.rounds.isEmpty());
        assertEquals(2, spent(3));
    }

    @Test
    public void leavingTheAppHoldsTheRoundUntilTheReturn() {
        startRound();
        pass(3000);
        // Time away is not counted: with 3 s before and 2 s after, the clock reads 24.
        away(40000);
        pass(2000);
        assertEquals("24", text(R.id.tv_game3playPage_timerun));
        answer(true);
        // the next word comes while away; its clock waits
        away(40000);
        // The word that appeared while the user was away still has its full 30 seconds.
        assertEquals("30", text(R.id.tv_game3playPage_timerun));
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        startRound();
        int id = answer(false);
        // the round ends while away
        away(4000);
        awaitScreen(Game3FinalFragment.class);
        assertEquals("wrong", dbState("Game3State", id));
    }

    @Test
    public void resultShowsTheRoundAndLeavesForHome() {
        roundWithOneRight();
        assertEquals("1", text(R.id.tv_game3final_qqCount));
        assertEquals("獲得1積分", text(R.id.tv_game3final_score));
        assertEquals("還有4次機會", text(R.id.tv_game3final_chance));
        click(R.id.iv_game3final_back);
        awaitScreen(HomeFragment.class);
        // Home shows the local game3score (5), not the score in the round sent.
        assertEquals("5", text(R.id.tv_home_game3_scoreTxt2));
        // pass(400) runs Home's queued delayed work before its completion text is compared with
        // the database.
        pass(400);
        assertEquals(completion("Game3State"), text(R.id.tv_home_game3_percent4));
    }

    @Test
    public void replaySpendsAnotherChanceAndARefusedReplayKeepsTheRound() {
        roundWithOneRight();
        GameSession played = ((Game3FinalFragment) screen()).appConfig.getGame3PlayService();
        prefs().edit().putString("token", "expired").commit();
        click(R.id.tv_game3final_btnReplay);
        assertEquals("權限失效，請先重新登入後再操作", awaitAlert());
        // The refused replay leaves the very same session object in place.
        assertSame(played, ((Game3FinalFragment) screen()).appConfig.getGame3PlayService());
        prefs().edit().putString("token", member.token).commit();
        click(R.id.tv_game3final_btnReplay);
        awaitScreen(Game3PlayFragment.class);
        assertEquals(2, spent(3));
        assertEquals(3, prefs().getInt("game3_chance", -9));
        // The replay restarts at word 1 and plays normally, since a right answer shows the right
        // mark.
        assertEquals("1", text(R.id.tv_game3playPage_qindex));
        answer(true);
        assertEquals(View.VISIBLE, view(R.id.iv_game3playPage_right).getVisibility());
    }

    @Test
    public void reviewListsTheRoundsWordsAndOpensOne() {
        startRound();
        // The round is right, right, wrong: three words, with the last one missed.
        answer(true);
        pass(1600);
        answer(true);
        pass(1600);
        answer(false);
        pass(1600);
        awaitScreen(Game3FinalFragment.class);
        List<Question> played = ((Game3FinalFragment) screen()).appConfig.getGame3PlayService().questions;
        click(R.id.tv_game3final_btnReview);
        awaitScreen(ReviewFragment.class);
        RecyclerView list = view(R.id.rv_game3review);
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        assertEquals(3, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.voc_row_en);
        TextView last = list.getChildAt(2).findViewById(R.id.voc_row_en);
        assertEquals(played.get(0).voc.vocab, first.getText().toString());
        // The missed word's row is red and the right words' rows are not.
        assertEquals(Color.RED, last.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != Color.RED);
        // with one row in sight and none kept aside, scrolling brings rows back for other words
        int row = list.getChildAt(0).getHeight();
        // With cache size 0, rows leaving the one-row viewport go straight to the recycled pool,
        // so the scroll rebinds a used row for word 2, possibly the red one, and its colour must
        // be reset.
        list.setItemViewCacheSize(0);
        list.layout(0, 0, 360, row);
        list.scrollBy(0, row);
        TextView second = list.getChildAt(0).findViewById(R.id.voc_row_en);
        assertEquals(played.get(1).voc.vocab, second.getText().toString());
        assertTrue(second.getCurrentTextColor() != Color.RED);
        list.scrollBy(0, -row);
        // Restoring the full height brings all three rows back so that the third can be clicked.
        list.layout(0, 0, 360, 640);
        list.getChildAt(2).performClick();
        awaitScreen(VocReviewFragment.class);
        // The review screen opens the clicked word. Back returns to the list, the list's back
        // arrow returns to the result, and back again leads Home.
        assertEquals(played.get(2).voc.id, ((VocReviewFragment) screen()).vocId);
        activity.onBackPressed();
        awaitScreen(ReviewFragment.class);
        click(R.id.iv_game3review_back);
        awaitScreen(Game3FinalFragment.class);
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
    }
}

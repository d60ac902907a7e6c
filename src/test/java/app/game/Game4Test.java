/*
 * Plays game 4, a four-choice quiz, through the UI with GamesTestBase's member and clock. The
 * intro's start button spends one of five daily chances on the server. The play screen then shows
 * one question at a time under a 30-second countdown: a right answer moves on after a pause, and a
 * miss or a timeout ends the round on GameFinalFragment. The tests pick right or wrong choices
 * from the session's current question, advance time with pass and away, and check the word
 * database, the prefs counters and the rounds the server received.
 */
package app.game;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.game.stage.VocReviewFragment;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Game4Test extends GamesTestBase {
    /**
     * These are the four choice views; answer scans them in this order and taps the first one that
     * gives the wanted outcome.
     */
    private static final int[] ANSWERS = {R.id.tv_game4playPage_a1, R.id.tv_game4playPage_a2,
            R.id.tv_game4playPage_a3, R.id.tv_game4playPage_a4};

    private void openIntro() {
        click(R.id.iv_home_game4);
        awaitScreen(Game4MainFragment.class);
    }

    private void startRound() {
        openIntro();
        click(R.id.tv_game4main1_btn);
        awaitScreen(Game4PlayFragment.class);
    }

    private WordDeck deck() {
        return ((Game4PlayFragment) screen()).appConfig.getGame4PlayService().getCurrentQuestion();
    }

    /** Taps the right choice or a wrong one; returns the word's id. */
    private int answer(boolean right) {
        WordDeck deck = deck();
        for (int id : ANSWERS) {
            // With right false, this picks the first choice whose text differs from game4Answer,
            // since any wrong choice will do. deck is read before the click, so the returned id is
            // the word answered even if the session moves on.
            if (text(id).equals(deck.voc.game4Answer) == right) {
                click(id);
                return deck.voc.id;
            }
        }
        // This is reached only when no choice gives the wanted outcome.
        throw new AssertionError("no such choice");
    }

    private void roundWithOneRight() {
        startRound();
        answer(true);
        // 1600 ms covers the pause after a right answer before the next question; after the miss,
        // 3200 ms is allowed before the result screen appears.
        pass(1600);
        answer(false);
        pass(3200);
        awaitScreen(GameFinalFragment.class);
    }


    @Test
    public void introOpensFromHomeAndLeaves() {
        openIntro();
        click(R.id.iv_game4main1_back);
        awaitScreen(HomeFragment.class);
        openIntro();
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void eachRoundSpendsAChanceAndNoneAreLeftAfterFive() {
        for (int i = 1; i <= 4; i++) {
            startRound();
            assertEquals(i, spent(4));
            // A default of -9 makes a missing key show up instead of reading as zero.
            assertEquals(5 - i, prefs().getInt("game4_chance", -9));
            click(R.id.iv_game4playPage_back);
            awaitScreen(HomeFragment.class);
        }
        // the last one goes on another device
        post("/AppVocGame/useGame34chance", "token", member.token, "playLv", "1", "gameX", "4");
        // The app still counts one chance left, so the tap goes to the server, which refuses it.
        // Doing this twice shows the refusal can be dismissed and met again without leaving the
        // intro or spending more.
        openIntro();
        for (int i = 0; i < 2; i++) {
            click(R.id.tv_game4main1_btn);
            assertEquals("您今日的次數已使用完畢囉，請明天再繼續", awaitAlert());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(screen() instanceof Game4MainFragment);
        assertEquals(5, spent(4));
    }

    @Test
    public void anAnswerAfterTheUserLeftTheScreenOrTheAppIsTakenQuietly() {
        // The start request is held while the activity is recreated. intro keeps the old fragment,
        // and its requestInFlight dropping to 0 shows that the late answer was handled; the
        // rebuilt activity shows Home.
        Held go = hold("/AppVocGame/useGame34chance", true);
        openIntro();
        Game4MainFragment intro = (Game4MainFragment) screen();
        click(R.id.tv_game4main1_btn);
        // the phone is turned while the answer is on its way
        activity = controller.recreate().get();
        letGo(go);
        await("failure taken", () -> intro.requestInFlight == 0);
        assertTrue(screen() instanceof HomeFragment);
        // This time the held answer arrives while the activity is stopped. The chance is still
        // saved to prefs (5 to 4), and the play screen appears only after the activity resumes.
        go = hold("/AppVocGame/useGame34chance", false);
        openIntro();
        click(R.id.tv_game4main1_btn);
        // the user switches to another app while the answer is on its way
        controller.pause().stop();
        letGo(go);
        await("chance saved", () -> prefs().getInt("game4_chance", -9) == 4);
        controller.restart().resume();
        awaitScreen(Game4PlayFragment.class);
    }

    @Test
    public void expiredLoginIsToldAndStartWorksAgainAfterLogin() {
        // An expired token gets the alert on start. The refused start spends nothing, so after the
        // token is restored exactly one chance is spent.
        prefs().edit().putString("token", "expired").commit();
        openIntro();
        click(R.id.tv_game4main1_btn);
        assertEquals("權限失效，請先重新登入後再操作", awaitAlert());
        assertTrue(screen() instanceof Game4MainFragment);
        prefs().edit().putString("token", member.token).commit();
        click(R.id.tv_game4main1_btn);
        awaitScreen(Game4PlayFragment.class);
        assertEquals(1, spent(4));
    }

    @Test
    public void rightAnswerGoesOnAndAMissEndsTheRoundSavedAndSent() {
        startRound();
        // The index text carries a trailing space.
        assertEquals("1 ", text(R.id.tv_game4playPage_qindex));
        assertEquals(deck().voc.game4Question, text(R.id.tv_game4playPage_qqEn));
        // The countdown runs in whole seconds from 30, so 3000 ms later it reads 27.
        pass(3000);
        assertEquals("27", text(R.id.tv_game4playPage_timerun));
        int first = answer(true);
        // This second tap lands in the pause after the right answer and is ignored; only the later
        // miss counts.
        answer(false);
        pass(1600);
        assertEquals("2 ", text(R.id.tv_game4playPage_qindex));
        int second = answer(false);
        pass(3200);
        awaitScreen(GameFinalFragment.class);
        // a round draws its words at random, so the missed word may be the first one again
        assertEquals(first == second ? "wrong" : "right", dbState("Game4State", first));
        assertEquals("wrong", dbState("Game4State", second));
        // One right word gives a local score of 1. The round sent reports a timeTotal of 4 for a
        // 3-second first answer followed by an immediate miss.
        assertEquals(1, prefs().getInt("game4score", 0));
        await("round sent", () -> member.rounds.size() == 1);
        StubServer.Round round = member.rounds.get(0);
        assertEquals(4, round.gameX());
        assertEquals(1, round.score());
        assertEquals(4, round.timeTotal());
        assertEquals(List.of(first), round.rightVids());
        assertEquals(List.of(second), round.wrongVids());
    }

    @Test
    public void aQuestionTimesOutAfterThirtySecondsAndCountsThirty() {
        startRound();
        answer(true);
        pass(1600);
        int second = deck().voc.id;
        // At 29.5 s the clock shows 1 and the round is still on. 600 ms more passes 30 s and the
        // question times out, and after the 1600 ms pause the result appears; the timed-out
        // question adds a full 30 to timeTotal.
        pass(29500);
        assertEquals("1", text(R.id.tv_game4playPage_timerun));
        assertTrue(screen() instanceof Game4PlayFragment);
        pass(600);
        pass(1600);
        awaitScreen(GameFinalFragment.class);
        assertEquals("wrong", dbState("Game4State", second));
        await("round sent", () -> member.rounds.size() == 1);
        assertEquals(1 + 30, member.rounds.get(0).timeTotal());
    }

    @Test
    public void aTapInThePauseAfterTheTimeOutIsNotCounted() {
        startRound();
        int id = deck().voc.id;
        // By 30.1 s the first question has already timed out, so the right choice tapped in the
        // following pause is neither scored nor marked right.
        pass(30100);
        answer(true);
        pass(1600);
        awaitScreen(GameFinalFragment.class);
        assertEquals("wrong", dbState("Game4State", id));
        assertEquals(0, prefs().getInt("game4score", 0));
    }

    @Test
    public void quitMidwayEvenWhileAnAnswerShowsSavesNothing() {
        startRound();
        // Leaving while the right-answer mark shows must cancel the pending move to the next
        // question, since 40 s later Home is still shown. The second round leaves by the back key
        // while a miss is showing.
        int id = answer(true);
        click(R.id.iv_game4playPage_back);
        awaitScreen(HomeFragment.class);
        pass(40000);
        assertTrue(screen() instanceof HomeFragment);
        startRound();
        answer(false);
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        pass(40000);
        assertTrue(screen() instanceof HomeFragment);
        // Neither round saved word states or sent a round, yet both spent their chance.
        assertEquals("none", dbState("Game4State", id));
        assertTrue(member.rounds.isEmpty());
        assertEquals(2, spent(4));
    }

    @Test
    public void leavingTheAppHoldsTheRoundUntilTheReturn() {
        startRound();
        pass(3000);
        // The 40 seconds away are not counted: with 3 s before and 2 s after, the clock reads 24.
        away(40000);
        pass(2000);
        assertEquals("24", text(R.id.tv_game4playPage_timerun));
        answer(true);
        // the next question comes while away; its clock waits
        away(40000);
        assertEquals("30", text(R.id.tv_game4playPage_timerun));
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        startRound();
        int id = answer(false);
        // the round ends while away
        away(4000);
        // The end of round that was pending while away runs after the return, landing on the
        // result screen with the missed word marked wrong.
        awaitScreen(GameFinalFragment.class);
        assertEquals("wrong", dbState("Game4State", id));
    }

    @Test
    public void resultShowsTheRoundAndLeavesForHome() {
        roundWithOneRight();
        // roundWithOneRight leaves one word right, one point and four of five chances. Home then
        // shows the game-4 score.
        assertEquals("1", text(R.id.tv_game4final_qqCount));
        assertEquals("獲得1積分", text(R.id.tv_game4final_score));
        assertEquals("還有4次機會", text(R.id.tv_game4final_chance));
        click(R.id.iv_game4final_back);
        awaitScreen(HomeFragment.class);
        assertEquals("1", text(R.id.tv_home_game4_scoreTxt2));
    }

    @Test
    public void reviewOpensTheLastWordAndComesBack() {
        roundWithOneRight();
        // getVocQQ holds the last question asked, which is the word the review opens.
        int last = ((GameFinalFragment) screen()).appconfig.getGame4PlayService().getVocQQ().voc.id;
        click(R.id.tv_game4final_btnReview);
        awaitScreen(VocReviewFragment.class);
        assertEquals(last, ((VocReviewFragment) screen()).vocId);
        activity.onBackPressed();
        awaitScreen(GameFinalFragment.class);
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void replaySpendsAnotherChanceAndARefusedReplayKeepsTheRound() {
        roundWithOneRight();
        // A replay with an expired token is refused and keeps the finished session, compared here
        // with assertEquals. The accepted replay spends a second chance and restarts at question
        // 1.
        GameSession played = ((GameFinalFragment) screen()).appconfig.getGame4PlayService();
        prefs().edit().putString("token", "expired").commit();
        click(R.id.tv_game4final_btnReplay);
        assertEquals("權限失效，請先重新登入後再操作", awaitAlert());
        assertEquals(played, ((GameFinalFragment) screen()).appconfig.getGame4PlayService());
        prefs().edit().putString("token", member.token).commit();
        click(R.id.tv_game4final_btnReplay);
        awaitScreen(Game4PlayFragment.class);
        assertEquals(2, spent(4));
        assertEquals(3, prefs().getInt("game4_chance", -9));
        assertEquals("1 ", text(R.id.tv_game4playPage_qindex));
    }

    @Test
    public void homeShowsTheCompletionOfGame4() {
        roundWithOneRight();
        click(R.id.iv_game4final_back);
        awaitScreen(HomeFragment.class);
        // pass(400) runs Home's queued delayed work before its completion text is compared with
        // the database's share of level-1 words right in game 4.
        pass(400);
        assertEquals(completion("Game4State"), text(R.id.tv_home_game4_percent4));
    }
}

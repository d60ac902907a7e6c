/*
 * Robolectric tests of the rankings screen, its day, week, month and total periods and one entry's
 * detail, and of the contact-us screen with its links. beforeStart gives four members one game-3
 * round each, on days chosen so that each shorter period drops one more of them, and leaves the
 * server clock on the last day. A request counter and three latches let a test hold the second
 * rankings request on the server thread and answer it after the user has moved on.
 */
package app.customer.voc;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.AppTestBase;
import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rankings, their periods and one entry's detail; contact us, about and fan page. */
public class RankingsContactTest extends AppTestBase {
    private StubServer.Member amy;

    @Override
    protected void beforeStart() {
        amy = member("amy@example.com", "secret1", true);
        loggedIn(amy);
        // Bob's round falls in an earlier month, dave's earlier in the current month, carol's
        // earlier in the current week and amy's on the current day. That is why month, week and
        // day list three, two and one names.
        played("bob", "2026-11-01", 90);
        played("dave", "2026-12-03", 70);
        played("carol", "2026-12-14", 50);
        played("amy", "2026-12-15", 20);
    }

    /** A round of game 3 at level 1 on that day (the stand-in's clock stays on that day: 2026-12-15, a Tuesday). */
    private void played(String name, String day, int score) {
        // The server clock is set to noon UTC of the given day so the saved round carries that
        // day, and the last call leaves the clock there.
        server.setClock(Clock.fixed(Instant.parse(day + "T12:00:00Z"), ZoneOffset.UTC));
        // Amy already exists and is reused; every other name becomes a new verified member under
        // that name.
        StubServer.Member m = name.equals("amy") ? amy : member(name + "@example.com", "pw", true);
        m.name = name;
        post("/AppVocGame/saveGame34", "token", m.token, "playLv", "1", "gameX", "3", "score", "" + score,
                "timeTotal", "30", "rightVids", "1", "wrongVids", "");
    }

    private String names() {
        RecyclerView rv = view(R.id.rv_rankingslist);
        // Measured and laid out at 360 by 1600 so the list binds its rows. A row without a view
        // holder still appears, as ?, so a row that did not fit fails the comparison rather than
        // being hidden.
        rv.measure(0, 0);
        rv.layout(0, 0, 360, 1600);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RankingsFragment.RankingViewHolder row = (RankingsFragment.RankingViewHolder) rv.findViewHolderForAdapterPosition(i);
            sb.append(sb.length() == 0 ? "" : ",").append(row == null ? "?" : row.nameView.getText());
        }
        return sb.toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void awaitNames(String expected) {
        await(expected, () -> expected.equals(names()));
    }

    @Test
    public void rankingsShowTheTotalWithTheOwnRowMarkedAndAnEntrysDetail() {
        openDrawer();
        click(R.id.tv_nav_rankings);
        settle();
        awaitScreen(RankingsFragment.class);
        awaitNames("bob,dave,carol,amy");
        RecyclerView rv = view(R.id.rv_rankingslist);
        // Amy has the lowest score, so she is fourth, and her own row gets a highlight background
        // color.
        RankingsFragment.RankingViewHolder own = (RankingsFragment.RankingViewHolder) rv.findViewHolderForAdapterPosition(3);
        assertEquals(0xFFFFE726, ((ColorDrawable) own.background.getBackground()).getColor());
        assertEquals("20", own.scoreView.getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("名次 2", dialogText(R.id.tv_rankingspop_title));
        assertEquals("使用者姓名：dave", dialogText(R.id.tv_rankingspop_name));
        assertEquals("記憶挑戰積分：70", dialogText(R.id.tv_rankingspop_game3score));
        // Only game 3 was played, so dave's total equals his game-3 score of 70.
        assertEquals("總積分：70", dialogText(R.id.tv_rankingspop_scoreTotal));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rankingspop_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.iv_rankingslist_back);
        awaitScreen(HomeFragment.class);
    }

    @Test
    public void rankingPeriodsAskTheServerForDayWeekMonthAndTotal() {
        openDrawer();
        click(R.id.tv_nav_rankings);
        settle();
        awaitNames("bob,dave,carol,amy");
        click(R.id.tv_rankingslist_btnMonth);
        awaitNames("dave,carol,amy");
        // The chosen period's button is enlarged to 1.1 while the others stay at 1.0.
        assertEquals(1.1f, view(R.id.tv_rankingslist_btnMonth).getScaleX(), 0.001);
        assertEquals(1.0f, view(R.id.tv_rankingslist_btnTotal).getScaleX(), 0.001);
        click(R.id.tv_rankingslist_btnWeek);
        awaitNames("carol,amy");
        click(R.id.tv_rankingslist_btnDay);
        awaitNames("amy");
        click(R.id.tv_rankingslist_btnTotal);
        awaitNames("bob,dave,carol,amy");
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
    }

    /**
     * asked opens when the held request arrives, release lets its handler continue, and answered
     * opens once the late answer has been written.
     */
    private final CountDownLatch asked = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);
    private final CountDownLatch answered = new CountDownLatch(1);
    private final AtomicInteger requests = new AtomicInteger();

    /** The app's second rankings request (the first after the opening one) gets its answer late. */
    private void holdSecondRankings(HttpHandler late) {
        intercept("/AppVocGame/getRankings", exchange -> {
            // The counter counts every rankings request; only the second is held, and the rest go
            // to the server as usual.
            if (requests.incrementAndGet() != 2) {
                forward(exchange);
                return;
            }
            asked.countDown();
            try {
                // Blocks the server's handler thread, not the app, until the test calls
                // answerLate.
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            late.handle(exchange);
            answered.countDown();
        });
    }

    private void answerLate() throws InterruptedException {
        release.countDown();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // Twenty-five rounds of a 20 ms sleep and an idle give the app about half a second to
        // deliver the late answer to the main thread before the test checks.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private void openRankings() {
        openDrawer();
        click(R.id.tv_nav_rankings);
        settle();
        awaitNames("bob,dave,carol,amy");
    }

    @Test
    public void aLateAnswerForAPeriodLeftBeforeItArrivedIsNotShown() throws Exception {
        holdSecondRankings(this::forward);
        openRankings();
        click(R.id.tv_rankingslist_btnMonth);
        // The month request is now held. Choosing week before it returns must leave the week's
        // rows in place once the month answer arrives.
        await("request", () -> asked.getCount() == 0);
        click(R.id.tv_rankingslist_btnWeek);
        awaitNames("carol,amy");
        answerLate();
        assertEquals("carol,amy", names());
    }

    @Test
    public void aFailureAfterTheUserLeftTheRankingsKeepsTheAppRunning() throws Exception {
        holdSecondRankings(exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        openRankings();
        click(R.id.tv_rankingslist_btnDay);
        await("request", () -> asked.getCount() == 0);
        click(R.id.iv_rankingslist_back);
        awaitScreen(HomeFragment.class);
        // No assertion follows: the test passes if a failure answer arriving after the screen was
        // left does not crash the app.
        answerLate();
    }

    @Test
    public void aFailedPeriodShowsNoRowsOfTheLastOne() {
        openRankings();
        // Every later rankings request fails with 500. The day period therefore shows the
        // connection toast, and the list ends with no rows rather than the total's rows.
        answer("/AppVocGame/getRankings", 500, "");
        click(R.id.tv_rankingslist_btnDay);
        await("failure", () -> "連線失敗請稍後再試，或檢查您的網路".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((RecyclerView) view(R.id.rv_rankingslist)).getChildCount());
    }

    private void openContactUs() {
        openDrawer();
        click(R.id.tv_nav_setting);
        settle();
        awaitScreen(ContactUsFragment.class);
    }

    @Test
    public void contactUsTellsARefusedMessageAndStillGoesBackAfterTheAppWasAway() {
        // The contact endpoint refuses with status NO, which the app shows in an alert dialog.
        answer("/AppVocGame/ContactUs", 200, "{\"status\":\"NO\",\"msg\":\"x\"}");
        openContactUs();
        type(R.id.et_contactus_txt, "hi");
        click(R.id.iv_contactus_btnSend);
        await("refusal", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("送出失敗", dialogText(android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        // Pausing, stopping and restarting the activity checks that back still leads home
        // afterwards without finishing the app.
        controller.pause().stop();
        controller.restart().start().resume();
        activity.onBackPressed();
        awaitScreen(HomeFragment.class);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void contactUsChecksAndSendsTheMessageAndOpensAboutAndFanPage() {
        openContactUs();
        type(R.id.et_contactus_txt, "   ");
        click(R.id.iv_contactus_btnSend);
        assertEquals("請輸入內容", ShadowToast.getTextOfLatestToast());
        // The sent text is trimmed and gets (Android) appended, as the server's record shows.
        type(R.id.et_contactus_txt, " 單字太少 ");
        click(R.id.iv_contactus_btnSend);
        await("sent", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("資料已送出", dialogText(android.R.id.message));
        assertEquals(1, server.messages().size());
        assertEquals("amy@example.com", server.messages().get(0).email());
        assertEquals("單字太少 (Android)", server.messages().get(0).text());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.tv_contactus_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("https://www.vocab.example/about-us.aspx", about.getDataString());
        click(R.id.tv_contactus_amcfb);
        assertEquals("https://www.facebook.com/ExampleFanpage", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.iv_contactus_back);
        awaitScreen(HomeFragment.class);
    }
}

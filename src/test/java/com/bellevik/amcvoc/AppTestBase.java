/*
 * Gives each Robolectric test a running app wired to a fresh local StubServer. startApp sets
 * amcvoc.server, reports media info for MediaPlayer and calls beforeStart, and only then builds
 * MainActivity; stopServer undoes this after the test. When a test intercepts a path, a second
 * HttpServer is put in front and amcvoc.server is switched to it. That server routes each request
 * by path to a registered handler or forwards it unchanged, so single endpoints can be failed,
 * replaced or held. The other helpers find and click views by id, read preferences and run the
 * main looper, once or repeatedly while polling.
 */
package com.bellevik.amcvoc;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on 127.0.0.1, points the app at it and starts MainActivity as the user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        server = StubServer.start(0);
        System.setProperty("amcvoc.server", server.baseUrl());
        // Every data source is reported as 100 ms long with no preparation delay, so any media the
        // app plays has a known length under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // beforeStart runs after the server address is set but before buildActivity, so
        // preferences written there exist from the activity's first lifecycle call.
        beforeStart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs before MainActivity starts (e.g. to set preferences of an earlier run). */
    protected void beforeStart() {
    }

    @After
    public void stopServer() {
        // Clearing the property keeps the next test from seeing this test's address. The front
        // server, if one was made, stops with no delay.
        System.clearProperty("amcvoc.server");
        server.stop();
        if (front != null) {
            front.stop(0);
        }
    }

    /**
     * Created by the first intercept and reused for the rest of the test. While it is null,
     * requests go straight to StubServer.
     */
    private HttpServer front;
    /**
     * A concurrent map because the front server's threads read it while the test thread may add
     * handlers. A later intercept on the same path replaces the earlier handler.
     */
    private final Map<String, HttpHandler> intercepted = new ConcurrentHashMap<>();

    /** From now on the app's requests to this path (e.g. "/AppVocMember/Login") go to the handler; the others
     *  still reach the stand-in (through forward). */
    protected void intercept(String path, HttpHandler handler) {
        intercepted.put(path, handler);
        if (front == null) {
            try {
                // Binding port 0 on loopback lets the system choose a free port, which is read
                // back for the property.
                front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // A cached pool rather than the default executor, so a handler blocked in hold does
            // not stall other requests, such as forwarded ones.
            front.setExecutor(Executors.newCachedThreadPool());
            // One context on "/" catches every path. The lookup uses only the path, so query
            // strings do not affect routing, and unlisted paths go to forward.
            front.createContext("/", exchange -> intercepted.getOrDefault(exchange.getRequestURI().getPath(),
                    this::forward).handle(exchange));
            front.start();
            System.setProperty("amcvoc.server", "http://127.0.0.1:" + front.getAddress().getPort());
        }
    }

    /** The path answers with this status and body (a failure, or a body that is not the expected JSON). */
    protected void answer(String path, int status, String body) {
        intercept(path, exchange -> reply(exchange, status, body.getBytes(StandardCharsets.UTF_8)));
    }

    /** A request held on its way: asked once the app has sent it, answered once the answer has left. */
    protected static final class Held {
        /**
         * asked is counted down when the request arrives and answered after the reply is written,
         * so the test thread can wait on either. go is private so only letGo releases the request.
         */
        public final CountDownLatch asked = new CountDownLatch(1);
        public final CountDownLatch answered = new CountDownLatch(1);
        private final CountDownLatch go = new CountDownLatch(1);
    }

    /** The app's requests to this path wait until letGo, then get the stand-in's answer, or status 500 when fail. */
    protected Held hold(String path, boolean fail) {
        Held held = new Held();
        intercept(path, exchange -> {
            // Every request to the path shares this Held, and its latches count only once. After
            // letGo, later requests on the path are no longer held.
            held.asked.countDown();
            try {
                held.go.await();
            } catch (InterruptedException e) {
                // IOException is the only checked exception HttpHandler.handle may throw, so the
                // interrupt is wrapped.
                throw new IOException(e);
            }
            if (fail) {
                reply(exchange, 500, new byte[0]);
            } else {
                forward(exchange);
            }
            // Reached only if the reply or forward returned normally; otherwise letGo fails after
            // its 10-second wait.
            held.answered.countDown();
        });
        return held;
    }

    /** Lets the held answer go and the app take it on the main looper. */
    protected void letGo(Held held) {
        held.go.countDown();
        try {
            assertTrue(held.answered.await(10, TimeUnit.SECONDS));
            // After the reply is sent, the app still reads it on its own thread and posts to the
            // main looper. The loop therefore runs the looper 25 times, 20 ms apart (about half a
            // second), instead of waiting on a condition.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands an intercepted request on to the stand-in and its answer back to the app. */
    protected void forward(HttpExchange exchange) throws IOException {
        // The request URI keeps both path and query, so the same request goes to StubServer's base
        // address.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + exchange.getRequestURI()).openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        exchange.getRequestHeaders().forEach((name, values) -> values.forEach(v -> connection.addRequestProperty(name, v)));
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Output is enabled only when there is a body, since asking HttpURLConnection for an
        // output stream turns a GET into a POST.
        if (body.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        // getInputStream throws for statuses of 400 and above, so those are read from the error
        // stream. A null error stream becomes an empty body.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        reply(exchange, status, in == null ? new byte[0] : in.readAllBytes());
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows, whereas 0 would start a chunked
        // body. Every reply, even an empty 500, is labelled as UTF-8 JSON.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    protected SharedPreferences prefs() {
        // The app's "data" preferences file, opened in private mode (0).
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void await(String what, BooleanSupplier condition) {
        // Deadline of 10 seconds. The looper runs before each test of the condition, so a
        // condition that is already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true on the
            // last pass still counts.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames by itself. */
    protected void settle() {
        // Each of the 60 rounds advances the main looper clock by one 16 ms frame and draws the
        // decor view into a 360 by 640 bitmap, which drives running animations. That covers about
        // 960 ms.
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    protected <T extends View> T view(int id) {
        T found = activity.findViewById(id);
        // A missing id fails with its resource entry name rather than a later
        // NullPointerException.
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), found != null);
        return found;
    }

    protected void click(int id) {
        View target = view(id);
        // performClick returns false when the view has no click listener, so click fails for such
        // views. RegisterFragmentTest uses its own tap for radio buttons and switches.
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), target.performClick());
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, and does not run the looper.
     */
    protected void type(int id, String value) {
        ((TextView) view(id)).setText(value);
    }

    /** The fragment shown in content_main. */
    protected Fragment screen() {
        // Null while no fragment is in content_main, so awaitScreen keeps polling.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    protected void awaitScreen(Class<? extends Fragment> type) {
        await(type.getSimpleName(), () -> type.isInstance(screen()));
    }

    protected void openDrawer() {
        ((DrawerLayout) view(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
    }

    /** Registers a member on the stand-in (as another device would) and verifies the phone when asked. */
    protected StubServer.Member member(String email, String password, boolean verified) {
        // Every member made here gets the name Amy and the same phone. The response is ignored, so
        // a refused registration shows only as a null record being returned.
        post("/AppVocMember/Register", "email", email, "password", password, "name", "Amy", "cellphone", "0912345678");
        if (verified) {
            // Uses the code StubServer holds for the e-mail, the same one the app's verification
            // screen would send.
            post("/AppVocMember/SMSCheck", "email", email, "code", server.smsCode(email));
        }
        return server.member(email);
    }

    /** Puts the app in the logged-in state of a member (as a login of an earlier run left it). */
    protected void loggedIn(StubServer.Member member) {
        // phoneVerification is "1" for verified members and empty otherwise. commit writes
        // synchronously, so the values are stored before this returns.
        prefs().edit().putString("identification", "1").putString("phoneVerification", member.verified ? "1" : "")
                .putString("email", member.email).putString("name", member.name).putString("token", member.token)
                .commit();
    }

    protected String post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields alternate name and value, and only values are URL-encoded. For example
            // ("email", "a@b", "code", "1") gives email=a%40b&code=1. An odd count throws, which
            // the catch reports as an AssertionError.
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for error statuses, and the catch turns that into a test
            // failure.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

package com.galdador.ehealth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.user.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubs.host.AndroidKeyStoreStandIn;
import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Sets up the host's stand-ins, points the app's settings at the backend's, and drives the app as a user would. */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /** Installs the key-store stand-in, starts the backend stand-in (once), points the app at it with the company. */
    public static StubServer server(String compId) {
        // ButterKnife's click debouncer is a static flag re-set by a runnable on the main looper: a test that ends
        // right after a click would leave it off, and the next tests' clicks would be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AndroidKeyStoreStandIn.install();
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ehealth.server_url", server.url());
        System.setProperty("ehealth.gateway_url", server.url());
        System.setProperty("ehealth.comp_id", compId);
        return server;
    }

    /** Runs the main looper until the condition holds, letting background calls to the stand-in finish. */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails the test after 30 seconds instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs callbacks posted to the main thread, such as replies handed over from
            // background calls.
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives background threads time to progress between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs whatever was posted as the condition became true.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login(String compId, String userId, String password) {
        server(compId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, userId, password);
        click(login, R.id.imgLogin);
        // peek leaves the intent in place; getNextStartedActivity below takes it.
        waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Fills the login form, agreeing to the privacy policy where the company asks for it. */
    public static void type(LoginActivity login, String userId, String password) {
        ((TextView) login.findViewById(R.id.txtUID)).setText(userId);
        ((TextView) login.findViewById(R.id.txtPwd)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbPolicy)).setChecked(true);
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This takes the intent, so a second call sees the activity started after it.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the activity has started the expected one (after a reply from the stand-in, say), then starts it. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        waitUntil(() -> {
            Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
            return intent != null && expected.getName().equals(intent.getComponent().getClassName());
        });
        return next(from, expected);
    }

    /** Starts a server on this machine that gives every request the same answer: what the stand-in never sends. */
    public static HttpServer answering(int status, String contentType, String body) throws java.io.IOException {
        // Bound to loopback on a free port; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", contentType);
            // The exact length is sent, so the client reads the body without chunking.
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        return server;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs the handlers the click posted before the test continues, including the one
        // that re-enables ButterKnife's debouncer.
        ShadowLooper.idleMainLooper();
    }
}

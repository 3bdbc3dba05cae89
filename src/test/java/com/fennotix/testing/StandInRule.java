package com.fennotix.testing;

import android.os.Looper;

import com.fennotix.common.network.client.BaseHttpClient;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils;
import com.fennotix.shop.net.HttpClient;
import com.fennotix.standin.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in with the README's example data (or the file of the system property
 * standin.data) on a free loopback port and points
 * the app at it; logs in as the example account the way the login screen stores its ticket.
 */
public class StandInRule extends ExternalResource {
    public static final String USER = "13800000001";
    public static final String PASSWORD = "shop1234";

    private StandIn standIn;

    @Override
    protected void before() throws Throwable {
        // The data path is relative to the working directory unless the standin.data property
        // names another file.
        standIn = StandIn.start(new File(System.getProperty("standin.data", "stubs/example-data.json")), 0);
        System.setProperty(BaseHttpClient.BACKEND_PROPERTY, standIn.url());
        // Emptying the ticket stops one test's session from carrying into the next. Tests that
        // need a session call login().
        AppPreferences.getInstance().putString("TICKET", "");
    }

    @Override
    protected void after() {
        // requests still running would answer into the next test: let them end (a request cut
        // off midway keeps its pooled connection), and cancel only what still runs after that
        ExecutorService requests = HttpClient.getClient().getThreadPool();
        // The wait lasts at most 10 s, polling every 10 ms, while the pool is a ThreadPoolExecutor
        // with active threads. Any other kind of pool is not waited on, and an interrupt ends the
        // wait early.
        long end = System.currentTimeMillis() + 10000;
        while (requests instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) requests).getActiveCount() > 0
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        HttpClient.getClient().cancelAllRequests(true);
        standIn.stop();
        System.clearProperty(BaseHttpClient.BACKEND_PROPERTY);
    }

    public StandIn standIn() {
        return standIn;
    }

    /** Logs in and keeps the ticket where the app reads it. */
    public void login() throws Exception {
        // The login form posts the user name and the password. The password goes through
        // CryptoUtils.encrypt and is then URL-encoded so that it stays one form value.
        HttpURLConnection connection = (HttpURLConnection) new URL(standIn.url() + "/shop-trade/app/login.app").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("userName=" + USER + "&password=" + URLEncoder.encode(CryptoUtils.encrypt("", PASSWORD), "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, and an answer without a data object fails
        // with a NullPointerException, so a failed login stops the test here.
        JsonObject answer = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        AppPreferences.getInstance().putString("TICKET", answer.getAsJsonObject("data").get("ticket").getAsString());
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Allows 30 s. Each round first idles the main looper so callbacks posted by background
        // threads run, then checks the condition. The deadline is checked only after a check
        // fails, so the condition always gets one more try after an idle. Exceptions from the
        // condition propagate. The 20 ms sleep gives background requests time to answer.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}

/*
 * Runs screens end to end against a local HTTP server started for each test. startServer launches
 * it on a free port with temporary files for mailed codes and stored tokens, points CallAPI at it,
 * and clears static Constant state that would otherwise carry over between tests. Each test drives
 * the UI as a user would and uses await while background threads post back to the main looper. It
 * then checks the server's files or the started intent.
 */
package com.dalnetra.gallerylock;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnetra.gallerylock.activities.Constant;
import com.dalnetra.gallerylock.activities.HideActivity;
import com.dalnetra.gallerylock.activities.Home;
import com.dalnetra.gallerylock.activities.NewPassword;
import com.dalnetra.gallerylock.activities.SplashActivity;
import com.dalnetra.gallerylock.gcm_notification.RegistrationIntentService;
import com.dalnetra.gallerylock.store_token.CallAPI;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that call the API server stand-in, driven as a user starts them. */
public class ApiCallsTest extends ScreenBase {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private Path outbox, tokens;

    @Before
    public void startServer() throws Exception {
        outbox = tmp.getRoot().toPath().resolve("outbox.txt");
        tokens = tmp.getRoot().toPath().resolve("tokens.txt");
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = ApiServer.start(0, Paths.get("stubs/server/apps.json"), outbox, tokens);
        CallAPI.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        // Constant fields are static and survive between tests in one process, so each test starts
        // from known values.
        Constant.forgotset = 0;
        Constant.DEVICE_ID = "";
        Constant.listIcon_back.clear();
        Constant.listName_back.clear();
        Constant.listUrl_back.clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Idles the main looper until the condition holds (background work posts back to it). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 50 ms, about five seconds, idling the looper each round so posted
        // runnables run; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void forgotPasscodeMailsCodeThatOpensNewPassword() throws Exception {
        // commit rather than apply, so the email is written before Home reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("email", "me+1@example.com").commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.forgot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String code = PreferenceManager.getDefaultSharedPreferences(app).getString("recoverycode", "");
        // The server writes the mail while serving a background request, so the test waits for the
        // outbox file instead of reading it at once.
        await(() -> Files.exists(outbox));
        // The address arrives with its plus sign intact because callForgotPassApi URL-encodes it.
        assertEquals("to=me+1@example.com code=" + code, Files.readAllLines(outbox).get(0));

        // The reversed code counts as a wrong entry; typing the right code then opens NewPassword.
        type(home, new StringBuilder(code).reverse().toString());
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        type(home, code);
        assertEquals(NewPassword.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensServersAccountLink() throws Exception {
        grantStorageAndCamera();
        HideActivity hide = Robolectric.buildActivity(HideActivity.class).setup().get();
        hide.findViewById(R.id.ivOption).performClick();
        pickSheetItem(R.id.moreapp);
        // The link comes from the server, so the started intent appears only after the fetch
        // returns.
        await(() -> shadowOf(hide).peekNextStartedActivity() != null);
        Intent view = shadowOf(hide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/apps/dalnetra", view.getDataString());
    }

    @Test
    public void registrationStoresTokenAndSetsDeviceId() throws Exception {
        Robolectric.buildActivity(NewPassword.class).setup();
        // Opening NewPassword records a service start; the test runs that intent directly, since
        // Robolectric records started services without running them.
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService.class, start).handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // The token the server recorded must match the one the app kept.
        assertEquals(Files.readAllLines(tokens).get(0), Constant.DEVICE_ID);
    }

    @Test
    public void splashStartOpensHideActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(HideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashBackListsServerAppsWhoseRowOpensLink() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the background fetch so the dialog is built from a filled list.
        await(() -> !Constant.listName_back.isEmpty());
        splash.onBackPressed();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Two rows, one for each app in the fixture file the server serves.
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.txtname);
        assertEquals("Video Player", name.getText().toString());
        // Clicking row 1 must open the link at index 1 of the parallel URL list.
        list.performItemClick(null, 1, 1);
        assertEquals("https://example.com/apps/video-player", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}

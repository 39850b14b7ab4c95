/*
 * Tests the startup path: the preferences the application seeds, the splash screen, and how
 * fetched remote settings send the user to the menu (manuPage) or to an install or update prompt.
 * Each test runs a local HttpServer that answers the settings path with whatever status and body
 * the test has set, and Host is pointed at its port. AppManager's singleton is reset first, so
 * settings parsed by an earlier test are not reused. start() launches the splash and waits until
 * it finishes or a dialog appears.
 */
package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelor.datamodel.AppManager;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.PromptRunnable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, and the remote settings with the install and update prompts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;
    private HttpServer server;
    /**
     * Body and status the server returns; tests change them between start() calls to vary the
     * response.
     */
    private String settings;
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        host = new Host(RuntimeEnvironment.getApplication());
        AppManager.setInstance(null);
        // Port 0 lets the system choose a free port, which is read back below through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is answered; the body is sent with its exact UTF-8 byte length and the
        // stream is closed, which ends the response.
        server.createContext("/php/allApps/QuranEnglish/photo.php", exchange -> {
            byte[] body = settings.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        host.pointSettingsAt(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Stops with no delay so the port is released before the next test.
        server.stop(0);
    }

    /**
     * Builds the settings JSON: newpkg, version and major_update decide which prompt appears, and
     * updateText carries HTML that the prompt shows as plain text.
     */
    private static String config(String newpkg, int version, boolean major) {
        return "{\"app_settings\":{\"config\":{\"newpkg\":\"" + newpkg + "\",\"version\":" + version
                + ",\"major_update\":" + major + ",\"updateText\":\"Get the <b>new</b> one\"},\"notification\":[]}}";
    }

    /** Starts the splash and runs the device until it hands over to the menu or shows a prompt. */
    private Activity start() throws Exception {
        Activity splash = host.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // Passes once the splash is finishing or any dialog is showing, and fails if neither
        // happens within the limit of 20.
        assertTrue(host.waitFor(() -> splash.isFinishing() || host.dialog() != null, 20));
        return splash;
    }

    private View prompt(int id) {
        return host.dialog().findViewById(id);
    }

    @Test
    public void applicationSeedsTextSizeAndSettingsUrlAtEachStart() {
        Context app = RuntimeEnvironment.getApplication();
        // A small size saved before onCreate is replaced with textsize_mediam, so the size resets
        // at each start; the url setting is seeded as well.
        PMSharedPrefUtil.setSetting(app, "textSize", R.dimen.textsize_small);
        ((applicationClass) app).onCreate();
        assertEquals(R.dimen.textsize_mediam, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        assertEquals("http://apps.example/php/allApps/", PMSharedPrefUtil.getSetting(app, "url"));
    }

    @Test
    public void offlineTheSplashAnimatesWaitsAndOpensTheMenu() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The splash animation must be running on launch, and an elapsed time of at least 1200 ms
        // shows the splash waits before opening the menu even with no network.
        long begin = System.currentTimeMillis();
        Activity splash = host.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        ImageView image = splash.findViewById(R.id.SplashImageView);
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        assertTrue(host.waitFor(splash::isFinishing, 20));
        assertTrue(System.currentTimeMillis() - begin >= 1200);
        assertTrue(host.top() instanceof manuPage);
    }

    @Test
    public void aFailedSettingsFetchOpensTheMenu() throws Exception {
        // Three failures each end at the menu: an HTTP 500, a 200 with a non-JSON body, and a port
        // with nothing listening.
        status = 500;
        settings = config("", 9, true);
        start();
        assertTrue(host.top() instanceof manuPage);
        status = 200;
        settings = "<html>502 Bad Gateway</html>";
        start();
        assertTrue(host.top() instanceof manuPage);
        // Binding port 0 and then closing the socket gives a port that is now free, with no
        // listener.
        try (ServerSocket free = new ServerSocket(0)) {
            host.pointSettingsAt(free.getLocalPort());
        }
        start();
        assertTrue(host.top() instanceof manuPage);
    }

    @Test
    public void currentVersionOpensTheMenu() throws Exception {
        // Version 4 counts as current here: no dialog appears, and the parsed config stays in
        // AppManager.
        settings = config("", 4, true);
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(host.top() instanceof manuPage);
        assertEquals(4, (int) AppManager.getInstance().getAppSettings().getConfig().getVersion());
    }

    @Test
    public void newPackageShowsTheInstallPromptWhoseOkOpensItsStorePage() throws Exception {
        // A non-empty newpkg shows the install prompt, with updateText stripped of its tags and
        // the close button hidden.
        settings = config("com.example.other", 9, false);
        Activity splash = start();
        assertEquals("Update & Install", ((TextView) prompt(R.id.textTitle)).getText().toString());
        assertEquals("Get the new one", ((TextView) prompt(R.id.textMsg)).getText().toString());
        assertEquals(View.GONE, prompt(R.id.textcancle).getVisibility());
        host.tap("Install");
        // Install opens the other package's store page and leaves the splash open.
        assertEquals("market://details?id=com.example.other", host.started.get(0).getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void majorUpdateShowsTheUpdatePromptWithoutClose() throws Exception {
        // Version 5 brings up the update prompt; with major_update true its Close button is
        // hidden.
        settings = config("", 5, true);
        start();
        assertEquals(View.GONE, prompt(R.id.textcancle).getVisibility());
        host.tap("Update");
        assertEquals("market://details?id=com.welderix.tafsir.englishquran", host.started.get(0).getDataString());
    }

    @Test
    public void minorUpdateShowsTheUpdatePromptWhoseCloseGoesToTheMenu() throws Exception {
        // With major_update false the same prompt keeps Close, and tapping it goes on to the menu.
        settings = config("", 5, false);
        start();
        assertEquals("Update", ((TextView) prompt(R.id.textOK)).getText().toString());
        host.tap("Close");
        assertTrue(host.top() instanceof manuPage);
    }

    @Test
    public void offlineDataLoadShowsTheConnectionAlertAndRunsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, data_load shows the internetConnection alert and never runs the
        // callback it was given.
        Activity screen = host.launch(manuPage.class, null);
        final boolean[] ran = {false};
        ((applicationClass) app).data_load(screen, "http://127.0.0.1:1/", 1, new PromptRunnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        // A short idle lets the alert appear before its text is read.
        host.idle(100);
        assertTrue(host.texts().contains(app.getString(R.string.internetConnection)));
        assertFalse(ran[0]);
    }
}

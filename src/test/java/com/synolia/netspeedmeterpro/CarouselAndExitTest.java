/*
 * Tests the promoted-apps carousel and the back-press exit dialog of MainActivity against a local
 * MockWebServer acting as an HTTPS proxy. The JVM's default proxy selector sends every request to
 * it, a temporary trust store makes its certificate trusted, and its dispatcher answers by request
 * path. Setup installs one package so the tests can check that installed apps and the app itself
 * are filtered out. startOnline holds back the replies until the screen is up, then waits for the
 * fetches to finish.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.synolia.netspeedmeterpro.Recycl.Constants;
import com.synolia.netspeedmeterpro.Recycl.PagerAdapter;
import com.synolia.netspeedmeterpro.adds.IconExitAdds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Jobs 9 and 10: the promoted-apps carousel and the exit dialog. Their lists come from a local
 * HTTPS stand-in of the list server, which the JVM's proxy selector and trust store lead the
 * app's own URLs to.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselAndExitTest {
    /**
     * Installed in setUp, so any list entry with this package must be dropped.
     */
    private static final String INSTALLED = "com.example.installed";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    /** Replies by path: "/apps" for the carousel's list, "/" for the exit list. */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /** The server answers once the screen is up, as a network slower than the first frame does. */
    private final CountDownLatch screenUp = new CountDownLatch(1);
    /**
     * Saved so tearDown can put back the JVM-wide selector.
     */
    private ProxySelector systemProxySelector;

    @Before
    public void setUp() throws Exception {
        // One self-signed certificate valid for both names, served by the proxy once the tunnel is
        // set up.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("icon-ads.example").addSubjectAlternativeName("exit-ads.example").build();
        // The second argument makes the server expect a CONNECT tunnel before TLS, as a proxy
        // would.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // CONNECT is answered at once, without waiting on screenUp, and the socket
                // upgrades to TLS after the reply so the tunneled request can follow.
                if (request.getMethod().equals("CONNECT")) {
                    return peek();
                }
                // If the latch is never released, the reply still goes out after ten seconds.
                screenUp.await(10, TimeUnit.SECONDS);
                MockResponse reply = replies.get(request.getPath());
                // Paths with no stored reply get 404.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // JVM-wide settings, read when ApiClient builds its client: every host is reached through
        // the stand-in as an HTTPS proxy, and the stand-in's certificate is the one trusted.
        systemProxySelector = ProxySelector.getDefault();
        Proxy toServer = server.toProxyAddress();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, whatever its host, goes to the local server.
                return List.of(toServer);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // An empty PKCS12 store holding only the certificate; it is written to a temporary file
        // and named by the javax.net.ssl properties, so the default trust manager reads it.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("list-server", certificate.certificate());
        File trustStore = folder.newFile("trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "test".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Reset after the properties are set, so the client built next sees the new settings.
        ApiClient.resetApiClient();
        // The lists are static and outlive tests, so each test starts from empty ones.
        Constants.listicona = new ArrayList<>();
        Constants.listiconaback = new ArrayList<>();
        PackageInfo installed = new PackageInfo();
        installed.packageName = INSTALLED;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    @After
    public void tearDown() throws IOException {
        // Restores the JVM-wide proxy and trust settings, which would otherwise send later test
        // classes to a stopped server.
        ProxySelector.setDefault(systemProxySelector);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        ApiClient.resetApiClient();
        server.shutdown();
    }

    /**
     * Builds the list body the server returns: list("a", "b") gives {"cars":[{"appname":"App
     * a","appurl":"a"},{"appname":"App b","appurl":"b"}]}. The entries carry no icon URL.
     */
    private static MockResponse list(String... packages) {
        StringBuilder json = new StringBuilder();
        for (String p : packages) {
            json.append(json.length() > 0 ? "," : "").append("{\"appname\":\"App ").append(p).append("\",\"appurl\":\"").append(p).append("\"}");
        }
        return new MockResponse().setBody("{\"cars\":[" + json + "]}");
    }

    /**
     * Reduces entries to their appurl values in order, which is what the assertions compare.
     */
    private static List<String> packages(List<Adds.AppEntry> entries) {
        List<String> packages = new ArrayList<>();
        for (Adds.AppEntry entry : entries) {
            packages.add(entry.getAppurl());
        }
        return packages;
    }

    /** Starts MainActivity online, lets its screen come up, then waits until both fetches have answered. */
    private MainActivity startOnline() throws InterruptedException {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running 50 ms of main-looper time brings the screen up before the latch lets the server
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        screenUp.countDown();
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Polls the API client's OkHttp dispatcher up to 200 times, about ten seconds, until no
        // call is running. It advances the main looper each round so callbacks posted to it can
        // run.
        for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One final idle delivers whatever the last callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<Adds.AppEntry> entries(String... packages) {
        List<Adds.AppEntry> entries = new ArrayList<>();
        for (String p : packages) {
            // AppEntry is an inner class, so each entry needs an Adds instance; only appurl is
            // set.
            Adds.AppEntry entry = new Adds().new AppEntry();
            entry.setAppurl(p);
            entries.add(entry);
        }
        return entries;
    }

    private static AlertDialog backPressed(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recent dialog shown, the one the back press opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertPlainPrompt(AlertDialog dialog) {
        assertEquals("Are you sure want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static void assertWentHome(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Exiting must start the home screen and finish the activity.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carouselShowsTheAppsNotInstalledScrollsByItselfAndOpensTheStore() throws Exception {
        // Nine are listed and one is installed, so eight remain in server order.
        replies.put("/apps", list("p0", INSTALLED, "p1", "p2", "p3", "p4", "p5", "p6", "p7"));
        MainActivity activity = startOnline();
        RecyclerView pager = activity.recyclerViewPager;
        assertEquals(Arrays.asList("p0", "p1", "p2", "p3", "p4", "p5", "p6", "p7"), packages(Constants.listicona));
        assertTrue(pager.getAdapter() instanceof PagerAdapter);
        assertEquals(8, pager.getAdapter().getItemCount());

        // Position 1 is p1 because the installed entry has already been removed.
        pager.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=p1", store.getDataString());

        // Every 4 s the next entry is brought into view; the sixth lies past the screen's edge.
        assertEquals(0, pager.computeHorizontalScrollOffset());
        // Twenty-five seconds span six 4-second intervals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(pager.computeHorizontalScrollOffset() > 0);
    }

    @Test
    public void exitDialogShowsFourEntriesAndExitGoesHome() throws Exception {
        // With five entries the dialog shows four, and the stored list comes back rotated with e3
        // first.
        replies.put("/", list("e0", "e1", "e2", "e3", "e4"));
        MainActivity activity = startOnline();
        AlertDialog dialog = backPressed(activity);
        RecyclerView entries = dialog.findViewById(R.id.camera_viewr);
        assertTrue(entries.getAdapter() instanceof IconExitAdds);
        assertEquals(4, entries.getAdapter().getItemCount());
        assertEquals("[AD] More Apps", ((TextView) dialog.findViewById(R.id.header)).getText().toString());
        assertEquals(Arrays.asList("e3", "e4", "e0", "e1", "e2"), packages(Constants.listiconaback));

        // Pressing Exit goes home the same way as the plain prompt's positive button.
        dialog.findViewById(R.id.Exit).performClick();
        assertWentHome(activity);
    }

    @Test
    public void installedAppsAreDroppedFromBothListsEvenWhenListedTwice() throws Exception {
        // The app's own package is dropped as well as the installed one, and duplicates of either
        // leave nothing behind.
        String self = RuntimeEnvironment.getApplication().getPackageName();
        replies.put("/apps", list(INSTALLED, INSTALLED, "p0", self));
        replies.put("/", list("e0", self, INSTALLED, INSTALLED, "e1"));
        startOnline();
        assertEquals(Arrays.asList("p0"), packages(Constants.listicona));
        assertEquals(Arrays.asList("e0", "e1"), packages(Constants.listiconaback));
    }

    @Test
    public void exitDialogShowsAllOfFewerThanFourAndCountsEachOpening() {
        // Offline while MainActivity starts, so no fetch runs; mobile afterwards, so the dialog
        // sees a connection and uses the list set by hand.
        TestNetworks.connect(-1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestNetworks.connect(ConnectivityManager.TYPE_MOBILE);
        Constants.listiconaback = entries("a", "b", "c");
        AlertDialog dialog = backPressed(activity);
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.camera_viewr)).getAdapter().getItemCount());
        // Each opening rotates the three entries left by one and raises the stored counter.
        assertEquals(Arrays.asList("b", "c", "a"), packages(Constants.listiconaback));
        // The counter is kept as text in the contactsadds preferences.
        assertEquals("1", activity.getSharedPreferences("contactsadds", 0).getString("nameadds", null));
        // The no button only closes the dialog.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());

        backPressed(activity);
        assertEquals(Arrays.asList("c", "a", "b"), packages(Constants.listiconaback));
        assertEquals("2", activity.getSharedPreferences("contactsadds", 0).getString("nameadds", null));
    }

    @Test
    public void plainExitPromptOfflineOrWithAnEmptyList() {
        TestNetworks.connect(-1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constants.listiconaback = entries("a");
        // While offline, a non-empty list still gives the plain prompt.
        AlertDialog offline = backPressed(activity);
        assertPlainPrompt(offline);
        offline.dismiss();

        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        // Online with an empty list also gives the plain prompt.
        Constants.listiconaback = entries();
        AlertDialog empty = backPressed(activity);
        assertPlainPrompt(empty);
        // Its positive button exits the same way as the dialog's Exit.
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertWentHome(activity);
    }

    @Test
    public void failedFetchesLeaveNoCarouselAndThePlainPrompt() throws Exception {
        // A server error for the carousel and a body that is not JSON for the exit list.
        replies.put("/apps", new MockResponse().setResponseCode(500));
        replies.put("/", new MockResponse().setBody("not a list"));
        MainActivity activity = startOnline();
        // No adapter is set when the carousel list fails, and both lists stay empty.
        assertNull(activity.recyclerViewPager.getAdapter());
        assertTrue(Constants.listicona.isEmpty());
        assertTrue(Constants.listiconaback.isEmpty());
        assertPlainPrompt(backPressed(activity));
    }
}

/*
 * Drives the entry flow under Robolectric: the home screen's tap-to-enter button leads through the
 * splash screen to lorvaRa_2. The web buttons open OpenBrowser, or show an error dialog when there
 * is no network, and lorvaRa_2's four tabs carry its extras on. Screens are built with
 * AppTestBase's start, follow and tab helpers, which resume activities and replay the intents
 * those activities recorded as started.
 */
package lorvaRa.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page, the splash and the main tabs. */
public class AppStartTest extends AppTestBase {

	@Test
	public void tapToEnterShowsTheSplashThenTheTabs() throws Exception {
		HomePage home = start(HomePage.class, new Intent());
		home.findViewById(R.id.btnTaptoenter).performClick();
		// Taken right after the click, so the check below can prove the splash waited at least
		// _splashTime before moving on.
		long started = System.currentTimeMillis();
		SplashScreen splash = follow(home, SplashScreen.class);
		assertFalse(splash.isFinishing());

		Intent next = null;
		// Sleeps in real time between looper idles, because the wait is measured with
		// System.currentTimeMillis. It stops at the first started activity or after 100 rounds (10
		// 000 ms); in the second case next stays null and the test then fails.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(lorvaRa_2.class.getName(), next.getComponent().getClassName());
		// Elapsed wall time must reach the splash's own _splashTime, so shortening the delay in
		// SplashScreen keeps this test consistent.
		assertTrue(System.currentTimeMillis() - started >= splash._splashTime);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void webButtonsOpenTheirPageWithANetwork() {
		HomePage home = start(HomePage.class, new Intent());
		home.findViewById(R.id.btnWatchvideo).performClick();
		OpenBrowser video = follow(home, OpenBrowser.class);
		assertEquals("http://service.example/playvideo.aspx",
				shadowOf((WebView) video.findViewById(R.id.browser)).getLastLoadedUrl());

		home.findViewById(R.id.btnStorefinder).performClick();
		OpenBrowser stores = follow(home, OpenBrowser.class);
		assertEquals("http://service.example/storelocator.aspx",
				shadowOf((WebView) stores.findViewById(R.id.browser)).getLastLoadedUrl());
	}

	@Test
	public void webButtonsShowTheNetworkErrorWithoutANetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// Both the active network and Wi-Fi are cleared, so neither reports a connection when
		// HomePage checks.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		HomePage home = start(HomePage.class, new Intent());
		for (int id : new int[] { R.id.btnWatchvideo, R.id.btnStorefinder }) {
			// Reset before each click so getLatestAlertDialog returns this button's dialog rather
			// than the previous button's.
			ShadowAlertDialog.reset();
			home.findViewById(id).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Network error", title(dialog));
			// When the error dialog is shown, no activity may be started.
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void mainBuildsTheFourTabsAndPassesItsExtrasOn() {
		// tab_id 2 is expected to select the third tab, and rewardflag to be copied into the
		// static FunStuff.reward_flag.
		Intent intent = new Intent().putExtra("tab_id", 2).putExtra("done", "y").putExtra("rewardflag", 1);
		lorvaRa_2 main = start(lorvaRa_2.class, intent);
		assertEquals(2, main.getTabHost().getCurrentTab());
		assertEquals(1, FunStuff.reward_flag);
		String[] tags = { "pottytime", "funstuff", "progress", "settings" };
		Class<?>[] screens = { PottyTime.class, FunStuff.class, Progress.class, Settings.class };
		for (int i = 0; i < 4; i++) {
			Intent content = tab(intent, tags[i]);
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
		}
		assertEquals("y", tab(intent, "funstuff").getStringExtra("done"));
		// A main intent without "done" gives the funstuff tab no "done" extra. Without tab_id, the
		// current tab is 0.
		assertNull(tab(new Intent(), "funstuff").getStringExtra("done"));
		assertEquals(0, start(lorvaRa_2.class, new Intent()).getTabHost().getCurrentTab());

		// With the tab indicators a device shows, each tab change clicks and releases the last click.
		for (int i = 0; i < 4; i++) {
			main.getTabWidget().addView(new android.view.View(main));
		}
		// Index of the first player made from here on. After the switch to tab 3,
		// releasedFrom(first, first + 1) checks that the click player of the switch to tab 1 has
		// ended.
		int first = players.size();
		main.getTabHost().setCurrentTab(1);
		// 600 ms passes the 500 ms clip length that AppTestBase gives every player, so the first
		// click has finished before the second switch.
		idle(600);
		main.getTabHost().setCurrentTab(3);
		assertTrue(played(R.raw.click));
		assertTrue(releasedFrom(first, first + 1));
	}
}

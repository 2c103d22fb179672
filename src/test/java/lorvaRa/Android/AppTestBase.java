/*
 * Base for every screen test. Before each test it records each media player Robolectric creates
 * and the clip given to it, and it resets the static counters and flags the screens share, so
 * state does not leak between tests. The helpers start activities, replay the intents those
 * activities launched, and read tab intents from lorvaRa_2. They also open one shared PottyHelper,
 * which is closed after each test, and advance the main looper's clock. played and releasedFrom
 * depend on both lists being filled in creation order.
 */
package lorvaRa.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared set-up: clips that play for 500 ms, and the app's static state as a fresh start has it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The source of every clip a player was made for. */
	final List<DataSource> clips = new ArrayList<>();

	/** Every media player made, in the order the screens made them. */
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void freshStart() {
		// Runs when a player is created, before it gets a source. That order lets the media-info
		// provider below treat the last player in the list as the one receiving this clip.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			clips.add(source);
			// Once it has its clip, a player refuses a call in a wrong state, as a device's does.
			players.get(players.size() - 1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			// Every clip lasts 500 ms, so tests idle 600 ms before expecting a clip to have
			// completed.
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		// Any countdown still running from an earlier test is cancelled before the field is
		// cleared, so its ticks cannot reach the next test's screen.
		if (PottyTime.counter != null) {
			PottyTime.counter.cancel();
		}
		PottyTime.counter = null;
		PottyTime.nextPottyCnt = 0;
		PottyTime.iStatCntHour = 0;
		PottyTime.iStatCntMin = 0;
		PottyTime.iStatCntSec = 0;
		GlobalDataStore.globalDataFirstTimeHourMinTimer = 0;
		GlobalDataStore.globalAlarmCounter = 0;
		GlobalDataStore.globalPattyThePottyCounter = 0;
		FunStuff.reward_flag = 0;
		lorvaRa_2.finish_flag = 1;
	}

	static String text(Activity screen, int id) {
		return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
	}

	/** The drawable resource an ImageView of the screen shows. */
	static int shown(Activity screen, int id) {
		// Compares by the resource id the drawable was created from, so tests can assert images
		// against R.drawable constants.
		return shadowOf(((android.widget.ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String title(android.app.AlertDialog dialog) {
		// Reads the dialog's R.id.title view, so it works only for dialogs whose layout contains a
		// TextView with that id.
		return ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString();
	}

	/** Whether the players made from the first given one up to the other are all released. */
	boolean releasedFrom(int first, int end) {
		// A player reaches END once it is released, so the result is true when every player in
		// [first, end) was released. An empty range gives true.
		return players.subList(first, end).stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END);
	}

	boolean played(int raw) {
		// The clip is matched in its exact android.resource form: package name followed by the
		// numeric raw id.
		return clips.contains(DataSource.toDataSource("android.resource://lorvaRa.Android/" + raw));
	}

	/**
	 * Opened lazily by db() and shared by every call within one test. It is static so the static
	 * helpers in subclasses can use it.
	 */
	private static PottyHelper helper;

	/** The app's own data store, as the screens open it. */
	static PottyHelper db() {
		if (helper == null) {
			helper = new PottyHelper(RuntimeEnvironment.getApplication());
		}
		return helper;
	}

	@After
	public void closeStore() {
		// Closing and clearing after each test makes the next test's db() open a fresh helper.
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}

	/** Hands the device's media store the streams its first image is written to; returns that image's address. */
	static android.net.Uri mediaStore(Activity screen, java.util.function.Supplier<java.io.OutputStream> image) {
		// The content URI with id 1 under external images, the address tests expect for the first
		// image saved.
		android.net.Uri first = android.content.ContentUris.withAppendedId(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
		// Writes to that URI through the screen's resolver go into the stream the supplier
		// returns.
		shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(first, image);
		return first;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its views are laid out and clickable on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity the given one asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nothing was started", next);
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		// The new screen is started from the recorded intent itself, so its extras and component
		// reach it unchanged.
		return start(expected, next);
	}

	/** The intent of one of lorvaRa_2's tabs, opened with the given extras. */
	static Intent tab(Intent mainIntent, String tag) {
		// Starts a new lorvaRa_2 on every call. The tab's content intent is read from its TabSpec
		// rather than launched.
		lorvaRa_2 main = start(lorvaRa_2.class, mainIntent);
		android.widget.TabHost host = main.getTabHost();
		return shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
	}

	/** The potty-time screen, opened from lorvaRa_2's first tab. */
	static PottyTime pottyTime() {
		return start(PottyTime.class, tab(new Intent(), "pottytime"));
	}

	static void touch(View v) {
		// Sends only ACTION_DOWN, at (1, 1), with no ACTION_UP, so touch listeners see the press
		// alone.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock by the given time, running every task that falls
		// due within it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}
}

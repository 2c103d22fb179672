/*
 * Shows the splash layout, with the text row padded for the screen size. A background thread plays
 * the splash sound and waits about 1100 ms in 100 ms steps. It then stops and releases the sound
 * and hands over to lorvaRa_2. If the user leaves early, onUserLeaveHint stops the sound and
 * finishes.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.widget.TableRow;

public class SplashScreen extends Activity {

	protected boolean _active = true;
	/**
	 * At 100 ms per step, 1100 ms means eleven sleeps.
	 */
	protected int _splashTime = 1100; // time to display the splash screen in ms

	TableRow textRow;

	MediaPlayer mp = new MediaPlayer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		final Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		try { 
			// Screens narrower than 480 and shorter than 854 get 2 pixels of bottom padding on the
			// text row; all others get 5.
			if (width < 480 && height < 854) {// 854x480
				textRow = (TableRow) findViewById(R.id.tablerowText);
				textRow.setPadding(0, 0, 0, 2);
			} else {
				textRow = (TableRow) findViewById(R.id.tablerowText);
				textRow.setPadding(0, 0, 0, 5);
			}

		} catch (Exception e) {
		}

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					
					// Ring
					mp = MediaPlayer.create(getBaseContext(),R.raw.splash);
					if (mp != null)
						mp.start();

					// The wait ends when the time runs out or _active is cleared; waited grows
					// only while _active is true.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs after the timeout or an interruption, so the app always moves on to
					// lorvaRa_2.
					try {
						if (mp != null) {
							if (mp.isPlaying()) {
								mp.stop();
							}
							mp.release();
						}
						finish();
						Intent myIntent = new Intent(SplashScreen.this,lorvaRa_2.class);
						startActivity(myIntent);
					} catch (Exception e) {
					}
				}
			}
		};
		splashTread.start();
	}

	/**
	 * Leaving the app stops and releases the sound only if it is still playing, then finishes.
	 */
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		try {
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
			}
			this.finish();
		} catch (Exception e) {
		}
	}
}

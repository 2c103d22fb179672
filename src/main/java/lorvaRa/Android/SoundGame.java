/*
 * Shows one picture at a time; tapping it plays the matching spoken clip. When the clip finishes,
 * the picture slides out to the left and the index moves to the next picture, wrapping round. The
 * layout is then rebuilt with that picture sliding in from the right. Vertical padding centres
 * each picture against the height of the panel background, which is measured once in onCreate.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class SoundGame extends ActivityGroup {

	Animation a2;
	ImageView imv, imvnew;

	MediaPlayer mp1, mp2;
	Button btnBack;

	/**
	 * The two arrays are parallel, so entry i of each holds a picture and its clip; there are nine
	 * entries, indexed 0 to 8.
	 */
	String arrSoundImage[] = { "img_sound_dog", "img_sound_choochoo",
			"img_sound__duck", "img_sound_frog", "img_sound_clock",
			"img_sound_pig", "img_sound_rooster", "img_sound_cat",
			"img_sound_whistle" };

	String arrSound[] = { "what_sound_does_it_make_dog",
			"what_sound_does_it_makechoochoo", "what_sound_does_it_make_duck",
			"what_sound_does_it_make_frog", "what_sound_does_it_make_clock",
			"what_sound_does_it_make_pig","what_sound_does_it_make_rooster", "what_sound_does_it_make_cat",
			"what_sound_does_it_make_whistle" };

	/**
	 * arrIndex selects the current picture and clip pair; paddingTop is recomputed for each new
	 * picture, and bg_height is set once.
	 */
	int arrIndex = 0;
	int paddingTop = 0, bg_height = 0;

	private View.OnTouchListener imv_listener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			try {
				// Releasing the clip still playing from an earlier tap drops its completion, so
				// only the last clip moves on to the next picture.
				if (mp2 != null)
					mp2.release();
				// The clip is looked up by name in raw for the current arrIndex, and its
				// completion listener starts the move to the next picture.
				mp2 = MediaPlayer.create(getBaseContext(), getResources()
						.getIdentifier(
								"lorvaRa.Android:raw/" + arrSound[arrIndex],
								null, null));
				mp2.setOnCompletionListener(audio_listener);
				mp2.start();
			} catch (Exception e) {
			}
			return false;
		}
	};

	/**
	 * Releases the finished player, then starts the slide-out; animation_listener performs the
	 * swap.
	 */
	private MediaPlayer.OnCompletionListener audio_listener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			try {
				mp.release();
				Animation a1 = AnimationUtils.loadAnimation(
						getBaseContext(), R.anim.slide_out_left);
				a1.reset();
				a1.setAnimationListener(animation_listener);
				imv.clearAnimation();
				imv.startAnimation(a1);
			} catch (Exception e) {
			}
		}
	};

	public Animation.AnimationListener animation_listener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
			// The index advances when the slide-out starts, wrapping from 8 back to 0 so the nine
			// pictures cycle. This must happen before onAnimationEnd reads arrIndex.
			if (arrIndex == 8) {
				arrIndex = 0;
			} else {
				arrIndex++;
			}
			Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(
							"lorvaRa.Android:drawable/"
									+ arrSoundImage[arrIndex], null, null));
			
			// Centres the picture vertically; for example, a 300 pixel panel and a 200 pixel
			// picture give 50 above and 50 below, and an odd difference loses a pixel to integer
			// division.
			paddingTop = (bg_height - bitmapOrg.getHeight()) / 2;
			// Resets a2 so the slide-in can play again for this picture.
			a2.reset();
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Setting the content view again builds new views, so the button, the picture view and
			// their listeners must all be found and attached again.
			setContentView(R.layout.soundgame);
			try {
				btnBack = (Button) findViewById(R.id.btnback);
				btnBack.setOnClickListener(btnBack_click);
				imv = (ImageView) findViewById(R.id.imvsound);
				imv.setImageDrawable(getResources().getDrawable(
						getResources().getIdentifier(
								"lorvaRa.Android:drawable/"
										+ arrSoundImage[arrIndex], null, null)));
				imv.setPadding(0, paddingTop, 0, paddingTop);
				imv.clearAnimation();
				imv.startAnimation(a2);
				imv.setOnTouchListener(imv_listener);
			} catch (Exception e) {
			}
		}
	};

	private View.OnClickListener btnBack_click = new View.OnClickListener() {
		public void onClick(View arg0) {
			try {
				// Unlike the sequence game, no rewardflag extra is sent; only the static flag is
				// set.
				Intent myIntent = new Intent(SoundGame.this, lorvaRa_2.class);
				myIntent.putExtra("tab_id", 1);
				FunStuff.reward_flag = 1;
				startActivity(myIntent);
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundgame);
		try {
			btnBack = (Button) findViewById(R.id.btnback);
			btnBack.setOnClickListener(btnBack_click);
			mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
			imv = (ImageView) findViewById(R.id.imvsound);
			imv.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier(
							"lorvaRa.Android:drawable/"
									+ arrSoundImage[arrIndex], null, null)));

			// The panel background is decoded only here, and its height is reused for every later
			// picture.
			Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg_fun_stuff_panel);
			Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(
							"lorvaRa.Android:drawable/"
									+ arrSoundImage[arrIndex], null, null));
			bg_height = bitmapBg.getHeight();
			paddingTop = (bg_height - bitmapOrg.getHeight()) / 2;

			imv.setPadding(0, paddingTop, 0, paddingTop);
			imv.setOnTouchListener(imv_listener);

			a2 = AnimationUtils.loadAnimation(getBaseContext(),
					R.anim.slide_in_right);
			// mp2 starts as an empty player with the completion listener, so the first tap has a
			// player to release.
			mp1.release();
			mp1 = new MediaPlayer();

			mp2 = new MediaPlayer();
			mp2.setOnCompletionListener(audio_listener);
		} catch (Exception e) {
		}
	}

	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		this.finish();
	}

	/**
	 * Releases both players when the activity is destroyed; any exception is ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			mp1.release();
			mp2.release();
		} catch (Exception e) {
		}
	}
}

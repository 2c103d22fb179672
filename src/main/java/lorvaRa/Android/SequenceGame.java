/*
 * Runs a sequencing game in which six numbered pictures are dealt into six views in random order,
 * and the player must tap them from 1 up to 6. onCreate shuffles the numbers into two lookup
 * tables, one from view to picture and one from picture to view. The shared touch listener uses
 * the second table to judge each tap against current_image. A correct tap hides the picture,
 * lights the matching bubble and advances the count, and the sixth shows a congratulations image.
 * The back button stops sound and returns to lorvaRa_2 on tab 1 with a reward flag set.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class SequenceGame extends ActivityGroup {

	TextView txt1;
	ImageView congratimv;
	/**
	 * img1 to img6 are the tappable pictures, and imv1 to imv6 are the progress bubbles, one of
	 * which is lit for each correct tap.
	 */
	ImageView img1, img2, img3, img4, img5, img6;
	ImageView imv1, imv2, imv3, imv4, imv5, imv6;

	private MediaPlayer mp = new MediaPlayer();

	private MediaPlayer mp1 = new MediaPlayer();

	private MediaPlayer mp2 = new MediaPlayer();

	Random myRandom;
	/**
	 * current_image is the number, 1 to 6, of the picture the player must tap next; it starts at 1
	 * and stays at 6 once the last picture is found.
	 */
	int img_random, current_image = 1;

	Button btnBack;

	String arrBtnImage[] = { "games_potty_images_1",
			"games_potty_images_2", "games_potty_images_3",
			"games_potty_images_4", "games_potty_images_5",
			"games_potty_images_6" };

	/**
	 * After onCreate, entry i holds the drawable name shown in view img(i+1); the starting values
	 * are all overwritten by the shuffle.
	 */
	String arrBtnImage1[] = { "games_potty_images_1",
			"games_potty_images_2", "games_potty_images_3",
			"games_potty_images_4", "games_potty_images_5",
			"games_potty_images_6" };

	String arr_image_pos[] = { "img1", "img5", "img6", "img4", "img3", "img2" };
	/**
	 * After onCreate, entry k holds the id name of the view that shows picture k+1, the inverse of
	 * arrBtnImage1.
	 */
	String arr_image_pos1[] = { "img1", "img5", "img6", "img4", "img3", "img2" };

	/**
	 * Records the numbers already dealt; unfilled slots stay 0, which never clashes because only 1
	 * to 6 are accepted.
	 */
	int in_array[] = new int[6];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sequencegame);
		try {
			btnBack = (Button) findViewById(R.id.btnback);
			btnBack.setOnClickListener(btnBack_click);

			txt1 = (TextView) findViewById(R.id.txt1);
			congratimv = (ImageView) findViewById(R.id.congratimv);

			img1 = (ImageView) findViewById(R.id.img1);
			img2 = (ImageView) findViewById(R.id.img2);
			img3 = (ImageView) findViewById(R.id.img3);
			img4 = (ImageView) findViewById(R.id.img4);
			img5 = (ImageView) findViewById(R.id.img5);
			img6 = (ImageView) findViewById(R.id.img6);

			myRandom = new Random();
			int i = 0; 
			// nextInt(7) yields 0 to 6, and a draw of 0 or a repeat is dropped and drawn again, so
			// the loop ends only after six distinct numbers. For example, a first accepted draw of
			// 4 sets in_array[0] to 4 and arrBtnImage1[0] to picture 4, then i becomes 1 and
			// arr_image_pos1[3] to "img1".
			while (i < 6) {
				img_random = myRandom.nextInt(7);
				if (img_random > 0) {
					if (check_in_array(img_random) == false) {
						in_array[i] = img_random; 
						arrBtnImage1[i] = "games_potty_images_"
								+ img_random;
						i++; 
						// i is incremented first so the stored view name is 1-based, matching the
						// ids img1 to img6.
						arr_image_pos1[img_random - 1] = "img" + i;  
					}
				}
			}
			// Each drawable is resolved by name at run time, and view imgN gets arrBtnImage1[N-1].
			img1.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[0], null, null)));
			img2.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[1], null, null)));
			img3.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[2], null, null)));
			img4.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[3], null, null)));
			img5.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[4], null, null)));
			img6.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("lorvaRa.Android:drawable/"
							+ arrBtnImage1[5], null, null)));

			// All six views share one listener, which tells them apart by view id.
			img1.setOnTouchListener(imv_listener);
			img2.setOnTouchListener(imv_listener);
			img3.setOnTouchListener(imv_listener);
			img4.setOnTouchListener(imv_listener);
			img5.setOnTouchListener(imv_listener);
			img6.setOnTouchListener(imv_listener);

			imv1 = (ImageView) findViewById(R.id.imv1);
			imv2 = (ImageView) findViewById(R.id.imv2);
			imv3 = (ImageView) findViewById(R.id.imv3);
			imv4 = (ImageView) findViewById(R.id.imv4);
			imv5 = (ImageView) findViewById(R.id.imv5);
			imv6 = (ImageView) findViewById(R.id.imv6);

		} catch (Exception e) {
		}
	}

	private View.OnTouchListener imv_listener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			try {  
				// Each tap releases the three players and swaps in fresh ones, cutting off any
				// clip still playing from an earlier tap.
				if (mp != null) { 
					mp.release(); 
					// Create new Media Player  
					mp = new MediaPlayer();
					mp.reset();
				}
				if (mp1 != null) { 
					mp1.release(); 
					// Create new Media Player  
					mp1 = new MediaPlayer();
					mp1.reset();
				}
				if (mp2 != null) { 
					mp2.release(); 
					// Create new Media Player  
					mp2 = new MediaPlayer();
					mp2.reset();
				}
				if (mp.isPlaying()) {
					mp.stop();
					mp.release();
				}
				if (mp1.isPlaying()) {
					mp1.stop();
					mp1.release();
				}
				if (mp2.isPlaying()) {
					mp2.stop();
					mp2.release();
				}
				ImageView imv = (ImageView) v;
				// Matches only the view holding picture current_image; for example, with
				// current_image 2 and picture 2 dealt to img5, only a tap on img5 counts.
				if (imv.getId() == getResources()
						.getIdentifier(
								"lorvaRa.Android:id/"
										+ arr_image_pos1[current_image - 1],
								null, null)) {
					// Correct image so hide it
					imv.setVisibility(View.INVISIBLE);
					// Lights the bubble for the step just completed, before current_image moves
					// on.
					if(current_image == 1) {
						imv1.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_1_on_image));
					}
					if(current_image == 2) {
						imv2.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_2_on_image));
					}
					if(current_image == 3) {
						imv3.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_3_on_image));
					}
					if(current_image == 4) {
						imv4.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_4_on_image));
					}
					if(current_image == 5) {
						imv5.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_5_on_image));
					}
					if(current_image == 6) {
						imv6.setImageDrawable(getResources()
								.getDrawable(R.drawable.games_potty_bubble_6_on_image));
					}
					mp = MediaPlayer.create(getBaseContext(), R.raw.right);
					mp.start();
					
					// After the sixth picture current_image is not advanced, so it never goes past
					// the last entry of arr_image_pos1.
					if(current_image == 6) {
						mp1 = MediaPlayer.create(getBaseContext(), R.raw.congrats);
						mp1.start();
						txt1.setText("");
						congratimv.setPadding(0, 80,0 , 0);
						congratimv.setImageDrawable(getResources()
								.getDrawable(R.drawable.text_congratulations));
					} else {
						current_image++;
					}

				} else {   
					// A wrong tap leaves current_image unchanged, so the player can try again for
					// the same picture.
					try {
						mp2 = MediaPlayer.create(getBaseContext(), R.raw.wrong);  
						mp2.start();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
			// Returning false leaves the event unconsumed; the listener does not check the event's
			// action.
			return false;
		}
	};

	/**
	 * Scans all six slots and returns true if rn has already been dealt.
	 */
	public boolean check_in_array(int rn) {
		for (int j = 0; j < in_array.length; j++) {
			if (in_array[j] == rn) {
				return true;
			}
		}
		return false;
	}

	private View.OnClickListener btnBack_click = new View.OnClickListener() {
		public void onClick(View arg0) {
			try {
				if (mp.isPlaying()) {
					mp.stop();
					mp.release();
				}
				if (mp1.isPlaying()) {
					mp1.stop();
					mp1.release();
				}
				if (mp2.isPlaying()) {
					mp2.stop();
					mp2.release();
				}
				// Goes back to lorvaRa_2 on tab 1 with the reward extra.
				Intent myIntent = new Intent(SequenceGame.this,
						lorvaRa_2.class);
				myIntent.putExtra("tab_id", 1);
				myIntent.putExtra("rewardflag", 1);
				// The static flag is set as well as the extra, so FunStuff can read it however
				// lorvaRa_2 is reached.
				FunStuff.reward_flag = 1;
				startActivity(myIntent);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Finishing when the user leaves means a later visit builds a fresh activity and a new
	 * shuffle.
	 */
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		this.finish();
	}
}

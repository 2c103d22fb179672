/*
 * Runs the settings screen where the user sets a child name, picks one of six avatars or a gallery
 * photo, chooses one of six ringtones, opens the tutorials, or wipes all stored data. Each change
 * is written through PottyHelper. It updates the row identified by recordid when one is known, or
 * inserts a new row otherwise. getSettingUpdate then re-reads the stored settings, which refreshes
 * recordid, the mirrored fields and the on-screen images. The ringtone picker replaces the content
 * view of this same activity instead of starting a new one. onCreate must create helper before
 * getSettingUpdate or any listener can use it.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class Settings extends Activity {
	
	//Remove notification and pending alarms on Clear
	private NotificationManager notification;
    /**
     * alarmManager and sender are set up in onCreate and read only by wipe_clean, which cancels
     * the PottyAlarm broadcast.
     */
    AlarmManager alarmManager;
	PendingIntent sender ;
	/**
	 * The activity itself, captured at construction; it is only used in onCreate to look up system
	 * services, once the context is attached.
	 */
	Context mContextNotification= this;
  	
	/**
	 * Request code passed by childphoto_listener to startActivityForResult and matched again in
	 * onActivityResult.
	 */
	private static final int SELECT_IMAGE = 1;

	// set interface instances
	EditText childname;
	ImageView childphoto, photo1, photo2, photo3, photo4, photo5, photo6,
			imvselring, imvwipe, imv, imvtutorial, imvring, imv_photo,
			imvringcheck1, imvringcheck2, imvringcheck3, imvringcheck4,
			imvringcheck5, imvringcheck6, imvnew;
	TextView txtselring;
	TextView txtringtone;
	Button btnNext, btnPrevious, btnBack, btnReturnToApp, btnwipe;
	// Help screen images
	String[] arrTutorialImage = { "tutorials_1a_welcome", "tutorials_2a_settings_1",
			"tutorials_2b_settings_2", "tutorials_2c_settings_off",
			"tutorials_2d_settings_flush",
			"tutorials_3a_potty_time_settings_general_tools_1",
			"tutorials_3b_potty_time_settings_general_tools_2",
			"tutorials_3c_potty_time_settings_general_tools_4",
			"tutorials_4a_potty_time_patty_the_potty_call",
			"tutorials_4b_potty_time_potty_in_progress",
			"tutorials_4c_potty_time_how_did_you_do",
			"tutorials_4d_potty_time_reward", "tutorials_5a_progress",
			"tutorials_6a_fun_stuff" };
	/**
	 * Set to 1 by btnNext_click and reset to 0 by btnPrevious_click (btnPreviousCnt works the
	 * other way round), so each handler knows whether the other button was pressed last.
	 */
	int btnNextCnt;
	Animation tutorialAnimation;
	TableRow trphoto;
	TableRow tblring; 
	TextView texttut;

	/**
	 * Stays 0 until getSettingUpdate reads a row; every save path inserts a new row while it is 0
	 * and updates that row once it is positive.
	 */
	long recordid = 0;
	String photo[] = { "photo1", "photo2", "photo3", "photo4", "photo5",
			"photo6" };
	/**
	 * photo_listener appends "_off" to these names to form photofile; getSettingUpdate later
	 * splits that value on "_" and reads part 2, e.g. "img_avatar_4_off" gives "4".
	 */
	String avatar[] = { "img_avatar_1", "img_avatar_2", "img_avatar_3",
			"img_avatar_4", "img_avatar_5", "img_avatar_6" };
	/**
	 * These fields mirror the stored row so any save path can write a complete insert;
	 * ringtonefile starts as "ring3" and from_gallery is "y" only for a gallery photo.
	 */
	String babyname = "";
	String ringtonefile = "ring3";
	String photofile = "";
	String from_gallery = "n";
	String selectedImagePath = "";

	PottyHelper helper = null;
	Cursor model = null;

	/**
	 * mp and mp1 are replaced by MediaPlayer.create for each click sound, while mpring is released
	 * and recreated on every preview by ringtone_play.
	 */
	public MediaPlayer mp = new MediaPlayer();
	public MediaPlayer mp1 = new MediaPlayer();
	public MediaPlayer mpring = new MediaPlayer();
    private Vibrator vibrator;
    
    int btnPreviousCnt;
    int arrIndex;
	/**
	 * Evaluated during field initialization, after arrTutorialImage, so it holds the 14 tutorial
	 * image names counted above.
	 */
	int arrLen = arrTutorialImage.length;
	
	int paddingTop = 0;
	int bg_height = 0;
	String ringtoneplay = "n";

	// Load variables of 'tablerow'
	TableRow tr1, tr2, tr3, tr4, tr5, tr6;

	// Save the child name when 'childname' EditText gets focus
	private OnFocusChangeListener edittext_listener = new OnFocusChangeListener() {
		// Saves when the field gains focus, so the text written is what the field held as focus
		// arrived, not what is typed afterwards.
		@Override
		public void onFocusChange(View v, boolean hasfocus) {
			try {
				if (hasfocus == true) {
					babyname = childname.getText().toString();

					if (recordid > 0) {
						// update the child name of the existing record
						helper.updatechildname(recordid, babyname);
					} else {
						// add an record to the database, given the appl setting
						// properties
						helper.insertapplnsetting(babyname, ringtonefile, "",
								from_gallery, null);
					}
					// Re-reading picks up the id of a freshly inserted row, so the next save
					// updates that row instead of inserting another one.
					getSettingUpdate();
				}
			} catch (Exception ex) {
			}

		}
	};

	// Confirm action when 'childname' EditText content is set
	private OnKeyListener edittext_key_listener = new OnKeyListener() {

		// Acts only on ACTION_DOWN; the four listed keys save the name, and every other key or
		// action returns false so normal handling continues.
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			try {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						// Back also makes the field unfocusable, then continues into the same save
						// code as Home, D-pad centre and Enter.
						childname.setFocusable(false);
						// fall through
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						babyname = childname.getText().toString();
	
						if (recordid > 0) {
							// update the child name of the existing record
							helper.updatechildname(recordid, babyname);
						} else {
							// add an record to the database, given the appl
							// setting properties
	
							helper.insertapplnsetting(babyname, ringtonefile,
									"", from_gallery, null);
						}
	
						getSettingUpdate();
	
						// Returning true consumes these key presses, including Back, so nothing
						// else handles them.
						return true;
					}
				}
			} catch (Exception ex) {
			}
			return false;
		}
	};

	// Open photo gallery to select photo when the photo row is touched
	private OnTouchListener childphoto_listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				// Plays a click sound; the completion listener from GlobalDataStore is attached
				// after start.
				mp = MediaPlayer.create(Settings.this.getBaseContext(),
						R.raw.click);
				mp.start();
				mp.setOnCompletionListener(GlobalDataStore.release_listener);
				// finish_flag is set to 0 before the picker opens and back to 1 in
				// onActivityResult.
				lorvaRa_2.finish_flag = 0;
				// Asks the system for an image from the internal media store; the chosen Uri comes
				// back to onActivityResult under SELECT_IMAGE.
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.INTERNAL_CONTENT_URI);
				startActivityForResult(intent, SELECT_IMAGE);
			} catch (Exception ex) {
			}
			// Runs for each touch event delivered, not only on a finished tap, and returns false
			// so the event is not consumed.
			return false;
		}
	};

	// Select image based on event for 'photo1~photo6'
	private OnTouchListener photo_listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				mp = MediaPlayer.create(Settings.this.getBaseContext(),
						R.raw.click);
				mp.start();
				mp.setOnCompletionListener(GlobalDataStore.release_listener);
				// Only one of these ids can match; a view with none of them leaves photofile
				// unchanged from its earlier value.
				if (v.getId() == R.id.photo1) {
					photofile = avatar[0] + "_off";
				}
				if (v.getId() == R.id.photo2) {
					photofile = avatar[1] + "_off";
				}
				if (v.getId() == R.id.photo3) {
					photofile = avatar[2] + "_off";
				}
				if (v.getId() == R.id.photo4) {
					photofile = avatar[3] + "_off";
				}
				if (v.getId() == R.id.photo5) {
					photofile = avatar[4] + "_off";
				}
				if (v.getId() == R.id.photo6) {
					photofile =avatar[5] + "_off";
				}

				// Choosing an avatar clears the gallery flag, and the update passes a null image
				// so the stored picture is replaced by the avatar name.
				from_gallery = "n";
				babyname = childname.getText().toString();

				if (recordid > 0) {
					// update the existing record
					helper.updatechildname(recordid, babyname);
					helper.updatechildphoto(recordid, photofile, from_gallery,
							null);
				} else {
					// add an record to the database, given the appl setting
					// properties
					helper.insertapplnsetting(babyname, ringtonefile, photofile,
							from_gallery, null);
				}
				getSettingUpdate();
			} catch (Exception ex) {
			}
			return false;
		}
	};

	// Show the "ringtone.xml" layout when 'imvring' is touched
	private OnTouchListener ringtone_listener = new OnTouchListener() {
		// Swaps the whole content view to the ringtone layout; fields such as childname still
		// refer to the settings views, which tablerow_listener continues to read.
		public boolean onTouch(View v, MotionEvent event) {
			try {
				mp1 = MediaPlayer.create(Settings.this.getBaseContext(),
						R.raw.click);
				mp1.start();
				mp1.setOnCompletionListener(GlobalDataStore.release_listener);
				setContentView(R.layout.ringtone);
				ScrollView scr = (ScrollView) findViewById(R.id.scroll2);
				scr.setVerticalScrollBarEnabled(false);

				btnBack = (Button) findViewById(R.id.btnback);
				btnBack.setOnClickListener(btnBack_click);

				Bitmap bmp_bg = BitmapFactory.decodeResource(getResources(),R.drawable.header_bg);
				Bitmap bmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.btn_back_off);
				Bitmap bmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.header_text_choose_ringtone);
				// Centres the header text between the back button and the right edge, e.g. (480 −
				// 100 − 200 − 20) / 2 = 80 pixels of right padding with 10 on the left.
				int paddingRight = (bmp_bg.getWidth() - bmp1.getWidth() - bmp2.getWidth() - 20) / 2;
				btnBack.setPadding(10, 0, paddingRight, 0);

				imvringcheck1 = (ImageView) findViewById(R.id.imvringcheck1);
				imvringcheck2 = (ImageView) findViewById(R.id.imvringcheck2);
				imvringcheck3 = (ImageView) findViewById(R.id.imvringcheck3);
				imvringcheck4 = (ImageView) findViewById(R.id.imvringcheck4);
				imvringcheck5 = (ImageView) findViewById(R.id.imvringcheck5);
				imvringcheck6 = (ImageView) findViewById(R.id.imvringcheck6);

				tr1 = (TableRow) findViewById(R.id.tr1);
				tr2 = (TableRow) findViewById(R.id.tr2);
				tr3 = (TableRow) findViewById(R.id.tr3);
				tr4 = (TableRow) findViewById(R.id.tr4);
				tr5 = (TableRow) findViewById(R.id.tr5);
				tr6 = (TableRow) findViewById(R.id.tr6);
					
				tr1.setOnClickListener(tablerow_listener);
				tr2.setOnClickListener(tablerow_listener);
				tr3.setOnClickListener(tablerow_listener);
				tr4.setOnClickListener(tablerow_listener);
				tr5.setOnClickListener(tablerow_listener);
				tr6.setOnClickListener(tablerow_listener);
				// Each comparison ignores case, so only the row matching the stored ringtonefile
				// shows its checkmark and all others are hidden.
				if (ringtonefile.equalsIgnoreCase("ring1") == true) {
					imvringcheck1.setVisibility(View.VISIBLE);
				} else {
					imvringcheck1.setVisibility(View.INVISIBLE);
				}
				if (ringtonefile.equalsIgnoreCase("ring2") == true) {
					imvringcheck2.setVisibility(View.VISIBLE);
				} else {
					imvringcheck2.setVisibility(View.INVISIBLE);
				}
				if (ringtonefile.equalsIgnoreCase("ring3") == true) {
					imvringcheck3.setVisibility(View.VISIBLE);
				} else {
					imvringcheck3.setVisibility(View.INVISIBLE);
				}
				if (ringtonefile.equalsIgnoreCase("ring4") == true) {
					imvringcheck4.setVisibility(View.VISIBLE);
				} else {
					imvringcheck4.setVisibility(View.INVISIBLE);
				}
				if (ringtonefile.equalsIgnoreCase("ring5") == true) {
					imvringcheck5.setVisibility(View.VISIBLE);
				} else {
					imvringcheck5.setVisibility(View.INVISIBLE);
				}
				if (ringtonefile.equalsIgnoreCase("ring6") == true) {
					imvringcheck6.setVisibility(View.VISIBLE);
				} else {
					imvringcheck6.setVisibility(View.INVISIBLE);
				}
			} catch (Exception ex) {
			}
			return false;
		}
	};

	// Return to main page where event for "btnBack" button
	private OnClickListener btnBack_click = new OnClickListener() {
		// Returns by starting lorvaRa_2 with tab_id 3; btnReturnToApp_click and wipe_clean
		// navigate the same way.
		public void onClick(View v) {
			try {
				Intent myIntent = new Intent(Settings.this, lorvaRa_2.class);
				myIntent.putExtra("tab_id", 3);
				startActivity(myIntent);
			} catch (Exception ex) {
			}
		}
	};

	// Select "ringtone" on ringtone.xml page where event for "tr1" ~ "tr6"
	private OnClickListener tablerow_listener = new OnClickListener() {
		// selringtone defaults to "ring3"; each if/else shows the checkmark of the clicked row and
		// hides every other row's checkmark.
		public void onClick(View v) {
			try {
				String selringtone = "ring3";

				if (v.getId() == R.id.tr1) {
					selringtone = "ring1";
					imvringcheck1.setVisibility(View.VISIBLE);
					ringtone_play("ring1");
				} else {
					imvringcheck1.setVisibility(View.INVISIBLE);
				}
				if (v.getId() == R.id.tr2) {
					selringtone = "ring2";
					imvringcheck2.setVisibility(View.VISIBLE);
					ringtone_play("ring2");
				} else {
					imvringcheck2.setVisibility(View.INVISIBLE);
				}
				if (v.getId() == R.id.tr3) {
					selringtone = "ring3";
					imvringcheck3.setVisibility(View.VISIBLE);
					// The third row stores "ring3" but previews the raw resource named "splash".
					ringtone_play("splash");
				} else {
					imvringcheck3.setVisibility(View.INVISIBLE);
				}
				if (v.getId() == R.id.tr4) {
					selringtone = "ring4";
					imvringcheck4.setVisibility(View.VISIBLE);
					ringtone_play("ring4");
				} else {
					imvringcheck4.setVisibility(View.INVISIBLE);
				}
				if (v.getId() == R.id.tr5) {
					selringtone = "ring5";
					imvringcheck5.setVisibility(View.VISIBLE);
					ringtone_play("ring5");
				} else {
					imvringcheck5.setVisibility(View.INVISIBLE);
				}
				if (v.getId() == R.id.tr6) {
					selringtone = "ring6";
					// The sixth row vibrates instead of playing a sound: 0 ms delay, 500 ms on,
					// 1000 ms off, and repeat index -1 runs the pattern once.
					long[] Vibrate_pattern = new long[]{0,500,1000};
					vibrator.vibrate(Vibrate_pattern, -1);					
					imvringcheck6.setVisibility(View.VISIBLE);					
				} else {
					imvringcheck6.setVisibility(View.INVISIBLE);
				}
				babyname = childname.getText().toString();

				if (recordid > 0) {
					// update the existing record
					helper.updatechildname(recordid, babyname);
					helper.updateringtone(recordid, selringtone);
				} else {
					// add an record to the database, given the appl setting
					// properties
					helper.insertapplnsetting(babyname, selringtone, photofile,
							from_gallery, null);
				}
				// Updating the field after the write means later inserts carry the new choice;
				// getSettingUpdate then reloads it from the database.
				ringtonefile = selringtone;
				getSettingUpdate();
			} catch (Exception ex) {
			}
		}
	};

	// Open the Tutorials activity via 'tutorial_listener'
	private OnTouchListener tutorial_listener = new OnTouchListener() {
		// Plays the click sound and starts the Tutorials activity on top of this one.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				mp = MediaPlayer.create(Settings.this.getBaseContext(),
						R.raw.click);
				mp.start();
				mp.setOnCompletionListener(GlobalDataStore.release_listener);
				Intent myIntent = new Intent(Settings.this, Tutorials.class);
				startActivity(myIntent);
			} catch (Exception ex) {
			}
			return false;
		}
	};

	// Traverse the next Help screen images where event for "next" button
	private OnClickListener btnNext_click = new OnClickListener() {
		// After Next, arrIndex points one past the image shown; after Previous, it points one
		// before it, so changing direction needs a jump of two. Example: Next shows 3 and leaves
		// 4; Previous subtracts 2, shows 2 and leaves 1; Next adds 2, shows 3 and leaves 4.
		public void onClick(View v) {
			try {
			    if (btnPreviousCnt == 1) 
					// when previous index moved once over next index
					// Add next array index by 2 in order to access the next image 
			    	arrIndex += 2;
				btnNextCnt = 1;
				// Outside 0..13 nothing is shown and the index stays put, but btnNextCnt is still
				// set, so a following Previous still subtracts two: from 14 it shows 12.
				if (arrIndex < arrLen && arrIndex >= 0) {
					imvnew = (ImageView) findViewById(R.id.imgTutorials);
					// getIdentifier is given a full "package:type/name" string, so the type and
					// package arguments are null.
					imvnew.setImageDrawable(getResources().getDrawable(
							getResources()
									.getIdentifier(
											"lorvaRa.Android:drawable/"
													+ arrTutorialImage[arrIndex], null,
											null)));
					imvnew.clearAnimation();
					imvnew.startAnimation(tutorialAnimation);
					imvnew.setOnTouchListener(imv_listener);
					arrIndex++;
					btnPreviousCnt = 0;
				}
			} catch (Exception ex) {
			}
		}
	};

	// Return to main page where event for "btnReturnToApp" button
	final private OnClickListener btnReturnToApp_click = new OnClickListener() {
		public void onClick(View v) {
			try {
				Intent myIntent = new Intent(Settings.this, lorvaRa_2.class);
				myIntent.putExtra("tab_id", 3);
				startActivity(myIntent);
			} catch (Exception ex) {
			}
		}
	};

	// Traverse the previous Help screen images where event for "previous" button
	final private OnClickListener btnPrevious_click = new OnClickListener() {
		public void onClick(View v) {
			try {
			    if (btnNextCnt == 1)
					// when next index moved once over previous index
					// Subtract previous array index by 2 in order to access the previous image 
			    	arrIndex -= 2; 
				btnPreviousCnt = 1;
				// The mirror of btnNext_click; below index 0 nothing is shown, but btnPreviousCnt
				// is still set to 1.
				if (arrIndex >= 0 && arrIndex < arrLen) {
					imvnew = (ImageView) findViewById(R.id.imgTutorials);
					imvnew.setImageDrawable(getResources().getDrawable(
							getResources()
									.getIdentifier(
											"lorvaRa.Android:drawable/"
													+ arrTutorialImage[arrIndex], null,
											null)));
					imvnew.clearAnimation();
					imvnew.startAnimation(tutorialAnimation);
					imvnew.setOnTouchListener(imv_listener);
					arrIndex--;
					btnNextCnt = 0;
				}
			} catch (Exception ex) {
			}
		}
	};

	// On touch of the tutorial image, slide it out
	private OnTouchListener imv_listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				// Sliding the image out starts animation_listener, which advances arrIndex and
				// shows the next image.
				ImageView imv_tutorials = (ImageView) v;
				Animation a1 = AnimationUtils.loadAnimation(v.getContext(),
						R.anim.slide_out_left);
				a1.reset();
				a1.setAnimationListener(animation_listener);
				imv_tutorials.clearAnimation();
				imv_tutorials.startAnimation(a1);
			} catch (Exception ex) {
			}
			return false;
		}
	};

	// Shows the next tutorial image once the slide-out animation has ended
	public AnimationListener animation_listener = new AnimationListener() {
		// Rebinds the Next button and shows arrTutorialImage[arrIndex], using the index that
		// onAnimationStart has already advanced.
		public void onAnimationEnd(Animation animation) {
			btnNext = (Button) findViewById(R.id.btnNext);
			btnNext.setOnClickListener(btnNext_click);

			imvnew = (ImageView) findViewById(R.id.imgTutorials);
			imvnew.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier(
							"lorvaRa.Android:drawable/" + arrTutorialImage[arrIndex],
							null, null)));
			imvnew.clearAnimation();
			imvnew.startAnimation(tutorialAnimation);
			imvnew.setOnTouchListener(imv_listener);
		}

		public void onAnimationRepeat(Animation arg0) {
		}

		public void onAnimationStart(Animation arg0) {
			// Wraps around: with 14 images, index 13 goes back to 0, and any other index moves
			// forward by one.
			if (arrIndex == arrLen - 1)
				arrIndex = 0;
			else
				arrIndex++;
			// Resets the entrance animation so it can be started again on the new image in
			// onAnimationEnd.
			tutorialAnimation.reset();
		}
	};
	// Wipe out the total setting; activated from wipe_listener via
	// 'builder.setNegativeButton'
	final private DialogInterface.OnClickListener wipe_clean = new DialogInterface.OnClickListener() {
		// helper.wipe_clean runs outside the try, so if it throws, recordid is not reset and no
		// navigation happens. Resetting recordid to 0 makes the next save insert a fresh row.
		public void onClick(
				DialogInterface dialog,
				int id) {
			helper.wipe_clean(); //removes all data from the tables				
			recordid =0; 
			//If any notification is back close it. 
			try{
           //Stop Notification
			notification.cancelAll();
			// Cancels alarms whose intent matches sender from onCreate; the PottyTime counters are
			// set to 2, 29 and 0 and its timer is cancelled. Failures here are swallowed so
			// navigation still runs.
			alarmManager.cancel(sender);
			PottyTime.iStatCntHour = 2;
			PottyTime.iStatCntMin = 29;
			PottyTime.iStatCntSec = 0;
			PottyTime.counter.cancel();
			}catch(Exception e1)
			{
				
			}
			//Once the clearing is complete refresh will load the default startup screen
			Intent myIntent = new Intent(Settings.this, lorvaRa_2.class);
			myIntent.putExtra("tab_id", 3);
			startActivity(myIntent);
		}
	};

	// Clear the existing data when wipe is touched
	final private OnTouchListener wipe_listener = new OnTouchListener() {
		// Builds a confirmation dialog from custom_dialog; the button roles do not follow their
		// kind: the positive button, labelled "Cancel", only dismisses, and the negative one,
		// labelled "OK", runs wipe_clean.
		public boolean onTouch(View v, MotionEvent event) {
			try {
				Context mContext = v.getContext();
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// The root passed here is looked up in the current content view and only supplies
				// layout parameters.
				View layout = inflater.inflate(R.layout.custom_dialog,
						(ViewGroup) findViewById(R.id.layout_root));

				TextView text = (TextView) layout.findViewById(R.id.title);
				text.setGravity(Gravity.CENTER);
				text.setText("Are you sure?");
				TextView text1 = (TextView) layout.findViewById(R.id.msg);
				text1.setText("You are about to delete all your information. If you click OK all progress data,"
						+ " settings and fun stuff wiil be erased and reset.");

				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

				builder.setView(layout);
				builder.setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				builder.setNegativeButton("OK", wipe_clean);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} catch (Exception ex) {
			}
			return false;
		}
	};

	/**
	 * Notification setup has its own try, so a failure there is printed and the UI setup below
	 * still runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		try{
      //For Notification 	 
      notification = (NotificationManager)mContextNotification.getSystemService(Context.NOTIFICATION_SERVICE);				
	  alarmManager = (AlarmManager) mContextNotification.getSystemService(ALARM_SERVICE);  
	  Intent intent = new Intent(Settings.this, PottyAlarm.class);
	  // Request code 0 and flags 0; wipe_clean cancels alarms using this same PendingIntent.
	  sender = PendingIntent.getBroadcast(Settings.this, 0, intent, 0);	
		}catch (Exception ex){
			ex.printStackTrace();			
		}	
		
		try {

			// Disable scroll bar on starting page
			ScrollView scr = (ScrollView) findViewById(R.id.scroll1);
			scr.setVerticalScrollBarEnabled(false);

			Bitmap bmp_bg = BitmapFactory.decodeResource(getResources(),R.drawable.header_bg);
			Bitmap bmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.header_text_settings);
					
			// Centres the settings header text, e.g. (480 − 200) / 2 = 140 pixels of left padding.
			int paddingLeft = (bmp_bg.getWidth() - bmp1.getWidth()) / 2;	
			ImageView imvsetting= (ImageView) findViewById(R.id.settingheader);
			imvsetting.setPadding(paddingLeft, 0, 0, 0);
						
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			childname = (EditText) findViewById(R.id.childname);

			childphoto = (ImageView) findViewById(R.id.childphoto);

			photo1 = (ImageView) findViewById(R.id.photo1);
			photo2 = (ImageView) findViewById(R.id.photo2);
			photo3 = (ImageView) findViewById(R.id.photo3);
			photo4 = (ImageView) findViewById(R.id.photo4);
			photo5 = (ImageView) findViewById(R.id.photo5);
			photo6 = (ImageView) findViewById(R.id.photo6);

			photo1.setOnTouchListener(photo_listener);
			photo2.setOnTouchListener(photo_listener);
			photo3.setOnTouchListener(photo_listener);
			photo4.setOnTouchListener(photo_listener);
			photo5.setOnTouchListener(photo_listener);
			photo6.setOnTouchListener(photo_listener);

			imvselring = (ImageView) findViewById(R.id.imvselring);
			txtselring = (TextView) findViewById(R.id.txtselring);

			txtringtone = (TextView) findViewById(R.id.txtringtone);
			// imvring, texttut and imvtutorial are local variables with the same names as fields,
			// so those fields are not set here.
			ImageView imvring = (ImageView) findViewById(R.id.imvring);
			imvring.setOnTouchListener(ringtone_listener);
			
			TextView texttut = (TextView) findViewById(R.id.texttut);
			texttut.setGravity(Gravity.RIGHT);

			ImageView imvtutorial = (ImageView) findViewById(R.id.imvtutorial);
			imvtutorial.setOnTouchListener(tutorial_listener);      
	 
			imvwipe = (ImageView) findViewById(R.id.imvwipe);
			imvwipe.setOnTouchListener(wipe_listener);
			trphoto = (TableRow) findViewById(R.id.trphoto);
			trphoto.setOnTouchListener(childphoto_listener);
			
			childname.setOnFocusChangeListener(edittext_listener);
			childname.setOnKeyListener(edittext_key_listener);

			// helper must exist before getSettingUpdate runs and before any wired listener saves.
			helper = new PottyHelper(this);
			getSettingUpdate();

		} catch (Exception ex) {
		}
	}

	/**
	 * Reads columns by position: 0 id, 1 name, 2 ringtone, 3 photo path or avatar name, 4 gallery
	 * flag, 5 image bytes. It loops over every row, so the last row's values win. Any exception
	 * skips the rest silently.
	 */
	public void getSettingUpdate() {
		try {
			model = helper.getApplnSetting();				
			if (model.moveToFirst()) {
				do {
					String[] photofl;
					recordid = model.getLong(0);
				    childname.setText(model.getString(1));				   
					babyname = model.getString(1);
					if (model.getString(2) != null
							&& model.getString(2).equalsIgnoreCase("") == false) {

						// The picture uses the ringtone value as its drawable name, e.g. "ring2"
						// loads drawable ring2 and shows the label "Flusssssssshhh!".
						ringtonefile = model.getString(2);

						if (ringtonefile.equalsIgnoreCase("ring1") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Olde-Time Phone");
						}
						if (ringtonefile.equalsIgnoreCase("ring2") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Flusssssssshhh!");
						}
						if (ringtonefile.equalsIgnoreCase("ring3") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Big Kid Now");
						}
						if (ringtonefile.equalsIgnoreCase("ring4") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Slide Whistle");
						}
						if (ringtonefile.equalsIgnoreCase("ring5") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Drum");
						}
						if (ringtonefile.equalsIgnoreCase("ring6") == true) {
							imvselring
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
																			+ model.getString(2),
																	null, null)));
							txtselring.setText("Vibrate Only");
						}
					}
				
					// A photo counts as set only if column 3 is non-empty; column 4 equal to "y"
					// selects the stored gallery image, and anything else selects an avatar.
					if (model.getString(3) != null
							&& model.getString(3).equalsIgnoreCase("") == false) {
						if (model.getString(4).equalsIgnoreCase("y")) {
							if (model.getBlob(5) != null) {
								byte[] imageByteArray = model.getBlob(5);

								ByteArrayInputStream imageStream = new ByteArrayInputStream(
										imageByteArray);

								Bitmap theImage = BitmapFactory
										.decodeStream(imageStream);

								Bitmap photobg = BitmapFactory.decodeResource(
										getResources(),
										R.drawable.img_photoframe_blank);

								// Centres the thumbnail in the frame, e.g. frame 70×84 and image
								// 58×72 give left 6 and top 6, and the left padding adds 5 more.
								int photoleft = (photobg.getWidth() - theImage
										.getWidth()) / 2;
								int phototop = (photobg.getHeight() - theImage
										.getHeight()) / 2;

								childphoto.setAdjustViewBounds(true);
								childphoto.setPadding(photoleft + 5, phototop,
										0, phototop);
								trphoto.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.img_photoframe_blank));
								childphoto.setImageBitmap(theImage);
								//get touched back photo
								photo1.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_1_off) );	
								photo2.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_2_off) );
							    photo3.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_3_off_display) );
								photo4.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_4_off) );
								photo5.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_5_off) );
								photo6.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_6_off_display) );					
							}
						} else {
							// The avatar is shown through its name plus "_frame", e.g.
							// "img_avatar_2_off_frame"; avatars 3 and 6 use "_off_display" images
							// when not selected.
							photofile = model.getString(3);
						    //Change apperance of selecetd photo 
							trphoto.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_photoframe_bg));
							childphoto
									.setImageDrawable(getResources()
											.getDrawable(
													getResources()
															.getIdentifier(
																	"lorvaRa.Android:drawable/"
                                                                              +model.getString(3)+"_frame",
															null, null)));
                             childphoto.setPadding(8, 0, 0, 0);
								
                            //change apperance of touched photo					
							photofl= model.getString(3).split("_");//Get photo number	

							if (photofl[2].equalsIgnoreCase("1")){	
								photo1.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_1_on) );
							}else{
								photo1.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_1_off) );	
							}
							if (photofl[2].equalsIgnoreCase("2")){	
								photo2.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_2_on) );
							}else{
								photo2.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_2_off) );
							}
							if (photofl[2].equalsIgnoreCase("3")){	
								photo3.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_3_on) );
							}else{
							    photo3.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_3_off_display) );
							}
							if (photofl[2].equalsIgnoreCase("4")){	
								photo4.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_4_on) );
							}else{
								photo4.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_4_off) );
							}
							if (photofl[2].equalsIgnoreCase("5")){	
								photo5.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_5_on) );
							}else{
								photo5.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_5_off) );
							}
							if (photofl[2].equalsIgnoreCase("6")){	
								photo6.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_6_on) );
							}else{
								photo6.setImageDrawable(getResources().getDrawable(R.drawable.img_avatar_6_off_display) );
							}
						}
					}
				} while (model.moveToNext());
			}
			model.close();
		} catch (Exception ex) {
		}
	}

	// To get the child photo from photo Gallery into 'childphoto' image
	// view
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent theIntent) {
		// A cancelled picker can return a null intent; getData then throws into the outer catch,
		// which skips finish_flag = 1, but getSettingUpdate still runs.
		super.onActivityResult(requestCode, resultCode, theIntent);
		if (requestCode == SELECT_IMAGE) {
			Bitmap theBmp = null, thBmp = null;
			Uri thUri = null;
			ByteArrayOutputStream baos;
			int img_orient = 0;
			try {
				Uri photoUri = theIntent.getData();
				if (null != photoUri) {
					try {
						from_gallery = "y";
						theBmp = MediaStore.Images.Media.getBitmap(
								getContentResolver(), photoUri);

						String[] projection = { MediaStore.Images.Media.ORIENTATION };
						Cursor mImageCursor = getContentResolver().query(photoUri,
								projection, "", null, null);

						if (mImageCursor != null) {
							mImageCursor.moveToFirst();
							img_orient = mImageCursor.getInt(mImageCursor
									.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
							mImageCursor.close();
						}

						// Both branches give a 58×72 thumbnail: at 90 degrees the image is scaled
						// to 72×72, a 72×58 region is rotated to 58×72; any other orientation is
						// scaled straight to 58×72.
						if (img_orient == 90) {
							Bitmap scaledBmp = Bitmap.createScaledBitmap(
									theBmp, 72, 72, true);
							Matrix mat = new Matrix();
							mat.preRotate(img_orient);
							try {
								thBmp = Bitmap.createBitmap(scaledBmp, 0, 0,
										72, 58, mat, true);
								scaledBmp.recycle();
							} catch (Exception e) {
							}
						} else {
							thBmp = Bitmap
									.createScaledBitmap(theBmp, 58, 72, true);
						}

						theBmp.recycle();
						// The thumbnail is inserted into the media store only to obtain a
						// non-empty path string for the photo column; that entry is deleted after
						// the save, and the PNG bytes are what getSettingUpdate displays.
						String thPath = MediaStore.Images.Media.insertImage(
								getContentResolver(), thBmp, "Child Photo", "");
						thUri = Uri.parse(thPath);
						baos = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value 100 does not change the output.
						thBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

						byte[] bMapArray = baos.toByteArray();
						babyname = childname.getText().toString();
						if (recordid > 0) {
							// update the existing record
							helper.updatechildname(recordid, babyname);
							helper.updatechildphoto(recordid, thPath,
									from_gallery, bMapArray);
						} else {
							// add an record to the database, given the appl
							// setting
							// properties
							helper.insertapplnsetting(babyname, ringtonefile,
									thPath, from_gallery, bMapArray);
						}

						baos.close();
						getContentResolver().delete(thUri, null, null);
					} catch (Exception e) {
					}
				}
				lorvaRa_2.finish_flag = 1;
			} catch (Exception ex) {
			}
		}
		getSettingUpdate();
	}

	/**
	 * Stops and releases any previous preview before creating a new player, so only one ringtone
	 * plays at a time; the raw resource is looked up by name.
	 */
	private void ringtone_play(String ring) {
		try {
			if (mpring.isPlaying() == true) {
				mpring.stop();
			}
			// A released player cannot be reused, which is why a new one is always created below;
			// the first call releases the player created at field initialization.
			mpring.release();
			mpring = MediaPlayer.create(
					Settings.this.getBaseContext(),
					getResources().getIdentifier(
							"lorvaRa.Android:raw/" + ring,
							null, null));
			mpring.start();
		} catch (Exception ex) {
		}
	}

	/**
	 * Called when the user leaves through Home or a similar action; it stops any vibration preview
	 * and saves the current name, inserting a full row if none exists yet.
	 */
	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();		
		try {			
			vibrator.cancel();
			babyname = childname.getText().toString();
			if (recordid > 0) {
				// update the child name of the existing record
				helper.updatechildname(recordid, babyname);
			} else {
				// add an record to the database, given the appl setting
				// properties
				helper.insertapplnsetting(babyname, ringtonefile,
						photofile, from_gallery, null);
			}
			getSettingUpdate();

		} catch (Exception e) {
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {			
			vibrator.cancel();
			babyname = childname.getText().toString();
			if (recordid > 0) {
				// update the child name of the existing record
				helper.updatechildname(recordid, babyname);
			} else {
				// add an record to the database, given the appl setting
				// properties
				helper.insertapplnsetting(babyname, ringtonefile,
						photofile, from_gallery, null);
			}
			getSettingUpdate();
			// Closing comes last because getSettingUpdate above still queries through helper.
			helper.close();
		} catch (Exception e) {
		}
	}
}

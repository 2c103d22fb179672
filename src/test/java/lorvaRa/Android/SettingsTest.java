/*
 * Exercises the Settings screen and the Tutorials pages under Robolectric. The tests cover saving
 * the child's name, choosing an avatar or a gallery photo, picking a ringtone, wiping all stored
 * data, and paging through tutorials. Saves are checked by reading the applicationsetting rows
 * straight from the database with storedRows. Screens are checked through AppTestBase helpers for
 * shown drawables and texts. Tests that need an existing settings row insert it before settings(),
 * so the screen loads it on creation.
 */
package lorvaRa.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Name, avatar, gallery photo, ringtone, wipe and tutorials. */
public class SettingsTest extends AppTestBase {

	/**
	 * Starts Settings as the settings tab with tab_id 3, the value its back and return buttons are
	 * expected to pass on.
	 */
	private static Settings settings() {
		return start(Settings.class, tab(new Intent().putExtra("tab_id", 3), "settings"));
	}

	/** The stored applicationsetting rows as "name|ringtone|photo|fromgallery". */
	private static String[] storedRows() {
		// Column 0 is skipped and columns 1 to 4 are joined. A fresh save reads as Sam|ring3||n:
		// the name, the default ring3, no photo, and n for not from the gallery.
		Cursor rows = db().getApplnSetting();
		String[] stored = new String[rows.getCount()];
		for (int i = 0; rows.moveToNext(); i++) {
			stored[i] = rows.getString(1) + "|" + rows.getString(2) + "|" + rows.getString(3) + "|" + rows.getString(4);
		}
		rows.close();
		return stored;
	}

	private static void enter(EditText field, String text) {
		// Setting the text alone does not save; the screen is expected to write the row in
		// response to the Enter key event.
		field.setText(text);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void nameAndAvatarAreStoredAndShown() {
		Settings screen = settings();
		EditText name = screen.findViewById(R.id.childname);
		enter(name, "Sam");
		assertEquals("Sam|ring3||n", storedRows()[0]);

		// Touching avatar 3 stores its off name and shows its framed image in childphoto. It also
		// puts the frame background behind trphoto and switches avatar 3 to its on image, while
		// the other avatars keep their off or display images.
		touch(screen.findViewById(R.id.photo3));
		assertEquals("Sam|ring3|img_avatar_3_off|n", storedRows()[0]);
		assertEquals(R.drawable.img_avatar_3_off_frame, shown(screen, R.id.childphoto));
		assertEquals(R.drawable.img_photoframe_bg,
				shadowOf(screen.findViewById(R.id.trphoto).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.img_avatar_3_on, shown(screen, R.id.photo3));
		assertEquals(R.drawable.img_avatar_1_off, shown(screen, R.id.photo1));
		assertEquals(R.drawable.img_avatar_6_off_display, shown(screen, R.id.photo6));

		// Losing and regaining focus must also save, so a changed name is stored without Enter.
		name.setText("Alex");
		name.clearFocus();
		name.requestFocus();
		assertEquals("Alex|ring3|img_avatar_3_off|n", storedRows()[0]);
	}

	@Test
	public void aSecondSaveUpdatesTheFirstRow() {
		Settings screen = settings();
		EditText name = screen.findViewById(R.id.childname);
		enter(name, "Sam");
		// A second Enter updates the same row, so the table keeps exactly one settings row.
		enter(name, "Samantha");
		String[] rows = storedRows();
		assertEquals(1, rows.length);
		assertEquals("Samantha|ring3||n", rows[0]);

		name.setText("Sue");
		// Leaving the screen through onUserLeaveHint must also save the pending name.
		screen.onUserLeaveHint();
		assertEquals("Sue|ring3||n", storedRows()[0]);
	}

	private static int mediaStoreSize(Activity screen) {
		// Counts every image in the external media store; the count shows whether handling a pick
		// leaves extra images behind.
		Cursor items = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		int size = items.getCount();
		items.close();
		return size;
	}

	/** Picks a new gallery image; returns how many images the app left in the media store. */
	private static int pickFromGallery(Settings screen, int width, int height, int orientation) {
		// Touching the photo frame starts an ACTION_PICK for a result, and finish_flag must still
		// be 0 while the picker is out.
		touch(screen.findViewById(R.id.trphoto));
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(0, lorvaRa_2.finish_flag);

		android.content.ContentValues picked = new android.content.ContentValues();
		picked.put(MediaStore.Images.Media.ORIENTATION, orientation);
		// The picked image is an internal media store entry with the given orientation. Its
		// content is a PNG of the given size, registered on the shadow resolver so the screen can
		// open it.
		Uri photo = screen.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, picked);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		int before = mediaStoreSize(screen);
		// Delivering RESULT_OK with the photo Uri runs the screen's result handling. The
		// difference between the before and after counts is the number of images it added.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		return mediaStoreSize(screen) - before;
	}

	private static Bitmap storedPhoto() {
		Cursor rows = db().getApplnSetting();
		assertTrue(rows.moveToFirst());
		// Column 4 must be y once a gallery photo is used. Column 5 holds the encoded image, which
		// is decoded back into a Bitmap for the size checks.
		assertEquals("y", rows.getString(4));
		byte[] png = rows.getBlob(5);
		rows.close();
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	/**
	 * Native graphics mode makes compress and decode work on real pixels, which the size checks
	 * need. A 200 by 150 pick is expected to be stored at 58 by 72 and to leave no image in the
	 * media store. It must also show the blank frame background with the 58 wide photo and set
	 * finish_flag to 1.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPhotoIsStoredScaledAndShownFramed() {
		Settings screen = settings();
		assertEquals(0, pickFromGallery(screen, 200, 150, 0));
		Bitmap photo = storedPhoto();
		assertEquals(58, photo.getWidth());
		assertEquals(72, photo.getHeight());
		assertEquals(R.drawable.img_photoframe_blank,
				shadowOf(screen.findViewById(R.id.trphoto).getBackground()).getCreatedFromResId());
		assertEquals(58, ((ImageView) screen.findViewById(R.id.childphoto)).getDrawable().getIntrinsicWidth());
		assertEquals(1, lorvaRa_2.finish_flag);
	}

	/**
	 * A 150 by 200 source marked as turned 90 degrees must end at the same 58 by 72 as the
	 * unrotated 200 by 150 pick.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoTurnedNinetyDegreesIsStoredUpright() {
		Settings screen = settings();
		pickFromGallery(screen, 150, 200, 90);
		Bitmap photo = storedPhoto();
		assertEquals(58, photo.getWidth());
		assertEquals(72, photo.getHeight());
	}

	@Test
	public void ringtoneChoiceIsPreviewedStoredAndShown() {
		Settings screen = settings();
		// Opening the ringtone list checks the current choice, ring3 by default, and leaves every
		// other choice unchecked.
		touch(screen.findViewById(R.id.imvring));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.imvringcheck3).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imvringcheck1).getVisibility());

		// Each row previews its choice when clicked and stores it at once: tr1 plays ring1, tr3
		// plays splash, and tr6 starts the vibrator instead of a sound. The name part of the row
		// is empty because no name was saved.
		screen.findViewById(R.id.tr1).performClick();
		assertTrue(played(R.raw.ring1));
		assertEquals("|ring1||n", storedRows()[0]);
		screen.findViewById(R.id.tr3).performClick();
		assertTrue(played(R.raw.splash));
		screen.findViewById(R.id.tr6).performClick();
		assertTrue(shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals("|ring6||n", storedRows()[0]);

		screen.findViewById(R.id.btnback).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(3, back.getIntExtra("tab_id", -1));
		// A new Settings started from the back intent must read the stored ring6 back and show its
		// image and the Vibrate Only label.
		Settings again = start(Settings.class, tab(back, "settings"));
		assertEquals(R.drawable.ring6, shown(again, R.id.imvselring));
		assertEquals("Vibrate Only", text(again, R.id.txtselring));
	}

	@Test
	public void onlyTheCurrentRingtoneIsChecked() {
		// ring5 is the fifth choice, so check index 4 must be the only visible one. Clicking tr2
		// then moves the single check to index 1.
		db().insertapplnsetting("Sam", "ring5", "", "n", null);
		Settings screen = settings();
		touch(screen.findViewById(R.id.imvring));
		int[] checks = { R.id.imvringcheck1, R.id.imvringcheck2, R.id.imvringcheck3, R.id.imvringcheck4,
				R.id.imvringcheck5, R.id.imvringcheck6 };
		for (int i = 0; i < 6; i++) {
			assertEquals(i == 4 ? View.VISIBLE : View.INVISIBLE, screen.findViewById(checks[i]).getVisibility());
		}
		screen.findViewById(R.id.tr2).performClick();
		for (int i = 0; i < 6; i++) {
			assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, screen.findViewById(checks[i]).getVisibility());
		}
	}

	@Test
	public void wipeClearsEverythingAfterConfirmation() {
		// PottyTime is started and idled first, so the wipe's effect on its countdown can be seen.
		pottyTime();
		idle(3000);
		Settings screen = settings();
		db().insertapplnsetting("Sam", "ring1", "", "n", null);
		db().insert("2026/12/01");
		db().diploma("December 1, 2026");
		db().insertpottysetting("1", "0", "2.5", "8", "20", "60", "25", "8", "20");
		// A repeating PottyAlarm broadcast and a notification are set up so the wipe can be shown
		// to cancel and clear both.
		AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, 3600000,
				PendingIntent.getBroadcast(screen, 0, new Intent(screen, PottyAlarm.class), 0));
		NotificationManager notes = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		notes.notify(0, new Notification());

		touch(screen.findViewById(R.id.imvwipe));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", title(dialog));
		// The positive button is expected to cancel the wipe: the row stays and no screen is
		// started.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals(1, storedRows().length);
		assertNull(shadowOf(screen).getNextStartedActivity());

		touch(screen.findViewById(R.id.imvwipe));
		// The negative button confirms the wipe. Settings, successes, the diploma and potty
		// settings are emptied, and alarms and notifications are removed. The static PottyTime
		// counts are set to 2 and 29, and the tab host restarts on tab 3.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertEquals(0, storedRows().length);
		assertEquals(0, db().getSuccessCount());
		assertEquals("", db().getDiplomaDay());
		assertFalse(db().getPottySetting().moveToFirst());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		assertEquals(0, shadowOf(notes).getAllNotifications().size());
		assertEquals(2, PottyTime.iStatCntHour);
		assertEquals(29, PottyTime.iStatCntMin);
		assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("tab_id", -1));
		// A newly started PottyTime must display the reset counts as 02:29.
		PottyTime restarted = pottyTime();
		idle(1000);
		assertEquals("02:29", text(restarted, R.id.pottyin));
	}

	/**
	 * Each click is followed by idle so the gallery settles before the next press.
	 */
	private static void press(Tutorials tutorials, int button, int times) {
		for (int i = 0; i < times; i++) {
			tutorials.findViewById(button).performClick();
			idle(20);
		}
	}

	@Test
	public void tutorialsPageThroughFourteenPages() {
		Settings screen = settings();
		touch(screen.findViewById(R.id.imvtutorial));
		// follow reaches the Tutorials activity started from Settings. Its first page must hide
		// Previous and show Next.
		Tutorials tutorials = follow(screen, Tutorials.class);
		idle(20);
		assertEquals(14, ((android.widget.Gallery) tutorials.findViewById(R.id.examplegallery)).getAdapter().getCount());
		assertEquals(View.INVISIBLE, tutorials.findViewById(R.id.btnPrevious).getVisibility());
		assertEquals(View.VISIBLE, tutorials.findViewById(R.id.btnNext).getVisibility());

		press(tutorials, R.id.btnNext, 1);
		assertEquals(1, tutorials.arrIndex);
		assertEquals(View.VISIBLE, tutorials.findViewById(R.id.btnPrevious).getVisibility());

		tutorials.findViewById(R.id.btnReturnToApp).performClick();
		assertEquals(3, shadowOf(tutorials).getNextStartedActivity().getIntExtra("tab_id", -1));
	}

	@Test
	public void tutorialButtonsStopAtTheEnds() {
		// Tutorials can start on its own with an empty intent. Fifteen presses of Next stop at
		// index 13, the last of fourteen pages, with Next hidden. Previous stops at 0 with
		// Previous hidden, so arrIndex stays within 0 to 13.
		Tutorials tutorials = start(Tutorials.class, new Intent());
		idle(20);
		press(tutorials, R.id.btnPrevious, 1);
		assertEquals(0, tutorials.arrIndex);
		press(tutorials, R.id.btnNext, 15);
		assertEquals(13, tutorials.arrIndex);
		assertEquals(View.INVISIBLE, tutorials.findViewById(R.id.btnNext).getVisibility());
		press(tutorials, R.id.btnPrevious, 15);
		assertEquals(0, tutorials.arrIndex);
		assertEquals(View.INVISIBLE, tutorials.findViewById(R.id.btnPrevious).getVisibility());
	}
}

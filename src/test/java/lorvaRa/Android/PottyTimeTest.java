/*
 * Tests the potty countdown screen and the chain of screens it starts. Settings and reminder
 * status live in the shared PottyHelper, and the countdown lives in the static PottyTime.counter
 * and PottyTime.iStat fields, which freshStart resets; the helpers here read both back. The tests
 * edit settings with the seek bars and Save, then check the stored pottysetting row and the
 * AlarmManager schedule. They also run the countdown to its end on the looper clock and follow the
 * screens started from there: PattyThePotty, PottyInProgress, HowDidYouDo, GoodJob, TryAgain and
 * ScheduleAlert. Several expectations depend on the real time of day through minutesNow.
 */
package lorvaRa.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The countdown, the reminders, the alarm and the potty visit. */
public class PottyTimeTest extends AppTestBase {

	/**
	 * Walks every pottystatus row and keeps column 1 of the last one, so the latest status written
	 * wins. The result is null when the table is empty.
	 */
	private static String lastStatus() {
		String status = null;
		Cursor rows = db().getPottyStatus();
		while (rows.moveToNext()) {
			status = rows.getString(1);
		}
		rows.close();
		return status;
	}

	/** The stored pottysetting row, columns 1 to 9. */
	private static String[] storedSetting() {
		Cursor rows = db().getPottySetting();
		// Exactly one setting row is expected, so saving must update that row rather than add
		// another.
		assertTrue(rows.moveToFirst());
		assertEquals(1, rows.getCount());
		String[] row = new String[9];
		for (int i = 0; i < 9; i++) {
			// Column 0 is skipped. row[0] holds the stored hours and row[1] the minutes, as the
			// save test checks.
			row[i] = rows.getString(i + 1);
		}
		rows.close();
		return row;
	}

	private static int minutesNow() {
		Calendar now = Calendar.getInstance();
		// Minutes since local midnight, from 0 to 1439.
		return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
	}

	private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** Edit, set the window and then the next-potty slider (the window's sliders rewrite its label), and Save. */
	private static void editAndSave(PottyTime screen, int from, int to, int nextMinutes) {
		screen.findViewById(R.id.btnedit).performClick();
		((SeekBar) screen.findViewById(R.id.seekreminderto)).setProgress(to);
		((SeekBar) screen.findViewById(R.id.seekreminderfrom)).setProgress(from);
		((SeekBar) screen.findViewById(R.id.seeknextpotty)).setProgress(nextMinutes);
		screen.findViewById(R.id.btnsave).performClick();
	}

	private static int remaining() {
		// Whole minutes left, from the static hour and minute fields; seconds are ignored.
		return PottyTime.iStatCntHour * 60 + PottyTime.iStatCntMin;
	}

	@Test
	public void pottyTimeCountsDownAndSwitchesReminders() {
		PottyTime screen = pottyTime();
		// No setting row is stored yet, so the countdown starts from the screen's defaults. One
		// second of idle lets the first tick write the label.
		idle(1000);
		assertEquals("02:29", text(screen, R.id.pottyin));
		idle(60000);
		assertEquals("02:28", text(screen, R.id.pottyin));

		// Closing turns reminders off: status "y" is stored and both labels turn grey. Opening
		// stores "n" and turns them black again.
		screen.findViewById(R.id.radio_potty_close).performClick();
		assertEquals("y", lastStatus());
		assertEquals(Color.parseColor("#BFBFBF"), ((TextView) screen.findViewById(R.id.pottyin)).getCurrentTextColor());
		assertEquals(Color.parseColor("#BFBFBF"), ((TextView) screen.findViewById(R.id.goevery)).getCurrentTextColor());
		screen.findViewById(R.id.radio_potty_open).performClick();
		assertEquals("n", lastStatus());
		assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.pottyin)).getCurrentTextColor());

		screen.findViewById(R.id.btnhome).performClick();
		follow(screen, HomePage.class);
		screen.findViewById(R.id.btnpottynow).performClick();
		follow(screen, PottyInProgress.class);
	}

	@Test
	public void storedSettingsStartTheCountdownAndFillTheLabels() {
		// Insert order is hours 0, minutes 5, go-every 2.5, window 8 to 20, and so on.
		// updatepottysetting then sets hours 1 and minutes 15; one second later that is 1:14:59
		// left, shown rounded up as 01:15.
		db().insertpottysetting("0", "5", "2.5", "8", "20", "75", "25", "8", "20");
		db().updatepottysetting("1", "15");
		PottyTime screen = pottyTime();
		idle(1000);
		assertEquals("01:15", text(screen, R.id.pottyin));
		assertEquals("2.5", text(screen, R.id.goevery));
		// Stored hours 8 and 20 read back as 8am and 8pm.
		assertEquals("8am - 8pm", text(screen, R.id.remtimespan));
	}

	/** In a locale that writes a decimal comma, the go-every label and its stored value keep the point. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void editAndSaveStoresTheRemindersAndSchedulesTheAlarm() {
		PottyTime screen = pottyTime();
		PottyTime.MyCount before = PottyTime.counter;
		screen.findViewById(R.id.btnedit).performClick();
		((SeekBar) screen.findViewById(R.id.seekreminderto)).setProgress(23);
		((SeekBar) screen.findViewById(R.id.seekreminderfrom)).setProgress(0);
		assertEquals("12am - 11pm", text(screen, R.id.pottyreminderperiod));
		((SeekBar) screen.findViewById(R.id.seekpottyreminder)).setProgress(30);
		// Progress 30 reads as 3.0 hours, so each step of this slider is a tenth of an hour.
		assertEquals("3.0", text(screen, R.id.pottyreminder));
		assertEquals(6 * 18, ((SeekBar) screen.findViewById(R.id.seeknextpotty)).getProgress());
		// A due time one minute (or, after 23:00, one hour) from now lies inside 12am - 11pm.
		int next = minutesNow() >= 23 * 60 ? 60 : 1;
		((SeekBar) screen.findViewById(R.id.seeknextpotty)).setProgress(next);
		assertEquals(String.format("%02d:%02d", next / 60, next % 60), text(screen, R.id.nextpotty));
		// Taken just before Save, so the alarm's trigger can be checked to within 5 s of clicked
		// plus next minutes.
		long clicked = System.currentTimeMillis();
		screen.findViewById(R.id.btnsave).performClick();

		assertEquals(next, remaining());
		String[] row = storedSetting();
		assertEquals(String.valueOf(next / 60), row[0]);
		assertEquals(String.valueOf(next % 60), row[1]);
		assertEquals("3.0", row[2]);
		assertEquals("0", row[3]);
		assertEquals("23", row[4]);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
		assertEquals(1, alarms.size());
		// The repeat interval is the 3.0-hour go-every value in milliseconds, 10 800 000.
		assertEquals(3 * 3600 * 1000L, alarms.get(0).getIntervalMs());
		assertEquals(clicked + next * 60000L, alarms.get(0).getTriggerAtMs(), 5000);
		assertTrue(screen.findViewById(R.id.pottyin) != null);
		// Save replaces the static countdown with a new one.
		assertNotSame(before, PottyTime.counter);
	}

	@Test
	public void saveMovesADueTimeOutsideTheWindowToItsStartAndSchedulesOnlyWhileRemindersAreOn() {
		PottyTime screen = pottyTime();
		// Reminders are off before saving, so no alarm may be scheduled.
		screen.findViewById(R.id.radio_potty_close).performClick();
		int before = minutesNow();
		// The window starts twelve hours after the current hour, so a due time one minute away
		// lies outside it and Save must move the due time to the window start. At 14:37, before is
		// 877 and start is (14 + 12) % 24 = 2, so untilStart is (120 - 877 + 1440) % 1440 = 683.
		int start = (before / 60 + 12) % 24;
		editAndSave(screen, start, start, 1);
		int after = minutesNow();
		int untilStart = (start * 60 - before + 1440) % 1440;
		// Either minute reading is accepted, because the clock may tick over during Save.
		assertTrue(remaining() == untilStart || remaining() == (start * 60 - after + 1440) % 1440);
		// The stored hours must match the moved countdown, not the one-minute slider value.
		assertEquals(String.valueOf(remaining() / 60), storedSetting()[0]);
		assertTrue(alarms().isEmpty());

		screen.findViewById(R.id.radio_potty_open).performClick();
		// The same save with reminders on schedules one alarm, and closing them again cancels it.
		editAndSave(screen, start, start, 1);
		assertEquals(1, alarms().size());
		screen.findViewById(R.id.radio_potty_close).performClick();
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void hourLabelsReadBackAsTheirHours() {
		PottyTime screen = pottyTime();
		screen.findViewById(R.id.btnedit).performClick();
		SeekBar to = screen.findViewById(R.id.seekreminderto);
		SeekBar from = screen.findViewById(R.id.seekreminderfrom);
		to.setProgress(23);
		int[] hours = { 0, 12, 13 };
		String[] labels = { "12am", "12pm", "1pm" };
		for (int i = 0; i < hours.length; i++) {
			from.setProgress(hours[i]);
			assertEquals(labels[i] + " - 11pm", text(screen, R.id.pottyreminderperiod));
			// Covers both twelve o'clock cases and the first pm hour: 12am reads back as 0, 12pm
			// as 12 and 1pm as 13.
			assertEquals(String.valueOf(hours[i]), screen.getTimeIn24HourFormat(labels[i]));
		}
		assertEquals("23", screen.getTimeIn24HourFormat("11pm"));
	}

	@Test
	public void countdownShowsTheMinuteRoundedUp() {
		PottyTime screen = pottyTime();
		// 2:28:59 left shows 02:29, and 1:59:30 shows 02:00. Any leftover seconds raise the minute
		// by one, carrying into the hour when needed.
		PottyTime.counter.onTick(((2 * 60 + 28) * 60 + 59) * 1000L);
		assertEquals("02:29", text(screen, R.id.pottyin));
		PottyTime.counter.onTick(((1 * 60 + 59) * 60 + 30) * 1000L);
		assertEquals("02:00", text(screen, R.id.pottyin));
	}

	/** Runs a one-minute countdown, with reminders off ("y") or on ("n"), to its end. */
	private static PottyTime countdownEnds(String remindersOff) {
		// A one-minute countdown, 0 hours and 1 minute. After it ends, the row is expected to hold
		// 2 hours 29 minutes and a sixth column of 90.
		db().insertpottysetting("0", "1", "2.5", "8", "20", "1", "25", "8", "20");
		db().insertpottystatus(remindersOff);
		PottyTime screen = pottyTime();
		// 61 s covers the whole minute plus the first tick.
		idle(61000);
		assertEquals(2 * 60 + 29, remaining());
		return screen;
	}

	@Test
	public void countdownEndResetsTheNextPottyAndRingsWhileRemindersAreOn() {
		PottyTime screen = countdownEnds("n");
		String[] row = storedSetting();
		assertEquals("2", row[0]);
		assertEquals("29", row[1]);
		assertEquals("2.5", row[2]);
		assertEquals("90", row[5]);
		// With reminders on ("n"), the end of the countdown opens PattyThePotty.
		follow(screen, PattyThePotty.class);
	}

	@Test
	public void countdownEndWithRemindersOffOpensNothing() {
		PottyTime screen = countdownEnds("y");
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void alarmBroadcastOpensTheAlarmScreenAsANewTask() {
		Context app = RuntimeEnvironment.getApplication();
		// The broadcast names PottyAlarm explicitly, and the short idle lets the receiver run on
		// the main looper.
		app.sendBroadcast(new Intent(app, PottyAlarm.class));
		idle(10);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PattyThePotty.class.getName(), opened.getComponent().getClassName());
		// The new-task flag is needed because the start comes from a receiver's context rather
		// than an activity.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	private PattyThePotty alarmWithRingtone(String ringtone) {
		// Stores the application setting with the ringtone under test; every other argument stays
		// the same.
		db().insertapplnsetting("Sam", ringtone, "", "n", null);
		return start(PattyThePotty.class, new Intent());
	}

	@Test
	public void alarmScreenRingsNotifiesAndAnswers() {
		PattyThePotty alarm = alarmWithRingtone("ring1");
		// The private player field mp is read to check that it plays and loops.
		MediaPlayer ring = ReflectionHelpers.getField(alarm, "mp");
		assertTrue(played(R.raw.ring1));
		assertTrue(ring.isPlaying());
		assertTrue(ring.isLooping());
		NotificationManager notes = (NotificationManager) alarm.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notes).getAllNotifications().size());

		// Answer stops the ring, clears the notification and opens PottyInProgress.
		alarm.findViewById(R.id.btnanswer).performClick();
		assertFalse(ring.isPlaying());
		follow(alarm, PottyInProgress.class);
		assertEquals(0, shadowOf(notes).getAllNotifications().size());
	}

	@Test
	public void notNowOpensPottyTimeAndClosesWhenItReturns() {
		PattyThePotty alarm = alarmWithRingtone("ring3");
		alarm.findViewById(R.id.btnnotnow).performClick();
		// Not now starts lorvaRa_2 on tab 0 for a result. The alarm stays open until that result
		// arrives, and a cancelled result finishes it.
		Intent main = shadowOf(alarm).getNextStartedActivityForResult().intent;
		assertEquals(lorvaRa_2.class.getName(), main.getComponent().getClassName());
		assertEquals(0, main.getIntExtra("tab_id", -1));
		assertFalse(alarm.isFinishing());
		shadowOf(alarm).receiveResult(main, Activity.RESULT_CANCELED, null);
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void ringtoneSixVibratesAndRingtoneThreeLoopsTheSplash() {
		PattyThePotty vibrating = alarmWithRingtone("ring6");
		Vibrator vibrator = (Vibrator) vibrating.getSystemService(Context.VIBRATOR_SERVICE);
		// ring6 vibrates and plays no clip, while ring3 plays the splash clip on a loop.
		assertTrue(shadowOf(vibrator).isVibrating());
		assertTrue(clips.isEmpty());

		PattyThePotty ringing = alarmWithRingtone("ring3");
		MediaPlayer ring = ReflectionHelpers.getField(ringing, "mp");
		assertTrue(played(R.raw.splash));
		assertTrue(ring.isLooping());
	}

	@Test
	public void pottyInProgressShowsTheAvatarAndDoneAsksHowItWent() {
		// The avatar is given as a drawable name with the flag "n", and the screen shows that
		// drawable.
		db().insertapplnsetting("Sam", "ring3", "img_avatar_2_off", "n", null);
		PottyInProgress visit = start(PottyInProgress.class, new Intent());
		assertTrue(played(R.raw.time_to_use_the_potty));
		assertTrue(played(R.raw.potty_in_progress));
		assertEquals(R.drawable.img_avatar_2_off, shown(visit, R.id.childphoto));
		visit.findViewById(R.id.btndone).performClick();
		follow(visit, HowDidYouDo.class);
		// Coming back to this screen, Done asks again.
		visit.findViewById(R.id.btndone).performClick();
		follow(visit, HowDidYouDo.class);
	}

	@Test
	public void pottyInProgressShowsTheGalleryPhoto() {
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		// A 58 by 72 PNG is stored as the photo bytes with the flag "y". The photo view's size
		// shows that these bytes were decoded.
		android.graphics.Bitmap.createBitmap(58, 72, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		db().insertapplnsetting("Sam", "ring3", "content://media/1", "y", png.toByteArray());
		PottyInProgress visit = start(PottyInProgress.class, new Intent());
		android.widget.ImageView photo = visit.findViewById(R.id.childphoto);
		assertEquals(58, photo.getDrawable().getIntrinsicWidth());
		assertEquals(72, photo.getDrawable().getIntrinsicHeight());
	}

	@Test
	public void howDidYouDoOpensTheScreenForTheChoice() {
		// went leads to GoodJob; tried and didn't lead to TryAgain with tried set to 1 and 0.
		Class<?>[] screens = { GoodJob.class, TryAgain.class, TryAgain.class };
		int[] boxes = { R.id.checkbox_went, R.id.checkbox_tried, R.id.checkbox_didnt };
		for (int i = 0; i < 3; i++) {
			HowDidYouDo choice = start(HowDidYouDo.class, new Intent());
			assertEquals(View.INVISIBLE, choice.findViewById(R.id.btncontinue).getVisibility());
			choice.findViewById(boxes[i]).performClick();
			assertEquals(View.VISIBLE, choice.findViewById(R.id.btncontinue).getVisibility());
			choice.findViewById(R.id.btncontinue).performClick();
			Intent next = shadowOf(choice).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i > 0) {
				assertEquals(i == 1 ? 1 : 0, next.getIntExtra("tried", -1));
			}
		}
	}

	@Test
	public void howDidYouDoActsAsOneChoiceAndContinuesOnlyWithOne() {
		HowDidYouDo choice = start(HowDidYouDo.class, new Intent());
		// Continue with nothing checked starts nothing.
		choice.findViewById(R.id.btncontinue).performClick();
		assertNull(shadowOf(choice).getNextStartedActivity());

		choice.findViewById(R.id.checkbox_went).performClick();
		// Checking a second box clears the others, like a radio group. Unchecking the last checked
		// box hides Continue again.
		choice.findViewById(R.id.checkbox_didnt).performClick();
		assertFalse(((CheckBox) choice.findViewById(R.id.checkbox_went)).isChecked());
		assertFalse(((CheckBox) choice.findViewById(R.id.checkbox_tried)).isChecked());
		assertTrue(((CheckBox) choice.findViewById(R.id.checkbox_didnt)).isChecked());
		choice.findViewById(R.id.checkbox_didnt).performClick();
		assertEquals(View.INVISIBLE, choice.findViewById(R.id.btncontinue).getVisibility());
	}

	@Test
	public void goodJobStoresASuccessAndFliesItsStickerIn() {
		GoodJob good = start(GoodJob.class, new Intent());
		assertTrue(played(R.raw.vo_good_job));
		good.findViewById(R.id.btngo).performClick();
		Intent main = shadowOf(good).getNextStartedActivity();
		assertEquals(1, main.getIntExtra("tab_id", -1));
		// Leaving for the board, as a device reports it, finishes this screen.
		good.onUserLeaveHint();
		assertTrue(good.isFinishing());
		// The board is opened from the funstuff tab of the intent GoodJob sent, so it gets the
		// same extras a device would pass.
		FunStuff board = start(FunStuff.class, tab(main, "funstuff"));

		Cursor days = db().getDaysCount();
		assertTrue(days.moveToFirst());
		// Today's success is stored in yyyy/MM/dd form with a count of 1.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), days.getString(0));
		assertEquals(1, days.getInt(1));
		days.close();
		assertEquals(R.drawable.btn_fun_sticker_small_a_normal, shown(board, R.id.star1));
		assertEquals(R.drawable.img_stickers_balloon, shown(board, R.id.sticker));
		// After 3 s, the container of the flying sticker is hidden again.
		idle(3000);
		assertEquals(View.INVISIBLE, board.findViewById(R.id.content2).getVisibility());
	}

	@Test
	public void tryAgainPlaysItsVoiceAndContinuesToPottyTime() {
		// tried 1 plays vo_its_ok without the failure voice. tried 0 plays vo_its_ok_failure.
		TryAgain tried = start(TryAgain.class, new Intent().putExtra("tried", 1));
		assertTrue(played(R.raw.vo_its_ok));
		assertFalse(played(R.raw.vo_its_ok_failure));
		tried.findViewById(R.id.btncontinue).performClick();
		assertEquals(0, shadowOf(tried).getNextStartedActivity().getIntExtra("tab_id", -1));

		start(TryAgain.class, new Intent().putExtra("tried", 0));
		assertTrue(played(R.raw.vo_its_ok_failure));
	}

	@Test
	public void scheduledAlertShowsItsDialogAndOkRings() {
		ScheduleAlert alert = start(ScheduleAlert.class, new Intent());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("iGo Potty scheduled alert", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
		assertTrue(played(R.raw.splash));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The short idle runs what the OK handler posts before the started activity is checked.
		idle(10);
		follow(alert, PattyThePotty.class);
	}

	@Test
	public void scheduledAlertOkOpensNothingWhileAnAlarmIsCounted() {
		// A non-zero alarm counter makes OK start nothing.
		GlobalDataStore.globalAlarmCounter = 1;
		ScheduleAlert alert = start(ScheduleAlert.class, new Intent());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertNull(shadowOf(alert).getNextStartedActivity());
	}
}

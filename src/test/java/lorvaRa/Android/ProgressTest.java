/*
 * Drives the Progress screen under Robolectric through AppTestBase helpers. It checks the day
 * strip built from stored success dates, the e-mail of that strip, and the diploma flow. Each test
 * first calls progress, which stores a settings row for Sam and the given success days, then
 * starts the screen as tab 2. The screen can therefore read that data when it is created. Columns
 * are read back as "drawable id:label" strings, and sent unwraps each mail intent from its
 * chooser.
 */
package lorvaRa.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The progress strip, its e-mail and the diploma. */
public class ProgressTest extends AppTestBase {

	/**
	 * Settings and days must be inserted before start, because the strip and the name are read
	 * when the activity is created. Repeating a date stores one more success for that day.
	 */
	private static Progress progress(String... successDays) {
		db().insertapplnsetting("Sam", "ring3", "img_avatar_2_off", "n", null);
		for (String day : successDays) {
			db().insert(day);
		}
		return start(Progress.class, tab(new Intent().putExtra("tab_id", 2), "progress"));
	}

	/** Each column of the strip as "image resource:label". */
	private static String[] columns(Progress screen) {
		// Each column is taken to hold its image as child 0 and its label as child 1.
		// getCreatedFromResId turns the drawable back into its resource id so it can be compared
		// with R.drawable values.
		LinearLayout container = screen.findViewById(R.id.container);
		String[] columns = new String[container.getChildCount()];
		for (int i = 0; i < columns.length; i++) {
			ViewGroup column = (ViewGroup) container.getChildAt(i);
			int image = shadowOf(((ImageView) column.getChildAt(0)).getDrawable()).getCreatedFromResId();
			columns[i] = image + ":" + ((TextView) column.getChildAt(1)).getText();
		}
		return columns;
	}

	/**
	 * Checks that the chooser wraps an ACTION_SEND of a PNG, and returns that inner intent for the
	 * subject and stream checks.
	 */
	private static Intent sent(ShadowActivity.IntentForResult chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("image/png", mail.getType());
		return mail;
	}

	@Test
	public void stripShowsADayColumnPerStoredDay() {
		// Two successes on 12/01 and one on 12/02 give two columns: img_toilet_small_2 for Day 1
		// and img_toilet_small_1 for Day 2.
		Progress screen = progress("2026/12/01", "2026/12/01", "2026/12/02");
		String[] columns = columns(screen);
		assertEquals(2, columns.length);
		assertEquals(R.drawable.img_toilet_small_2 + ":Day 1", columns[0]);
		assertEquals(R.drawable.img_toilet_small_1 + ":Day 2", columns[1]);
	}

	@Test
	public void daysComeInDateOrderWithBlanksForSkippedDays() {
		String[] twelve = new String[12];
		java.util.Arrays.fill(twelve, "2026/12/13");
		// Dates go in newest first, so the strip must sort by date rather than by insertion. 12/09
		// has two successes, 12/10 one, 12/11 and 12/12 none, and 12/13 twelve. The twelve are
		// expected to show img_toilet_small_9 in the fifth column.
		Progress screen = progress(concat(twelve, "2026/12/10", "2026/12/09", "2026/12/09"));
		String[] columns = columns(screen);
		assertEquals(5, columns.length);
		assertEquals(R.drawable.img_toilet_small_2 + ":Day 1", columns[0]);
		assertEquals(R.drawable.img_toilet_small_1 + ":Day 2", columns[1]);
		assertEquals(R.drawable.blankpotty + ":Day 3", columns[2]);
		assertEquals(R.drawable.blankpotty + ":Day 4", columns[3]);
		assertEquals(R.drawable.img_toilet_small_9 + ":Day 5", columns[4]);

		db().wipe_clean();
		// This set crosses the year end: 12/30, 12/31, the empty 01/01 and 01/02 make four
		// columns, so the blank day is counted across the change of year.
		columns = columns(progress("2026/12/30", "2026/12/30", "2026/12/31", "2027/01/02", "2027/01/02", "2027/01/02"));
		assertEquals(4, columns.length);
		assertEquals(R.drawable.img_toilet_small_2 + ":Day 1", columns[0]);
		assertEquals(R.drawable.img_toilet_small_1 + ":Day 2", columns[1]);
		assertEquals(R.drawable.blankpotty + ":Day 3", columns[2]);
		assertEquals(R.drawable.img_toilet_small_3 + ":Day 4", columns[3]);
	}

	private static String[] concat(String[] first, String... more) {
		String[] all = java.util.Arrays.copyOf(first, first.length + more.length);
		System.arraycopy(more, 0, all, first.length, more.length);
		return all;
	}

	@Test
	public void emailSendsTheStripThroughAChooser() {
		Progress screen = progress("2026/12/01");
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		// The supplier gives the stream that receives the rendered image. The returned Uri must
		// come back as the mail's EXTRA_STREAM, and a non-empty stream shows the image was
		// written.
		Uri saved = mediaStore(screen, () -> image);
		screen.findViewById(R.id.btnemail).performClick();

		ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
		Intent mail = sent(chooser);
		assertEquals("Potty Progress for Sam", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(saved, mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(image.size() > 0);
		// finish_flag must stay 0 while the chooser is open and become 1 only once the chooser's
		// result comes back with RESULT_OK.
		assertEquals(0, lorvaRa_2.finish_flag);
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertEquals(1, lorvaRa_2.finish_flag);
	}

	@Test
	public void emailShowsTheMediaAccessDialogWhenTheMediaStoreFails() {
		Progress screen = progress("2026/12/01");
		// A SecurityException from the stream supplier must lead to the media access dialog, with
		// no chooser started at all.
		mediaStore(screen, () -> {
			throw new SecurityException("no access to the media store");
		});
		screen.findViewById(R.id.btnemail).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Device Media Access", title(dialog));
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
	}

	private static AlertDialog confirmDiploma(Progress screen) {
		screen.findViewById(R.id.btndiploma).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Potty Training Graduation",
				title(dialog));
		return dialog;
	}

	@Test
	public void diplomaIsStoredShownAndSent() {
		Progress screen = progress("2026/12/01");
		AlertDialog notYet = confirmDiploma(screen);
		// On this dialog the positive button is expected to dismiss it without storing a diploma
		// day; the negative button is the one that confirms.
		notYet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(notYet.isShowing());
		assertEquals("", db().getDiplomaDay());

		confirmDiploma(screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		// The stored day is formatted with the default locale's month name, for example December
		// 1, 2026.
		String today = new SimpleDateFormat("MMMM d, yyyy").format(new Date());
		assertEquals(today, db().getDiplomaDay());
		assertEquals(today, text(screen, R.id.diplomadate));
		assertEquals("Sam", text(screen, R.id.childname));
		assertEquals(R.drawable.img_avatar_2_off, shown(screen, R.id.childphoto));
		assertTrue(played(R.raw.congrats));

		// A fresh stream is enough here, since only the subject of the diploma mail is checked.
		mediaStore(screen, ByteArrayOutputStream::new);
		screen.findViewById(R.id.btnemaildiploma).performClick();
		Intent mail = sent(shadowOf(screen).getNextStartedActivityForResult());
		assertEquals("Potty Graduation for Sam", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Back is expected to return to the tab host on tab 2, the tab this screen was started
		// with.
		screen.findViewById(R.id.btnback).performClick();
		assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("tab_id", -1));
	}

	@Test
	public void aSecondDiplomaReplacesTheFirst() {
		Progress screen = progress("2026/12/01");
		// An older diploma day is stored first. After confirming, getDiplomaDay returns only
		// today's date, so the new day replaces the old one.
		db().diploma("January 1, 2020");
		confirmDiploma(screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertEquals(new SimpleDateFormat("MMMM d, yyyy").format(new Date()), db().getDiplomaDay());
	}
}

/*
 * Tests the sticker board and the three games it unlocks. board(n) stores n successes in the
 * shared PottyHelper and opens FunStuff through lorvaRa_2's funstuff tab. Slot images, game
 * buttons and the rewards dialog are then checked against that count. The game tests follow the
 * board's started intents into SoundGame, DrawGame and SequenceGame, touch their views, and read
 * public fields and shown images. These check progress, the sounds played and the return intent to
 * tab 1.
 */
package lorvaRa.Android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The sticker board and its three games. */
public class FunStuffTest extends AppTestBase {

	/**
	 * Successes accumulate in the one store a test uses, so a second call in the same test adds to
	 * the first: 14 plus 14 gives 28.
	 */
	private static FunStuff board(int successes) {
		for (int i = 0; i < successes; i++) {
			// Every row carries the same day, and the tests expect each row to count towards the
			// total.
			db().insert("2026/12/01");
		}
		// tab_id 1 selects the fun-stuff tab. The board is started from that tab's own intent, so
		// it receives whatever extras lorvaRa_2 passes on.
		return start(FunStuff.class, tab(new Intent().putExtra("tab_id", 1), "funstuff"));
	}

	@Test
	public void boardLightsTheEarnedSlotsAndShowsTheirStickers() {
		FunStuff board = board(9);
		// Nine successes light stars 1 through 8 and the first game, and leave star 9 off.
		assertEquals(R.drawable.btn_fun_sticker_small_a_normal, shown(board, R.id.star1));
		assertEquals(R.drawable.btn_fun_sticker_large_a_normal, shown(board, R.id.star8));
		assertEquals(R.drawable.btn_fun_game_sounds_normal, shown(board, R.id.game1));
		assertEquals(R.drawable.btn_fun_sticker_small_b_off, shown(board, R.id.star9));
		// There is at least one success, so no rewards dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		int first = players.size();
		// Touching an earned slot shows its sticker in the large sticker view and plays splat2.
		touch(board.findViewById(R.id.star2));
		assertEquals(R.drawable.img_stickers_baseball, shown(board, R.id.sticker));
		assertTrue(played(R.raw.splat2));
		// 600 ms covers the 500 ms clip, so every player made since the touch should have been
		// released.
		idle(600);
		assertTrue(releasedFrom(first, players.size()));
		// Touching the big sticker closes it, and slot 1 still shows its lit image afterwards.
		touch(board.findViewById(R.id.sticker));
		assertEquals(R.drawable.btn_fun_sticker_small_a_normal, shown(board, R.id.star1));

		// An unearned slot is touched only to check that the board survives it.
		touch(board.findViewById(R.id.star9));
		assertTrue(board.findViewById(R.id.star9) != null);
		touch(board.findViewById(R.id.game1));
		follow(board, SoundGame.class);
	}

	@Test
	public void slotsAndTheirImagesFollowTheCount() {
		// With no successes, even the first slot shows its off image.
		assertEquals(R.drawable.btn_fun_sticker_small_a_off, shown(board(0), R.id.star1));

		FunStuff fourteen = board(14);
		// At fourteen successes, star 13 is lit, star 14 stays off, and the drawing game is still
		// locked.
		assertEquals(R.drawable.btn_fun_sticker_small_b_normal, shown(fourteen, R.id.star12));
		assertEquals(R.drawable.btn_fun_sticker_medium_b_normal, shown(fourteen, R.id.star13));
		assertEquals(R.drawable.btn_fun_sticker_medium_b_off, shown(fourteen, R.id.star14));
		assertEquals(R.drawable.btn_fun_game_draw_off, shown(fourteen, R.id.game2));

		FunStuff all = board(14); // 28 in all: more than 27 lights every slot
		assertEquals(R.drawable.btn_fun_sticker_large_c_normal, shown(all, R.id.star24));
		assertEquals(R.drawable.btn_fun_sticker_big_b_normal, shown(all, R.id.star15));
		assertEquals(R.drawable.btn_fun_game_potty_normal, shown(all, R.id.game3));
	}

	@Test
	public void rewardsDialogShowsOnlyWithNoSuccessAndTheFlagDown() {
		// No successes and reward_flag 0, as freshStart sets it, show the dialog. Showing it
		// raises the flag to 1.
		board(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rewards", title(dialog));
		assertEquals(1, FunStuff.reward_flag);

		// Reset so the dialog from the previous board cannot be mistaken for a new one.
		ShadowAlertDialog.reset();
		FunStuff.reward_flag = 1;
		board(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		FunStuff.reward_flag = 0;
		// One success keeps the dialog hidden even with the flag down.
		board(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void soundGamePlaysTheClipThenSlidesInTheNextPicture() {
		FunStuff board = board(9);
		touch(board.findViewById(R.id.game1));
		SoundGame game = follow(board, SoundGame.class);
		// The game opens on the dog, index 0.
		assertEquals(R.drawable.img_sound_dog, shown(game, R.id.imvsound));
		touch(game.findViewById(R.id.imvsound));
		assertTrue(played(R.raw.what_sound_does_it_make_dog));
		// 2000 ms covers the clip and the slide, after which the next picture is shown.
		idle(2000);
		assertEquals(R.drawable.img_sound_choochoo, shown(game, R.id.imvsound));

		game.findViewById(R.id.btnback).performClick();
		assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("tab_id", -1));
		// The back press leaves reward_flag at 1, so the board it returns to shows no rewards
		// dialog.
		assertEquals(1, FunStuff.reward_flag);
	}

	@Test
	public void soundGameWrapsAfterTheNinthPicture() {
		SoundGame game = start(SoundGame.class, new Intent());
		// Index 8 is the last picture, the whistle. After its clip the index wraps to 0 and the
		// dog shows again.
		game.arrIndex = 8;
		// A second tap while the clip plays still moves on one picture.
		touch(game.findViewById(R.id.imvsound));
		idle(300);
		touch(game.findViewById(R.id.imvsound));
		assertTrue(played(R.raw.what_sound_does_it_make_whistle));
		idle(2000);
		assertEquals(0, game.arrIndex);
		assertEquals(R.drawable.img_sound_dog, shown(game, R.id.imvsound));
	}

	private static void stroke(View canvas, float fromX, float toX, float y) {
		long now = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// A move to the midpoint before the final move gives the stroke a segment through (fromX +
		// toX) / 2. For strokes from 20 to 120 that is x 70, where the pixel checks read.
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
	}

	/**
	 * Native graphics mode makes the canvas really draw into its bitmap, so pixels can be read
	 * back.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawGameDrawsStrokesInTheChosenColour() {
		// 18 successes unlock the drawing game, where 14 did not.
		FunStuff board = board(18);
		touch(board.findViewById(R.id.game2));
		DrawGame game = follow(board, DrawGame.class);
		// The first child of the content view is the layout DrawGame sets; its second child is the
		// drawing view.
		ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		View canvas = root.getChildAt(1);
		// The drawing view's private mBitmap is read by reflection, and strokes are checked in it
		// pixel by pixel.
		Bitmap drawn = ReflectionHelpers.getField(canvas, "mBitmap");

		stroke(canvas, 20, 120, 50);
		// The first stroke uses the colour selected on opening, read at the stroke's midpoint (70,
		// 50).
		assertEquals(0xFFF30B5D, drawn.getPixel(70, 50));
		// A second touch releases the first touch's click.
		int first = players.size();
		touch(game.findViewById(R.id.orange));
		touch(game.findViewById(R.id.orange));
		assertTrue(releasedFrom(first, first + 1));
		// Selecting orange shows its on image and returns pink to its plain image.
		assertEquals(R.drawable.btn_fun_game_paint_orange_on, shown(game, R.id.orange));
		assertEquals(R.drawable.btn_fun_game_paint_pink, shown(game, R.id.pink));
		stroke(canvas, 20, 120, 150);
		assertEquals(0xFFFF7300, drawn.getPixel(70, 150));
		// The earlier stroke keeps its colour, because changing colour affects only new strokes.
		assertEquals(0xFFF30B5D, drawn.getPixel(70, 50));

		game.findViewById(R.id.btnback).performClick();
		assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("tab_id", -1));
	}

	/** The slot (img1..img6) that shows the given picture. */
	private static int slotOf(SequenceGame game, int picture) {
		int[] slots = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6 };
		for (int i = 0; i < 6; i++) {
			// in_array[i] is the picture number, 1 to 6, shown in slot i. The array is shuffled,
			// so a picture's slot differs between runs.
			if (game.in_array[i] == picture) {
				return slots[i];
			}
		}
		throw new AssertionError("picture " + picture + " is not shown");
	}

	@Test
	public void sequenceGameTakesThePicturesInOrder() {
		// 27 successes unlock the sequence game.
		FunStuff board = board(27);
		touch(board.findViewById(R.id.game3));
		SequenceGame game = follow(board, SequenceGame.class);
		// Sorting a copy checks that in_array is a permutation of 1 to 6 without disturbing the
		// order the screen uses.
		int[] shuffled = game.in_array.clone();
		Arrays.sort(shuffled);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, shuffled);
		int[] pictures = { R.drawable.games_potty_images_1, R.drawable.games_potty_images_2,
				R.drawable.games_potty_images_3, R.drawable.games_potty_images_4,
				R.drawable.games_potty_images_5, R.drawable.games_potty_images_6 };
		int[] bubbles = { R.id.imv1, R.id.imv2, R.id.imv3, R.id.imv4, R.id.imv5, R.id.imv6 };
		int[] lit = { R.drawable.games_potty_bubble_1_on_image, R.drawable.games_potty_bubble_2_on_image,
				R.drawable.games_potty_bubble_3_on_image, R.drawable.games_potty_bubble_4_on_image,
				R.drawable.games_potty_bubble_5_on_image, R.drawable.games_potty_bubble_6_on_image };
		// Pictures must be taken in order from 1 to 6. Each correct touch hides its slot and
		// lights the bubble with the same number.
		for (int picture = 1; picture <= 6; picture++) {
			assertEquals(pictures[picture - 1], shown(game, slotOf(game, picture)));
			touch(game.findViewById(slotOf(game, picture)));
			assertEquals(View.INVISIBLE, game.findViewById(slotOf(game, picture)).getVisibility());
			assertEquals(lit[picture - 1], shown(game, bubbles[picture - 1]));
		}
		assertTrue(played(R.raw.right));
		assertTrue(played(R.raw.congrats));
		assertEquals(R.drawable.text_congratulations, shown(game, R.id.congratimv));

		game.findViewById(R.id.btnback).performClick();
		Intent back = shadowOf(game).getNextStartedActivity();
		assertEquals(1, back.getIntExtra("tab_id", -1));
		// Finishing the sequence sends rewardflag 1 back along with tab 1.
		assertEquals(1, back.getIntExtra("rewardflag", -1));
	}

	@Test
	public void sequenceGameRejectsAnyOtherPicture() {
		SequenceGame game = start(SequenceGame.class, new Intent());
		// Picture 2 out of turn plays wrong, stays visible and leaves current_image at 1. Picture
		// 1 then moves current_image to 2.
		touch(game.findViewById(slotOf(game, 2)));
		assertTrue(played(R.raw.wrong));
		assertEquals(View.VISIBLE, game.findViewById(slotOf(game, 2)).getVisibility());
		assertEquals(1, game.current_image);
		touch(game.findViewById(slotOf(game, 1)));
		assertEquals(2, game.current_image);
	}
}

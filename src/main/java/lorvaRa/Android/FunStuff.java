/*
 * Shows a reward board that lights one slot per recorded success and plays a shrink animation for
 * the slot just earned. onCreate reads the success count from PottyHelper. When the launching
 * intent carries done = "y", it first records a new success under today's date. It then calls
 * updateview, which looks up the board's views, animates the new slot and lights and wires the
 * first donecount slots. Touching a lit star swaps in the viewsticker layout with that sticker at
 * full size, and touching the sticker there restores the board with done set to "n" so the
 * animation does not replay. The static reward_flag keeps the intro dialog from showing again
 * until onUserLeaveHint resets it.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity's own content view is swapped between the funstuff board and the viewsticker
 * layout. Only the fields below carry state across those swaps, so every view reference must be
 * looked up again after each swap.
 */
public class FunStuff extends ActivityGroup {
	Intent intent;
	/**
	 * imv1 to imv24 are bound by updateview to star1 to star24, and imv25 to imv27 to game1 to
	 * game3. imv_sticker is the overlay image that shrinks after a new success. All of them point
	 * at views of the current board layout only, and go stale once setContentView replaces it.
	 */
	ImageView imv1, imv2, imv3, imv4, imv5, imv6, imv7, imv8, imv9, imv10, imv11, imv12, imv13,
    imv14, imv15, imv16, imv17, imv18, imv19, imv20, imv21, imv22, imv23, imv24, imv25, imv26, imv27, imv_sticker;
	/**
	 * "y" from the launching intent means a new success to record and animate. sticker_listener
	 * sets it to "n" so that a rebuilt board skips the animation. Any other value, including null,
	 * counts as no new success.
	 */
	String done = "";
	/**
	 * Holds the arrStricker name that onCreate picks from newdonecount with the game entries
	 * stepped over.
	 */
	String show_sticker = "";
	/**
	 * Set to "y" by onCreate on the launch that records a new success.
	 */
	String show_animation = "";
	/**
	 * Static, so every instance in the process shares it and it outlives this activity. 0 lets
	 * onCreate show the intro dialog when there are no successes yet. onCreate sets it to 1, and
	 * onUserLeaveHint sets it back to 0.
	 */
	public static int reward_flag = 0;
	
	/**
	 * Names in board fill order: entry i is what the zero-based slot i unlocks. The game slots sit
	 * at 8, 17 and 26. CreateAnimationAndRun turns the sticker entries into drawable ids by name,
	 * so each must match a drawable resource. There are 28 entries, but sticker_index runs only
	 * from 0 to 26, so the final entry is never reached through it.
	 */
	String[] arrStricker = new String[]{
		"img_stickers_balloon", "img_stickers_baseball", "img_stickers_bee", "img_stickers_bus", "img_stickers_camera",
		"img_stickers_car", "img_stickers_carrot", "img_stickers_dinosaur", "game1", "img_stickers_elephant",
		"img_stickers_flower", "img_stickers_frog", "img_stickers_giraffe", "img_stickers_ice_cream", "img_stickers_igloo",
		"img_stickers_ladybug", "img_stickers_paint", "game2", "img_stickers_pineapple", "img_stickers_plane",
		"img_stickers_snowman", "img_stickers_squirrel", "img_stickers_teddy_bear", "img_stickers_toaster", "img_stickers_tree",
		"img_stickers_watermelon", "game3", "img_stickers_whale"
	};
	/**
	 * sticker_ll is the content1 container that fades out and sticker_bg the content2 container
	 * around imv_sticker. The end listeners of the two animations make them invisible, and
	 * updateview makes them visible again only when it animates.
	 */
	LinearLayout sticker_ll, sticker_bg;
	/**
	 * Opened in onCreate and closed both in onUserLeaveHint and in onDestroy. It supplies the
	 * success count and stores each new success.
	 */
	PottyHelper helper = null;
	Cursor model = null;
	/**
	 * Total stored successes. After a new success, onCreate re-reads it so that it includes that
	 * success. updateview lights min(donecount, 27) slots.
	 */
	int donecount = 0;
	/**
	 * donecount folded into 0 to 27, used only to choose show_sticker. Unlike sticker_index, an
	 * exact 27 stays 27 here.
	 */
	int newdonecount = 0;
	/**
	 * Zero-based slot that the success being recorded fills, taken before the insert. It is also
	 * the index into arrStricker that names that slot's sticker.
	 */
	int sticker_index = 0;
	
	/**
	 * Reads the count and sticker_index before any insert, so sticker_index names the slot that
	 * the new success fills. updateview at the end then draws the board from the fields set here.
	 * Example: with 3 earlier successes and done = "y", sticker_index is 3 (the fourth slot) and
	 * the insert raises donecount to 4. updateview then animates slot index 3 and lights four
	 * slots.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The board layout must be set before updateview looks up its views. showReward also
		// searches the current layout for its root view.
		setContentView(R.layout.funstuff);
		try {
	 		// A missing extra gives null, which fails the "y".equals test below and takes the
	 		// no-new-success branch.
	 		done = getIntent().getStringExtra("done");
	 		helper = new PottyHelper(this);
			// Count of stored successes before anything is inserted on this launch.
			donecount = helper.getSuccessCount();
			// Counts above 27 wrap into the 27 board slots, but exactly 27 is kept as 27 and so
			// selects arrStricker[25] below. Example: 30 gives 3 and 54 gives 0.
			if (donecount > 27) {
				newdonecount = donecount % 27;
			} else {
				newdonecount = donecount;
			}
			
			// Always wraps, so 27 successes give 0 and the next success starts the board again at
			// the first slot. Example: 12 earlier successes give 12, which updateview places at
			// row 3 of the column at 50.2% of the screen width.
			sticker_index = donecount % 27;
			
			// Steps the index back over the game entries of arrStricker: 0 to 9 use the count
			// itself, 10 to 18 subtract 1 and 19 to 27 subtract 2. Example: 10 gives
			// arrStricker[9], the elephant, 20 gives arrStricker[18], the pineapple, and 27 gives
			// arrStricker[25], the watermelon.
			if (newdonecount > 18){
				show_sticker = arrStricker[newdonecount - 2];
			} else if (newdonecount > 9 && newdonecount <= 18){
				show_sticker = arrStricker[newdonecount - 1];
			} else {
				show_sticker = arrStricker[newdonecount];
			}
			
			// A new success: one entry dated today is stored and the count is read again.
			// reward_flag is set to 1 so that a later start without done = "y" skips the intro
			// dialog check.
			if("y".equals(done)) {
				// The stored string uses the yyyy/MM/dd pattern: year first and zero padded, so that
				// the days sort as dates in PottyHelper.getDaysCount across years.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			 	// The current device time and default time zone set which calendar day is stored.
			 	Date curDate = new Date();
			 	String myDate = formatter.format(curDate);
			 	// Must come before the recount two lines down, or updateview would light one slot
			 	// fewer than the new total.
			 	helper.insert(myDate);
			 	show_animation = "y";
			 	// Re-read so that the slots lit in updateview include today's success.
			 	// newdonecount and sticker_index keep their pre-insert values, which is what makes
			 	// sticker_index point at the new slot.
			 	donecount = helper.getSuccessCount();
			 	
			 	reward_flag = 1;
			} else {
			    // Reached only on starts without a new success. With no successes at all, the
			    // intro dialog is shown and the flag is set. Above 27, the flag is set without a
			    // dialog. Counts 1 to 27 leave the flag at 0, so this check runs again on each
			    // later start until the flag changes.
			    if(reward_flag == 0){
			    	if (donecount == 0) {
				    	showReward(this);
				    	reward_flag = 1;
				    } else if (donecount > 27){
				    	reward_flag  = 1;
				    }
			    }
			 }
			// Builds the board from done, sticker_index and donecount as set above. Any exception
			// here or earlier in the block is caught and ignored, and the screen keeps whatever
			// was set up before it.
			updateview();
		} catch (Exception ex) {
			
		}
	}
	
	 /**
	  * Builds a dialog from the custom_dialog layout with a centred "Rewards" title and the unlock
	  * message, and shows it at once. The passed Context provides the inflater and the dialog
	  * builder, while the parent view is searched for in this activity's current layout.
	  */
	 public void showReward(Context c) {
	  		Context mContext = c;
	
	  	  	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
	  	    View layout = inflater.inflate(R.layout.custom_dialog, (ViewGroup) findViewById(R.id.layout_root));
	  	    
	  	    TextView text = (TextView) layout.findViewById(R.id.title);
	  	    text.setText("Rewards");
	  	    text.setGravity(Gravity.CENTER);
	  	    TextView txt_msg = (TextView) layout.findViewById(R.id.msg);
	  	    txt_msg.setText("Earn 9 stars, unlock a game.");
	
	  	    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	  	    builder.setView(layout);
	  	    // OK only dismisses the dialog. It changes no field, and reward_flag is set by the
	  	    // caller in onCreate.
	  	    builder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int which) {
	                 dialog.cancel();
	             }
	         });
	  	    AlertDialog alertDialog = builder.create();
	  	    alertDialog.show();
	  	  }
	 
	/**
	 * One handler for every lit slot. Game slots play a click and start their game activity. Star
	 * slots replace the board with the viewsticker layout, show that star's sticker at full size
	 * and play a splat sound. The event's action is not checked, so every event that reaches this
	 * listener runs its branch.
	 */
	private View.OnTouchListener imv_listener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			try {
				// Reference height that each star case uses to centre its sticker with equal top
				// and bottom padding.
				Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_fun_stuff_stickers);
				// Each branch below makes the one player for its sound, released when it ends.
				MediaPlayer mpmusic = null;
				// The three game slots are matched by id before the star switch, so they start an
				// activity without replacing the board layout. Game1 is the ninth slot lit, game2
				// the eighteenth and game3 the twenty-seventh.
				if (v.getId() == R.id.game1){
					mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.click);
					mpmusic.start();
					Intent intent = new Intent(FunStuff.this, SoundGame.class);
					startActivity(intent);
				} else if (v.getId() == R.id.game2){
					mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.click);
					mpmusic.start();
					Intent intent = new Intent(FunStuff.this, DrawGame.class);
					startActivity(intent);
				} else if (v.getId() == R.id.game3){
					mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.click);
					mpmusic.start();
					Intent intent = new Intent(FunStuff.this, SequenceGame.class);
					startActivity(intent);
				} else {
					// Replaces the whole content view. From here until sticker_listener sets the
					// board layout back and calls updateview again, the imv fields refer to views
					// that are no longer shown.
					setContentView(R.layout.viewsticker);
					ImageView sticker = (ImageView) findViewById(R.id.sticker);
					// Touching the full-size sticker is the way back to the board.
					sticker.setOnTouchListener(sticker_listener);
					
					// Each star maps to one sticker and one sound. Stars 1 to 8 show
					// arrStricker[0] to [7], stars 9 to 16 show [9] to [16] and stars 17 to 24
					// show [18] to [25], stepping over the game entries. The whale at index 27 has
					// no star.
					switch(v.getId()){
						// Centring example: a 400 px background and a 300 px sticker give pad_top
						// 50 above and below. pad_top is declared in this first case but the
						// switch body is one scope, so the later cases reuse it. Each of them
						// assigns it before reading it, which Java requires because jumping to a
						// later case skips this initialisation.
						case R.id.star1:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat1);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_balloon));
							Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_balloon);
							int pad_top = (bmp1.getHeight() - bitmap.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						// Each case declares its own bitmap name (bitmap2, bitmap3 and so on)
						// because all cases share the switch's scope, and declaring the same name
						// twice would not compile.
						case R.id.star2:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat2);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_baseball));
							Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_baseball);
							pad_top = (bmp1.getHeight() - bitmap2.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star3:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_bee));
							Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_bee);
							pad_top = (bmp1.getHeight() - bitmap3.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star4:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_bus));
							Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_bus);
							pad_top = (bmp1.getHeight() - bitmap4.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star5:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat5);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_camera));
							Bitmap bitmap5 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_camera);
							pad_top = (bmp1.getHeight() - bitmap5.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star6:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat1);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_car));
							Bitmap bitmap6 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_car);
							pad_top = (bmp1.getHeight() - bitmap6.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star7:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat2);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_carrot));
							Bitmap bitmap7 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_carrot);
							pad_top = (bmp1.getHeight() - bitmap7.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						// Star8 is the last star of the first group. The slot after it in fill
						// order is game1, not star9.
						case R.id.star8:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_dinosaur));
							Bitmap bitmap8 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_dinosaur);
							pad_top = (bmp1.getHeight() - bitmap8.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						// Star9 shows the elephant, arrStricker[9]. Its slot lights at the tenth
						// success, because game1 takes the ninth.
						case R.id.star9:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_elephant));
							Bitmap bitmap9 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_elephant);
							pad_top = (bmp1.getHeight() - bitmap9.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star10:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat5);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_flower));
							Bitmap bitmap10 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_flower);
							pad_top = (bmp1.getHeight() - bitmap10.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star11:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat1);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_frog));
							Bitmap bitmap11 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_frog);
							pad_top = (bmp1.getHeight() - bitmap11.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star12:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat2);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_giraffe));
							Bitmap bitmap12 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_giraffe);
							pad_top = (bmp1.getHeight() - bitmap12.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star13:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_ice_cream));
							Bitmap bitmap13 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_ice_cream);
							pad_top = (bmp1.getHeight() - bitmap13.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star14:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_igloo));
							Bitmap bitmap14 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_igloo);
							pad_top = (bmp1.getHeight() - bitmap14.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						case R.id.star15:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat5);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_ladybug));
							Bitmap bitmap15 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_ladybug);
							pad_top = (bmp1.getHeight() - bitmap15.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						// Star16 closes the second group. The next slot in fill order is game2, at
						// arrStricker[17].
						case R.id.star16:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat1);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_paint));
							Bitmap bitmap16 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_paint);
							pad_top = (bmp1.getHeight() - bitmap16.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;
						// Star17 shows arrStricker[18], the pineapple, and lights at the
						// nineteenth success.
						case R.id.star17:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat2);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_pineapple));
							Bitmap bitmap17 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_pineapple);
							pad_top = (bmp1.getHeight() - bitmap17.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star18:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_plane));
							Bitmap bitmap18 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_plane);
							pad_top = (bmp1.getHeight() - bitmap18.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star19:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat3);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_snowman));
							Bitmap bitmap19 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_snowman);
							pad_top = (bmp1.getHeight() - bitmap19.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star20:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat5);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_squirrel));
							Bitmap bitmap20 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_squirrel);
							pad_top = (bmp1.getHeight() - bitmap20.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star21:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat1);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_teddy_bear));
							Bitmap bitmap21 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_teddy_bear);
							pad_top = (bmp1.getHeight() - bitmap21.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star22:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat2);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_toaster));
							Bitmap bitmap22 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_toaster);
							pad_top = (bmp1.getHeight() - bitmap22.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						case R.id.star23:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_tree));
							Bitmap bitmap23 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_tree);
							pad_top = (bmp1.getHeight() - bitmap23.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						// Star24 is the last sticker slot, arrStricker[25]. Only game3 follows it
						// in fill order.
						case R.id.star24:
							mpmusic = MediaPlayer.create(FunStuff.this.getBaseContext(), R.raw.splat4);
							mpmusic.start();
							sticker.setImageDrawable(getResources().getDrawable(R.drawable.img_stickers_watermelon));
							Bitmap bitmap24 = BitmapFactory.decodeResource(getResources(),R.drawable.img_stickers_watermelon);
							pad_top = (bmp1.getHeight() - bitmap24.getHeight()) / 2;
							sticker.setPadding(0, pad_top, 0, pad_top);
							break;	
						// Every view that updateview gives this listener is star1 to star24 or
						// game1 to game3, so the default case is reached only by other ids. It
						// leaves mpmusic null.
						default:
							break;
					}
				}
				// Releases the player when its sound ends. If no branch made a player, mpmusic is
				// null here, and the exception is caught below without affecting the result.
				mpmusic.setOnCompletionListener(GlobalDataStore.release_listener);
			} catch (Exception ex){
				
			}
			// false leaves the touch unconsumed, so the view's own touch handling still receives
			// it.
			return false;
		}
	};
	
	/**
	 * Returns from the full-size sticker to the board. Setting the board layout again creates
	 * fresh views, so updateview must run to bind the imv fields and listeners to them. done is
	 * set to "n" first so that the rebuilt board lights its slots without replaying the animation
	 * for sticker_index.
	 */
	private View.OnTouchListener sticker_listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			setContentView(R.layout.funstuff);
			try {
				done = "n";
				updateview();
			} catch(Exception ex) {
				
			}
			return false;
		}
	};
	
	/**
	 * Runs when the fade-out started in RunAnimations ends. It hides the content1 container so it
	 * stays invisible even though the animation does not keep its end state.
	 */
	public Animation.AnimationListener first_anim_listener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			// Stays hidden for this layout instance, because only updateview makes it visible
			// again, and only when done is "y".
			sticker_ll.setVisibility(View.INVISIBLE);
		}

		public void onAnimationRepeat(Animation animation) {
			
		}

		public void onAnimationStart(Animation animation) {
			
		}
	};
	
	/**
	 * Runs when the shrink started in CreateAnimationAndRun ends. With fill-after off, imv_sticker
	 * snaps back to full scale at that moment, so hiding sticker_bg here keeps the sticker from
	 * reappearing.
	 */
	public Animation.AnimationListener second_anim_listener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			// Detaches the finished animation from imv_sticker so that the next startAnimation
			// begins clean.
			imv_sticker.clearAnimation();
			sticker_bg.setVisibility(View.INVISIBLE);
		}

		public void onAnimationRepeat(Animation animation) {
			
		}

		public void onAnimationStart(Animation animation) {
			
		}
	};
	
	 /**
	  * Loads the sticker named by arrStricker[img_index] into imv_sticker, centres it the same way
	  * the star cases in imv_listener do, then shrinks it to nothing toward (x, y). A name with no
	  * matching drawable gives id 0, and the lookups that follow throw. The exception reaches
	  * updateview's catch, and the animation does not start.
	  */
	 private void CreateAnimationAndRun(float x, float y, int img_index)
	 {
		 // Same reference height that imv_listener uses for centring.
		 Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_fun_stuff_stickers);
		 // The sticker is looked up by resource name in the lorvaRa.Android package rather than by
		 // a compiled id, so the arrStricker entries are the only link to the images.
		 Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("lorvaRa.Android:drawable/" + arrStricker[img_index], null, null));
			
		 imv_sticker.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("lorvaRa.Android:drawable/" + arrStricker[img_index], null, null)));
		 // Equal top and bottom padding of half the height difference. Example: a 400 px
		 // background and a 300 px sticker give 50 and 50.
		 imv_sticker.setPadding(0, (bmp1.getHeight() - bmp4.getHeight())/2, 0, (bmp1.getHeight() - bmp4.getHeight())/2);
		  
		    // The argument true makes child animations use the set's interpolator.
		    AnimationSet rootSet = new AnimationSet(true);
		    // Scales both axes from 1 to 0. The float pivot arguments are absolute pixels from the
		    // view's left and top edges, so the sticker shrinks toward the (x, y) that updateview
		    // computed.
		    ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, x, y);
		    // The sticker shrinks over 2.5 s.
		    scale.setDuration(2500);
		    // The view returns to full size afterwards, which is why second_anim_listener hides
		    // its container.
		    scale.setFillAfter(false);
		    // Same 400 ms delay as the fade-out in RunAnimations, so both animations begin
		    // together.
		    scale.setStartOffset(400);
		    rootSet.addAnimation(scale);
		    
		    // The end listener is attached to the scale animation itself rather than to the set.
		    scale.setAnimationListener(second_anim_listener);
		    imv_sticker.startAnimation(rootSet);
	 }
	 
	/**
	 * Starts two animations on different views at once: the fade-out on sticker_ll and, through
	 * CreateAnimationAndRun, the shrink on imv_sticker. Each waits 400 ms, and each hides its own
	 * container when it ends.
	 */
	private void RunAnimations(float x, float y, int img_index) {
		Animation fadeOut = AnimationUtils.loadAnimation (this, R.anim.sticker_bg_fadeout);
		// Returns the loaded animation to its initial state before its start offset is set.
		fadeOut.reset();
		fadeOut.setStartOffset(400);
		fadeOut.setAnimationListener(first_anim_listener );
		// Drops any animation still attached to sticker_ll so that the new fade-out replaces it.
		sticker_ll.clearAnimation();
		sticker_ll.startAnimation(fadeOut);
		CreateAnimationAndRun(x, y, img_index);
	}

	/**
	 * Binds every board view from the current layout, so it must run after each setContentView of
	 * the board. When done is "y", it then animates the newly earned slot. Finally it lights and
	 * wires the first donecount slots. It reads done, sticker_index and donecount and changes none
	 * of them.
	 */
	public void updateview(){
		try {
			ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
			scroll1.setVerticalScrollBarEnabled(false);
			scroll1.setHorizontalScrollBarEnabled(false);
			
			// The slots are filled in this order: imv1 to imv8, imv25, imv9 to imv16, imv26, imv17
			// to imv24, imv27. This is the same order as arrStricker, so slot i of the fill order
			// matches arrStricker[i].
			imv1 = (ImageView)findViewById(R.id.star1);
			imv2 = (ImageView)findViewById(R.id.star2);
			imv3 = (ImageView)findViewById(R.id.star3);
			imv4 = (ImageView)findViewById(R.id.star4);
			imv5 = (ImageView)findViewById(R.id.star5);
			imv6 = (ImageView)findViewById(R.id.star6);
			imv7 = (ImageView)findViewById(R.id.star7);
			imv8 = (ImageView)findViewById(R.id.star8);
			imv9 = (ImageView)findViewById(R.id.star9);
			imv10 = (ImageView)findViewById(R.id.star10);
			imv11 = (ImageView)findViewById(R.id.star11);
			imv12 = (ImageView)findViewById(R.id.star12);
			imv13 = (ImageView)findViewById(R.id.star13);
			imv14 = (ImageView)findViewById(R.id.star14);
			imv15 = (ImageView)findViewById(R.id.star15);
			imv16 = (ImageView)findViewById(R.id.star16);
			imv17 = (ImageView)findViewById(R.id.star17);
			imv18 = (ImageView)findViewById(R.id.star18);
			imv19 = (ImageView)findViewById(R.id.star19);
			imv20 = (ImageView)findViewById(R.id.star20);
			imv21 = (ImageView)findViewById(R.id.star21);
			imv22 = (ImageView)findViewById(R.id.star22);
			imv23 = (ImageView)findViewById(R.id.star23);
			imv24 = (ImageView)findViewById(R.id.star24);
			imv25 = (ImageView)findViewById(R.id.game1);
			imv26 = (ImageView)findViewById(R.id.game2);
			imv27 = (ImageView)findViewById(R.id.game3);
			// These lookups must follow the layout currently set. Before each board rebuild they
			// point at views of the previous layout.
			sticker_ll = (LinearLayout)findViewById(R.id.content1);
			sticker_bg = (LinearLayout)findViewById(R.id.content2);
			imv_sticker = (ImageView) findViewById(R.id.sticker);
			
			if("y".equals(done)){
				// Game slots (index 8, 17 and 26) get no animation; their tile is only lit below.
				// Index 27 cannot occur because sticker_index wraps at 27.
				if (sticker_index != 8 && sticker_index != 17 && sticker_index != 26 ){
					float x = 0;
					float y = 0;
					// Extra offset chosen by row: 10 for rows 0 to 3, 20 for rows 4 and 5, 40 for
					// rows 6 and 7. These are the same row groups that use small, medium and big
					// or large tiles below.
					int pad_top = 10;
					
					DisplayMetrics dm = new DisplayMetrics();
					// Display width and height in pixels, used to scale x and to measure y from
					// the bottom.
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					
					// Bitmaps used to compute where the new sticker sits on screen
					 Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.header_text_fun_stuff);
					 Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.funstuff_hover);
					 Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_fun_sticker_small_a_normal);
					 
					// First group: indices 0 to 7, with the row equal to the index.
					if (sticker_index <= 7){
						if (sticker_index > 5){
							pad_top = 40;
						} else if (sticker_index > 3){
							pad_top = 20;
						}
						
						// Example: a width of 480 gives x = 79.2.
						x = (float)(dm.widthPixels*16.5/100);
						// Counts up from the bottom of the screen by the header, hover image, row
						// offset and one small tile per row. Example: height 800, header 60, hover
						// 40 and tile 80 give y = 800 - (60+40+10+160) = 530 for index 2, and 800
						// - (60+40+40+480) = 180 for index 6.
						y = dm.heightPixels - (bmp1.getHeight() + bmp2.getHeight() + pad_top + (bmp3.getHeight() * sticker_index));
					} else if( sticker_index > 7 && sticker_index <= 17){
						if (sticker_index - 9 > 5){
							pad_top = 40;
						} else if (sticker_index - 9 > 3){	
							pad_top = 20;
						}
						// Example: a width of 480 gives x = 240.96.
						x = (float)(dm.widthPixels*50.2/100);
						y = dm.heightPixels - (bmp1.getHeight() + bmp2.getHeight() + pad_top + (bmp3.getHeight() * (sticker_index - 9)));
					} else {
						if (sticker_index - 18 > 5){
							pad_top = 40;
						} else if (sticker_index - 18 > 3){
							pad_top = 20;
						}
						
						// Example: a width of 480 gives x = 400.32.
						x = (float)(dm.widthPixels*83.4/100);
						y = dm.heightPixels - (bmp1.getHeight() + bmp2.getHeight() + pad_top + (bmp3.getHeight() * (sticker_index - 18)));
					}
					
					//Show sticker
					sticker_ll.setVisibility(View.VISIBLE);
					// Both containers must be visible before their animations start, since the end
					// listeners are what hide them.
					sticker_bg.setVisibility(View.VISIBLE);
					// Passes sticker_index as the arrStricker index, valid because sticker slots
					// and arrStricker share one order.
					RunAnimations(x, y, sticker_index);
				}
			}
			
			// With 0 successes, no slot is lit and no listener is attached, so nothing on the
			// board responds to touch.
			if(donecount > 0) {
				// Above 27, every slot is lit and wired, exactly as in case 27. The lit count does
				// not wrap the way sticker_index does.
				if(donecount > 27){
					imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
					imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
					imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
					imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
					imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
					imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
					imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
					imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
					imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
					imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));		
					imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
					imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
					imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
					imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
					imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
					imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
					imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
					imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
					imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
					imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
					imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
					imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
					imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
					imv22.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
					imv23.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_c_normal));
					imv24.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_c_normal));
					imv27.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_potty_normal));
					
					imv1.setOnTouchListener(imv_listener);
					imv2.setOnTouchListener(imv_listener);
					imv3.setOnTouchListener(imv_listener);
					imv4.setOnTouchListener(imv_listener);
					imv5.setOnTouchListener(imv_listener);
					imv6.setOnTouchListener(imv_listener);
					imv7.setOnTouchListener(imv_listener);
					imv8.setOnTouchListener(imv_listener);
					imv25.setOnTouchListener(imv_listener);
					imv9.setOnTouchListener(imv_listener);
					imv10.setOnTouchListener(imv_listener);
					imv11.setOnTouchListener(imv_listener);
					imv12.setOnTouchListener(imv_listener);
					imv13.setOnTouchListener(imv_listener);
					imv14.setOnTouchListener(imv_listener);
					imv15.setOnTouchListener(imv_listener);
					imv16.setOnTouchListener(imv_listener);
					imv26.setOnTouchListener(imv_listener);
					imv17.setOnTouchListener(imv_listener);
					imv18.setOnTouchListener(imv_listener);
					imv19.setOnTouchListener(imv_listener);
					imv20.setOnTouchListener(imv_listener);
					imv21.setOnTouchListener(imv_listener);
					imv22.setOnTouchListener(imv_listener);
					imv23.setOnTouchListener(imv_listener);
					imv24.setOnTouchListener(imv_listener);
					imv27.setOnTouchListener(imv_listener);
				} else {
				// Case n lights and wires the first n slots in fill order, each case being the
				// previous one plus one slot. Tile images depend on position within a group: rows
				// 1 to 4 small, 5 and 6 medium, 7 big and 8 large, with suffix a, b or c by group.
				switch (donecount){
					
					// One success lights only the first star.
					case 1:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv1.setOnTouchListener(imv_listener);
						break;
					case 2:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						break;
					case 3:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						break;
					case 4:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						break;
					// The fifth slot is the first medium tile of group a.
					case 5:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						break;
					case 6:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						break;
					// The seventh slot takes the big tile of group a.
					case 7:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						break;
					// The eighth slot takes the large tile and completes the stars of group a.
					case 8:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						break;
					// The ninth slot is game1. It shows the sounds game tile, and imv_listener
					// starts SoundGame for it instead of a sticker view.
					case 9:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						break;
					// The tenth slot opens group b with a small_b tile on star9.
					case 10:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));		

						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						break;
					case 11:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));		
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));

						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						break;
					case 12:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						break;
					// Thirteen successes fill the four small_b rows of group b.
					case 13:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						break;
					// The fourteenth slot is the first medium_b tile.
					case 14:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));	
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						break;
					case 15:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						break;
					// The sixteenth slot takes the big_b tile on star15.
					case 16:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						break;
					// The seventeenth slot takes the large_b tile, which completes the stars of
					// group b.
					case 17:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						break;	
					// The eighteenth slot is game2. It shows the draw game tile, and imv_listener
					// starts DrawGame for it.
					case 18:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));

						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						break;
					// The nineteenth slot opens group c with a small_c tile on star17.
					case 19:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));

						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						break;
					case 20:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						break;
					case 21:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						break;
					case 22:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						break;
					// The twenty-third slot is the first medium_c tile, on star21.
					case 23:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						imv21.setOnTouchListener(imv_listener);
						break;	
					case 24:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv22.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						imv21.setOnTouchListener(imv_listener);
						imv22.setOnTouchListener(imv_listener);
						break;
					// The twenty-fifth slot takes the big_c tile on star23.
					case 25:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv22.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv23.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						imv21.setOnTouchListener(imv_listener);
						imv22.setOnTouchListener(imv_listener);
						imv23.setOnTouchListener(imv_listener);
						break;
					// The twenty-sixth slot takes the large_c tile on star24, the last sticker
					// slot.
					case 26:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv22.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv23.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_c_normal));
						imv24.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_c_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						imv21.setOnTouchListener(imv_listener);
						imv22.setOnTouchListener(imv_listener);
						imv23.setOnTouchListener(imv_listener);
						imv24.setOnTouchListener(imv_listener);
						break;
					// The twenty-seventh slot is game3, which imv_listener routes to SequenceGame.
					// From here on, the branch above handles every higher count with the same full
					// board.
					case 27:
						imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_a_normal));
						imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_a_normal));
						imv7.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_a_normal));
						imv8.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_a_normal));
						imv25.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_sounds_normal));
						imv9.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv10.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv11.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv12.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_b_normal));
						imv13.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv14.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_b_normal));
						imv15.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_b_normal));
						imv16.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_b_normal));
						imv26.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_draw_normal));
						imv17.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv18.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv19.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv20.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_small_c_normal));
						imv21.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv22.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_medium_c_normal));
						imv23.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_big_c_normal));
						imv24.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_sticker_large_c_normal));
						imv27.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_potty_normal));
						
						imv1.setOnTouchListener(imv_listener);
						imv2.setOnTouchListener(imv_listener);
						imv3.setOnTouchListener(imv_listener);
						imv4.setOnTouchListener(imv_listener);
						imv5.setOnTouchListener(imv_listener);
						imv6.setOnTouchListener(imv_listener);
						imv7.setOnTouchListener(imv_listener);
						imv8.setOnTouchListener(imv_listener);
						imv25.setOnTouchListener(imv_listener);
						imv9.setOnTouchListener(imv_listener);
						imv10.setOnTouchListener(imv_listener);
						imv11.setOnTouchListener(imv_listener);
						imv12.setOnTouchListener(imv_listener);
						imv13.setOnTouchListener(imv_listener);
						imv14.setOnTouchListener(imv_listener);
						imv15.setOnTouchListener(imv_listener);
						imv16.setOnTouchListener(imv_listener);
						imv26.setOnTouchListener(imv_listener);
						imv17.setOnTouchListener(imv_listener);
						imv18.setOnTouchListener(imv_listener);
						imv19.setOnTouchListener(imv_listener);
						imv20.setOnTouchListener(imv_listener);
						imv21.setOnTouchListener(imv_listener);
						imv22.setOnTouchListener(imv_listener);
						imv23.setOnTouchListener(imv_listener);
						imv24.setOnTouchListener(imv_listener);
						imv27.setOnTouchListener(imv_listener);
						break;	
					// Every count that reaches this switch, 1 to 27, has its own case, so default
					// does nothing.
					default:
						break;
				}
				}
			}
		}
		catch (Exception ex) {
			
		}
	}
	
	/**
	 * When the user leaves this screen, the helper is closed and reward_flag is reset to 0. The
	 * next start with no successes therefore shows the intro dialog again. The activity then
	 * finishes instead of staying in the back stack.
	 */
	@Override
    public void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        try {
        	helper.close();
        	reward_flag = 0;
        	finish();
        } catch (Exception ex){
        	
        }
    }
	
	/**
	 * Closes the helper when the activity is destroyed in the normal way, whether through the
	 * finish() call in onUserLeaveHint or otherwise. Any exception from the close is caught and
	 * ignored.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		try {
			helper.close();
		} catch (Exception ex){
			
		}
	}
}

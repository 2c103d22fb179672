/*
 * Shows a full-screen alarm that, on creation, reads the saved ringtone choice through PottyHelper
 * and then either loops a raw sound in mp or repeats a vibration pattern, and posts a
 * notification. The two buttons, Back or Home, and leaving the screen each run the same check on
 * ringtone to stop whichever of the two was started. Not Now opens lorvaRa_2 for a result and
 * finishes this screen when it returns, Answer opens PottyInProgress, and onDestroy releases mp.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

/**
 * Alarm screen opened by PottyAlarm. It rings or vibrates until the user answers, chooses Not Now,
 * presses Back or Home, or leaves the screen. It also posts a notification that reopens
 * lorvaRa_2.
 */
public class PattyThePotty extends ActivityGroup {
	
	/**
	 * Never assigned, so it keeps Java's default of 0; onCreate posts with it and both button
	 * handlers cancel with it, so they clear that same notification.
	 */
	int SIMPLE_NOTFICATION_ID;
	private NotificationManager mNotificationManager;
	
	/**
	 * Replaced by MediaPlayer.create in onCreate unless ring6 is chosen, in which case this
	 * initial player is what the stop calls and onDestroy act on.
	 */
	private MediaPlayer mp = new MediaPlayer();
	private MediaPlayer mp1 = new MediaPlayer();
	
	private PottyHelper helper = null;
	private Cursor model = null;
	private String ringtone = "ring3";
	private Vibrator vibrator;
	
	private LinearLayout l1;
	
	private Button btnAnswer, btnNotNow;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        GlobalDataStore.globalPattyThePottyCounter = 1;
        
        this.setContentView(R.layout.pattythepotty);
        
        ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
		scroll1.setVerticalScrollBarEnabled(false);
		scroll1.setHorizontalScrollBarEnabled(false);
        
        l1 = (LinearLayout)findViewById(R.id.content);
        
        btnNotNow = (Button)findViewById(R.id.btnnotnow);
        btnAnswer = (Button)findViewById(R.id.btnanswer);
        
        btnNotNow.setOnClickListener(btnNotNow_click);
        btnAnswer.setOnClickListener(btnanswer_click);
        
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_answer);
        Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_notnow);
        Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.footer_alert_pete_the_potty);
        
        // The button row is pushed down by the footer image's height minus the Not Now image's
        // height, and 20 more pixels are added to that below.
        int padtop = bmp4.getHeight() - bmp3.getHeight();
        
        // Spread the space left beside the two buttons evenly
        int borderandbtnwidth = bmp4.getWidth() - bmp3.getWidth() - bmp2.getWidth();
        // Example: a footer 480 wide with buttons 150 and 140 wide leaves 190, and 190 / 3 = 63 by
        // integer division, used as both the left and the right padding.
        int maxpadding = (borderandbtnwidth / 3);
        
        TableRow trbtn = (TableRow)findViewById(R.id.trbtn);
        trbtn.setPadding(maxpadding, padtop + 20, maxpadding, 0);
        
        helper = new PottyHelper(this);
        
        model = helper.getApplnSetting();

     		
 		// Every row is scanned and each non-empty ringtone file overwrites the one before, so the
 		// last such row wins; index 2 is ringtonefile in getApplnSetting's column order.
 		if (model.moveToFirst()) {
 			do {	
 				if (!(model.getString(2) == null || model.getString(2).equalsIgnoreCase(""))) {
 					ringtone = model.getString(2);
 				}
			} while (model.moveToNext());
 		}
 		
 		model.close();
		helper.close();
        
        if (ringtone.equalsIgnoreCase("ring3")) {
        	// The placeholder player from the field is released before mp points to the new one,
        	// so its resources are not held.
        	mp.release();
        	mp = MediaPlayer.create(getBaseContext(), R.raw.splash);
        	mp.setLooping(true);
        	mp.start();
		} else if (ringtone.equalsIgnoreCase("ring6")) {
            long[] pattern = {0, 500, 1000};
            // Repeat index 0 loops the whole pattern: no delay, 500 ms on, 1000 ms off, then again
            // until vibrator.cancel is called.
            vibrator.vibrate(pattern, 0);
		}else{
			// Any other value is looked up as a raw resource with the same name in this package.
			int resId = getResources().getIdentifier("lorvaRa.Android:raw/"+ringtone, null, null);
			mp.release();
			mp = MediaPlayer.create(getBaseContext(), resId);
			mp.setLooping(true);
        	mp.start();
		}
                
        int icon = R.drawable.ic_launcher; 
		CharSequence tickerText = "iGo Potty"; 
		long when = 0; 

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 

		Notification notifyDetails = new Notification(icon, tickerText, when); 
		Context context = getApplicationContext(); 

		CharSequence contentTitle = "iGo Potty"; 
		CharSequence contentText = ""; 
		// Tapping the notification opens lorvaRa_2 through a PendingIntent with request code 0 and
		// no flags.
		Intent notifyIntent = new Intent(context, lorvaRa_2.class); 
		PendingIntent intent1 = 
			PendingIntent.getActivity(this, 0, notifyIntent, 0); 
		notifyDetails.setLatestEventInfo(context, contentTitle, contentText, intent1);

		// Clear the notification when it is pressed
		notifyDetails.flags = Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notifyDetails); 
        
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request code 2 comes from Not Now, so returning from lorvaRa_2 closes this alarm.
		if (requestCode == 2) {
			this.finish();
		}
	}
    
    private View.OnClickListener btnNotNow_click = new View.OnClickListener() {
		public void onClick(View arg0) {
			
			GlobalDataStore.globalPattyThePottyCounter = 1;
			
			
			// An exception while preparing the click sound is dropped here, and the alarm is still
			// stopped and lorvaRa_2 still opened.
			try {
				PottyTime.nextPottyCnt = 2;
				
				// The previous click player is released before mp1 points to a new one; when that
				// one finishes playing, the listener from GlobalDataStore is called.
				mp1.release();
				mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
				mp1.start();
				mp1.setOnCompletionListener(GlobalDataStore.release_listener);
			} catch (Exception e) {
			}

			// Mirrors the choice made in onCreate: ring6 only started the vibrator, and any other
			// value started mp.
			if (ringtone.equalsIgnoreCase("ring6")) {
				vibrator.cancel();
			}else{
				mp.stop();	
			}
			
			Intent myIntent = new Intent(PattyThePotty.this, lorvaRa_2.class);
			myIntent.putExtra("tab_id", 0);
			// Request code 2 is what onActivityResult checks to close this screen when lorvaRa_2
			// returns.
			PattyThePotty.this.startActivityForResult(myIntent, 2);
			mNotificationManager.cancel(SIMPLE_NOTFICATION_ID);
		}
	};
	
	private View.OnClickListener btnanswer_click = new View.OnClickListener() {
		
		public void onClick(View arg0) {
			
			GlobalDataStore.globalPattyThePottyCounter = 1;
			
			if (ringtone.equalsIgnoreCase("ring6")) {
				vibrator.cancel();
			}else{
				mp.stop();	
			}
						
			// A local player, separate from the field mp1, so the field's player is left as it
			// was.
			MediaPlayer mp1;
			mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
			mp1.start();
			mp1.setOnCompletionListener(GlobalDataStore.release_listener);
			
			Intent myIntent = new Intent(PattyThePotty.this, PottyInProgress.class);
			PattyThePotty.this.startActivity(myIntent);
			mNotificationManager.cancel(SIMPLE_NOTFICATION_ID);
		}
	};
    
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// The alarm is stopped and the key still gets default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
    		if (ringtone.equalsIgnoreCase("ring6")) {
    			vibrator.cancel();
    		}else{
    			mp.stop();    			
    		}
 		}
		    
    	return super.onKeyDown(keyCode, event);
    }
       
    @Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		if (this.ringtone.equalsIgnoreCase("ring6")) {
			vibrator.cancel();
		}else{
			mp.stop();	
		}
       	
       	this.finish();
	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Wrapped in a try so that a failure while releasing mp does not propagate out of
    	// onDestroy after super has run.
    	try {
    		mp.release();
    	} catch (Exception e) {
    	}
    }
}

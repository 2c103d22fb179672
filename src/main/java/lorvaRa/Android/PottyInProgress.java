/*
 * Shows the screen used while the child is on the potty. It plays a prompt once, starts a looping
 * background sound and frames the child's photo taken from the application settings. Pressing Done
 * stops the loop, plays a click and starts HowDidYouDo. Back and leaving the app stop and release
 * the loop, and onDestroy releases it. Each handler catches and ignores every exception, so a
 * failing step leaves the screen partly set up instead of ending the app.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;

public class PottyInProgress extends ActivityGroup {

	Button btnDone;
	ImageView childphoto;
	MediaPlayer mp;
	MediaPlayer mp1;
	MediaPlayer mp2;
	
	/**
	 * helper is created in onCreate and closed in onDestroy. model holds the settings cursor only
	 * while the photo is being read.
	 */
	PottyHelper helper=null;
	Cursor model=null;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pottyinprogress);
        
        try {
        	ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
        	scroll1.setVerticalScrollBarEnabled(false);
        	scroll1.setHorizontalScrollBarEnabled(false);        	
        	
        	btnDone = (Button)findViewById(R.id.btndone);
        	btnDone.setOnClickListener(btnDone_click);
        	
        	childphoto = (ImageView) findViewById(R.id.childphoto);
    		
        	// The prompt plays once, and unlike mp1 it is not stopped by any handler here.
        	mp = MediaPlayer.create(getBaseContext(), R.raw.time_to_use_the_potty);
        	mp.start(); 
        	mp.setOnCompletionListener(GlobalDataStore.release_listener);
        	
        	// Background sound loops until the child is done
        	mp1 = MediaPlayer.create(getBaseContext(), R.raw.potty_in_progress);
        	mp1.setLooping(true);
        	mp1.start();

    		helper = new PottyHelper(this);
    		model=helper.getApplnSetting();        	
        	
        	// Every row is visited, and each row with a photo overwrites the image and padding, so
        	// the last such row is the one shown.
        	if (model.moveToFirst()) {
        		do{ 
        			// Rows with a null or empty column 3 are skipped and leave the layout's
        			// default image.
        			if (model.getString(3) != null && !model.getString(3).equalsIgnoreCase("")) {
        				// Photo picked from the gallery is stored as a blob, otherwise column 3 names a drawable
        				if (model.getString(4).equalsIgnoreCase("y")) {
        					if (model.getBlob(5) != null) {
        			        	byte[] imageByteArray = model.getBlob(5);
        			        	ByteArrayInputStream imageStream = new ByteArrayInputStream(imageByteArray);
        			        	Bitmap theImage = BitmapFactory.decodeStream(imageStream);	
        						Bitmap bg_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_photoframe);
        			        	childphoto.setImageBitmap(theImage);
        						// Centers the photo in the frame's width plus 15 on each side, and
        						// in its height at the top only. For example, a 300-wide frame and
        						// a 200-wide photo give left and right padding of (300-200)/2+15 =
        						// 65.
        						childphoto.setPadding((bg_bmp.getWidth()-theImage.getWidth())/2+15, (bg_bmp.getHeight()-theImage.getHeight())/2, (bg_bmp.getWidth()-theImage.getWidth())/2+15, 0);	        						
        					}        						
        				} else {
        					Bitmap bg_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_photoframe);
        					// bmp1 is decoded only to learn the drawable's size for the padding.
        					// The view itself gets the drawable looked up by the same name in this
        					// package.
        					Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("lorvaRa.Android:drawable/" + model.getString(3), null, null));
                	      	    		        						       			      	    		        			       	 	
                	       	childphoto.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("lorvaRa.Android:drawable/" + model.getString(3), null, null)));        								        				     
        					
                			childphoto.setPadding((bg_bmp.getWidth()-bmp1.getWidth())/2+15, (bg_bmp.getHeight()-bmp1.getHeight())/2, (bg_bmp.getWidth()-bmp1.getWidth())/2+15, 0);        						        				
        				}
        			}
        		} while(model.moveToNext());        		
        	}
        	model.close();        	
        } catch (Exception e) {        	
        }
   }
    
    private View.OnClickListener btnDone_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
                // The looping sound stops here. onDestroy releases it, so the isPlaying calls that
                // follow, as on a second Done, still work.
                if (mp1.isPlaying()) {
                	mp1.stop();
				}
                
				mp2 = MediaPlayer.create(getBaseContext(), R.raw.click);
				mp2.start(); 
				mp2.setOnCompletionListener(GlobalDataStore.release_listener);
				
				Intent myIntent = new Intent(PottyInProgress.this, HowDidYouDo.class);
				PottyInProgress.this.startActivity(myIntent);								
			} catch (Exception e) {
			}
        }
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			try {
				// Back stops and releases the loop only while it is still playing. super then
				// handles the key as usual.
				if ((keyCode==KeyEvent.KEYCODE_BACK) && mp1.isPlaying()) {
					mp1.stop();
					mp1.release();
		        }
		    }
		    catch (Exception e) {
		    }
		    return super.onKeyDown(keyCode, event);
		}        
	
	   @Override
	   public void onUserLeaveHint() {
	        super.onUserLeaveHint();
	        try {
				if (mp1.isPlaying()) {
					mp1.stop();
					mp1.release();
				}     
				// finish closes the screen when the user leaves, so coming back to the app does
				// not resume it with its loop already stopped.
				finish();
	        }
	        catch (Exception e) {
	        }	        
	   }	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Closes the helper opened in onCreate, then stops the loop if it is still playing and
			// releases it.
			helper.close();
			if (mp1.isPlaying()) {
				mp1.stop();
			}			 
			mp1.release();
		}
		catch (Exception e) {
		}        
	}
}

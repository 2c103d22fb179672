/*
 * Shows an "it's ok" screen after an attempt. It pads the heading against the header width and
 * plays one of two voice clips, chosen by the "tried" extra. Continue stops the voice, plays a
 * click and opens lorvaRa_2 on tab 0, while leaving the app stops the voice and finishes.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class TryAgain extends ActivityGroup{
	
    Button btnContinue;
    MediaPlayer mp;
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tryagain);
        try{
        	btnContinue 	= (Button)findViewById(R.id.btncontinue); 
			btnContinue.setOnClickListener(btnContinue_click);
			
			Bitmap header_bmp = BitmapFactory.decodeResource(this.getResources(),R.drawable.header_bg);
			Bitmap bmp1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.header_text_its_ok); 
			Bitmap bmp2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.btn_continue);
			
			// Leaves room for the heading text and the continue button inside the header; for
			// example, a header 480 wide with text 250 and a button 120 gives 480 − 370 − 30 = 80
			// pixels of right padding, beside 20 on the left.
			int pad_right = header_bmp.getWidth()-(bmp1.getWidth()+bmp2.getWidth())-30;
			
			ImageView imv = (ImageView)findViewById(R.id.imvheading);
			imv.setPadding(20, 0, pad_right, 0);
			
			mp 				= new MediaPlayer();
			
			// A "tried" value of 1 plays vo_its_ok; any other value, including the default 0 when
			// the extra is missing, plays vo_its_ok_failure.
			if(getIntent().getIntExtra("tried", 0)==1){
				mp = MediaPlayer.create(getBaseContext(), R.raw.vo_its_ok);
			}else{
				mp = MediaPlayer.create(getBaseContext(), R.raw.vo_its_ok_failure);
			}
			
			mp.start();
			
        }catch(Exception e){}
    }
     
    private View.OnClickListener btnContinue_click = new View.OnClickListener()  {  
        public void onClick(View arg0) {   
			try{
				if(mp.isPlaying()){
					mp.stop();
				}
				// The click plays on a local player that no field keeps, and
				// GlobalDataStore.release_listener is attached to run when it completes.
				MediaPlayer mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
				mp1.start();
				mp1.setOnCompletionListener(GlobalDataStore.release_listener);
				Intent myIntent = new Intent(TryAgain.this, lorvaRa_2.class);
				// Tab 0 is requested here, whereas the games return to tab 1.
				myIntent.putExtra("tab_id", 0); 
				startActivity(myIntent); 
			} catch (Exception e){}
        }  
    };
    
	/**
	 * Stops the voice if it is playing, then releases it and finishes; any exception is ignored.
	 */
	public void onUserLeaveHint(){
		super.onUserLeaveHint();
		try{
			if(mp.isPlaying()){
				mp.stop();
			}
			mp.release();
			this.finish();
		}catch(Exception e){}
	} 
}

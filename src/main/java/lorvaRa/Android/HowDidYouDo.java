/*
 * Asks the user to pick one of three outcomes through checkboxes made to act as a single choice,
 * then routes on Continue. Each box's click plays the shared click player, unchecks the other two,
 * records 1, 2 or 3 in checkbox_value and shows Continue, or hides Continue when that box was
 * unchecked. Continue opens GoodJob for 1 and TryAgain for 2 and 3, with tried set to 1 or 0.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

public class HowDidYouDo extends ActivityGroup
{
	Button btnContinue;
	CheckBox checkbox_went;
	CheckBox checkbox_tried;
	CheckBox checkbox_didnt;
	/**
	 * 0 until a box is checked; it keeps the last checked choice even after that box is unchecked,
	 * but Continue is hidden then.
	 */
	int checkbox_value = 0;
	
	public MediaPlayer mp = new MediaPlayer();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.howdidyoudo);
        
        try
    	{
        	ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
	    	scroll1.setVerticalScrollBarEnabled(false);
	    	scroll1.setHorizontalScrollBarEnabled(false);
	        
	        btnContinue = (Button)findViewById(R.id.btncontinue);
	        btnContinue.setOnClickListener(btnContinue_click);
	        
			checkbox_went = (CheckBox)findViewById(R.id.checkbox_went);
			checkbox_went.setOnClickListener(checkwent_listener);
			
			checkbox_tried = (CheckBox)findViewById(R.id.checkbox_tried);
			checkbox_tried.setOnClickListener(checktried_listener);
			
			checkbox_didnt = (CheckBox)findViewById(R.id.checkbox_didnt);
			checkbox_didnt.setOnClickListener(checkdidnt_listener);
			
			// The placeholder player is released and replaced by one loaded with the click clip,
			// which all three checkbox listeners reuse.
			mp.release();
			mp=MediaPlayer.create(getBaseContext(), R.raw.click);
    	}
    	catch(Exception e)
    	{
    		
    	}
	}
    
    private View.OnClickListener checkwent_listener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			try
			{
				// A stopped MediaPlayer must be prepared again before start, so a click still
				// playing is stopped and re-prepared to restart from the beginning.
				if(mp.isPlaying())
				{
					mp.stop();					
					mp.prepare();
				} 
				mp.start();
				if(checkbox_went.isChecked())
				{
					checkbox_value = 1;
					btnContinue.setVisibility(Button.VISIBLE);
					// Clearing the other two keeps at most one box checked.
					checkbox_tried.setChecked(false);
					checkbox_didnt.setChecked(false);
				}
				else
				{
					btnContinue.setVisibility(Button.INVISIBLE);
				}
			}
			catch(Exception e)
			{
				
			}  
		}
	};
	
	private View.OnClickListener checktried_listener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{	
			try
			{
				if(mp.isPlaying())
				{
					mp.stop();					
					mp.prepare();
				} 
				mp.start();
				if(checkbox_tried.isChecked())
				{
					checkbox_value = 2;
					btnContinue.setVisibility(Button.VISIBLE);
					checkbox_went.setChecked(false);
					checkbox_didnt.setChecked(false);
				}
				else
				{
					btnContinue.setVisibility(Button.INVISIBLE);
				}
			}
			catch(Exception e)
			{
				
			}		
		}
	};
	
	private View.OnClickListener checkdidnt_listener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{	
			try
			{
				if(mp.isPlaying())
				{
					mp.stop();					
					mp.prepare();
				} 
				mp.start();
				if(checkbox_didnt.isChecked())
				{
					checkbox_value = 3;
					btnContinue.setVisibility(Button.VISIBLE);
					checkbox_went.setChecked(false);
					checkbox_tried.setChecked(false);
				}
				else
				{
					btnContinue.setVisibility(Button.INVISIBLE);
				}
		    }
			catch(Exception e)
			{
				
			}  
		}
	};
	
	private View.OnClickListener btnContinue_click  = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			try
			{
				// This local player shadows the field, so each tap creates a new one, released
				// when its click ends.
				MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.click);
				mp.start();
				mp.setOnCompletionListener(GlobalDataStore.release_listener);
				// A value of 0, before any box has been checked, matches no case, so nothing
				// starts.
				switch(checkbox_value)
				{
					case 1:{	
						Intent myIntent = new Intent(HowDidYouDo.this, GoodJob.class);			 		
						startActivity(myIntent);
						break;
					}
					case 2:{
						Intent myIntent = new Intent(HowDidYouDo.this, TryAgain.class);	
						myIntent.putExtra("tried", 1);
						startActivity(myIntent);
						break;
					}
					case 3:{
						Intent myIntent = new Intent(HowDidYouDo.this, TryAgain.class);	
						// tried is 1 when the second box led here and 0 for the third.
						myIntent.putExtra("tried", 0);
						startActivity(myIntent);
						break;
					}
				}
			}
			catch(Exception e)
			{
				
			}
		}
	};
	
	public void onUserLeaveHint() 
	{
		super.onUserLeaveHint();	
		// Leaving the app, for example with Home, ends this screen.
		HowDidYouDo.this.finish(); // finish current activity
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try
		{
			// Only the field player is released here; the Continue players release themselves when
			// their click ends.
			mp.release();
		}
		catch(Exception e)
		{
			
		}
	}
}

package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * Plays the good-job voice on open; Go returns to lorvaRa_2 on tab 1 with done set to "y".
 */
public class GoodJob extends ActivityGroup
{
	Button btnGo;	
	/**
	 * A starting instance so isPlaying can be called even if onCreate's try stops before create.
	 */
	MediaPlayer mp1 = new MediaPlayer();
	MediaPlayer mp2 = new MediaPlayer();

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.goodjob);
	
	try
	{
		ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
		scroll1.setVerticalScrollBarEnabled(false);
		scroll1.setHorizontalScrollBarEnabled(false); 
		
		btnGo = (Button) findViewById(R.id.btngo);						
		btnGo.setOnClickListener(btnGo_click);
		mp1.release();
		mp1 = MediaPlayer.create(getBaseContext(), R.raw.vo_good_job);
		mp1.start();
	}
	catch(Exception e)
	{

	}
}

private View.OnClickListener btnGo_click  = new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		try
		{						
			// The voice is stopped if still playing, before the click player is created; both
			// players are released in onDestroy, so onUserLeaveHint can still ask them.
			if(mp1.isPlaying())
			{
				mp1.stop();
			}
			mp2.release();
			mp2 = MediaPlayer.create(getBaseContext(), R.raw.click);
			mp2.start();
			Intent myIntent = new Intent(GoodJob.this, lorvaRa_2.class);			 		
			myIntent.putExtra("tab_id", 1);
			myIntent.putExtra("done", "y");
			startActivity(myIntent);
		}
		catch(Exception e)
		{
			
		} 			
	}
};

/**
 * Stops whichever player is still playing before finishing.
 */
public void onUserLeaveHint() 
{
	super.onUserLeaveHint();
	try
	{
		if(mp1.isPlaying())
		{
			mp1.stop();
			mp1.release();
		}
		if(mp2.isPlaying())
		{
			mp2.stop();
			mp2.release();
		} 			
		GoodJob.this.finish(); // finish current activity		
	}
	catch(Exception e)
	{
		
	} 
}

@Override
public void onDestroy() 
{
	super.onDestroy();
	try
	{
		mp1.release();
		mp2.release();
	}
	catch(Exception e)
	{
		
	}
}

}

/*
 * Hosts four screens as tabs, PottyTime, FunStuff, Progress and Settings, each an activity started
 * from an intent. The launching intent picks the opening tab through tab_id, can forward a done
 * marker to FunStuff, and can set FunStuff's static reward flag. A tab-change listener swaps each
 * indicator between its plain and _hover drawable, switches the main background for FunStuff, and
 * plays a click. onCreate applies the same highlighting once for the opening tab.
 */
package lorvaRa.Android;

import android.app.TabActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TabHost;

public class lorvaRa_2 extends TabActivity {
	/**
	 * Static; onUserLeaveHint finishes the activity only while this is 1.
	 */
	static public int finish_flag = 1;
	int tabid = 0;
	String done = "";
	LinearLayout mainlayout;
	/**
	 * Replaced on each tab change; the first change releases this initial player before creating
	 * the click player.
	 */
	MediaPlayer mp = new MediaPlayer();
	int reward_flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		try {
			final TabHost tabHost = getTabHost();

			Intent myint = getIntent();
			// A missing tab_id opens tab 0, pottytime; the value is used as an index into the tab
			// order below.
			tabid = myint.getIntExtra("tab_id", 0);
			done = myint.getStringExtra("done");
			// Keeps FunStuff's current static value when the intent carries no rewardflag.
			FunStuff.reward_flag = myint.getIntExtra("rewardflag", FunStuff.reward_flag);

			Intent intent = new Intent().setClass(this, PottyTime.class);

			// Tabs are added in the order 0 pottytime, 1 funstuff, 2 progress, 3 settings; the
			// getChildAt indexes in the highlighting code rely on this order.
			TabHost.TabSpec spec = tabHost.newTabSpec("pottytime").setIndicator("").setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, FunStuff.class);
			// When a done extra was supplied, FunStuff receives "y" rather than the extra's own
			// value.
			if (done != "" && done != null) {
				intent.putExtra("done", "y");
			}
			spec = tabHost.newTabSpec("funstuff").setIndicator("").setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, Progress.class);

			spec = tabHost.newTabSpec("progress").setIndicator("").setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, Settings.class);
			
			spec = tabHost.newTabSpec("settings").setIndicator("").setContent(intent);
			tabHost.addTab(spec);

			tabHost.setScrollbarFadingEnabled(false);
			tabHost.setScrollContainer(false);
			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);

			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					// Each of the four checks sets one indicator, so exactly the selected tab
					// shows its _hover drawable.
					if (tabId.equalsIgnoreCase("pottytime")) {

						tabHost.getTabWidget().getChildAt(0)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.pottytime_hover));
					} else {

						tabHost.getTabWidget().getChildAt(0)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.pottytime));
					}
					if (tabId.equalsIgnoreCase("funstuff")) {
						tabHost.getTabWidget().getChildAt(1)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.funstuff_hover));
						// Only funstuff gets its own page background; every other tab restores
						// bg_general.
						mainlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fun_stuff));
					} else {
						tabHost.getTabWidget().getChildAt(1)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.funstuff));
						mainlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_general));
					}
					if (tabId.equalsIgnoreCase("progress")) {
						tabHost.getTabWidget().getChildAt(2)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress_hover));
					} else {
						tabHost.getTabWidget().getChildAt(2)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress));
					}
					
					if (tabId.equalsIgnoreCase("settings")) {
						tabHost.getTabWidget().getChildAt(3)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_hover));
					} else {
						tabHost.getTabWidget().getChildAt(3)
								.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
					}

					try {
						
						// A click sound plays on every tab change; a click that is still playing
						// is stopped first, and the last click's player is released.
						if(mp.isPlaying())
						{
							mp.stop();
														
						}
						mp.release();
							mp = MediaPlayer.create(getBaseContext(), R.raw.click);
							mp.start();
						
					} catch (Exception ME) {
					}
				}
				
			});
		

			// setCurrentTab does not notify the listener when the tab is already current, as with
			// tabid 0 once the first tab has been added, so the highlighting below is set
			// directly.
			tabHost.setCurrentTab(tabid);
			
			if (tabid == 0) {
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.pottytime_hover));
			} else {
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.pottytime));
			}
			if (tabid == 1) {
				
				
				tabHost.getTabWidget().getChildAt(1)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.funstuff_hover));
				mainlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fun_stuff));
			} else {

				tabHost.getTabWidget().getChildAt(1)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.funstuff));
				mainlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_general));
			}
			if (tabid == 2) {
				tabHost.getTabWidget().getChildAt(2)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress_hover));
			} else {
				tabHost.getTabWidget().getChildAt(2)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress));
			}
			
			if (tabid == 3) {
				tabHost.getTabWidget().getChildAt(3)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_hover));
			} else {
				tabHost.getTabWidget().getChildAt(3)
						.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
			}
			
		} catch (Exception e) {
		}

	}
	
	/**
	 * Leaving by the user's own action, for example with Home, finishes the tab screen only while
	 * finish_flag is 1.
	 */
	@Override  
	  public void onUserLeaveHint() {
	   super.onUserLeaveHint();
	   if (finish_flag == 1)
		   finish();  
	  }
}

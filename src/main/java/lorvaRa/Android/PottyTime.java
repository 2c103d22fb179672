/*
 * Shows a countdown to the next potty reminder and lets the user edit the reminder interval, the
 * countdown and the daily hour window that reminders fall in. The activity swaps between two
 * layouts in place. viewEdit loads the main layout, and getPottySettings fills it from the
 * PottyHelper settings and status rows and restarts the MyCount timer. The edit button loads the
 * edit layout, whose seek bars drive labels and fields through sb_change_listener. Saving turns
 * the chosen countdown into a time of day, pulls it into the reminder window, stores it, schedules
 * a repeating PottyAlarm broadcast and returns to the main layout. The remaining countdown lives
 * in the static iStatCnt fields and the static counter, so it survives the activity being finished
 * and recreated.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 
 * Screen showing the countdown to the next potty and the potty reminder settings.
 *
 */

public class PottyTime extends Activity
{
	/**
	 * 1 once a settings row has been read, so saving updates that row; 0 makes btnSave_click
	 * insert a new one.
	 */
	private int setting_data=0;
	/**
	 * Maximum of the go-every seek bar, whose progress is in tenths of an hour, so 100 means 10
	 * hours.
	 */
	private int PROGRESS_MAX=100;
    /**
     * Both window bounds are minutes after midnight, set from hour values by TwoValueChanged, so 8
     * becomes 480.
     */
    private float startTime; // from time(min)
    private float endTime; // to time(min)
    private float interval; // potty interval (min)
    private float nextPottyIn; // minutes until next potty
    /**
     * Start and end hours of the reminder window, 0 to 24, kept together so that either seek bar
     * can pass both to TwoValueChanged.
     */
    private int progressL;
    private int progressR;
	private TextView goevery;
	private TextView nextpotty;
	private TextView rem_period;
	private TextView rem_from;
	private TextView rem_to;
    private TextView pottyreminder;
	private SeekBar seekpottyreminder;
    private SeekBar seeknextpotty;
    private SeekBar seekreminderfrom;
    private SeekBar seekreminderto;
    private ImageView img_potty_onoff;
    private RadioGroup rg;
	private RadioButton radio_potty_open;
	private RadioButton radio_potty_close;
	private Button btnPottyNow;
	private Button btnSave;
	private Button btnEdit;
	private Button btnhome;
    private TableLayout tbllayout;
    /**
     * Base time for updateNextPottyIn, which adds interval to it to find the next potty.
     */
    private Date lastPottyEvent;
    private int SIMPLE_NOTFICATION_ID;
    /**
     * Static, so MyCount writes to whichever label viewEdit last assigned, even from a timer
     * created by an earlier instance.
     */
    private static TextView pottyin;
	// declare pending intent for broadcast receiver
    private PendingIntent sender;
    private AlarmManager am;
	private PottyHelper helper=null;
	private Cursor model=null;
	private Cursor model1=null;
	private String nextpottyseek="";
    public static	long nextPottySchedule;
    /**
     * Static, so one running countdown outlives each activity instance; getPottySettings cancels
     * and replaces it whenever it is non-null.
     */
    public static	MyCount counter;
    /**
     * Countdown setup state: 0 means no timer started yet, 1 means one is running, and 2 marks the
     * edit layout being filled, when the next-potty seek bar must not overwrite the countdown
     * values.
     */
    static int nextPottyCnt=0;
    static int nextPottyCnt1=0;
	/**
	 * Row id of the potty status record, 0 until one is read or inserted; radio_listener uses it
	 * to choose between update and insert.
	 */
	private long pottystatusid=0;
	/**
	 * "y" when reminders are switched off, "n" when they are on.
	 */
	private String pottyoff="n";
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * Hours and minutes last read from the next-potty seek bar.
	 */
	private int hrs=0;
	private int mins=0;
	private int savedHr=0;
	private int savedMin=0;
	/**
	 * Remaining countdown split into hours, minutes and seconds. These are static so a new
	 * instance resumes it, and btnSave_click and onFinish replace it with a new countdown.
	 */
	public static int iStatCntHour=0;
	public static int iStatCntMin=0;
	public static int iStatCntSec=0;

	private View.OnClickListener btnhome_click =  new View.OnClickListener() 
	{
		public void onClick(View v) 
		{				
			try
			{
				// Each click handler creates a short-lived player for the click sound and hands it
				// to GlobalDataStore.release_listener for when playback completes.
				MediaPlayer mp = MediaPlayer.create(PottyTime.this.getBaseContext(), R.raw.click);             
				mp.start();	
				mp.setOnCompletionListener(GlobalDataStore.release_listener);

				Intent myIntent = new Intent(PottyTime.this, HomePage.class);			     
				PottyTime.this.startActivity(myIntent);
			}
			catch(Exception e)
			{

			}

		}
	};
	
	private View.OnClickListener btnPottyNow_click =  new View.OnClickListener() 
	{
		public void onClick(View v) 
		{				
			try
			{
				MediaPlayer mp = MediaPlayer.create(PottyTime.this.getBaseContext(), R.raw.click);             
				mp.start();	
				mp.setOnCompletionListener(GlobalDataStore.release_listener);

				// Opens PottyInProgress.
				Intent myIntent = new Intent(PottyTime.this, PottyInProgress.class);			     
				PottyTime.this.startActivity(myIntent);
			}
			catch(Exception e)
			{

			}

		}
	};

	private View.OnClickListener btnEdit_click = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			// btnEditCnt 1 sends timer output to the edit layout's nextpotty label. nextPottyCnt 2
			// stops the programmatic setProgress calls below from overwriting iHour and iMin; it
			// is set back to 1 once loading ends.
			btnEditCnt=1;
			nextPottyCnt=2;
			
			try
			{
				MediaPlayer mp = MediaPlayer.create(PottyTime.this.getBaseContext(), R.raw.click);             
				mp.start();	
				mp.setOnCompletionListener(GlobalDataStore.release_listener);

				// Replaces the main layout in place; the main layout's views stay off screen until
				// viewEdit runs again.
				setContentView(R.layout.pottyedit);

				ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
				scroll1.setVerticalScrollBarEnabled(false);
				scroll1.setHorizontalScrollBarEnabled(false);

				btnSave =  (Button)findViewById(R.id.btnsave);	
				btnSave.setOnClickListener(btnSave_click);

				pottyreminder = (TextView)findViewById(R.id.pottyreminder);
				seekpottyreminder = (SeekBar)findViewById(R.id.seekpottyreminder);
				seekpottyreminder.setMax(PROGRESS_MAX);				
				nextpotty = (TextView)findViewById(R.id.nextpotty);
				seeknextpotty = (SeekBar)findViewById(R.id.seeknextpotty);
				// The next-potty bar is in minutes, up to 360 (6 hours); the from and to bars are
				// in hours, up to 24.
				seeknextpotty.setMax(360);
				rem_period =(TextView)findViewById(R.id.pottyreminderperiod);
				seekreminderfrom = (SeekBar)findViewById(R.id.seekreminderfrom);
				seekreminderto = (SeekBar)findViewById(R.id.seekreminderto);								
				seekreminderto.setMax(24);

				seeknextpotty.setThumbOffset(0);
				seekpottyreminder.setThumbOffset(0);
				seekreminderto.setThumbOffset(0);
				seekreminderfrom.setThumbOffset(0);

				// All four bars share one listener, which tells them apart by view id. It is
				// attached before the setProgress calls below so that those calls also refresh the
				// labels and fields.
				seeknextpotty.setOnSeekBarChangeListener(sb_change_listener);
				seekpottyreminder.setOnSeekBarChangeListener(sb_change_listener);
				seekreminderfrom.setOnSeekBarChangeListener(sb_change_listener);
				seekreminderto.setOnSeekBarChangeListener(sb_change_listener);
				
				helper = new PottyHelper(getApplicationContext());					
				model =  helper.getPottySetting();

				// If several rows exist, the last one read is what stays on screen. Finding any
				// row sets setting_data, so saving updates instead of inserting.
				if(model.moveToFirst())
				{ 
					seekreminderfrom.setMax(24);
					setting_data=1;
					
					do
					{
						pottyreminder.setText(model.getString(3));					
						// Column 3 holds the interval in hours; multiplying by 10 gives the bar's
						// tenths, e.g. 2.5 becomes 25.
						seekpottyreminder.setProgress((int)(model.getFloat(3)*10));
						// Columns 4 and 5 are the window's start and end hours, 0 to 24.
						int from_progress=model.getInt(4);
						int to_progress=model.getInt(5);

						progressL=from_progress;
						progressR=to_progress;

						String remfrom="";
						String remto="";

						// Hour to 12-hour label: 0 and 24 give 12am, 12 gives 12pm, and 13 to 23
						// give 1pm to 11pm, e.g. 20 becomes 8pm. getTimeIn24HourFormat reverses
						// this when saving.
						if(from_progress>12)
						{
							if(from_progress==24)
							{
								remfrom="12am";
							}
							else
							{
								remfrom=from_progress-12+"pm";
							}
						}
						else
						{
							if(from_progress==12)
							{
								remfrom="12pm";									
							}
							else
							{
								if(from_progress==0)
								{
									remfrom="12am";										
								}
								else
								{
									remfrom=from_progress+"am";
								}
							}
						}

						// Same conversion for the end hour.
						if(to_progress>12)
						{
							if(to_progress==24)
							{
								remto="12am";
							}
							else
							{
								remto=to_progress-12+"pm";
							}
						}
						else
						{
							if(to_progress==12)
							{
								remto="12pm";									
							}
							else
							{
								if(to_progress==0)
								{
									remto="12am";										
								}
								else
								{
									remto=to_progress+"am";
								}
							}
						}

						rem_period.setText(remfrom + " - " +remto);		
						// The to bar is set before from's max and progress, so from cannot be
						// placed beyond to. Setting to also runs the listener, which caps from and
						// sets progressR.
						seekreminderto.setProgress(to_progress);
						seekreminderfrom.setMax(to_progress);
						seekreminderfrom.setProgress(from_progress);
						// Columns 1 and 2 are the stored countdown hours and minutes; column 6 is
						// the next-potty bar position.
						nextpotty.setText(String.format("%02d",model.getInt(1)) + ":" + String.format("%02d",model.getInt(2)));
						seeknextpotty.setProgress(model.getInt(6));	

						// A running countdown takes precedence over the stored hours and minutes.
						if(PottyTime.iStatCntMin>0 || PottyTime.iStatCntHour>0)
						{
							iHour=PottyTime.iStatCntHour;
							iMin=PottyTime.iStatCntMin;
						}
						
						if(btnEditCnt==0)
						{
							pottyin.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin));
						}
						else if(btnEditCnt==1)
						{
							// In the edit layout the label shows one minute more than iMin, like
							// onTick's rounding up of a partial minute.
							nextpotty.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin+1));
						}
						
					}
					while (model.moveToNext());
				}
				else
				{
					// With no settings row, the defaults are a 2.5-hour interval, an 8am to 8pm
					// window and a next-potty bar at 149 minutes (02:29). setting_data stays 0, so
					// saving inserts.
					seekreminderfrom.setMax(20);
					seekpottyreminder.setProgress(25);									
					seekreminderfrom.setProgress(8);	
					seekreminderto.setProgress(20);
					seeknextpotty.setProgress(149);	

					if(PottyTime.iStatCntMin>0 || PottyTime.iStatCntHour>0)
					{
						iHour=PottyTime.iStatCntHour;
						iMin=PottyTime.iStatCntMin;					
					}
					else
					{
						// Without a running countdown, 2 hours 29 minutes is used, the same value
						// as the 149-minute bar default.
						iHour=2;
						iMin=29;
						savedHr=iHour;
						savedMin=iMin;
					}

					if(btnEditCnt==0)
					{
						pottyin.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin));
					}
					else if(btnEditCnt==1)
					{
						nextpotty.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin));
					}
				}

				// Column 1 of the status row is "y" when reminders are off; in that case both edit
				// labels are greyed out.
				model1 =  helper.getPottyStatus();

				if(model1.moveToFirst())
				{ 
					do
					{
						pottystatusid=model1.getLong(0);
						pottyoff=model1.getString(1);						

						if(pottyoff.equalsIgnoreCase("y"))
						{
							nextpotty.setTextColor(Color.parseColor("#BFBFBF"));
							pottyreminder.setTextColor(Color.parseColor("#BFBFBF"));
						}
						else
						{
							nextpotty.setTextColor(Color.parseColor("#000000"));
							pottyreminder.setTextColor(Color.parseColor("#000000"));	
						}
					}
					while (model1.moveToNext());
				}

				// Loading is done, so later drags of the next-potty bar only update the label and
				// iHour/iMin.
				nextPottyCnt=1;
				
				model1.close();
				model.close();
				helper.close();
			}
			catch(Exception e)
			{

			}
		}
	};	
	
	private SeekBar.OnSeekBarChangeListener sb_change_listener= 
		new SeekBar.OnSeekBarChangeListener() 
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{  	
				try
				{	        		     
					if(seekBar.getId()==R.id.seeknextpotty)
					{		
						// The next-potty bar cannot rest at 0. It is pushed to 1 minute, which
						// runs this listener again with progress 1.
						if(progress==0)
						{
							progress = 1;
							seekBar.setProgress(progress);			
						}

						// Progress is in minutes, e.g. 149 gives 02:29.
						hrs=progress/60;
						mins=progress%60;	

						nextpotty.setText(String.format("%02d",hrs) + ":" +String.format("%02d",mins));
						iHour=hrs;
						iMin=mins;

						// With no countdown yet, the first value seen starts one. Both branches
						// give ((hours*60+minutes)*60+seconds)*1000 ms, e.g. 2 h 29 min 0 s is
						// 8,940,000 ms.
						if(nextPottyCnt==0)
						{
							nextPottyCnt=1;
							if(iHour>0)
							{
								counter = new MyCount(((((iHour*60)+iMin)*60)+iStatCntSec) * 1000, 1000);	
							}
							else
							{
								counter = new MyCount(((iMin*60)+iStatCntSec) * 1000, 1000);					
							}

							counter.start();
						}
						else if(nextPottyCnt==1)
						{
						}	
						else if(nextPottyCnt==2)
						{
							// While the edit layout is being filled, the running countdown's
							// values replace the ones just read from the bar.
							iHour=PottyTime.iStatCntHour;
							iMin=PottyTime.iStatCntMin;	
						}
					}		    	     
					if(seekBar.getId()==R.id.seekpottyreminder)
					{         		   
						// A go-every of 0 is pushed up to 1 (0.1 hour) before SingleValueChanged
						// handles it.
						if(progress==0)
						{
							progress = 1;
							seekBar.setProgress(progress);						
						}
						SingleValueChanged(seekBar,(float)progress);
					}

					if(seekBar.getId()==R.id.seekreminderto)
					{			
						// Moving the end hour caps the start bar at the same hour, so the start
						// stays no later than the end.
						seekreminderfrom.setMax(progress);
						progressR=progress;
						TwoValueChanged(seekBar,(float)progressL,(float)progressR);
					}  
					if(seekBar.getId()==R.id.seekreminderfrom)
					{
						progressL=progress;
						TwoValueChanged(seekBar,(float)progressL,(float)progressR);
					}     		    	       	
				}

				catch(Exception ex)
				{

				}

			}			
			public void onStartTrackingTouch(SeekBar seek) 
			{} 
			public void onStopTrackingTouch(SeekBar seek)
			{}
		};

		private View.OnClickListener btnSave_click = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{ 				
				// Timer output goes back to the main layout's pottyin label, and the seconds part
				// of the countdown restarts at 0.
				btnSaveCnt=1;
				btnEditCnt=0;
				iStatCntSec=0;
				
				try
				{
					MediaPlayer mp = MediaPlayer.create(PottyTime.this.getBaseContext(), R.raw.click);             
					mp.start();	
					mp.setOnCompletionListener(GlobalDataStore.release_listener);

					// Values are read back from the labels, not the bars: the period label as "8am
					// - 8pm", split on " - ", and the next-potty label as "02:29", split on ":".
					String strRemperiod = rem_period.getText().toString();
					String strNextpotty = nextpotty.getText().toString();
					String[] arr_remperiod = strRemperiod.split(" - ");
					String[] arr_nextpotty = strNextpotty.split(":"); 

					String strRemperiodFrom = arr_remperiod[0];
					String strRemperiodTo = arr_remperiod[1];
					String strNextpottyHour = arr_nextpotty[0];
					String strNextpottyMin = arr_nextpotty[1];
					int intRemperiodFrom = 0;
					int intRemperiodTo = 0;   		
					int intNextPottyHour = 0;
					int intNextpottyMin = 0;
					int curSysHour= 0;
					int curSysMin = 0;
					int intCurNextPottyHour = 0;
					int intCurNextPottyMin = 0;
					int curNextPotty = 0;
					int intFrom = 0;
					int intTo = 0;

					// 12-hour labels become hour strings, e.g. "8pm" becomes "20". "12am" becomes
					// 0 whether it stood for hour 0 or hour 24.
					strRemperiodFrom = getTimeIn24HourFormat(strRemperiodFrom.trim());
					strRemperiodTo = getTimeIn24HourFormat(strRemperiodTo.trim()); 

					intRemperiodTo = Integer.parseInt(strRemperiodTo);
					intRemperiodFrom = Integer.parseInt(strRemperiodFrom);
					intNextPottyHour = Integer.parseInt(strNextpottyHour);
					intNextpottyMin = Integer.parseInt(strNextpottyMin);

					GregorianCalendar gregorian = new GregorianCalendar();
					Date dtT = gregorian.getTime();
					curSysHour=dtT.getHours();
					curSysMin=dtT.getMinutes();

					// Adds the countdown to the current clock time, carrying minutes over 60 and
					// wrapping past midnight. E.g. 14:40 plus 02:29 gives 16:69, then 17:09, which
					// is 1029 minutes.
					intCurNextPottyHour = curSysHour + intNextPottyHour;
					intCurNextPottyMin = curSysMin + intNextpottyMin;		

					if (intCurNextPottyMin >= 60)
					{
						intCurNextPottyHour = intCurNextPottyHour + 1;
						intCurNextPottyMin = intCurNextPottyMin - 60;
					}

					if (intCurNextPottyHour > 23)
					{
						intCurNextPottyHour = intCurNextPottyHour - 24;
					}		

					curNextPotty = (intCurNextPottyHour * 60) + intCurNextPottyMin; //Current Next Potty to minute interval		

					intFrom = intRemperiodFrom; //Start hour of the reminder period
					intTo = intRemperiodTo; //End hour of the reminder period


					// A target before the window start or after its end is moved to the start
					// hour, on the hour. E.g. 19:00 plus 02:29 is 21:29 (1289 minutes), past 20*60
					// = 1200, so it becomes 08:00.
					if (curNextPotty < (intFrom * 60) || (intTo * 60) < curNextPotty)
					{
						intCurNextPottyHour = intFrom;
						intCurNextPottyMin = 0;	
					}

					int iHr=0;
					int iMin=0;

					// Computes the time from now to the target, wrapping to the next day when the
					// target hour is earlier. For 14:40 to 17:09: 3 hours, then 9 is below 40, so
					// 69-40 = 29 minutes and 2 hours. For 19:00 to 08:00: 24-19+8 = 13 hours, 0
					// minutes.
					if(intCurNextPottyHour<curSysHour)
					{
						iHr=24-curSysHour+intCurNextPottyHour;
					}
					else
					{
						iHr=intCurNextPottyHour-curSysHour;
					}

					if(curSysMin>intCurNextPottyMin)
					{
						iMin=(intCurNextPottyMin+60)-curSysMin;
						iHr=iHr-1;
					}
					else
					{
						iMin=intCurNextPottyMin-curSysMin;
					}

					// This countdown is stored as columns 1 and 2 and copied into the static
					// counters that getPottySettings reads.
					arr_nextpotty[0] = String.valueOf(iHr);
					arr_nextpotty[1] = String.valueOf(iMin);

					/*If I set the next potty to say 2 from the edit screen, use that number for the count 
	     	     when I leave the screen, otherwise continue with the variable iStatCnt.*/

					PottyTime.iStatCntHour = Integer.parseInt(arr_nextpotty[0]);
					PottyTime.iStatCntMin = Integer.parseInt(arr_nextpotty[1]);
					helper = new PottyHelper(v.getContext());

					//Switch between updating and inserting the pottysetting record
					if(setting_data==0)//false
					{
						// Argument order: countdown hours and minutes, go-every label text, from
						// and to hours, next-potty bar, go-every bar, then the from and to hours
						// again.
						helper.insertpottysetting(arr_nextpotty[0],arr_nextpotty[1],pottyreminder.getText().toString(),
								String.valueOf(seekreminderfrom.getProgress()),String.valueOf(seekreminderto.getProgress()),
								String.valueOf(seeknextpotty.getProgress()),String.valueOf(seekpottyreminder.getProgress()),
								String.valueOf(seekreminderfrom.getProgress()),String.valueOf(seekreminderto.getProgress()));					
					}
					else//true
					{

						helper.updatepottysetting(arr_nextpotty[0],arr_nextpotty[1],pottyreminder.getText().toString(),
								String.valueOf(seekreminderfrom.getProgress()),String.valueOf(seekreminderto.getProgress()),
								String.valueOf(seeknextpotty.getProgress()),String.valueOf(seekpottyreminder.getProgress()),
								String.valueOf(seekreminderfrom.getProgress()),String.valueOf(seekreminderto.getProgress()));
					}				

					// Column 3, the interval in hours, is read back and turned into seconds, e.g.
					// 2.5 gives 9000.
					Cursor model2 =  helper.getPottySetting();
					float next_potty_time = 0f;
					if(model2.moveToFirst())
					{ 						
						do
						{
							// 3600 seconds in an hour
							next_potty_time = model2.getFloat(3)*3600f;
						}
						while (model2.moveToNext());
					}

					model2.close();

					// With no status row, potty_off stays "n" and the alarm is scheduled.
					Cursor model3 =  helper.getPottyStatus();

					String potty_off="n";

					if(model3.moveToFirst())
					{ 						
						do
						{
							potty_off=model3.getString(1);
						}
						while (model3.moveToNext());
					}

					model3.close();
					// A repeating alarm is scheduled only when the interval is positive and
					// reminders are on.
					if(next_potty_time>0 && potty_off.equalsIgnoreCase("n"))
					{
						// convert to milliseconds
						try
						{
							// Repeat period in milliseconds, e.g. 9000 s gives 9,000,000.
							long next_potty = (long)(next_potty_time*1000);

							// create an intent for the alarm
							Intent intent = new Intent(PottyTime.this, PottyAlarm.class);
							// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for
							// PottyAlarm with request code 0 before the new one is registered.
							sender = PendingIntent.getBroadcast(PottyTime.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);							

							Calendar calendar = Calendar.getInstance();

							// The first alarm fires when the computed countdown ends, e.g. 2 h 29
							// min from now is 8,940,000 ms ahead; RTC_WAKEUP wakes the device for
							// it.
							calendar.setTimeInMillis(System.currentTimeMillis() + (((iHr*60)+iMin)*60) * 1000);

							AlarmManager mgr = (AlarmManager)getSystemService(ALARM_SERVICE);
							mgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), next_potty, sender);
						}
						catch(Exception e)
						{

						}
					}

					helper.close();  
					// Rebuilds the main layout, which reads the saved row and restarts the
					// countdown from the new static values.
					viewEdit();
				}
				catch(Exception e)
				{

				} 	
			}
		};

		private View.OnClickListener radio_listener = new View.OnClickListener() 
		{    	
			public void onClick(View v) 
			{   		
				try
				{
					// Builds a PendingIntent with the same PottyAlarm intent and request code as
					// the one used when saving, so the AlarmManager.cancel call below matches the
					// scheduled alarm.
					Intent intent = new Intent(PottyTime.this, PottyAlarm.class);
					sender = PendingIntent.getBroadcast(PottyTime.this, 0, intent, 0);
				}
				catch(Exception e)
				{

				}

				try
				{
					MediaPlayer mp = MediaPlayer.create(PottyTime.this.getBaseContext(), R.raw.click);             
					mp.start();	
					mp.setOnCompletionListener(GlobalDataStore.release_listener);

					helper = new PottyHelper(getApplicationContext());		

					RadioButton rb = (RadioButton)v;

					// Off: greys out the labels, cancels the repeating alarm and records "y" in
					// the status row, inserting the row if none is known yet.
					if(rb.getId()==R.id.radio_potty_close)
					{
						tbllayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.toilet_seat_down));			
						pottyin.setTextColor(Color.parseColor("#BFBFBF"));	
						goevery.setTextColor(Color.parseColor("#BFBFBF"));	
						((AlarmManager)getSystemService(ALARM_SERVICE)).cancel(sender);
						if(pottystatusid>0)
						{
							helper.updatepottystatus(pottystatusid,"y");			
						}
						else
						{
							pottystatusid=helper.insertpottystatus("y");
						}						

					}
					else
					{
						// On: restores normal colours and records "n". No alarm is scheduled here;
						// in this class only btnSave_click schedules one.
						tbllayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.toilet_seat_up));
						pottyin.setTextColor(Color.parseColor("#000000"));		 
						goevery.setTextColor(Color.parseColor("#000000"));	
						if(pottystatusid>0)
						{
							helper.updatepottystatus(pottystatusid,"n");			
						}
						else
						{
							pottystatusid=helper.insertpottystatus("n");
						}						
					}	

					helper.close();    		
				}
				catch(Exception e)
				{  
				}
			}
		};


		/** Called when the activity is first created. */
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			
			// Clears the notification with id SIMPLE_NOTFICATION_ID when the screen opens.
			mNotificationManager.cancel(SIMPLE_NOTFICATION_ID);

			// Window defaults in minutes: 480 is 8am and 1200 is 8pm. The interval of 150 minutes
			// is 2.5 hours.
			startTime = 480;
			endTime = 1200;
			interval = 150;
			nextPottyIn = 30;
			progressL =8;
			progressR = 20;
			lastPottyEvent = new Date(); 
			// Per-instance flags start over here, while the static countdown fields keep their
			// values from earlier instances.
			iHour=0;
			iMin=0;
			nextPottyCnt=0;
			btnSaveCnt=0;
			btnEditCnt=0;				
			// create the layout
			try{
				
				viewEdit();
			}
			catch(Exception e)
			{

			}
		}

		/**
		 * Loads the main layout, wires its buttons and radio buttons, and fills it through
		 * getPottySettings. It runs on creation and after each save.
		 */
		private void viewEdit()
		{	
			setContentView(R.layout.pottytime);				

			try
			{
				ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
				scroll1.setVerticalScrollBarEnabled(false);
				scroll1.setHorizontalScrollBarEnabled(false);

				btnPottyNow =  (Button)findViewById(R.id.btnpottynow);	
				btnPottyNow.setOnClickListener(btnPottyNow_click);

				btnEdit =  (Button)findViewById(R.id.btnedit);

				btnEdit.setOnClickListener(btnEdit_click);
				btnhome =  (Button)findViewById(R.id.btnhome);					
				btnhome.setOnClickListener(btnhome_click);

				radio_potty_open =  (RadioButton)findViewById(R.id.radio_potty_open);			
				radio_potty_close =  (RadioButton)findViewById(R.id.radio_potty_close);
				radio_potty_open.setOnClickListener(radio_listener);
				radio_potty_close.setOnClickListener(radio_listener);	

				rg  = (RadioGroup)findViewById(R.id.rg); 			

				Bitmap bmp_bg = BitmapFactory.decodeResource(getResources(), R.drawable.header_bg);
				Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_edit);
				Bitmap bmp11 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_home);	
				Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_radio_on_1);	
				Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.txt_on_1);					
				Bitmap bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_radio_off_1);
				Bitmap bmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.txt_off_1);
				Bitmap bmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.txt_field_next_potty_in);
				Bitmap bmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.txt_field_hours_range);

				// Left padding for the radio group: the header image width minus the widths of the
				// six button and label images, minus 60, plus 14 pixels.
				int swt=bmp_bg.getWidth()-bmp1.getWidth()-bmp11.getWidth()-bmp2.getWidth()-bmp3.getWidth()-bmp4.getWidth()-bmp5.getWidth()-60;

				int sw1=swt+14;		    	
				rg.setPadding(sw1, 0, 0, 0);

				tbllayout= (TableLayout)findViewById(R.id.tbllayout);
				pottyin = (TextView)findViewById(R.id.pottyin);	
				goevery = (TextView)findViewById(R.id.goevery);	
				// remtimespan shows the reminder window on the main layout.
				remtimespan = (TextView)findViewById(R.id.remtimespan);
				getPottySettings();
			}
			catch(Exception e)
			{

			}
		}
		
		/**
		 * Countdown timer ticking every second. Callers pass the remaining time in milliseconds,
		 * and its callbacks write to the activity's fields and the static counters.
		 */
		public class MyCount extends CountDownTimer 
		{
			public MyCount(long millisInFuture, long countDownInterval) 
			{
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() 
			{
				try 
				{				
					// On finish, minutes are zeroed and the label is updated; then the next
					// countdown is computed from the stored interval.
					iMin=0;
					hrs=iHour;
					mins=iMin;

					if(btnEditCnt==0)
					{
						pottyin.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin));
					}
					else if(btnEditCnt==1)
					{
						nextpotty.setText(String.format("%02d",iHour) + ":" +String.format("%02d",iMin));
					}

					String seekBarPosition="";
					String nextPottyHr="";
					String nextPottyMin="";
					String remfrom="";
					String remto="";
					String nextpottyseek="";
					String goeveryseek="";
					String fromseek="";
					String toseek="";

					helper = new PottyHelper(getBaseContext());					
					model =  helper.getPottySetting();								
					if(model.moveToFirst())
					{ 						
						do
						{
							float goevery=model.getFloat(3);
							
							// The stored interval in hours gives the next countdown as minutes
							// minus one: 2.5 becomes 149, so 2 hours 29 minutes. It also gives the
							// matching next-potty bar position, 90 for 2.5.
							int nextPottyValue=SingleValueChangedUpdate(goevery);
							int seekBarPos=SingleValueChangedSeekPosition(goevery);
							seekBarPosition=Integer.toString(seekBarPos);
							int iHr=nextPottyValue/60;
							int iMin=nextPottyValue%60;
							PottyTime.iStatCntHour=iHr;
							PottyTime.iStatCntMin=iMin;
							nextPottyHr=Integer.toString(iHr);
							nextPottyMin=Integer.toString(iMin);							
							// The remaining update arguments come from columns 3 to 9 of the row,
							// skipping column 6, whose slot takes the new bar position.
							remfrom=model.getString(3);
							remto=model.getString(4);
							nextpottyseek=model.getString(5);
							goeveryseek=model.getString(7);
							fromseek=model.getString(8);
							toseek=model.getString(9);		
						}
						while (model.moveToNext());  										
					}

					model.close();
					helper.updatepottysetting(nextPottyHr,nextPottyMin,remfrom,remto,nextpottyseek,seekBarPosition,goeveryseek,fromseek,toseek);									

					// Marks the countdown as set up, so the next getPottySettings cancels the
					// counter and replaces it with one for the new values.
					nextPottyCnt=1;
					counter.cancel();															

					// If the status is "n" (reminders on), PattyThePotty is opened; with no status
					// row, the global alarm counter is reset to 0.
					model =  helper.getPottyStatus();

					if(model.moveToFirst())
					{ 
						do
						{							
							String pottystatus=model.getString(1);
							if(pottystatus.equalsIgnoreCase("n"))
							{
								Intent myIntent = new Intent(PottyTime.this, PattyThePotty.class);			     
								PottyTime.this.startActivity(myIntent);
							}
						}
						while (model.moveToNext());			
					}
					else
					{
						GlobalDataStore.globalAlarmCounter=0;
					}
					model.close();
					helper.close();
				}
				catch(Exception e)
				{

				}						
			}

			@Override
			public void onTick(long millisUntilFinished) 
			{
				int totalMinutes;
				try
				{
					// Splits the remaining time into whole hours, minutes and seconds. For
					// example, 8,939,000 ms is 8939 s, which gives 2 h, 28 min and 59 s, and
					// totalMinutes = 148.
					long time = millisUntilFinished /1000;				
					
					int tempSeconds = (int) (time % 60);
					int tempMinutes = (int) ((time % 3600) / 60);
					int tempHours = (int) (time / 3600);
						    				        
					// Whole minutes left, used below to check the hour and minute split.
					totalMinutes=(int)millisUntilFinished/60000;
					
					iHour=tempHours;
					iMin=tempMinutes;
					PottyTime.iStatCntSec=tempSeconds;

					// Clamps minutes into 0 to 59.
					if(iMin<0)
					{
						iMin=0;
					}
					else if(iMin>59)
					{
						iMin=59;
					}
				
					// When minutes are 0 with hours left and totalMinutes is not a whole number of
					// hours, one hour is shown as 60 minutes.
					if (iMin==0)
					{
						if(iHour>0)
						{
							if((totalMinutes%60)!=0)
							{
								iMin=60;
								iHour=iHour-1;						
							}
						}
						else
						{
							iMin=0;
						}
					}

					// If the split still disagrees with totalMinutes, the minute count is lowered
					// by one, but not below 0.
					if(totalMinutes!=((iHour*60)+iMin))
					{
						if(iMin==0)
						{
							iMin=0;
						}
						else
						{
							iMin=iMin-1;
						}
					}
					

					
					// At exactly 60 whole minutes left, minutes are lowered by one unless they are
					// already 0.
					if(totalMinutes==60)
					{
						if(iMin==0)
						{
							iMin=0;
						}
						else
						{
							iMin=iMin-1;
						}
					}

					// Publishes the remaining time so that a new instance or the edit screen
					// resumes from it.
					PottyTime.iStatCntHour=iHour;
					PottyTime.iStatCntMin=iMin;

					// On the main layout the label rounds the partial minute up: 2 h 28 min 59 s
					// shows 02:29, and 1 h 59 min shows 02:00 instead of 01:60.
					if(btnEditCnt==0)
					{
						if(iMin!=59)
						{
							pottyin.setText(String.format("%02d",iHour) + ":" +String.format("%02d",(iMin+1)));
						}
						else
						{
							pottyin.setText(String.format("%02d",(iHour+1)) + ":" + String.format("%02d",0));
						}
					}

				} 
				catch (Exception e)
				{

				}
			}		
		}		

		private TextView remtimespan;		
		/**
		 * Countdown hours and minutes used by this instance, refreshed by each tick.
		 */
		private int iHour = 0,iMin = 0;
		private int btnSaveCnt=0;
		/**
		 * 0 while the main layout shows and 1 while the edit layout shows; it chooses which label
		 * timer output goes to.
		 */
		private int btnEditCnt=0;
			
		/**
		 * Fills the main layout from the settings and status rows, picks the countdown to run and
		 * restarts MyCount with it.
		 */
		private void getPottySettings()
		{
			try
			{		
				helper = new PottyHelper(getApplicationContext());	
				model =  helper.getPottySetting();

				GregorianCalendar gregorian = new GregorianCalendar();
				Date dtT = gregorian.getTime();
				int curSysHour=dtT.getHours();
				int curSysMin=dtT.getMinutes();

				String remfrom="";
				String remto="";		    

				if(model.moveToFirst())
				{
					this.setting_data=1;
					do
					{							
						pottyin.setText(String.format("%02d",model.getInt(1)) + ":" +String.format("%02d",model.getInt(2)));
						// The countdown comes from one of three sources: the stored hours and
						// minutes while GlobalDataStore.globalDataFirstTimeHourMinTimer is 0; a
						// value recomputed against the window when globalPattyThePottyCounter is
						// 1; otherwise the static values of the running countdown.
						if(GlobalDataStore.globalDataFirstTimeHourMinTimer==0)
						{

							iHour=model.getInt(1);
							PottyTime.iStatCntHour=model.getInt(1);
							iMin=model.getInt(2);	
							PottyTime.iStatCntMin=model.getInt(2);
							pottyin.setText(String.format("%02d",iHour) + ":" + String.format("%02d",iMin));
							GlobalDataStore.globalDataFirstTimeHourMinTimer=1;
						}
						else if(GlobalDataStore.globalPattyThePottyCounter==1)
						{
							GlobalDataStore.globalPattyThePottyCounter=0;
							
							// Adds the stored countdown to the current time. If that lands after
							// the window's end hour (column 5), the countdown runs to the start
							// hour (column 4) on the next day instead. At 19:40 with 02:29 and a
							// window of 8 to 20, 22:09 is 1329 minutes, past 1200, so it becomes
							// 13-1 hours and 20 minutes, 12:20, reaching 08:00.
							int intNextHr=curSysHour+model.getInt(1);
							int intNextMin=curSysMin+model.getInt(2);

							if(intNextMin>=60)
							{
								intNextHr=intNextHr+intNextMin/60;
								intNextMin=(intNextMin % 60);
							}
						
							int intNextTime=(intNextHr*60+intNextMin);
							
							int intNextFromTime=model.getInt(5)*60;
						
							if(intNextTime>intNextFromTime)
							{ 
								intNextHr=(24-curSysHour)+(model.getInt(4));
							
								if(curSysMin==0)
								{
									intNextMin=0;
								}
								else
								{
									intNextMin=60-curSysMin;	
								}
								
								if(curSysMin>0)
								{
									intNextHr=intNextHr-1;
								}								
							}
							else
							{
								intNextHr=model.getInt(1);
								intNextMin=model.getInt(2);
							}
							
							iHour=intNextHr;
							PottyTime.iStatCntHour=intNextHr;
							iMin=intNextMin;	
							PottyTime.iStatCntMin=intNextMin;	
													
							pottyin.setText(String.format("%02d",iHour) + ":" + String.format("%02d",iMin));				
						}	 
						else
						{
							iHour=PottyTime.iStatCntHour;
							iMin=PottyTime.iStatCntMin;							
							// Resumed countdowns show one minute more, like onTick's rounding up.
							pottyin.setText(String.format("%02d",iHour) + ":" +String.format("%02d",(iMin+1)));
						}

						// Column 3, the interval in hours, is shown as stored in the go-every
						// label.
						goevery.setText(model.getString(3));			    					
						int from_progress=model.getInt(4);
						int to_progress=model.getInt(5);
						progressL=from_progress;
						progressR=to_progress;
						
						// Same hour to 12-hour label conversion as on the edit screen, e.g. 8
						// gives 8am and 20 gives 8pm.
						if(from_progress>12)
						{
							if(from_progress==24)
							{
								remfrom="12am";
							}
							else
							{
								remfrom=from_progress-12+"pm";
							}
						}
						else
						{
							if(from_progress==12)
							{
								remfrom="12pm";									
							}
							else
							{
								if(from_progress==0)
								{
									remfrom="12am";										
								}
								else
								{
									remfrom=from_progress+"am";
								}
							}
						}

						if(to_progress>12)
						{
							if(to_progress==24)
							{
								remto="12am";
							}
							else
							{
								remto=to_progress-12+"pm";
							}
						}
						else
						{
							if(to_progress==12)
							{
								remto="12pm";									
							}
							else
							{
								if(to_progress==0)
								{
									remto="12am";										
								}
								else
								{
									remto=to_progress+"am";
								}
							}
						}

						remtimespan.setText(remfrom + " - " +remto);								
					}
					while (model.moveToNext());
				}
				else
				{
					// With no settings row, the first-time branch is marked done, so later visits
					// use the static countdown.
					GlobalDataStore.globalDataFirstTimeHourMinTimer=1;
				}
				model.close();

				model1 =  helper.getPottyStatus();

				if(model1.moveToFirst())
				{ 
					do
					{
						pottystatusid=model1.getLong(0);
						pottyoff=model1.getString(1);

						// Status "y" shows reminders off: seat-down background, grey labels and
						// the off radio checked; "n" shows the opposite.
						if(pottyoff.equalsIgnoreCase("y"))
						{	
							tbllayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.toilet_seat_down));			
							pottyin.setTextColor(Color.parseColor("#BFBFBF"));	
							goevery.setTextColor(Color.parseColor("#BFBFBF"));	
							radio_potty_open.setChecked(false);
							radio_potty_close.setChecked(true);
						}
						else
						{		
							tbllayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.toilet_seat_up));
							pottyin.setTextColor(Color.parseColor("#000000"));	
							goevery.setTextColor(Color.parseColor("#000000"));
							radio_potty_open.setChecked(true);
							radio_potty_close.setChecked(false);
						}		

					}
					while (model1.moveToNext());		  		
				}

				// With no countdown left, a default of 2 hours 29 minutes is used. alarmTimeHr
				// changes only the window label: at 22:00 it is 25, so "12am - 8pm" is shown; at
				// 18:00 it is 21, so "8am - 12pm" is shown.
				if((PottyTime.iStatCntMin<=0) && (PottyTime.iStatCntHour<=0) && (PottyTime.iStatCntSec<=0))
				{  	
					iHour=2;
					iMin=29;
					savedHr=iHour;
					savedMin=iMin;
				
					int alarmTimeHr=curSysHour+1+iHour;

					if(alarmTimeHr>24 && (alarmTimeHr-24)<8)
					{
						remtimespan.setText("12am - 8pm");										
					}
					else if(alarmTimeHr>20)
					{
						remtimespan.setText("8am - 12pm");	
					}
				}
				else
				{
					iHour=PottyTime.iStatCntHour;
					iMin=PottyTime.iStatCntMin;
				}
				// An existing static counter, from this or an earlier instance, forces the
				// cancel-and-replace path.
				if(counter!=null)
				{
					nextPottyCnt=1;
				}

				// Each branch builds a timer for ((hours*60+minutes)*60+seconds)*1000 ms. Only the
				// first branch skips cancel, and it runs only when no counter exists yet.
				if(nextPottyCnt==0)
				{
					nextPottyCnt=1;	

					if(iHour>0)
					{
						counter = new MyCount(((((iHour*60)+iMin)*60)+iStatCntSec) * 1000, 1000);	
					}
					else
					{
						counter = new MyCount(((iMin*60)+iStatCntSec) * 1000, 1000);					
					}

					counter.start();
				}
				else if(nextPottyCnt==1)
				{
					counter.cancel();

					if(iHour>0)
					{
						counter = new MyCount(((((iHour*60)+iMin)*60)+iStatCntSec) * 1000, 1000);	
					}
					else
					{
						counter = new MyCount(((iMin*60)+iStatCntSec) * 1000, 1000);					
					}					
					counter.start();
				}
				else if(nextPottyCnt==2)
				{				
					counter.cancel();

					if(iHour>0)
					{
						counter = new MyCount(((((iHour*60)+iMin)*60)+iStatCntSec) * 1000, 1000);	
					}
					else
					{
						counter = new MyCount(((iMin*60)+iStatCntSec) * 1000, 1000);					
					}										
					counter.start();
				}				
				model1.close();
				helper.close();		
			}
			catch(Exception ex)
			{

			}		
		}
		
/**
 * Formats nextPottyIn minutes as HH:MM, e.g. 150 gives 02:30; any fraction of a minute is dropped
 * by the int cast.
 */
public void nextPottyInToLabel() 
    {   
        int hours = (int) nextPottyIn / 60;
        int min = (int) nextPottyIn % 60;
        nextpotty.setText(String.format("%02d",hours) + ":" +String.format("%02d",min));
    }

    /**
     * Shows interval as hours with one decimal in US format, e.g. 150 minutes gives 2.5.
     */
    public void goEveryToLabel() 
    {   	
    	float hours = interval / 60;
        pottyreminder.setText(String.format(Locale.US,"%02.1f",hours));
    }

    /**
     * Shows the window as 12-hour labels, e.g. 480 and 1200 give "8am - 8pm".
     */
    public void startEndToLabel() 
    {   	
        String st = toStartTimeString((int) startTime);
        String et = toStartTimeString((int) endTime);
        rem_period.setText(st + " - " + et);
    }

    /**
     * updates the various label and seekbars to match the settings
     */
    public void updateFromSettings() 
    {
      try
      {	
		  // The next-potty bar gets min(1, nextPottyIn/360), scaled to its maximum of 360.
		  seeknextpotty.setProgress((int) (Math.min(1, nextPottyIn / 360) * 360));
	      nextPottyInToLabel();
		
		  // Interval minutes become the bar's tenths of an hour: 150/600*100 = 25.
		  seekpottyreminder.setProgress((int) (interval / 600 * PROGRESS_MAX));
	      goEveryToLabel();
	
		  // Minutes become hours: 480/1440*24 = 8.
		  seekreminderfrom.setProgress((int) (startTime  / 1440 * 24));
		  seekreminderto.setProgress((int) (endTime / 1440 * 24));
	
	      startEndToLabel();
      }
      
      catch(Exception e)
      {
      }
    }
    /**
     * update the nextPottyIn, timer value
     */
    public void updateNextPottyIn() 
    {

    	try
    	{
    		//convert to millis
	        long ptInterval = (long) (interval*60);
	        ptInterval = ptInterval * 1000;
	        
	        int iHr;
	        int iMin;
	        
	        // The next potty is lastPottyEvent plus interval. Its clock time, in minutes after
	        // midnight, is compared with the window.
	        long lastPottyMillis=lastPottyEvent.getTime();
	        
	        Date nextPottyAt = new Date(lastPottyMillis + ptInterval);
	        
	        iHr=nextPottyAt.getHours();
	        iMin=nextPottyAt.getMinutes();
	
	        GregorianCalendar gregorian = new GregorianCalendar();		
			Date dtT = gregorian.getTime();
			
	        int dateHour = dtT.getHours();
	        int dateMin = dtT.getMinutes(); 
	
	        int now_time=(dateHour*60)+dateMin; //  in minutes
	        int next_time=(iHr*60)+iMin; // in minutes
	
	        // Inside the window, the countdown is the real time left. E.g. last potty at 10:00,
	        // now 10:00 and interval 150 give 12:30 (750), which is inside 480 to 1200, so the
	        // countdown is 150 minutes.
	        if (next_time>=(startTime) && next_time<=(endTime))
	        {
	            long npi = (nextPottyAt.getTime() - dtT.getTime()) / 1000;
	            nextPottyIn = npi / 60.0f;
	        }
	        else if(now_time>startTime) 
	        {
	            int time_left_in_today = (1440-now_time);
	            nextPottyIn = time_left_in_today  + startTime;
	        }
	        else
	        {
	            nextPottyIn = startTime - now_time;
	        }
	
	        if (nextPottyIn<0) 
	        {
	            nextPottyIn=0;
	        }
	
	        nextPottyInToLabel();
    	}
    	
    	catch(Exception e)
    	{
    	}
    }
    
    /**
     * Takes the go-every bar value in tenths of an hour. Only multiples of half an hour from 0.5
     * to 10 hours update the interval, the labels and the next-potty bar; other values, such as
     * 2.3, change nothing.
     */
    public void SingleValueChanged(SeekBar sb,Float d)
	{	
    	try
    	{
    		if(sb.getId()==R.id.seekpottyreminder)
    		{
		        Float seektime=d;
		        Float deca_time;
		        int i;
		        int j=0;
		        
		        // E.g. progress 25 gives 2.5, which equals 0.5*5.
		        deca_time=seektime/10;
		
			    for(i=1;i<=20;i++)
		        {  	
				       	float chkVal=0.5f*i;
					       	
				       	// A value of 0 sets interval to 0; setting i to 20 ends the loop after
				       	// this pass.
				       	if(deca_time==0)
				       	{
				        	 interval=deca_time*60;
					         goEveryToLabel();
					         updateNextPottyIn();
					         i=20;
				       	}
				       	else
				       	{		
				       		if(deca_time==chkVal)
				       		{   
				           		 interval=deca_time*60;
				           		 // The half-hour count times 18 gives the next-potty bar position:
				           		 // 5 half hours give 90 minutes, and 20 give 360, the bar's
				           		 // maximum. setProgress runs the listener, which updates the
				           		 // next-potty label.
				           		 int iCnt=(int)(interval/30);
				
				           		 for(int k=30;k<=600;k=k+30)
				           		 {					        	      
				        		 	if(iCnt==k/30)
				        		 	{   		    			 
				        		 		j=(iCnt*18); 		    			 
				        		 		seeknextpotty.setProgress(j);        	     				                       
				        		 		nextpottyseek=String.valueOf(j);
				        		 	}						        	    
				        		 }
				        
				        		 goEveryToLabel();
				
				        		 // The countdown is capped at the new interval, and lastPottyEvent
				        		 // is rebuilt as the current time minus fakeLastDelta*60 ms before
				        		 // updateNextPottyIn recomputes the countdown.
				        		 if(nextPottyIn>interval)
				        		 {
				        			 nextPottyIn=interval;
				
				        			 //Finds the general last potty counter update when changing pottyreminder settings.
				       			 	 int fakeLastDelta = (int)(nextPottyIn-interval);
					        		 Date now = new Date();				         
					        		 Date dateFakeLastDelta = new Date(fakeLastDelta*60);
						        
					        		 lastPottyEvent = new Date(now.getTime() - dateFakeLastDelta.getTime());				                	          
				        		 }
				                 
				        		 updateNextPottyIn();                
				       		}
				       	}
		        }     		        	      		    
    		}					
    	}
    	
    	catch(Exception e)
    	{
    	}
	}
    
    
    /**
     * Takes start and end hours from the window bars and stores them as minutes (8 and 20 give 480
     * and 1200). It then refreshes the window label and recomputes the countdown.
     */
    public void TwoValueChanged(SeekBar sb,Float dL,Float dR)
	{	
    	try
    	{																
	
			if(sb.getId()==R.id.seekreminderto || sb.getId()==R.id.seekreminderfrom)
			{
				
			    startTime=(int)(dL*60);
			    endTime=(int)(dR*60); 
			    startEndToLabel();	
			    updateNextPottyIn();			    
			} 
    	}
    	catch(Exception e)
    	{
    	}
	}
    
    /**
     * Converts minutes after midnight to a 12-hour label: 0 gives 12am, 780 gives 1pm, and 1440 or
     * more gives 12am.
     */
    public String toStartTimeString(int time)
    {
        String suffix = "am";
        String pm = "pm";
        int hour = time/60;

        if (hour == 0)
        {
            hour = 12;
        }
        else if (hour < 12)
        {
            // stays am
        }
        else if (hour == 12)
        {
            suffix = pm;
        }
        else if (hour < 24)
        {
            suffix = pm;
			hour = hour-12;
        }
        else
        {
            hour = 12;
        }
        return String.format("%d%s", hour, suffix);
    }

	/**
	 * Leaving by user choice, such as pressing Home, finishes the activity. The static countdown
	 * and counter keep running, so the next launch resumes them.
	 */
	@Override
	public void onUserLeaveHint() 
	{
		super.onUserLeaveHint();
		finish();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	 /**
	  * Converts an interval in hours to the next countdown in minutes minus one: 2.5 gives 150-1 =
	  * 149. For 0, or a value that is not a multiple of 0.5 from 0.5 to 10, k stays 0 and -1 is
	  * returned.
	  */
	 public int SingleValueChangedUpdate(Float d)
		{	    		    
	        Float seektime=d*10;		        
	        Float deca_time;
	        int i;		        
	        int j=0;
	        float k=0;
	
	        try
	        {
	        	deca_time=seektime/10;
	
		        for(i=1;i<=20;i++)
		        {  	
			       	float chkVal=0.5f*i;
				       	
			       	if(deca_time==0)
			       	{
			        	k=deca_time*60;
				         
				         i=20;
			       	}
			       	else
			       	{		
			       		if(deca_time==chkVal)
			       		{   
			           		 k=deca_time*60;
			           		 int iCnt=(int)(k/30);
			
			           		 for(int i11=30;i11<=600;i11=i11+30)
			           		 {					        	      
			        		 	if(iCnt==i11/30)
			        		 	{   		    			 
			        		 		j=(iCnt*18); 		    			 
			        		 	}						        	    
			        		 }
			       		}
			       	}
	        	}  			        
	        }
	        
	        catch (Exception ex)
	    	{
			}
	        
	        return (int)(k-1);
		}  
	
	 /**
	  * Uses the same match as SingleValueChangedUpdate but returns the next-potty bar position, 18
	  * per half hour: 2.5 gives 90, 10 gives 360, and unmatched values give 0.
	  */
	 public int SingleValueChangedSeekPosition(Float d)
		{	    		    
	        Float seektime=d*10;		        
	        Float deca_time;
	        int i;		        
	        int j=0;
	        
	        try
	        {
	        	deca_time=seektime/10;
	
		        for(i=1;i<=20;i++)
		        {  	
			       	float chkVal=0.5f*i;
				       	
			       	if(deca_time==0)
			       	{
				         i=20;
			       	}
			       	else
			       	{		
			       		if(deca_time==chkVal)
			       		{   
			           		 int iCnt=(int)(deca_time*60/30);
			
			           		 for(int i11=30;i11<=600;i11=i11+30)
			           		 {					        	      
			        		 	if(iCnt==i11/30)
			        		 	{   		    			 
			        		 		j=(iCnt*18); 		    			 
			        		 	}						        	    
			        		 }
			       		}
			       	}
	        	}  			        
	        
	        }
	        
	        catch (Exception ex)
	    	{
			}
	        
	        return j;
		}
	 
	 /**
	  * Reverses the 12-hour labels into hour strings 0 to 23; "12am" and any unknown text give
	  * "0".
	  */
	 public String getTimeIn24HourFormat(String time)
	 {
		 String strTime="0";

		 if (time.equalsIgnoreCase("12am"))
		 {
			 strTime="0"; 
		 }
		 else if (time.equalsIgnoreCase("1am"))
		 {
			 strTime="1"; 
		 }
		 else if (time.equalsIgnoreCase("2am"))
		 {
			 strTime="2"; 
		 }	 
		 else if (time.equalsIgnoreCase("3am"))
		 {
			 strTime="3"; 
		 }
		 else if (time.equalsIgnoreCase("4am"))
		 {
			 strTime="4"; 
		 }
		 else if (time.equalsIgnoreCase("5am"))
		 {
			 strTime="5"; 
		 }
		 else if (time.equalsIgnoreCase("6am"))
		 {
			 strTime="6"; 
		 }	
		 else if (time.equalsIgnoreCase("7am"))
		 {
			 strTime="7"; 
		 }
		 else if (time.equalsIgnoreCase("8am"))
		 {
			 strTime="8"; 
		 }
		 else if (time.equalsIgnoreCase("9am"))
		 {
			 strTime="9"; 
		 }
		 else if (time.equalsIgnoreCase("10am"))
		 {
			 strTime="10"; 
		 }
		 else if (time.equalsIgnoreCase("11am"))
		 {
			 strTime="11"; 
		 }
		 else if (time.equalsIgnoreCase("12pm"))
		 {
			 strTime="12"; 
		 }
		 else if (time.equalsIgnoreCase("1pm"))
		 {
			 strTime="13"; 
		 }
		 else if (time.equalsIgnoreCase("2pm"))
		 {
			 strTime="14"; 
		 }
		 else if (time.equalsIgnoreCase("3pm"))
		 {
			 strTime="15"; 
		 }
		 else if (time.equalsIgnoreCase("4pm"))
		 {
			 strTime="16"; 
		 }
		 else if (time.equalsIgnoreCase("5pm"))
		 {
			 strTime="17"; 
		 }
		 else if (time.equalsIgnoreCase("6pm"))
		 {
			 strTime="18"; 
		 }
		 else if (time.equalsIgnoreCase("7pm"))
		 {
			 strTime="19"; 
		 }
		 else if (time.equalsIgnoreCase("8pm"))
		 {
			 strTime="20"; 
		 }
		 else if (time.equalsIgnoreCase("9pm"))
		 {
			 strTime="21"; 
		 }
		 else if (time.equalsIgnoreCase("10pm"))
		 {
			 strTime="22"; 
		 }

		 else if (time.equalsIgnoreCase("11pm"))
		 {
			 strTime="23"; 
		 }
		 else
		 {
			 strTime="0"; 
		 }

		 return strTime;
	 }			

}

/*
 * Receives a broadcast and starts the PattyThePotty alarm screen in a new task kept out of
 * recents, with the action set to that class name; any exception from starting it is dropped.
 */
package lorvaRa.Android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PottyAlarm extends BroadcastReceiver {
	public void onReceive(Context context, Intent arg1) {
			try {
				Intent myIntent = new Intent();
				myIntent.setClass(context, PattyThePotty.class);
				Log.d("", "Go for PattyThePotty");
				myIntent.setAction(PattyThePotty.class.getName());
				myIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS 
		        		| Intent.FLAG_ACTIVITY_NEW_TASK
		        		);
				
				context.startActivity(myIntent);
				
			} catch (Exception e) {
			}
		
	}

}

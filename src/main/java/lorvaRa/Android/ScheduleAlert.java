/*
 * Shows a scheduled-alert dialog with a sound when the phone is idle or its data link is quiet,
 * and on OK opens PattyThePotty only when GlobalDataStore.globalAlarmCounter is zero.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScheduleAlert extends ActivityGroup {
	MediaPlayer mp;
	PhoneStateListener phoneListener;
	TelephonyManager telephoneManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		try {
			// A bare PhoneStateListener with no overridden callbacks, so registering it for
			// call-state events adds no handling of its own here.
			phoneListener = new PhoneStateListener();
			telephoneManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);		 
			telephoneManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

			// The three checks are joined with OR, so any one is enough: during a call the dialog
			// still appears if mobile data is disconnected or idle.
			if (telephoneManager.getCallState() == TelephonyManager.CALL_STATE_IDLE || 
				telephoneManager.getDataState() == TelephonyManager.DATA_DISCONNECTED ||
				telephoneManager.getDataActivity() == TelephonyManager.DATA_ACTIVITY_NONE){
		    	 LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		    	 View layout = inflater.inflate(R.layout.custom_dialog, (ViewGroup) findViewById(R.id.layout_root));
		    	 TextView title = (TextView) layout.findViewById(R.id.title);
		    	 title.setText("iGo Potty");
		    	 title.setGravity(Gravity.CENTER);
		    	 TextView text = (TextView) layout.findViewById(R.id.msg);
		    	 text.setText("iGo Potty scheduled alert");
		    		 
		    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		         builder.setView(layout);
				 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog, int id) {
				    	 // The counter is read when OK is tapped, not when the dialog is built, so
				    	 // its value at that moment decides whether PattyThePotty starts.
				    	 if (GlobalDataStore.globalAlarmCounter == 0){
					    	  	Intent myIntent = new Intent(ScheduleAlert.this, PattyThePotty.class);
						        startActivity(myIntent);								         
				    	 }
				     }
				     });
				 AlertDialog alertDialog = builder.create();
				 alertDialog.show();
				 
				// The sound is created and started only on the same branch as the dialog, so no
				// dialog means no sound.
				mp = MediaPlayer.create(getBaseContext(), R.raw.splash);
				mp.start();				
			}
			Log.d("flag", "ScheduleAlert end");
			
        } catch (Exception e) {

        } 		
		

	}
}

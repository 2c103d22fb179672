/*
 * Shows the landing screen with three buttons, spacing its table rows by screen size. Tap to enter
 * opens SplashScreen directly; watch video and store finder each run the same connectivity test,
 * then either show a network-error dialog or start OpenBrowser with a URL and a sitetype code. The
 * two network handlers differ only in the URL and code they send.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

public class HomePage extends ActivityGroup
{
	Button btnTapToEnter;
	Button btnWatchVideo;
	Button btnStoreFinder;
	ImageView imvPullUps;
	ImageView imviGoPotty;
	TableRow trImg;
	TableRow trBtn1;
	TableRow trBtn2;
	TableRow trBtn3;
	TableRow textRow;
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		// Width and height are the display's pixel size when the screen is created.
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		try
		{					
			
			// Both sizes must be under the limits for the compact spacing: 320x480 gets it, but
			// 480x800 fails width < 480 and takes the larger gaps (50 instead of 25, 10 instead of
			// 5, 5 instead of 2).
			if(width < 480 && height < 854)
			{	
				trImg = (TableRow) findViewById(R.id.tablerowimgiGoPotty);
				trImg.setPadding(0, 0, 0, 25);				
				trBtn1 = (TableRow) findViewById(R.id.tablerowbtnTaptoenter);
				trBtn1.setPadding(0, 0, 0, 5);
				// trBtn1 is reused for three rows only to set their padding, so the field ends up
				// holding the store finder row.
				trBtn1 = (TableRow) findViewById(R.id.tablerowbtnWatchvideo);
				trBtn1.setPadding(0, 0, 0, 5);
				trBtn1 = (TableRow) findViewById(R.id.tablerowbbtnStorefinder);
				trBtn1.setPadding(0, 0, 0, 5);
				textRow = (TableRow) findViewById(R.id.tablerowText);
				textRow.setPadding(0, 0, 0, 2);
			}
			else
			{
				trImg = (TableRow) findViewById(R.id.tablerowimgiGoPotty);
				trImg.setPadding(0, 0, 0, 50);				
				trBtn1 = (TableRow) findViewById(R.id.tablerowbtnTaptoenter);
				trBtn1.setPadding(0, 0, 0, 10);
				trBtn1 = (TableRow) findViewById(R.id.tablerowbtnWatchvideo);
				trBtn1.setPadding(0, 0, 0, 10);
				trBtn1 = (TableRow) findViewById(R.id.tablerowbbtnStorefinder);
				trBtn1.setPadding(0, 0, 0, 10);
				textRow = (TableRow) findViewById(R.id.tablerowText);
				textRow.setPadding(0, 0, 0, 5);
			}
			
			btnTapToEnter = (Button) findViewById(R.id.btnTaptoenter);						
			btnTapToEnter.setOnClickListener(btnTaptoenter_click);			
			
			btnWatchVideo = (Button) findViewById(R.id.btnWatchvideo);						
			btnWatchVideo.setOnClickListener(btnWatchVideo_click);
			
			
			btnStoreFinder = (Button) findViewById(R.id.btnStorefinder);						
			btnStoreFinder.setOnClickListener(btnStoreFinder_click);
		}
		catch(Exception e)
		{
			 
		}
	}	

    private View.OnClickListener btnTaptoenter_click  = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			try
			{	
				Intent myIntent = new Intent(HomePage.this, SplashScreen.class);			 		
				startActivity(myIntent);
			}
			catch(Exception e)
			{ 
				
			}      	
		}
	};
	
	 
	private View.OnClickListener btnWatchVideo_click  = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			ConnectivityManager connec =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			WifiManager wifimgr = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		///Network Condition Check Start Here
			try
			{
				// The error dialog shows only when there is no active network and, on top of that,
				// wifi has no connection info, is not enabled, or its signal is level 0 or 1 of
				// the five levels 0 to 4. Any active network goes straight to the browser, and so
				// does an enabled wifi at level 2 or higher.
				if(connec.getActiveNetworkInfo() == null && 
				      (wifimgr.getConnectionInfo() == null
				      ||(wifimgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED
				      || WifiManager.calculateSignalLevel(wifimgr.getConnectionInfo().getRssi(), 5) <= 1) ))
					{
						Context mContext = v.getContext();
						LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// Fills the custom_dialog layout, whose title and msg views receive the
						// text set below.
						View layout = inflater.inflate(R.layout.custom_dialog, (ViewGroup) findViewById(R.id.layout_root));

						TextView text = (TextView) layout.findViewById(R.id.title);
						text.setText("Network error");
						text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

						text = (TextView) layout.findViewById(R.id.msg);
						text.setText("Internet connection is not available");
						
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setView(layout);
						// OK only cancels the dialog; the user stays on this screen.
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						
						AlertDialog alertDialog = builder.create();
						alertDialog.show();
					}
				else
				{
					// OpenBrowser receives the page under "url" and the code "v" under "sitetype".
					Intent myIntent = new Intent(HomePage.this, OpenBrowser.class);			 		
		    		String strurl = "http://service.example/playvideo.aspx";
		    		myIntent.putExtra("sitetype", "v");
		    		myIntent.putExtra("url", strurl);
					startActivity(myIntent);
				}			
			}
			catch(Exception e)
			{
				
			}
		///Network Condition Check End Here    
		}
	};

	private View.OnClickListener btnStoreFinder_click  = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			ConnectivityManager connec =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			WifiManager wifimgr = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		///Network Condition Check Start Here
			try
			{
				// Same test as the watch video handler; the two must be changed together to stay
				// consistent.
				if(connec.getActiveNetworkInfo() == null && (wifimgr.getConnectionInfo() == null
				      ||(wifimgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED
				      || WifiManager.calculateSignalLevel(wifimgr.getConnectionInfo().getRssi(), 5) <= 1) ))
					{
					Context mContext = v.getContext();
					LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.custom_dialog, (ViewGroup) findViewById(R.id.layout_root));

					TextView text = (TextView) layout.findViewById(R.id.title);
					text.setText("Network error");
					text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					text = (TextView) layout.findViewById(R.id.msg);
					text.setText("Internet connection is not available");
					
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setView(layout);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
					
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					}
				else
				{	            		
					// Differs from the video branch only in the store locator URL and the code
					// "l".
					Intent myIntent = new Intent(HomePage.this, OpenBrowser.class);			 		
		    		String strurl = "http://service.example/storelocator.aspx";
		    		myIntent.putExtra("sitetype", "l");
		    		myIntent.putExtra("url", strurl);
					startActivity(myIntent);
				}			
			}
			catch(Exception e)
			{
				
			}
		///Network Condition Check End Here    
		}
	};
	
	
}

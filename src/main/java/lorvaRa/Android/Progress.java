/*
 * Shows a horizontally scrolling strip of potty-training days and lets the user share it, or a
 * generated diploma, as a PNG through an email chooser. onCreate reads the child's name and photo
 * source from the settings cursor, then walks the per-day cursor, adding one column per logged row
 * plus a blank column for each calendar day skipped between rows. The diploma button asks for
 * confirmation, stores today's date through the helper and swaps the screen to the diploma layout
 * in view_diploma. Both share buttons store a snapshot in the media store and clear
 * lorvaRa_2.finish_flag until onActivityResult sets it back.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Progress extends Activity {
	/**
	 * Created in onCreate, used again by the diploma flow, and closed in onDestroy.
	 */
	PottyHelper helper = null;
	Cursor model = null;
	Cursor model1 = null;
	ImageView imv1;
	ImageView col1;
	LinearLayout ll;
	LinearLayout ll_email;
	int daycount = 0;
	int donecount = 0;
	int days_between = 0;
	int date_diff = 0;
	Button btnDiploma;
	Button btnEmail;
	Button btnBack;
	int header_height = 0;
	int header_width = 0;
	int paddingLeft = 0;
	int header_pad_left = 0;
	private static final int EMAIL_SUCCESS = 0;
	String[] arrImv = {"imv1", "imv2", "imv3", "imv4", "imv5", "imv6"};
	String[] arrText = {"txt1", "txt2", "txt3", "txt4", "txt5", "txt6"};
	String babyname;
	/**
	 * Drawable resource name of the child's photo when the settings row does not flag a stored
	 * image; stays empty when no photo is set.
	 */
	String photofile = "";
	/**
	 * Set to "y" only when the settings row flags a stored photo and its blob column is non-null;
	 * view_diploma checks it before photofile.
	 */
	String fromgallery = "n";
	Bitmap theImage;
	String first_date;
	Date dt;
	/**
	 * Millisecond timestamps from Date.parse; prev_date carries the last logged day forward so
	 * each row is compared only with the one before it.
	 */
	Long prev_date;
	Long next_date;
	ImageView childphoto;
	TextView childname;
	TextView diplomadate;
    ImageView imvheading;
    MediaPlayer mp1, mp2;	
    LinearLayout container;
    String path;
    private int currentX;
    private int currentY;
    
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress);

        try {
        	btnDiploma = (Button)findViewById(R.id.btndiploma);
			btnDiploma.setOnClickListener(btnDiploma_click);
	        btnEmail = (Button)findViewById(R.id.btnemail);
			btnEmail.setOnClickListener(btnEmail_click);
			
	        Bitmap header_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.header_bg);
	        Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.header_text_progress);
	        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_diploma);
			// Left inset that centres the heading text in the header background, e.g. a 480-pixel
			// background and 300-pixel text give (480-300)/2 = 90.
			header_pad_left = (header_bmp.getWidth() - bmp1.getWidth())/2;

	        imvheading = (ImageView)findViewById(R.id.imvheading);
			// The right inset takes away the diploma button width plus 10 pixels so heading and
			// button share the row; with inset 90 and a 60-pixel button the right padding is 20.
			imvheading.setPadding(header_pad_left, 0, header_pad_left-bmp2.getWidth()-10, 0);
			
			btnDiploma.setPadding(header_pad_left-bmp2.getWidth(), 0, 0,0);
			
	        ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
	        scroll1.setHorizontalScrollBarEnabled(false);

	        HorizontalScrollView hscroll = (HorizontalScrollView)findViewById(R.id.hscroll);
	        hscroll.setHorizontalScrollBarEnabled(false);
	        
        	container = (LinearLayout)findViewById(R.id.container);

        	ll_email = new LinearLayout(this);
    		helper  = new PottyHelper(this);

    		// Every settings row is read in turn, so with several rows the last row's name and
    		// photo values win.
    		model1 = helper.getApplnSetting();
        	
        	if (model1.moveToFirst())
        	{
        		do
        		{
        			babyname = model1.getString(1);
        			// Column 3 must be non-empty for any photo to be used; column 4 set to "y"
        			// means the image itself is in blob column 5, otherwise column 3 is used as a
        			// drawable name.
        			if (model1.getString(3)!=null && !model1.getString(3).equalsIgnoreCase("")){
	        			if (model1.getString(4).equalsIgnoreCase("y"))
	        			{
		        			if (model1.getBlob(5)!=null)
		        			{
		        				fromgallery = "y";
		                		byte[] imageByteArray = model1.getBlob(5);
		        				// Decoded once here and kept for view_diploma, which also uses its
		        				// size to centre it.
		        				theImage = BitmapFactory.decodeStream(new ByteArrayInputStream(imageByteArray));
		        			}
	        			}
	        			else
	        			{
	        				photofile = model1.getString(3);
	        			}
        			}
        		} while(model1.moveToNext());
        	}
            model1.close();

    		
        	daycount = helper.getDayCount();
    		// Each row gives a date string in column 0 and that day's count in column 1; a date
    		// earlier than the previous row's gives a negative difference and so no blank columns.
    		model = helper.getDaysCount();
    		
        	// Running column index; it also advances for blank filler columns, so labels count
        	// calendar days from the first entry rather than logged rows.
        	int i = 0;
        	if (model.moveToFirst())
        	{
        		LinearLayout ll;
        		ImageView imvb;
        		TextView txt;
        		
            	do
            	{
            		// Reset per row so the first row, which has no predecessor, adds no blank
            		// columns.
            		date_diff = 0;
            		days_between = 0;
            		if (i==0)
            		{
            			first_date = model.getString(0);
            			prev_date = Date.parse(model.getString(0));
            		}
            		else
            		{
            			next_date = Date.parse(model.getString(0));
            			// Whole days between this entry and the previous one, with integer
            			// division dropping any remainder; e.g. the 1st then the 4th of a month
            			// give 3, so days_between is 2 and Day 2 and Day 3 show blank.
            			date_diff = (int)((next_date - prev_date)/DateUtils.DAY_IN_MILLIS);

            			if (date_diff > 1)
            				days_between = date_diff -1;
            			
            			// Moving prev_date forward only after the gap is measured keeps each
            			// difference between neighbouring rows.
            			prev_date = next_date;
            		}

	        		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
	        		
            		// build blank potty for days skipped
            		for (int j = 0; j < days_between; j++)
            		{
                		// Each filler column mirrors a real day's column but shows blankpotty,
                		// with 18 pixels of right padding as spacing.
                		ll = new LinearLayout(this);
               		 	ll.setPadding(0, 0, 18, 0);
                		ll.setOrientation(LinearLayout.VERTICAL);

                		imvb = new ImageView(this);
                		imvb.setImageDrawable(this.getResources().getDrawable(R.drawable.blankpotty));
                		imvb.setLayoutParams(layoutParams);
                		ll.addView(imvb, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);

                		txt = new TextView(this);
                		txt.setTextColor(Color.parseColor("#FF000000"));
                		txt.setText("Day " + (i+1));
                		ll.addView(txt, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                		container.addView(ll,layoutParams);		
                		++i;
            		}

            		ll = new LinearLayout(this);
           		 	ll.setPadding(0, 0, 18, 0);
            		ll.setOrientation(LinearLayout.VERTICAL);
            		// Bottom gravity lines up the image and label at the foot of each real day's
            		// column.
            		ll.setGravity(Gravity.BOTTOM);

            		donecount = model.getInt(1);
            		
            		ImageView imv = new ImageView(this);
            		// Counts of 9 or more all show the _9 image; smaller counts pick the drawable
            		// by name, e.g. 4 gives img_toilet_small_4.
            		if (donecount > 8)
            		{
            			imv.setImageDrawable(this.getResources().getDrawable(R.drawable.img_toilet_small_9));
            		}
            		else
            		{
            			// getIdentifier resolves the drawable from its full package:type/name
            			// string at runtime; a name with no match returns 0, getDrawable then
            			// throws, and the outer catch ends the strip there.
            			imv.setImageDrawable(this.getResources().getDrawable(this.getResources().getIdentifier("lorvaRa.Android:drawable/img_toilet_small_" + donecount, null, null)));
            		}
            		imv.setLayoutParams(layoutParams);

            		txt = new TextView(this);
            		txt.setTextColor(Color.parseColor("#FF000000"));
            		txt.setText("Day " + (i+1));
            		txt.setGravity(Gravity.BOTTOM);
            		ll.addView(imv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            		ll.addView(txt, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            		container.addView(ll,layoutParams);		
            		++i;

            	}  while(model.moveToNext());
        	}

        	model.close();

        } catch (Exception e) {
        	
        } 
        
	}

    /**
     * Plays the click sound, then asks for confirmation before a diploma is created.
     */
    private View.OnClickListener btnDiploma_click = new View.OnClickListener() {
	    public void onClick(View v) 
	    {
	        try {
	    		mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
	    		mp1.start();

	    		Context mContext = v.getContext();
	    	    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
	    	    View layout = inflater.inflate(R.layout.custom_dialog1, (ViewGroup) findViewById(R.id.layout_root));

	    	    TextView title = (TextView) layout.findViewById(R.id.title);
	    	    title.setText("Confirm Potty Training Graduation");
	    	    TextView text = (TextView) layout.findViewById(R.id.msg);
	    		text.setText("Tap Okay to create a diploma with your child's name (you'll be able to email it if you like). Tap Not Yet if you are still in training - and good luck!");
	    	 
	    		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	    	    builder.setView(layout);
				// The positive button, labelled Not Yet, only dismisses; the diploma is made
				// behind the negative button labelled Okay.
				builder.setPositiveButton("Not Yet", new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog, int id) {
					         dialog.cancel();
				     }
				});
				builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
				     public void onClick(DialogInterface dialog, int id) {

				         SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMMM d, yyyy");
				         Date date1 = new Date();
				         
				         // Any earlier diploma is deleted before the new one is stored with the
				         // full month name, day and year, and view_diploma reads the date back
				         // through the helper.
				         helper.delete_diploma();
				         helper.diploma(dateFormat1.format(date1));
				         view_diploma();
				     }
				});
				
				AlertDialog alertDialog = builder.create();
				alertDialog.show();				
	    	    
	        } catch (Exception e) {
	            	
	        } 
	    }
	};

	/**
	 * Replaces the whole screen with the diploma layout, so views set up in onCreate such as
	 * container and btnDiploma are no longer shown.
	 */
	public void view_diploma(){
		setContentView(R.layout.diploma);
	        try {
	    	        ScrollView scroll1 = (ScrollView)findViewById(R.id.scroll1);
	    	        scroll1.setVerticalScrollBarEnabled(false);
	    	        scroll1.setHorizontalScrollBarEnabled(false);

	    	    	mp1 = MediaPlayer.create(getBaseContext(), R.raw.congrats);
	    	    	mp1.start();

		    		String diploma_day = helper.getDiplomaDay();

		        	btnBack = (Button)findViewById(R.id.btnback);
		    		btnBack.setOnClickListener(btnBack_click);
		    		// btnEmail is re-pointed at the diploma's own share button, which uses the
		    		// diploma snapshot handler.
		    		btnEmail = (Button)findViewById(R.id.btnemaildiploma);
		    		btnEmail.setOnClickListener(btnEmailDiploma_click);
	    		
		    		diplomadate = (TextView)findViewById(R.id.diplomadate);
		    	    diplomadate.setText(diploma_day);

		    	    childphoto = (ImageView)findViewById(R.id.childphoto);

		    	    childname = (TextView)findViewById(R.id.childname);
		    	    childname.setText(babyname);

		    	            	
			        Bitmap header_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.header_bg);
			        Bitmap bg_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.diploma);
		        	// A stored gallery image takes precedence over a drawable name; with neither,
		        	// the photo view is left empty.
		        	if (fromgallery.equalsIgnoreCase("y"))
		        	{
		            	childphoto.setImageBitmap(theImage);
		            	// Padding centres the photo on the diploma background: a 480x640
		            	// background and a 200x200 photo give left and right 140, top 220 and
		            	// bottom 0.
		            	childphoto.setPadding((bg_bmp.getWidth()-theImage.getWidth())/2,(bg_bmp.getHeight()-theImage.getHeight())/2,(bg_bmp.getWidth()-theImage.getWidth())/2, 0);
		        	}
		        	else
		        	{
		        		if (!photofile.equalsIgnoreCase(""))
		        		{
			        		childphoto.setImageDrawable(this.getResources().getDrawable(this.getResources().getIdentifier("lorvaRa.Android:drawable/" + photofile, null, null)));
			        		// The same resource is decoded separately only to learn its pixel size
			        		// for the centring padding.
			        		Bitmap bmp1 = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("lorvaRa.Android:drawable/" + photofile, null, null));
			        		childphoto.setPadding((bg_bmp.getWidth()-bmp1.getWidth())/2,(bg_bmp.getHeight()-bmp1.getHeight())/2,(bg_bmp.getWidth()-bmp1.getWidth())/2, 0);
		        		}
		        	}
	        } catch (Exception e) {

	        } 		
	}
	
    private View.OnClickListener btnBack_click = new View.OnClickListener(){
	    public void onClick(View v) 
	    {
	    	try {
            	// Returns by starting lorvaRa_2 with tab_id 2 rather than finishing this activity.
            	Intent myIntent = new Intent(Progress.this, lorvaRa_2.class);
            	myIntent.putExtra("tab_id", 2);
            	startActivity(myIntent);
	    	
	    	} catch (Exception e) {
            	
            } 
	    }
	};

    private View.OnClickListener btnEmail_click = new View.OnClickListener() {
	    public void onClick(View v) 
	    {
	        try {
	    		mp1 = MediaPlayer.create(getBaseContext(), R.raw.click);
	    		mp1.start();

	    		// The container is white only while it is captured and is set back to transparent
	    		// afterwards, so the image gets a solid background while the screen keeps its
	    		// look.
	    		container.setBackgroundColor(Color.parseColor("#FFFFFF"));
	    		container.buildDrawingCache();
	    		Bitmap returnedBitmap = Bitmap.createBitmap(container.getDrawingCache());
	            Canvas c = new Canvas(returnedBitmap); 
	            container.draw(c); 
	            
	            container.setDrawingCacheEnabled(false);

	    		container.setBackgroundColor(Color.TRANSPARENT);
	    		
		 		   try {
					    // insertImage stores the bitmap in the device media store and returns a
					    // URI string that becomes the attachment; any exception in this block
					    // shows the media-access alert instead.
					    path = MediaStore.Images.Media.insertImage(getContentResolver(), returnedBitmap, "progress.png", null);
	            			Uri progressUri = Uri.parse(path);
							final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							if (babyname != null){
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Potty Progress for " + babyname);
							}
							else{
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Potty Progress for ");
							}

							emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
							emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,  progressUri);
							emailIntent.setType("image/png");
							// finish_flag stays 0 while the chooser is open and is set back to 1
							// in onActivityResult.
							lorvaRa_2.finish_flag = 0;
							// EMAIL_SUCCESS serves as the request code, not a result, so
							// onActivityResult matches it whether the user sent or cancelled.
							startActivityForResult(Intent.createChooser(emailIntent, "Email:"), EMAIL_SUCCESS);
					        
					    } catch (Exception e) {
					    	showMediaAccessAlert(v.getContext());
					    }

	        } catch (Exception e) {
	        	
	        } 
	    }
	};
	
    private View.OnClickListener btnEmailDiploma_click = new View.OnClickListener() {
	    public void onClick(View v) 
	    {
	        try {
	    		mp2 = MediaPlayer.create(getBaseContext(), R.raw.click);
	    		mp2.start();

	    		// Unlike the progress capture, the diploma layout's background is left unchanged
	    		// for the snapshot.
	    		TableLayout diplomalayout = (TableLayout)findViewById(R.id.diplomalayout);
	    		
	    		diplomalayout.buildDrawingCache();
	    		Bitmap returnedBitmap = Bitmap.createBitmap(diplomalayout.getDrawingCache());
	            Canvas c = new Canvas(returnedBitmap); 
	            diplomalayout.draw(c); 
	            
		 		   try {
					    path = MediaStore.Images.Media.insertImage(getContentResolver(), returnedBitmap, "diploma.png", null);

	            			Uri diplomaUri = Uri.parse(path);
							final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							if (babyname != null){
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Potty Graduation for " + babyname);
							}
							else{
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Potty Graduation for ");
							}
							emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Guess who get this Potty Diploma!"));
							
							emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,  diplomaUri);
							emailIntent.setType("image/png");
							lorvaRa_2.finish_flag = 0;
							startActivityForResult(Intent.createChooser(emailIntent, "Email:"), EMAIL_SUCCESS);
					    } catch (Exception e) {
					    	showMediaAccessAlert(v.getContext());
					    } 
					    
	            // Caching is switched off only after the share attempt, including when it failed
	            // and showed the alert.
	            diplomalayout.setDrawingCacheEnabled(false);	    		

	        } catch (Exception e) {
        		
	        } 
	    }
	};

    /**
     * Sets finish_flag back to 1 for the share request code, whatever resultCode is.
     */
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent ) {
    	 super.onActivityResult(requestCode, resultCode, intent);
         if (requestCode == EMAIL_SUCCESS) {
     		try {
     			lorvaRa_2.finish_flag = 1;
     	    } catch (Exception e) {
     	    } 
         }
    }

    /**
     * Shown when storing or sharing a snapshot throws; c is the clicked view's context, used both
     * to inflate the layout and to build the dialog.
     */
    public void showMediaAccessAlert(Context c)
    {
        Context mContext = c;
    	try {
 	    	 LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
 	    	 View layout = inflater.inflate(R.layout.custom_dialog, (ViewGroup) findViewById(R.id.layout_root));
 	    	 TextView title = (TextView) layout.findViewById(R.id.title);
 	    	 title.setText("Device Media Access");
 	    	 title.setGravity(Gravity.CENTER);
 	    	 TextView text = (TextView) layout.findViewById(R.id.msg);
 	    	 text.setText("Failed to access media store of the device.");
 	    		 
 	    	 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
 	         builder.setView(layout);
			 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int id) {
				         dialog.cancel();
			     }
			     });
			 AlertDialog alertDialog = builder.create();
			 alertDialog.show();				
			 
        } catch (Exception e) {
        }     	
    }    
    
    @Override
    public void onUserLeaveHint() {
    	 super.onUserLeaveHint();
    }

    
	@Override
    public void onDestroy(){
    	 super.onDestroy();
     	// The catch also covers a null helper when onCreate failed before creating it.
     	try {
     		helper.close();
     	} catch (Exception e) {
     	} 	
     }    

}

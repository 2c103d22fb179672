/*
 * Shows a step-by-step tutorial as a Gallery of fourteen full-screen images, paged by swiping or
 * by Previous/Next buttons, with a button that returns to the tab screen. The buttons move the
 * shared arrIndex, raise btnNextCnt or btnPreviousCnt, and re-set the gallery's own adapter so it
 * reloads. While a flag is raised, the adapter's getItemId and getView take arrIndex as the
 * position, and getView then selects that page and clears the flag. With no flag raised, getItemId
 * copies the gallery's position into arrIndex, so swipes and buttons share one index.
 */
package lorvaRa.Android;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class Tutorials extends ActivityGroup {
	
	TableRow trBtn1, trBtn2, trBtn3;
	TableLayout tl1;
	private Gallery gallery;
	Button btnPrevious;
	Button btnNext;
	ImageView imv,imvnew;
	
	Button btnReturnToApp;
	
	/**
	 * Page order of the tutorial; getItemId's switch treats index 0 as the first page and 13 as
	 * the last, so that switch must change along with this array's length.
	 */
	private Integer[] arrTutorialImage = { R.drawable.tutorials_1a_welcome,
										   R.drawable.tutorials_2a_settings_1,
										   R.drawable.tutorials_2b_settings_2,
										   R.drawable.tutorials_2c_settings_off,
										   R.drawable.tutorials_2d_settings_flush,
										   R.drawable.tutorials_3a_potty_time_settings_general_tools_1,
										   R.drawable.tutorials_3b_potty_time_settings_general_tools_2,
										   R.drawable.tutorials_3c_potty_time_settings_general_tools_4,
										   R.drawable.tutorials_4a_potty_time_patty_the_potty_call,
										   R.drawable.tutorials_4b_potty_time_potty_in_progress,
										   R.drawable.tutorials_4c_potty_time_how_did_you_do,	
										   R.drawable.tutorials_4d_potty_time_reward,
										   R.drawable.tutorials_5a_progress,
										   R.drawable.tutorials_6a_fun_stuff
							             };
	
	/**
	 * Fixed at 14 when the instance is built; starting from 0, the buttons keep arrIndex within 0
	 * to arrLen - 1.
	 */
	int arrLen = arrTutorialImage.length;
	
	/**
	 * Set to 1 by Next, and back to 0 by Previous or by getView once it has applied arrIndex.
	 */
	int btnNextCnt;
	
	int btnPreviousCnt = 0;
	
	/**
	 * Index of the page shown, written by the buttons and by getItemId when no button flag is
	 * raised.
	 */
	int arrIndex = 0;
	
	/**
	 * Counts getItemId calls for position 1; every second such call triggers a getView pass.
	 */
	int btnCnt = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorials);

		//disable scroll bars in current layout
		  ScrollView scroll1 = (ScrollView) findViewById(R.id.scroll1);
		    scroll1.setVerticalScrollBarEnabled(false);
		    scroll1.setHorizontalScrollBarEnabled(false);
		
		
		// Any failure while wiring the views, such as a missing id, is swallowed, and the
		// remaining steps do not run.
		try {
			
		btnReturnToApp = (Button) findViewById(R.id.btnReturnToApp);
		btnReturnToApp.setOnClickListener(btnReturnToApp_click);			
		
		btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(btnPrevious_click);
		
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(btnNext_click);	

			// Get a reference to the Gallery component
			gallery = (Gallery) findViewById(R.id.examplegallery);

			// Set the adapter to our custom adapter (below)
			gallery.setAdapter(new AddImgAdp(this));

			// Set a click listener on the gallery items
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
						// Tapping a page does nothing; paging happens only by swipe or by the
						// buttons.
						public void onItemClick(AdapterView parent, View v, int position, long id) 
						{

						}
			});
		} 
		catch (Exception e) {

		}
	}
	
	  /**
	   * Finishes the tutorial when the user leaves it by their own action, for example with Home,
	   * so it does not stay open in the background.
	   */
	  @Override  
	    public void onUserLeaveHint() 
	    {
	        super.onUserLeaveHint();
	        finish();  
	    }
	  
	  /**
	   * Advances one page for any index from 0 to 12 through the first branch; at 13, the last
	   * page, the index stays. Example: arrIndex 12 passes 12 < 13 and becomes 13.
	   */
	  private View.OnClickListener btnNext_click = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
				// Raised before the range check, so the adapter pass that follows uses arrIndex
				// instead of the gallery's own position.
				btnNextCnt = 1;
				
				if(arrIndex < arrLen && arrIndex >= 0)
				{
					
					if(arrIndex < arrLen - 1)
					{
						arrIndex++;
					}
					
					else if(arrIndex == 1)
					{
						arrIndex++;
					}
					
					else if(arrIndex == 0)
					{
						arrIndex++;
					}					
					
					// Setting the same adapter again makes the gallery reload its items, so the
					// adapter runs while the flag is raised.
					gallery.setAdapter(gallery.getAdapter());				
				
					// Clears a Previous press that getView has not yet consumed, so only this
					// direction applies.
					btnPreviousCnt = 0;
				}	
				
				}
				catch(Exception exc)
				{
								
				}
			}

		};
		
		
		  private View.OnClickListener btnReturnToApp_click = new View.OnClickListener() 
		  {
				public void onClick(View v) 
				{
					// A failed launch is swallowed, and the tutorial stays on screen.
					try
					{							
					// tab_id 3 makes lorvaRa_2 open its fourth tab, "settings".
					Intent myIntent = new Intent(Tutorials.this, lorvaRa_2.class);
					
					myIntent.putExtra("tab_id", 3);
					
					startActivity(myIntent);									
						
					}
					catch(Exception exc)
					{
									
					}
				}

			};
			
			 /**
			  * Steps back one page for any index from 1 to 13: 1 to 11 pass arrIndex < 12, and 12
			  * and 13 match their own branches. At 0 nothing changes. Example: 13 fails 13 < 12,
			  * matches == 13 and becomes 12.
			  */
			 private View.OnClickListener btnPrevious_click = new View.OnClickListener() 
			  {
					public void onClick(View v) 
					{
						try
						{					 
										
							// Raised before the range check; at page 0 no reload follows, so the
							// flag stays raised until getView next runs.
							btnPreviousCnt = 1;
							
							if(arrIndex < arrLen  && arrIndex > 0)
							{
								
								if(arrIndex < arrLen - 2)
								{
									arrIndex--;																	
								}
								
								else if(arrIndex == 12)	{
									
									arrIndex--;								
								
								}

								else if(arrIndex == 13)	{
								
									arrIndex--;								
								
								}
													
								
								gallery.setAdapter(gallery.getAdapter());							
													
								
								// Clears a pending Next press, so getView does not apply both
								// directions.
								btnNextCnt = 0;							
								
							}	
						
						}
						catch(Exception exc)
						{
										
						}
					}

				};
				

	/**
	 * Adapter that builds one stretched ImageView per tutorial image and, through getItemId,
	 * drives the buttons' visibility and the arrIndex sync.
	 */
	public class AddImgAdp extends BaseAdapter 
	{
		
		/**
		 * Passed as they stand to the getView call made from getItemId.
		 */
		View convertView;
		ViewGroup parent;

		int GalItemBg;
		private Context cont;

		/**
		 * Reads the theme's galleryItemBackground resource id into GalItemBg, or 0 if the theme
		 * sets none. The unqualified obtainStyledAttributes is the outer activity's, and the
		 * TypedArray is recycled once read, so it must not be used after that.
		 */
		public AddImgAdp(Context c) 
		{
			cont = c;
			TypedArray typArray = obtainStyledAttributes(styleable.GalleryTheme);
			GalItemBg = typArray.getResourceId(styleable.GalleryTheme_android_galleryItemBackground, 0);
			typArray.recycle();
		}
		
		
		/**
		 * Always 14 pages, whatever arrIndex holds.
		 */
		public int getCount() {
			return arrTutorialImage.length;
		}

		/**
		 * The item is just its position, boxed as an Integer.
		 */
		public Object getItem(int position) {
			return position;
		}	
		
		// Keeps arrIndex in sync with the gallery and shows or hides the
		// previous/next buttons for the first and last tutorial pages
		public long getItemId(int position) 
		{
			 try
			 {
			 // While a button flag is raised, the gallery's position is replaced by arrIndex;
			 // otherwise the gallery's position, for example 4 after a swipe, is stored so that
			 // arrIndex becomes 4.
			 if(btnNextCnt == 1 || btnPreviousCnt == 1)
			 {
				 position = arrIndex ;
			 }
			 else
			 {
				 arrIndex = position;
			 }
			 
			 // On every second call with position 1, getView is also called; its view is dropped,
			 // but it applies and clears any raised button flag, and the counter then restarts.
			 if (position == 1)
				 btnCnt++;
			 if (btnCnt == 2)
			 {
				 getView(position, convertView, parent);
				 btnCnt = 0;
			 }
			 
			 }
			 catch(Exception exce)
			 {
				 
			 }
						
			// Only page 0 hides Previous and only page 13 hides Next; every case in between shows
			// both buttons.
			switch (position)
			{
			case 0:
				
				btnPrevious.setVisibility(btnPrevious.INVISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
				
				break;
					
			case 1:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
				
				break;
			
			case 2:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
				
				break;			
			
			case 3:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);			
				
				break;
				
			case 4:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
						
				break;	
				
			case 5:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
		
				break;
				
			case 6:
				
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);
		
				break;	
				
			case 7:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;	
				
			case 8:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;	
				
			case 9:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;			
			case 10:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;		

			case 11:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;
			case 12:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.VISIBLE);

				break;
				
			case 13:
				btnPrevious.setVisibility(btnPrevious.VISIBLE);
				btnNext.setVisibility(btnNext.INVISIBLE);
				break;
			} 
			
			System.out.println("getItemId position: " + position);
			System.out.println("getItemId arr index: " + arrIndex);		
			
			return  position;
		}
		

		/**
		 * Returns a new ImageView each time rather than reusing convertView. While a button flag
		 * is raised, it shows arrIndex's image, selects that page and clears the flag. Example:
		 * after Next from page 3, arrIndex is 4, so page 4 is shown and selected whatever position
		 * was asked for.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ImageView imgView = new ImageView(cont);
			try
			{
			if(btnNextCnt == 1)
			{
				position = arrIndex ;
				
				gallery.setSelection(position);
				
				btnNextCnt = 0;
			}
			
			
			if(btnPreviousCnt == 1)
			{
				position = arrIndex ;
				
				gallery.setSelection(position);
				
				btnPreviousCnt = 0;
			}
			
			// FIT_XY stretches the image to fill the item in both directions, ignoring its aspect
			// ratio; on any failure an empty ImageView is returned.
			imgView.setImageResource(arrTutorialImage[position]);
			imgView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			catch(Exception exce)
			{
				
			}

			return imgView;
		}
		
	}

	/**
	 * Attribute array for obtainStyledAttributes; GalleryTheme holds only galleryItemBackground,
	 * so that attribute's index is 0.
	 */
	public static final class styleable {
		public static final int GalleryTheme_android_galleryItemBackground = 0;
		public static final int[] GalleryTheme = { android.R.attr.galleryItemBackground };
	}

}

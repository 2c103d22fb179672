/*
 * Runs a finger-painting screen: the activity wires up a back button and six colour swatches, and
 * MyView turns touch gestures into strokes. The stroke Paint is one static field shared by the
 * activity and every MyView, so a swatch touch that recolours it affects the next stroke and the
 * stroke still in progress. MyView keeps finished strokes in an offscreen bitmap and only the
 * current gesture in a Path, which it paints into that bitmap when the finger lifts.
 */
package lorvaRa.Android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class DrawGame extends GraphicsActivity	
{
	ImageView imv;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	ImageView imv1;
	ImageView imv2;
	ImageView imv3;
	ImageView imv4;
	ImageView imv5;
	ImageView imv6;
	ImageView imv7;
	ImageView imv8;
	ImageView imv9;
	ImageView imvnew;
	Button btnBack;
	
	MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawgame);
		try
		{
			
		btnBack = (Button) findViewById(R.id.btnback);						
		btnBack.setOnClickListener(btnBack_click);			
		
		Bitmap header_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.header_bg);
		Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.header_text_finger_fun);
		Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_back_off);		
		
		// The header width, less the title width, the back button width and a 10 px margin; half
		// of it becomes the heading's left padding. For a 480 header, 300 title and 100 button
		// this gives 70, so 35 px.
		int pad_left = header_bmp.getWidth() - bmp1.getWidth() - bmp2.getWidth() - 10;
		
		ImageView imvheading = (ImageView) findViewById(R.id.imvheading);		
		imvheading.setPadding(pad_left/2, 0, 20,0);
		
		imv1 = (ImageView) findViewById(R.id.pink);
		// Pink starts highlighted to match the initial paint colour set below, the same value the
		// pink branch of imv_listener uses.
		imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_pink_on));
		
		imv2 = (ImageView) findViewById(R.id.orange);
		imv3 = (ImageView) findViewById(R.id.yellow);
		imv4 = (ImageView) findViewById(R.id.green);
		imv5 = (ImageView) findViewById(R.id.blue);
		imv6 = (ImageView) findViewById(R.id.purple);
		imv1.setOnTouchListener(imv_listener);
		imv2.setOnTouchListener(imv_listener);
		imv3.setOnTouchListener(imv_listener);
		imv4.setOnTouchListener(imv_listener);
		imv5.setOnTouchListener(imv_listener);
		imv6.setOnTouchListener(imv_listener);
		
		mp = new MediaPlayer();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(0xFFF30B5D);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(22);		
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Static so the static nested MyView can draw with it without a reference to the activity;
	 * each onCreate replaces the instance that every view reads.
	 */
	private static Paint mPaint;		
	
	/**
	 * Strokes already painted into MyView's bitmap keep their colour; only the path in progress
	 * and later strokes take the new one.
	 */
	public void colorChanged(int color) {
        mPaint.setColor(color);
    }
	
	public static class MyView extends View 
	{
		private Bitmap bg_bmp;
		private Bitmap  mBitmap;
		private Canvas  mCanvas;
		private Path    mPath;
		private Paint   mBitmapPaint;
		private float   mX, mY;
		private static final float TOUCH_TOLERANCE = 4;

		public MyView(Context context, AttributeSet attrs)
		{
			super(context, attrs);			
			Bitmap bmp_canvas = BitmapFactory.decodeResource(getResources(), R.drawable.bg_fun_game_draw_canvas2);			
			// The canvas background minus its bottom row becomes the drawing surface, and mCanvas
			// writes into it, so touch_up paints strokes straight onto that picture.
			mBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_fun_game_draw_canvas2) , 0, 0, bmp_canvas.getWidth(), bmp_canvas.getHeight() - 1);
			mCanvas = new Canvas(mBitmap);
			mPath = new Path();
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) 
		{
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		protected void onDraw(Canvas canvas) 
		{
			// Layers back to front: a grey fill, the finished strokes, then the unfinished path,
			// so a stroke shows while the finger is still down.
			canvas.drawColor(0xFFAAAAAA);
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, mPaint);
		}

		private void touch_start(float x, float y) 
		{
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}
		private void touch_move(float x, float y) 
		{
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			// Moves under 4 px on both axes are ignored to smooth jitter. From (10,10), a move to
			// (12,11) is skipped; a move to (16,10) adds a curve with control (10,10) ending at
			// the midpoint (13,10), and (16,10) becomes the new anchor.
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) 
			{
				mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
				mX = x;
				mY = y;
			}
		}
		private void touch_up() 
		{
			// quadTo only reaches midpoints, so this line carries the stroke to the last accepted
			// point before it is painted.
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, mPaint);
			// kill this so we don't double draw
			mPath.reset();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) 
		{
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					touch_start(x, y);
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					touch_move(x, y);
					invalidate();
				break;
				case MotionEvent.ACTION_UP:
					touch_up();
					invalidate();
				break;
			}
			// Consuming every event keeps this view receiving the move and up events of a gesture
			// it took on down.
			return true;
		}
	}	

	//Go back button code starts here
		private View.OnClickListener btnBack_click  = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{						
					Intent myIntent = new Intent(DrawGame.this, lorvaRa_2.class);			 		
					myIntent.putExtra("tab_id", 1);
					// Set before starting lorvaRa_2, so it is already 1 when that activity
					// starts.
					FunStuff.reward_flag = 1;					
					startActivity(myIntent);
				}
				catch(Exception e)
				{ 
					
				} 			
			}
		};
	
	private View.OnTouchListener imv_listener = new View.OnTouchListener()	
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			try
			{			
				ImageView imv_colour = (ImageView)v;
				// The last click's player is released before the next is made. A clip that
				// can't be loaded leaves mp null and skips only the sound.
				if (mp != null)
					mp.release();
				mp = MediaPlayer.create(getBaseContext(), R.raw.click);
				if (mp != null)
					mp.start();
				// Each of the six branches either lights its swatch and sets its colour or resets
				// it to the plain image, so only the touched swatch ends highlighted, whichever
				// was lit before.
				if (imv_colour.getId() == R.id.pink)
				{								
					imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_pink_on));
					mPaint.setColor(0xFFF30B5D);					
				}
				else
					imv1.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_pink));
					
				if (imv_colour.getId() == R.id.orange)
				{
					
					imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_orange_on));
					mPaint.setColor(0xFFFF7300);					
				}
				else
					imv2.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_orange));

				if (imv_colour.getId() == R.id.yellow)
				{
					
					imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_yellow_on));
					mPaint.setColor(0xFFFFF100);					
				}
				else
					imv3.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_yellow));

				if (imv_colour.getId() == R.id.green)
				{
					
					imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_green_on));
					mPaint.setColor(0xFF14CC00);					
				}
				else
					imv4.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_green));

				if (imv_colour.getId() == R.id.blue)
				{
					
					imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_blue_on));
					mPaint.setColor(0xFF00D2EF);					
				}
				else
					imv5.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_blue));

				if (imv_colour.getId() == R.id.purple)
				{
					
					imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_purple_on));
					mPaint.setColor(0xFF9309F1);					
				}
				else
					imv6.setImageDrawable(getResources().getDrawable(R.drawable.btn_fun_game_paint_purple));
			}
			catch(Exception e)
			{
				
			}
			// Returning false leaves the event unconsumed, so it passes on to the view's own touch
			// handling.
			return false;
		}
		
		
	};
	
	public void onUserLeaveHint() 
	{
		super.onUserLeaveHint();
		// Leaving the app, for example with Home, ends this screen.
		DrawGame.this.finish(); // finish current activity
	} 
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// mp is replaced on each swatch touch, so only the latest player is left to release here.
		if (mp != null)
			mp.release();
	}
}

package lorvaRa.Android;

import android.media.MediaPlayer;

/**
 * Static counters shared across activities; each starts at 0 when the class loads.
 */
public class GlobalDataStore 
{    
    public static int globalDataFirstTimeHourMinTimer = 0;
    public static int globalData = 0;
    public static int globalAlarmCounter = 0;
    public static int globalPattyThePottyCounter = 0;

    /**
     * Releases a player once its clip has played to the end; set on the short sounds that no
     * screen keeps a hold of.
     */
    public static final MediaPlayer.OnCompletionListener release_listener = new MediaPlayer.OnCompletionListener() 
    {
        public void onCompletion(MediaPlayer mp) 
        {
            mp.release();
        }
    };
}

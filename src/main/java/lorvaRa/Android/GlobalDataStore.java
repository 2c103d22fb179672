package lorvaRa.Android;

/**
 * Static counters shared across activities; each starts at 0 when the class loads.
 */
public class GlobalDataStore 
{    
    public static int globalDataFirstTimeHourMinTimer = 0;
    public static int globalData = 0;
    public static int globalAlarmCounter = 0;
    public static int globalPattyThePottyCounter = 0;
}

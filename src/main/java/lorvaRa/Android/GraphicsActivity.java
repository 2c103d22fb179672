package lorvaRa.Android;

import android.app.Activity;

/**
 * Activity base for the drawing screen; DrawGame uses only what Activity offers.
 */
public class GraphicsActivity extends Activity {
}

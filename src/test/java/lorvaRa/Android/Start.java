/*
 * Launches the app's launcher activity under Robolectric and dumps what it shows. The activity is
 * found by resolving ACTION_MAIN with CATEGORY_LAUNCHER within the app's own package, then built
 * through setup. Its decor view is then walked to print visible texts and drawn into a PNG file.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a launcher does, under Robolectric: run it with mvn -B test -Dtest=Start.
 * It prints the texts of the screen's visible views and saves the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// The first match is used, so at least one launcher activity must be declared or get(0)
		// throws.
		String name = found.get(0).activityInfo.name;
		launcher.setClassName(RuntimeEnvironment.getApplication(), name);
		// setup runs create, start and resume and makes the window visible, giving the decor view
		// a size before it is drawn.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
				.setup().get();
		System.out.println("Started " + name);
		View root = activity.getWindow().getDecorView();
		print(root);
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(screen));
		// The path is relative to the working directory, so the target folder must exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/start.png");
	}

	/**
	 * Prints non-empty TextView texts depth first. A view that is not VISIBLE ends the walk for
	 * its whole subtree, so texts inside hidden containers are never printed.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

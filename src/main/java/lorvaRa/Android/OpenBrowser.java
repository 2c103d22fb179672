/*
 * Builds its screen from the intent that started it: in onCreate, one extra picks the heading
 * image and the other extra is the address the embedded web view loads.
 */
package lorvaRa.Android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

/**
 * Shows the web page HomePage asks for: extra "url" is loaded in the browser view, and extra
 * "sitetype" picks the heading, "v" for the video page and "l" for the store locator.
 */
public class OpenBrowser extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mywebview);

		ImageView imgheading = (ImageView) findViewById(R.id.imgheading);
		// Only "l" picks the store-locator heading. Every other value, and a missing extra, gets
		// the video heading, and calling equals on the literal keeps a null extra from throwing.
		if ("l".equals(getIntent().getStringExtra("sitetype"))) {
			imgheading.setImageResource(R.drawable.storelocator);
		} else {
			imgheading.setImageResource(R.drawable.watchvideo);
		}

		WebView browser = (WebView) findViewById(R.id.browser);
		// Links followed on the page stay in this view instead of opening another browser.
		browser.setWebViewClient(new WebViewClient());
		browser.loadUrl(getIntent().getStringExtra("url"));
	}
}

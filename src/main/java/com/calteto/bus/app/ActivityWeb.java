package com.calteto.bus.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calteto.bus.ws.gpgv.GestorPagos;
import com.domota.tools.Language;

public class ActivityWeb extends Activity {
    public static final String WEBSITE_ADDRESS="website_address";

    @Override
    protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it applies is in effect when the layout
        // inflates.
        Language.set(this, Globals.lan());

        Intent intent=getIntent();

	final String address=intent.getStringExtra(WEBSITE_ADDRESS);
	setContentView(R.layout.activity_web);
	WebView webView = findViewById(R.id.webView);


	webView.getSettings().setJavaScriptEnabled(true);

	// Link taps inside the page pass through here; non-network schemes are handed to another app
	// via ACTION_VIEW, if one handles them.
	webView.setWebViewClient(new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url){

			// Network URLs load in the WebView; the payment page's return address ends this
			// screen; anything else goes to an external app
			if(URLUtil.isNetworkUrl(url))
				return false;
			if(url.startsWith(GestorPagos.URL_VUELTA)){
				finish();
				return true;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app handles the scheme: the link does nothing.
			}
			// True tells the WebView the URL was handled, so it does not load it.
			return true;
		}
	});

	webView.loadUrl(address);

        findViewById(R.id.butDone).setOnClickListener(v->finish());
     }
}

/*
 * Shows a news screen that closes on a tap anywhere on its layout. Its two video controls open a
 * link from a string resource through ACTION_VIEW and then close the screen. Its conditions row
 * opens a wide info dialog filled with HTML read from a raw resource.
 */
package com.calteto.bus.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.domota.tools.Resources;

public class ActivityNovedades extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_novedades);

        findViewById(R.id.layout).setOnClickListener(v -> finish());
		findViewById(R.id.ibYoutube).setOnClickListener(v->openVideo());
		findViewById(R.id.butVerVideo).setOnClickListener(v->openVideo());
		TextView tvCondiciones=findViewById(R.id.tvCondiciones);
		String sCondiciones=getString(R.string.useConditions);
		// The Html.fromHtml overload that takes flags exists only from API 24, so older releases
		// use the single-argument form.
		if (Build.VERSION.SDK_INT >= 24) {
			tvCondiciones.setText(Html.fromHtml(sCondiciones, 0));
		} else {
			tvCondiciones.setText(Html.fromHtml(sCondiciones));
		}
		findViewById(R.id.llCondiciones).setOnClickListener(v->{
			new DialogInfo(this,R.layout.dialog_info_wide).setSpanned(Resources.getHtmlFromResource(this,R.raw.conds)).show();
		});
    }


	private void openVideo(){
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlVideo)));
		startActivity(intent);
		finish();
    }
}

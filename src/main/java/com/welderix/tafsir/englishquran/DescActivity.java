package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the "header" extra and the text stored under the "id" extra, a string resource of that
 * name.
 */
public class DescActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desc_activity);
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.header)).setText(extras.getString("header"));
		int textId = getResources().getIdentifier(extras.getString("id"), "string", getPackageName());
		((TextView) findViewById(R.id.description)).setText(textId);
	}
}

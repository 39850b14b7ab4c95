package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritelor.levelsheet.Levelseet;
import com.pritelor.notification.BootCompletedReceiverAFullQuran;

/**
 * The menu: each entry sets Levelseet.categoryID and opens listclass, which lists that category.
 */
public class manuPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manu_page);
		// Nothing else arms the reminder on a fresh install; setAlarm replaces any earlier alarm.
		BootCompletedReceiverAFullQuran.setAlarm(this);
		openList(R.id.quranBtn, 1);
		openList(R.id.kalimaBtn, 2);
		openList(R.id.aytalBtn, 3);
	}

	private void openList(int buttonId, final int categoryID) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Levelseet.categoryID = categoryID;
				startActivity(new Intent(manuPage.this, listclass.class));
			}
		});
	}
}

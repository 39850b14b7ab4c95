/*
 * Shows two bottom dialogs, a text-size picker and a message box, and reports what the user did
 * through one shared OnEventListener. Both dialogs send "success" or "failed" to
 * listener.callback_ and then cancel themselves. A null listener skips the callback, but the
 * dialog still closes. textSize saves a dimension resource id under the "textSize" preference on
 * appContext, and imageAdapter pages 2 and 22 read that preference back when they draw rows. The
 * listener should be set before a dialog is shown, because each click handler reads the field when
 * it fires.
 */
package com.pritelor.EventListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritelor.adapter.imageAdapter;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.print;
import com.pritelor.view.dialog;
import com.welderix.tafsir.englishquran.R;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;

public class Event{
	/**
	 * One listener serves every dialog this object opens. A later setOnEventListener replaces it,
	 * even for dialogs that are already showing.
	 */
	OnEventListener listener;

	public void setOnEventListener(OnEventListener listener){
		this.listener=listener;
	}
	/**
	 * Sends "success" straight to the listener, with no dialog involved.
	 */
	public void doEvent() {
		if(listener!=null){
			listener.callback_("success");
		}
	}
	/**
	 * The popup is nine tenths of width wide and three quarters of height high. For example, width
	 * 1000 and height 2000 give a popup width of 900 and a popup height of 1500.
	 */
	public void textSize(final Context appContext ,final Context context,int width,int height) {

		print.message("Context"+appContext+".."+context+".."+width+".."+height);
        // Integer division drops the remainder. For example, width 1005 loses 100, not 100.5,
        // which gives 905.
        int popupWidth=width-width/10;
        int popupHeight=height-height/4;
        final Dialog testShow_popup = dialog.showBottomDialog(context, R.layout.text_size_popup,
                popupWidth,
                popupHeight,
                -1,-1);

        // Back or outside taps can dismiss this dialog. No cancel listener is set, so that path
        // sends no callback.
        testShow_popup.setCancelable(true);
        TextView textclose = testShow_popup.findViewById(R.id.textClose);


		// The row order must match the position checks in onFinished, because each index picks one
		// dimension resource.
		ArrayList<String> sizeNames=new ArrayList<String>();
		sizeNames.clear();
		sizeNames.add("Smallest");
		sizeNames.add("Smaller");
		sizeNames.add("Small");
		sizeNames.add("Medium");
		sizeNames.add("Large");
		sizeNames.add("Larger");
		sizeNames.add("Largest");


		ListView listData = testShow_popup.findViewById(R.id.textList);
		// Page 3, through the String-list constructor, draws each label as a single text row.
		imageAdapter popupAdpter = new imageAdapter(context,sizeNames,3,1);
		listData.setAdapter(popupAdpter);
		listData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

				// The preference is written only after the 400 ms shrink animation finishes, so
				// the dialog stays open until then.
				new ElasticAnimation(view)
						.setScaleX(0.9f)
						.setScaleY(0.9f)
						.setDuration(400)
						.setOnFinishListener(new ElasticFinishListener() {
							@Override
							public void onFinished() {
								// Each of the seven rows maps to its own dimen. For example,
								// tapping "Medium" at position 3 stores R.dimen.textsize_xlarge.
								if(position==0) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_small);
								} else if(position==1) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_mediam);
								}else if(position==2) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_large);
								}else if(position==3) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_xlarge);
								}else if(position==4) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_x_large);
								}else if(position==5) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_xx_large);
								}else if(position==6) {
									PMSharedPrefUtil.setSetting(appContext, "textSize", R.dimen.textsize_xxlarge);
								}
								// "success" is sent after the setting is saved, so the callback
								// can already read the new size.
								if(listener!=null){
									listener.callback_("success");
								}
								testShow_popup.cancel();
							}
						})
						.doAction();
			}
		});

		// Closing sends "failed" and leaves the saved size unchanged.
		textclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.callback_("failed");
				}
				testShow_popup.cancel();
			}
		});
	}

	/**
	 * This sizes the popup as textSize does, but the height shrinks by a fifth instead of a
	 * quarter. Height 2000 gives a popup height of 1600.
	 */
	public void alertBoxCredit(final Context appContext ,final Context context, String title, String message, String okText, boolean hideCloseButton,int width, int height) {
		int popupWidth=width-width/10;
		// Height 2005 loses 401 through integer division, which gives 1604.
		int popupHeight=height-height/5;
		final Dialog testShow_popup = dialog.showBottomDialog(context, R.layout.credit_alertbox_show,
				popupWidth,
				popupHeight,
				-1,-1);

		testShow_popup.setCancelable(true);
		final TextView textclose = testShow_popup.findViewById(R.id.textcancle);
		TextView textok = testShow_popup.findViewById(R.id.textOK);
		TextView textmessage = testShow_popup.findViewById(R.id.textMsg);
		TextView textTitle = testShow_popup.findViewById(R.id.textTitle);
		textTitle.setText(title);
		// The message is parsed as HTML. LinkMovementMethod makes its links tappable, and they are
		// drawn in red.
		textmessage.setLinkTextColor(Color.RED);
		textmessage.setMovementMethod(LinkMovementMethod.getInstance());
		textmessage.setText(Html.fromHtml(message));
		textok.setText(okText);
		// GONE removes the close view from the layout entirely. OK is then the only button, though
		// back or an outside tap still closes the dialog.
		if(hideCloseButton){
			textclose.setVisibility(View.GONE);
		}else{
			textclose.setVisibility(View.VISIBLE);
		}
		// PushDownAnim adds a press animation to the OK view. A click sends "success" and closes
		// the dialog.
		PushDownAnim.setPushDownAnimTo(textok)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.callback_("success");
						}
						testShow_popup.cancel();
					}
				}).setScale(1, 6.0F);


		// The close view sends "failed", even when it is hidden, because its handler is still
		// attached.
		PushDownAnim.setPushDownAnimTo(textclose)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener!=null){
							listener.callback_("failed");
						}
						testShow_popup.cancel();
					}
				}).setScale(1, 6.0F);
	}
}

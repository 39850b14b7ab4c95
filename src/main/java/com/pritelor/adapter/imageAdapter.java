/*
 * A list adapter that draws one of three row layouts, chosen by page. Page 1 shows sura entries
 * from maps. Pages 2 and 22 show verse rows from maps, with a selection highlight, an asset font
 * and the saved text size. Page 3 shows plain labels from a String list. The page must match the
 * constructor used: pages 1, 2 and 22 read list, and page 3 reads listArray. Share taps on verse
 * rows go to customButtonListener with the row position.
 */
package com.pritelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;
import com.welderix.tafsir.englishquran.R;

import java.util.ArrayList;
import java.util.HashMap;

public class imageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Pages 1, 2 and 22 read this list. Rows must contain every key their page reads, because
	 * map.get on a missing key returns null and the later calls fail.
	 */
	public ArrayList<HashMap<String, String>> list;
	public ArrayList<String> listArray;
	private int page = 0;

	/**
	 * The default 0 highlights the first verse row. -1 turns highlighting off.
	 */
	private int selectedIndex = 0;
	private int selectedColor = Color.parseColor("#00000000");
	customButtonListener customListner;

	/**
	 * Receives the tapped row position and the action string, which is always "share" in this
	 * adapter.
	 */
	public interface customButtonListener {public void onButtonClickListner(int position, String value); }
	public void setCustomButtonListner(customButtonListener listener) { this.customListner = listener; }

	public imageAdapter(Context context,ArrayList<HashMap<String, String>> list,int page) {
		this.context = context;
		this.list = list;
		this.page = page;
	}
	/**
	 * Both constructors take an ArrayList, and their type arguments are erased. The extra int
	 * keeps the two signatures distinct and is not stored.
	 */
	public imageAdapter(Context context,ArrayList<String> listArray,int page,int i) {
		this.context = context;
		this.listArray = listArray;
		this.page = page;
	}
	/**
	 * Replaces the map data and the page, then redraws with them.
	 */
	public void setUpdate(Context context,ArrayList<HashMap<String, String>> list,int page){
		this.context = context;
		this.list = list;
		this.page = page;
		
		notifyDataSetChanged();
	}
	public void setSelectedIndex(int ind) {
		selectedIndex = ind;
		notifyDataSetChanged();
	}
	/**
	 * Only triggers a redraw. Rows re-read the "textSize" preference in getView, so a newly saved
	 * size appears.
	 */
	public void setSelectedTextSize() {
		notifyDataSetChanged();
	}
	/**
	 * One holder class serves all three layouts. Only the fields the inflated layout has are
	 * filled; the rest stay null.
	 */
	private class ViewHolder {
		TextView title;
		TextView id;
		TextView name;
		TextView english;
		TextView english_tran;
		LinearLayout background;
		ImageView copy;
		LinearLayout versesLayout,arabicLayout;
		TextView nameMeaning;
		TextView name_hidden;
		TextView number;
		TextView verses;
		TextView area;
		TextView arabic;
		ImageView icon;
	}
  
	@Override
	public int getCount() {
		// list wins when both lists are set. With neither set the count is 0.
		if (list != null) {return list.size();
		} else {if (listArray != null) {return listArray.size();}
		return 0;}
	}

	@Override
	public Object getItem(int position) {
		// Returns no item object and id 0, so callers must index the lists by position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle. The holder kept in the tag
		// saves repeated findViewById calls.
		if(page==1)	    {
			final ViewHolder mplayHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listclass_view,null);
				mplayHolder = new ViewHolder();

				mplayHolder.versesLayout=convertView.findViewById(R.id.versesLayout);
				mplayHolder.arabicLayout=convertView.findViewById(R.id.arabicLayout);

				mplayHolder.name = convertView.findViewById(R.id.name);
				mplayHolder.nameMeaning = convertView.findViewById(R.id.nameMeaning);
				mplayHolder.name_hidden = convertView.findViewById(R.id.name_hidden);
				mplayHolder.number = convertView.findViewById(R.id.number);
				mplayHolder.verses = convertView.findViewById(R.id.verses);
				mplayHolder.area = convertView.findViewById(R.id.area);
				mplayHolder.arabic = convertView.findViewById(R.id.arabic);

				convertView.setTag(mplayHolder);
			} else {
				mplayHolder = (ViewHolder) convertView.getTag();
			}
			holder = (ViewHolder) convertView.getTag();
			HashMap<String, String> map = list.get(position);

			// An empty string hides the matching section. A non-empty value shows it again, which
			// resets recycled rows.
			if(map.get("verses").equalsIgnoreCase("")){
				mplayHolder.versesLayout.setVisibility(View.GONE);
			}else{
				mplayHolder.versesLayout.setVisibility(View.VISIBLE);
			}
			if(map.get("arabic").equalsIgnoreCase("")){
				mplayHolder.arabicLayout.setVisibility(View.GONE);
			}else{
				mplayHolder.arabicLayout.setVisibility(View.VISIBLE);
			}
			if(map.get("namemeaning").equalsIgnoreCase("")){
				mplayHolder.nameMeaning.setVisibility(View.GONE);
			}else{
				mplayHolder.nameMeaning.setVisibility(View.VISIBLE);
			}

			holder.name.setText(map.get("name"));
			// The meaning is shown in parentheses, so "Opening" becomes "(Opening)".
			holder.nameMeaning.setText("("+map.get("namemeaning")+")");
			holder.name_hidden.setText(map.get("name_hidden"));
			holder.number.setText(map.get("number"));
			holder.verses.setText(map.get("verses"));
			holder.area.setText(map.get("area"));
			holder.arabic.setText(map.get("arabic"));
		}
		if(page == 2 || page == 22) {
			final ViewHolder mplayHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.show_row_view,
						null);
				mplayHolder = new ViewHolder();
				mplayHolder.background = convertView.findViewById(R.id.background);
				mplayHolder.id = convertView.findViewById(R.id.id);
				mplayHolder.name = convertView.findViewById(R.id.name);
				mplayHolder.english = convertView.findViewById(R.id.source);
				mplayHolder.english_tran = convertView.findViewById(R.id.english_tran);
				mplayHolder.copy = convertView.findViewById(R.id.Share);
				convertView.setTag(mplayHolder);
			} else {
				mplayHolder = (ViewHolder) convertView.getTag();
			}
			holder = (ViewHolder) convertView.getTag();


			// The selected row gets a light translucent background with dark text. Every other row
			// gets a dark translucent background with white text.
			if (selectedIndex != -1 && position == selectedIndex) {
				holder.background.setBackgroundColor(Color.parseColor("#90c0dbff"));
				holder.id.setTextColor(context.getResources().getColor(R.color.colorBlack_));
				holder.name.setTextColor(context.getResources().getColor(R.color.colorBlack_));
				holder.english.setTextColor(context.getResources().getColor(R.color.wood));
				holder.english_tran.setTextColor(context.getResources().getColor(R.color.colorBlack_));

			} else {
				holder.background.setBackgroundColor(Color.parseColor("#70000000"));
				holder.id.setTextColor(context.getResources().getColor(R.color.colorWhite));
				holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
				holder.english.setTextColor(context.getResources().getColor(R.color.start));
				holder.english_tran.setTextColor(context.getResources().getColor(R.color.colorWhite));

			}

			// The font is loaded from assets again on each bind.
			Typeface type = Typeface.createFromAsset(context.getAssets(),
					"fonts/b2.TTF");
			holder.name.setTypeface(type);
			holder.english.setTypeface(type);
			holder.english_tran.setTypeface(type);

			// The preference holds a dimen resource id saved by Event.textSize. With nothing
			// saved, the default 0 is passed, which is not a resource id.
			float newTextSize = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0));
			// The title is drawn 30 px larger than the body text. A 40 px setting gives a 70 px
			// title.
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize + 30);
			holder.english.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
			holder.english_tran.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);

			HashMap<String, String> map = list.get(position);
			holder.id.setText(map.get("id"));
			holder.name.setText(map.get("surah"));

			// Page 2 shows the HTML English text. Page 22 hides it and shows Tafseer instead, with
			// "-r-n" turned into a newline and a backslash-ampersand turned into an apostrophe, so
			// "a-r-nb" shows as two lines.
			if (page == 2) {
				holder.english.setVisibility(View.VISIBLE);
				holder.english.setText(Html.fromHtml(map.get("english")));
				holder.english_tran.setText(map.get("english_tran"));
			} else if (page == 22) {
				holder.english.setVisibility(View.GONE);
				holder.english.setText(Html.fromHtml(map.get("english")));
				holder.english_tran.setText(map.get("Tafseer").replace("-r-n", "\n").replace("\\&", "'"));
			}
			// The listener is set again on each bind, so a recycled row reports its current
			// position.
			holder.copy.setOnClickListener(new View.OnClickListener() {
				@Override
                    public void onClick(View v) {
                        if (customListner != null) { customListner.onButtonClickListner(position, "share");}
                    }
			});
            } 
			// Each label is shown as one text row in the asset font.
			if(page==3) {
				final ViewHolder mplayHolder;
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.text_size_listview,null);
					mplayHolder = new ViewHolder();
					mplayHolder.title = convertView.findViewById(R.id.testName);
					convertView.setTag(mplayHolder);
				} else {mplayHolder = (ViewHolder) convertView.getTag();}
				holder = (ViewHolder) convertView.getTag();
				String title = listArray.get(position);
				Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
				holder.title.setTypeface(type);
				holder.title.setText(title);
		    }
		// For a page value other than 1, 2, 22 or 3, the view passed in is returned unchanged.
		return convertView;
	}
}

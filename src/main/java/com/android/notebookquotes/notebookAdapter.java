/*
 * Shows twenty string resources from the static mTechName table as single-line white TextViews,
 * each with a gold icon on its left. The count is the table length, while every position reports a
 * null item and an id of 0.
 */
package com.android.notebookquotes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class notebookAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * The table order is the display order, so position 0 shows notebook9.
	 */
	static int mTechName[] = new int[]
			{
		       R.string.notebook9,R.string.notebook10,R.string.notebook11,R.string.notebook16,R.string.notebook17,
		       R.string.notebook18,R.string.notebook19,R.string.notebook20,R.string.notebook23,R.string.notebook24,
		       R.string.notebook25,R.string.notebook26,R.string.notebook32,R.string.notebook33,R.string.notebook34,
		       R.string.notebook35,R.string.notebook46,R.string.notebook47,R.string.notebook48,R.string.notebook49,
			};
	
	public notebookAdapter(Context c){
		mContext = c;
	}
	@Override
	public int getCount() {
		return mTechName.length;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so rows are never
		// recycled.
		TextView mView = new TextView(mContext);
		mView.setTextColor(Color.WHITE);
		mView.setSingleLine();
		// The float overload of setTextSize uses scaled pixels, so the size is 18sp.
		mView.setTextSize(18);
		// The position must be within 0 to 19, or the array index throws.
		mView.setText(mContext.getString(mTechName[position]));
		mView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold_icon, 0, 0, 0);
		return mView;
	}

}

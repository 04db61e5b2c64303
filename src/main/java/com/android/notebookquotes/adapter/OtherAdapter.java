/*
 * Builds a list of headline links for one news type and shows each as a title-and-link row. The
 * links are either scraped from a web page or read back from the news content provider. The
 * constructor does all the loading synchronously: unless a refresh is forced, it reuses the cache
 * when today's date matches the date stored on the cached rows. Otherwise it fetches and cleans
 * the page, replaces the type's cached rows with the new links, and falls back to the cache if the
 * fetch throws an I/O error. mAllInfo holds the rows that getView reads.
 */
package com.android.notebookquotes.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.notebookquotes.R;
import com.android.notebookquotes.db.HandleNewsDatabase;
import com.android.notebookquotes.db.NewsInfo;
import com.android.notebookquotes.db.dbNews;
import com.android.notebookquotes.mrss.NodeInfo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;

public class OtherAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private NodeInfo mAllInfo[];
	private boolean mRefresh;
	private String mType = null;
	private Context mContext;

	/**
	 * Caches the row's two text views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
        TextView title;
        TextView herf;
    }

	/**
	 * All loading runs inside this call, so it blocks the calling thread for the whole fetch or
	 * query.
	 */
	public OtherAdapter(Context c, String url, String type, boolean refresh) {
		mContext = c;
	    mType = type;
	    mRefresh = refresh;
	    mInflater = LayoutInflater.from(c);
		initAdapter(url);
	}

	/**
	 * mAllInfo stays null when the XPath fails, or when the cache has no rows, which a failed fetch
	 * falls back to, and the list is then empty.
	 */
	public int getCount() {
		return (mAllInfo != null) ? mAllInfo.length : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

        if (convertView == null) {
            // Inflating against parent without attaching lets the row take the list's layout
            // params, while the ListView attaches the row itself.
            convertView = mInflater.inflate(R.layout.list_table, parent, false);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.showTitle);
            holder.herf = (TextView) convertView.findViewById(R.id.showHerf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        

        // position is always below getCount, so mAllInfo is non-null whenever a row is requested.
        holder.title.setText(mAllInfo[position].title_name.toString());
        holder.herf.setText(mAllInfo[position].herf_name);

        return convertView;
	}
	
	/**
	 * Returns null when the string is not a well-formed URL; the exception is only printed.
	 */
	private URL getOpenURL(String url) {
		URL mUrl = null;
		try {
			mUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return mUrl;
	}

	private void initAdapter(String url) {

		URL mUrl = getOpenURL(url);
		HtmlCleaner cleaner = new HtmlCleaner();

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Packs the date as a yyyyMMdd integer. Calendar months start at 0, so the +1 turns the
		// first month into 01 in the middle pair of digits.
		int date = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
		// This is the time column of the first cached row for this type, or null when none exist.
		// It holds a date as yyyyMMdd, such as "20261215".
		String dbDate = HandleNewsDatabase.getDateFromDataBase(mContext, mType);
		// With no cached rows getdate stays 0, which never equals today's value, so the page is
		// fetched.
		int getdate = 0;
		if (dbDate != null) {
			getdate = Integer.parseInt(dbDate);
		}


		// Use the cached rows when they were fetched on the same date
		if (getdate == date && !mRefresh) {
			getDataFromDB(mType);
		} else {
			try {
				// The page is decoded as gb2312. If this throws, nothing has been deleted yet, so
				// the fallback below still finds the older rows.
				TagNode node = cleaner.clean(mUrl, "gb2312");
				if (dbDate != null) {
					// Old rows for this type are removed before the new ones are inserted, so the
					// cache holds only the latest fetch; rows of other types are kept.
					HandleNewsDatabase.deleteDataBaseFromType(mContext, mType);
				}
				try {
					// Selects every link inside the list items of an element whose class is
					// contList.
					Object ns[] = node.evaluateXPath("//*[@class='contList']/ul/li/a");
					List<NodeInfo> list = new ArrayList<NodeInfo>();
					for (int i = 0; i < ns.length; i++) {
						NodeInfo info = new NodeInfo();
						String in = cleaner.getInnerHtml((TagNode) ns[i]);
						// Links whose text contains any of these keywords are skipped, but they
						// still advance i.
						if (in.contains("视频") || in.contains("高清") ||
								in.contains("四款") || in.contains("五款") ||
								in.contains("六款") || in.contains("七款") ||
								in.contains("八款") || in.contains("九款") ||
								in.contains("行情") || in.contains("十款") ) {
							continue;
						}
						info.title_name = in;

						TagNode n = (TagNode) ns[i];
						String herf = n.getAttributeByName("href").toString();
						info.herf_name = herf;
						// i counts every matched link, skipped ones included, so only indexes 0 to
						// 30 can be kept. The link at index 31 is dropped and the loop ends,
						// giving at most 31 rows.
						if (i > 30) break;
						list.add(info);
						// Each row is stamped with today's date, which the next load
						// compares against.
						HandleNewsDatabase.insertNewsDataBase(mContext, new NewsInfo(mType, in, herf, String.valueOf(date)));
					}
					
					int size = list.size();
					mAllInfo = list.toArray(new NodeInfo[size]);
					
				} catch (XPatherException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed fetch shows whatever rows are cached for this type, whatever their
				// date.
				getDataFromDB(mType);
			}
		}
	}
	
	/**
	 * Fills mAllInfo from every cached row of the type. It returns false only when the provider
	 * gives no cursor, and an empty result leaves mAllInfo unchanged.
	 */
	private boolean getDataFromDB(String types) {
		boolean gotIt = true;

		ContentResolver resolver = mContext.getContentResolver();
		String[] projection = null;
		String selection = "type=?";
		Cursor my_cs = resolver.query(dbNews.CONTENT_URI, projection, selection,
				new String[] { types }, null);

		if (my_cs == null) {
			gotIt = false;

		} else {
			if (my_cs.moveToFirst()) {

				List<NodeInfo> list = new ArrayList<NodeInfo>();
				do {			
					NodeInfo info = new NodeInfo();
					// These column names match the ones the helper inserts: title and herf.
					info.title_name = my_cs.getString(my_cs.getColumnIndex("title"));
					info.herf_name = my_cs.getString(my_cs.getColumnIndex("herf"));
					list.add(info);
				} while (my_cs.moveToNext());
				
				int size = list.size();
				mAllInfo = list.toArray(new NodeInfo[size]);

				my_cs.close();

			}
		}
		return gotIt;
	}
	
}

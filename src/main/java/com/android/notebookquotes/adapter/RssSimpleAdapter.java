/*
 * Builds its rows before the superclass constructor runs, so the download and parse happen
 * synchronously on whatever thread creates the adapter. Each feed item becomes a map with the keys
 * "title" and "herf", which SimpleAdapter binds to showTitle and showHerf in each row.
 */
package com.android.notebookquotes.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.android.notebookquotes.R;
import com.android.notebookquotes.mrss.NodeInfo;
import com.android.notebookquotes.mrss.RSSFeed;
import com.android.notebookquotes.mrss.RSSHandler;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches one RSS feed in the constructor and lists its items in list_table rows. A feed that
 * cannot be fetched or parsed gives an empty list.
 */
public class RssSimpleAdapter extends SimpleAdapter {

	public RssSimpleAdapter(Context c, String url) {
		super(c, getData(url), R.layout.list_table, new String[] { "title", "herf" },
				new int[] { R.id.showTitle, R.id.showHerf });
	}

	/**
	 * This must be static because it runs as an argument to super(...), before the instance
	 * exists. Rows are added only after parse returns, so any failure leaves the list empty.
	 */
	private static List<Map<String, String>> getData(String url) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		try {
			InputStream in = new URL(url).openStream();
			RSSFeed feed = RSSHandler.parse(in);
			in.close();
			for (NodeInfo info : feed.getItems()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("title", info.title_name);
				map.put("herf", info.herf_name);
				data.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}

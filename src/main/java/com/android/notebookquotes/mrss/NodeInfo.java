/*
 * Mutable holder for one feed entry's link and title, filled by RSSFeed.getItems.
 */
package com.android.notebookquotes.mrss;

public class NodeInfo {
	
	public String herf_name;
	public String title_name;
	
	
}

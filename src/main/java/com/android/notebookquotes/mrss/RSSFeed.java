/*
 * Collects parsed feed items in insertion order, alongside feed-level title, link and description,
 * and converts the items into NodeInfo link/title pairs for display. Conversion drops untitled
 * items and those whose titles contain filtered keywords.
 */
package com.android.notebookquotes.mrss;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {
	private String title;
	private String link;
	private String description;
	private List<RSSItem> items;

	public RSSFeed() {
		items = new ArrayList<RSSItem>();
	}
	
	/**
	 * Builds a fresh list on each call, so changes to it leave the stored items untouched; order
	 * follows the order of addRSSItem calls.
	 */
	public  List<NodeInfo> getItems() {
		List<NodeInfo> node_list = new ArrayList<NodeInfo>();

		for (RSSItem item : items) {
			NodeInfo  node = new  NodeInfo();
			node.herf_name = item.getLink();
			
			// Skip untitled items and those whose titles mark market data, galleries, betting, topics or slideshows
			if(item.getTitle()!=null && !item.getTitle().contains("行情") && !item.getTitle().contains("图文") && !item.getTitle().contains("投注") && !item.getTitle().contains("专题") && !item.getTitle().contains("幻灯")){
				// Trimming happens after the keyword check, so a whitespace-only title passes the
				// filter and is kept as an empty string.
				node.title_name = item.getTitle().trim();
				node_list.add(node);
			}
			
		}
		
		return  node_list;
	}
	
	public void addRSSItem(RSSItem item) {
		items.add(item);
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}

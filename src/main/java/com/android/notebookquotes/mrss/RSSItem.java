/*
 * Plain holder for one item's title and link; either stays null if the item has no such element.
 */
package com.android.notebookquotes.mrss;

public class RSSItem {
	private String title;
	private String link;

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

}

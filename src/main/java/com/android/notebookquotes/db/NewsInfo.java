package com.android.notebookquotes.db;

/**
 * One row of the news table. NewsTime holds the fetch date as yyyyMMdd text.
 */
public class NewsInfo {
	public String NewsType;
	public String NewsTitle;
	public String NewsHerf;
	public String NewsTime;
	
	public NewsInfo(String type, String title, String herf, String time) {
		NewsType = type;
		NewsTitle = title;
		NewsHerf = herf;
		NewsTime = time;
	}
}

/*
 * Static helpers that read and write rows of the news table through the content resolver at
 * dbNews.CONTENT_URI. They use the column names type, title, herf and time that NewsProvider
 * creates. No helper keeps state between calls.
 */
package com.android.notebookquotes.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class HandleNewsDatabase {
	
	public static void insertNewsDataBase(Context c, NewsInfo info) {
		ContentValues mValues = new ContentValues();
		mValues.put("type", info.NewsType);
		mValues.put("title", info.NewsTitle);
		mValues.put("herf", info.NewsHerf);
		mValues.put("time", info.NewsTime);
		ContentResolver resolver = c.getContentResolver();
		resolver.insert(dbNews.CONTENT_URI, mValues);
	}

	public static void deleteNewsDataBase(Context c, int _id) {
		ContentResolver resolver = c.getContentResolver();
		// The int id is concatenated into the clause, so the clause only ever holds digits and an
		// optional minus sign.
		String where = new String("_id=" + _id);
		resolver.delete(dbNews.CONTENT_URI, where, null);
	}
	
	public static void deleteDataBaseFromType(Context c, String type) {
		ContentResolver resolver = c.getContentResolver();
		String where = "type=?";
		// The type is bound as an argument, so every row of that type is removed, and only those.
		resolver.delete(dbNews.CONTENT_URI, where, new String[] { type });
	}

	public static void deleteAllNewsDataBase(Context c) {
		ContentResolver resolver = c.getContentResolver();

		resolver.delete(dbNews.CONTENT_URI, null, null);
	}

	/**
	 * Returns the named column of the first row for the type, or null when none match. No sort
	 * order is passed, so the first row is whichever one the provider returns first.
	 */
	public static String queryNewsDataBase(Context c, String field,
			String types) {
		String my_value = null;

		ContentResolver resolver = c.getContentResolver();
		String[] projection = null;
		String selection = "type=?";
		Cursor my_cs = resolver.query(dbNews.CONTENT_URI, projection, selection,
				new String[] { types }, null);

		if (my_cs.moveToFirst()) {
			my_value = my_cs.getString(my_cs.getColumnIndex(field));
		}
		my_cs.close();

		return my_value;
	}

	public static void updateNewsDataBase(Context c, String field,
			String value, int _id) {

		ContentResolver resolver = c.getContentResolver();
		ContentValues mValues = new ContentValues();
		mValues.put(field, value);
		// Matches a single row by id, the same way deleteNewsDataBase does.
		String where = new String("_id=" + _id);
		resolver.update(dbNews.CONTENT_URI, mValues, where, null);
	}

	/**
	 * Returns the time of the first row for the type. OtherAdapter parses this as a yyyyMMdd date.
	 */
	public static String getDateFromDataBase(Context mContext, String type) {
		return queryNewsDataBase(mContext,
				"time", type);
	}
	
	
}

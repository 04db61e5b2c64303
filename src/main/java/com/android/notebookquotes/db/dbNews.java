/*
 * Holds only this URI; appending a row id to it addresses a single row.
 */
package com.android.notebookquotes.db;

import android.net.Uri;

/**
 * The news table as NewsProvider serves it.
 */
public class dbNews {
	public static final Uri CONTENT_URI = Uri.parse("content://com.android.notebookquotes/item");
}

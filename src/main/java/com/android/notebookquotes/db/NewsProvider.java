/*
 * Exposes one SQLite table, news, stored in news.db, through a content provider under the
 * authority com.android.notebookquotes. The UriMatcher splits URIs into the whole collection
 * (item) and a single row (item followed by a numeric segment); single-row calls prepend that row
 * id to the caller's selection. Each write notifies observers, and query registers its cursor for
 * the queried URI, so open cursors hear of changes. Unknown URIs raise IllegalArgumentException.
 */
package com.android.notebookquotes.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class NewsProvider extends ContentProvider {
	/**
	 * Creates the table on first open. On a schema version change it drops the table and all its
	 * rows, then recreates it.
	 */
	public class NewsDatabaseHelper extends SQLiteOpenHelper {

		public NewsDatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			System.out.println("NewsDatabaseHelper onCreate... ");
			// _id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it null.
			db
					.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY, type TEXT,title TEXT, herf TEXT, time TEXT);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			System.out.println("NewsDatabaseHelper onUpgrade... ");
			Log.w("NewsDatabaseHelper", "Upgrading database from version "
					+ oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS news");
			onCreate(db);
		}

	}

	private static final int INCOMING_NEWS_COLLECTION_URI_INDICATOR = 1;

	private static final int INCOMING_SINGLE_NEWS_URI_INDICATOR = 2;

	public static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.android.notebookquotes", "item",
				INCOMING_NEWS_COLLECTION_URI_INDICATOR);
		// The # wildcard matches only a numeric segment, so the single-row case always has a
		// number in segment 1.
		uriMatcher.addURI("com.android.notebookquotes", "item/#",
				INCOMING_SINGLE_NEWS_URI_INDICATOR);
	}

	public NewsDatabaseHelper databasehelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		System.out.println("NewsProvider delete....");
		// getWritableDatabase opens or creates the file on first use, which runs the helper's
		// onCreate.
		SQLiteDatabase db = databasehelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case INCOMING_NEWS_COLLECTION_URI_INDICATOR:
			count = db.delete("news", selection, selectionArgs);
			System.out.println("NewsProvider delete....count" + count);
			break;
		case INCOMING_SINGLE_NEWS_URI_INDICATOR:
			// For the path item/7 the segments are item and 7, so index 1 is the row id.
			String rowID = uri.getPathSegments().get(1);
			// For example, id 7 with selection type=? becomes _id=7 AND (type=?), and an empty
			// selection gives just _id=7. The caller's selectionArgs still bind to placeholders
			// inside the parentheses.
			selection = "_id="
					+ rowID
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection
							+ ")" : "");
			count = db.delete("news", selection, selectionArgs);
			System.out.println("NewsProvider delete....count" + count
					+ "id=" + rowID);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified of the URI as it was passed, even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		System.out.println(" NewsProvider getType...");
		switch (uriMatcher.match(uri)) {

		case INCOMING_NEWS_COLLECTION_URI_INDICATOR:
			System
					.out.println(" NewsProvider getType...vnd.android.cursor.dir/vnd.com.android.notebookquotes");
			return "vnd.android.cursor.dir/vnd.com.android.notebookquotes";
		case INCOMING_SINGLE_NEWS_URI_INDICATOR:
			System
					.out.println(" NewsProvider getType...vnd.android.cursor.item/vnd.com.android.notebookquotes");
			return "vnd.android.cursor.item/vnd.com.android.notebookquotes";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		System.out.println("NewsProvider insert...");
		SQLiteDatabase db = this.databasehelper
				.getWritableDatabase();
		if (uriMatcher.match(uri) == INCOMING_NEWS_COLLECTION_URI_INDICATOR) {
			// Passing _id as the null-column hack lets an empty ContentValues still insert a row.
			// insert returns -1 on failure, hence the check below.
			long rowId = db.insert("news", "_id", values);
			if (rowId > 0L) {
				Uri rowUri = ContentUris.withAppendedId(
						dbNews.CONTENT_URI, rowId);
				System.out.println("NewsProvider insert  notifyChange");
				

				// Notifies observers of the new row's own URI rather than the collection URI.
				getContext().getContentResolver().notifyChange(rowUri, null);
				
				return rowUri;
			}
		}
		// Reached both when the URI is not the collection and when the insert fails.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		System.out.println("NewsProvider  onCreate:");
		// The helper only records the name and version here; the database file is opened lazily on
		// the first getReadableDatabase or getWritableDatabase call.
		databasehelper = new NewsDatabaseHelper(getContext(), "news.db", null,
				1);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor c;
		System.out.println("NewsProvider  query:");
		SQLiteDatabase db = databasehelper.getReadableDatabase();
		switch (uriMatcher.match(uri)) {
		case INCOMING_NEWS_COLLECTION_URI_INDICATOR:
			c = db.query("news", projection, selection, selectionArgs, null,
					null, sortOrder);
			System
					.out.println("NewsProvider  query:vnd.android.cursor.dir/vnd.com.android.notebookquotes");
			break;

		case INCOMING_SINGLE_NEWS_URI_INDICATOR:
			// Same id handling as in delete: the numeric segment is prepended to any caller
			// selection.
			String rowID = uri.getPathSegments().get(1);
			selection = "_id="
					+ rowID
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection
							+ ")" : "");
			c = db
					.query("news", projection, selection, selectionArgs,
							null, null, sortOrder);
			System
					.out.println("NewsProvider  query:vnd.android.cursor.item/vnd.com.android.notebookquotes");
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}

		// Ties the cursor to the queried URI, so a change notified on that URI reaches the
		// cursor's observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count;
		System.out.println("NewsProviderupdate.... ");
		SQLiteDatabase db = databasehelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case INCOMING_NEWS_COLLECTION_URI_INDICATOR:
			count = db.update("news", values, selection, selectionArgs);
			break;
		case INCOMING_SINGLE_NEWS_URI_INDICATOR:
			String rowID = uri.getPathSegments().get(1);
			selection = "_id="
					+ rowID
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection
							+ ")" : "");
			count = db.update("news", values, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// As in delete, observers are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}

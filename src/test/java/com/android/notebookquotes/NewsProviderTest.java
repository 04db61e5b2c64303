/*
 * Exercises the news content provider both through HandleNewsDatabase's static helpers and
 * directly through the ContentResolver. It covers insert, the per-type query, update and delete by
 * id, delete by type and delete of all rows, and the merge of id and selection on single-row URIs.
 * It also checks the MIME types, an unknown path and a schema upgrade.
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.android.notebookquotes.db.HandleNewsDatabase;
import com.android.notebookquotes.db.NewsInfo;
import com.android.notebookquotes.db.NewsProvider;
import com.android.notebookquotes.db.dbNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	/**
	 * The helper returns column values as strings, so the row id is parsed back to an int.
	 */
	private int id(String type) {
		return Integer.parseInt(HandleNewsDatabase.queryNewsDataBase(context, "_id", type));
	}

	@Test
	public void handleNewsDatabaseCallsReachTheProvider() {
		HandleNewsDatabase.insertNewsDataBase(context, new NewsInfo("a", "first", "http://x/1", "5"));
		HandleNewsDatabase.insertNewsDataBase(context, new NewsInfo("a", "second", "http://x/2", "5"));
		HandleNewsDatabase.insertNewsDataBase(context, new NewsInfo("b", "third", "http://x/3", "6"));
		// With two rows of type a, the helper returns the first one inserted.
		assertEquals("first", HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
		// The last NewsInfo argument is the value getDateFromDataBase reads back.
		assertEquals("6", HandleNewsDatabase.getDateFromDataBase(context, "b"));

		HandleNewsDatabase.updateNewsDataBase(context, "title", "changed", id("a"));
		assertEquals("changed", HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
		// id("a") is the first row, so after this delete "second" is the row found for type a.
		HandleNewsDatabase.deleteNewsDataBase(context, id("a"));
		assertEquals("second", HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
		HandleNewsDatabase.deleteDataBaseFromType(context, "b");
		// The helper gives null when no row has the type.
		assertNull(HandleNewsDatabase.queryNewsDataBase(context, "title", "b"));
		assertEquals("second", HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
		HandleNewsDatabase.deleteAllNewsDataBase(context);
		assertNull(HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
	}

	@Test
	public void singleItemUriMergesItsIdWithTheSelection() {
		HandleNewsDatabase.insertNewsDataBase(context, new NewsInfo("a", "first", "http://x/1", "5"));
		Uri item = ContentUris.withAppendedId(dbNews.CONTENT_URI, id("a"));
		assertEquals(1, resolver.query(item, null, null, null, null).getCount());
		ContentValues values = new ContentValues();
		values.put("title", "changed");
		// On a single-row URI the id and the selection must both match: the wrong type updates no
		// rows and the right type updates exactly one.
		assertEquals(0, resolver.update(item, values, "type=?", new String[] { "b" }));
		assertEquals(1, resolver.update(item, values, "type=?", new String[] { "a" }));
		assertEquals("changed", HandleNewsDatabase.queryNewsDataBase(context, "title", "a"));
		assertEquals(0, resolver.delete(item, "type=?", new String[] { "b" }));
		assertEquals(1, resolver.delete(item, "type=?", new String[] { "a" }));
		// A count of 0 relies on each Robolectric test starting with an empty database.
		assertEquals(0, resolver.query(dbNews.CONTENT_URI, null, null, null, null).getCount());
	}

	@Test
	public void upgradeRecreatesTheNewsTable() {
		HandleNewsDatabase.insertNewsDataBase(context, new NewsInfo("a", "first", "http://x/1", "5"));
		// Reopening the provider's news.db at version 2 runs the helper's upgrade. The row
		// inserted above is gone afterwards, so the upgrade drops and recreates the table.
		SQLiteDatabase db = new NewsProvider().new NewsDatabaseHelper(context, "news.db", null, 2).getWritableDatabase();
		assertEquals(2, db.getVersion());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "news"));
	}

	@Test
	public void typesAndUnknownUris() {
		// The directory URI gets the dir type. Appending any id, even one with no row, gives the
		// item type.
		assertEquals("vnd.android.cursor.dir/vnd.com.android.notebookquotes", resolver.getType(dbNews.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.com.android.notebookquotes",
				resolver.getType(ContentUris.withAppendedId(dbNews.CONTENT_URI, 3)));
		try {
			// A path the provider does not match makes query throw IllegalArgumentException.
			resolver.query(Uri.parse("content://com.android.notebookquotes/other"), null, null, null, null);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}

/*
 * Tests the article-list screen. It scrapes a list page, stores the rows in the news table with
 * the page title as their type and today's date, and on a later open reads that table instead of
 * fetching. It fetches again when the stored date is not today or when refresh is pressed. A title
 * that markCache changes shows which source a list came from.
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.notebookquotes.db.HandleNewsDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherPageTest extends AppTest {
	private static final String LIST = "http://tech.sina.com.cn/notebook/list/6.html";
	private static final String TYPE = "上网本行情";

	/**
	 * Uses setup() so that the activity is resumed, then waits for the first row, which comes from
	 * a worker thread or from the table.
	 */
	private OtherPage open(String url, String title) throws Exception {
		Intent intent = new Intent().putExtra("SINA_URL", url).putExtra("SINA_TITLE", title);
		OtherPage activity = Robolectric.buildActivity(OtherPage.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.myList);
		waitFor(() -> list.getChildCount() > 0);
		return activity;
	}

	private static ListView list(OtherPage activity) {
		return (ListView) activity.findViewById(R.id.myList);
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Sets the title of the first cached row, so that a page read from the cache shows it. */
	private void markCache() {
		// Finds the id of the first row stored for this type, since updates go by id.
		int id = Integer.parseInt(HandleNewsDatabase.queryNewsDataBase(context(), "_id", TYPE));
		HandleNewsDatabase.updateNewsDataBase(context(), "title", "cached", id);
	}

	@Test
	public void articleListIsScrapedCachedAndOpensArticles() throws Exception {
		OtherPage activity = open(LIST, TYPE);
		assertEquals(TYPE, ((TextView) activity.findViewById(R.id.titleShow)).getText().toString());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ListView list = list(activity);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("上网本新品上市", MainPageTest.text(list, 0, R.id.showTitle));
		assertEquals("上网本电池续航对比", MainPageTest.text(list, 1, R.id.showTitle));
		// The stored date is today in yyyyMMdd form, and freshness is judged by this value.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), HandleNewsDatabase.getDateFromDataBase(activity, TYPE));
		// Clicking row 1 opens the second article with its link and title as extras.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebShow.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://tech.sina.com.cn/n/3.shtml", intent.getStringExtra("SHOW_URL"));
		assertEquals("上网本电池续航对比", intent.getStringExtra("SHOW_TITLE"));

		markCache();
		// A second open with the same type shows the edited title, so this time the rows came from
		// the table, not from the page.
		assertEquals("cached", MainPageTest.text(list(open(LIST, TYPE)), 0, R.id.showTitle));
	}

	@Test
	public void cacheOfAnotherDayIsFetchedAgain() throws Exception {
		open(LIST, TYPE);
		markCache();
		int id = Integer.parseInt(HandleNewsDatabase.queryNewsDataBase(context(), "_id", TYPE));
		// Yesterday in the same yyyyMMdd form; 86400000 ms is one day.
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
		HandleNewsDatabase.updateNewsDataBase(context(), "time", day, id);
		// With an older date the page is scraped again and the scraped title shows instead of
		// "cached".
		assertEquals("上网本新品上市", MainPageTest.text(list(open(LIST, TYPE)), 0, R.id.showTitle));
	}

	@Test
	public void onlySourceNodesUpTo30AreKept() throws Exception {
		ListView list = list(open("http://tech.sina.com.cn/notebook/list/9.html", "联想"));
		// At most 30 rows are kept, and index 29 is the thirtieth entry.
		assertEquals(30, list.getAdapter().getCount());
		assertEquals("联想新闻30", MainPageTest.text(list, 29, R.id.showTitle));
	}

	@Test
	public void refreshFetchesPastTheCache() throws Exception {
		OtherPage activity = open(LIST, TYPE);
		markCache();
		activity = open(LIST, TYPE);
		ListView list = list(activity);
		// Holds the table-backed adapter so that the wait below can see when refresh installs a
		// new one.
		Object cached = list.getAdapter();
		activity.findViewById(R.id.refreshButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Refresh shows the dialog, fetches on a worker thread, installs a new adapter and then
		// dismisses the dialog.
		waitFor(() -> list.getAdapter() != cached);
		assertFalse(dialog.isShowing());
		assertEquals("上网本新品上市", MainPageTest.text(list, 0, R.id.showTitle));
		assertEquals(2, list.getAdapter().getCount());
		// Refresh also rewrites the stored rows, so the first stored title is the scraped one
		// again.
		assertEquals("上网本新品上市", HandleNewsDatabase.queryNewsDataBase(context(), "title", TYPE));
	}
}

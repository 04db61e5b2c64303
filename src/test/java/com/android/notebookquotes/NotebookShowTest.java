/*
 * Checks the category list: twenty rows, each one a plain TextView. A tap on a row opens the
 * article list for that category, passing its list URL and its title string resource, and the
 * return button finishes the screen.
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotebookShowTest {

	@Test
	public void categoryRowOpensItsList() {
		NotebookShow activity = Robolectric.buildActivity(NotebookShow.class).setup().get();
		ListView grid = (ListView) activity.findViewById(R.id.mainGrid);
		assertEquals(20, grid.getAdapter().getCount());
		// getView returns the row itself as a TextView, so each row is a single text view.
		TextView row = (TextView) grid.getAdapter().getView(19, null, grid);
		assertEquals(activity.getString(R.string.notebook49), row.getText().toString());
		// Position 3 is the fourth category; its list URL and title resource are checked below.
		grid.performItemClick(grid.getChildAt(3), 3, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OtherPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://tech.sina.com.cn/notebook/list/16.html", intent.getStringExtra("SINA_URL"));
		assertEquals(activity.getString(R.string.notebook16), intent.getStringExtra("SINA_TITLE"));
		activity.findViewById(R.id.returnButton).performClick();
		assertTrue(activity.isFinishing());
	}
}

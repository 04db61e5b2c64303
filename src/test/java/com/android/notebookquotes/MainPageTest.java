/*
 * Drives the main screen against the locally served feed. The tests check the rows and the title
 * indicator, a tap on a row opening the article, the shortcut buttons opening their lists or the
 * category screen, and the back key asking before the activity exits. Rows arrive from a worker
 * thread, so every test begins with start().
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends AppTest {

	/**
	 * Builds a fresh row view from the adapter instead of reading a shown child, so rows that are
	 * not on screen can be checked too.
	 */
	static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private mainPage activity;
	private ListView list;

	private void start() throws Exception {
		activity = Robolectric.buildActivity(mainPage.class).setup().get();
		list = (ListView) activity.findViewById(R.id.ItalyListView);
		// Waiting for the first child means the adapter has been set and the list laid out.
		waitFor(() -> list.getChildCount() > 0);
	}

	@Test
	public void mainPageListsTheFilteredFeed() throws Exception {
		start();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("联想轻薄本售价下调", text(list, 0, R.id.showTitle));
		assertEquals("http://tech.sina.com.cn/n/1.shtml", text(list, 0, R.id.showHerf));
		assertEquals("华硕上网本促销", text(list, 1, R.id.showTitle));
		// The loading dialog has been shown and must already be dismissed once rows appear.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The indicator shows app_name for page 0, so the title provider was attached before the
		// first switch.
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.viewflowindic)).getText().toString());
	}

	@Test
	public void feedRowOpensTheArticle() throws Exception {
		start();
		// The arguments are the view, the position and the id; position 1 is the second row.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebShow.class.getName(), intent.getComponent().getClassName());
		// SHOW_URL and SHOW_TITLE are the extras that NewsWebShow reads.
		assertEquals("http://rss.sina.com.cn/redirect.php?url=http://tech.sina.com.cn/n/2.shtml", intent.getStringExtra("SHOW_URL"));
		assertEquals("华硕上网本促销", intent.getStringExtra("SHOW_TITLE"));
	}

	/**
	 * getNextStartedActivity consumes the intent it returns, so successive clicks each see their
	 * own button's intent.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertList(Intent intent, String url, String title) {
		assertEquals(OtherPage.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("SINA_URL"));
		assertEquals(title, intent.getStringExtra("SINA_TITLE"));
	}

	@Test
	public void shortcutButtonsOpenTheirLists() throws Exception {
		start();
		assertList(click(R.id.shangwangButton), "http://tech.sina.com.cn/notebook/list/6.html", "上网本行情");
		assertList(click(R.id.pingbanButton), "http://tech.sina.com.cn/notebook/roll/buy.html", "平板电脑行情");
		assertList(click(R.id.baoyangButton), "http://tech.sina.com.cn/notebook/list/44.html", "保养");
		// This button opens the category screen rather than a list, so only the target class is
		// checked.
		assertEquals(NotebookShow.class.getName(), click(R.id.bijibenButton).getComponent().getClassName());
	}

	/**
	 * Sends both halves of the key press so that the activity sees a complete back press whichever
	 * half it handles.
	 */
	private AlertDialog back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.warning_title), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		start();
		AlertDialog dialog = back();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog posts its dismissal to the main looper, so the looper is idled before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button keeps the activity running; the positive button below finishes it.
		assertFalse(activity.isFinishing());
		back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}

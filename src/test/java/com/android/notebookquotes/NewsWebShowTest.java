/*
 * Drives the article screen, which downloads a page on a worker thread, keeps the part from a
 * start marker to the end marker, saves it to settings.html and hands it to the WebView. show()
 * waits for the download thread to end and then for the load on the UI thread. The tests check the
 * extracted HTML, the progress dialog, image blocking until the page finishes, link handling and
 * the return button.
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsWebShowTest extends AppTest {
	private static final String HEAD = "<html><head>";
	private static final String END = "</body></html>";

	private NewsWebShow activity;

	private String show(Intent intent) throws Exception {
		// Only create() runs, and that is enough to start the download thread.
		activity = Robolectric.buildActivity(NewsWebShow.class, intent).create().get();
		ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webshow));
		// Spins until no LooperThread is alive, so the download has finished before the looper is
		// drained.
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof NewsWebShow.LooperThread)) {
			Thread.sleep(50);
		}
		// The download thread hands the page to the WebView on the UI thread.
		assertNull(web.getLastLoadDataWithBaseURL());
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
		// data is the HTML string that was passed to loadDataWithBaseURL.
		return web.getLastLoadDataWithBaseURL().data;
	}

	private String show(String url) throws Exception {
		return show(new Intent().putExtra("SHOW_URL", url).putExtra("SHOW_TITLE", "t"));
	}

	@Test
	public void feedRowShowsTheMarkedArticle() throws Exception {
		mainPage main = Robolectric.buildActivity(mainPage.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.ItalyListView);
		// Waits for at least two rows because the second one is clicked.
		waitFor(() -> list.getChildCount() > 1);
		list.performItemClick(list.getChildAt(1), 1, 1);
		String page = show(shadowOf(main).getNextStartedActivity());
		assertTrue(page.startsWith(HEAD));
		assertTrue(page.endsWith("<h1>华硕上网本促销</h1><p>华硕上网本限时促销。</p>" + END));
		// Text outside the markers must not reach the page.
		assertFalse(page.contains("导航"));
		// The same HTML is written to settings.html in the app's files directory and read back
		// here as UTF-8.
		assertEquals(page, new String(Files.readAllBytes(new File(activity.getFilesDir(), "settings.html").toPath()), StandardCharsets.UTF_8));
		assertEquals("华硕上网本促销", ((TextView) activity.findViewById(R.id.titleShow)).getText().toString());

		WebView webView = (WebView) activity.findViewById(R.id.webshow);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Network images stay blocked while the dialog shows; onPageFinished both dismisses the
		// dialog and unblocks them.
		assertTrue(webView.getSettings().getBlockNetworkImage());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		assertFalse(dialog.isShowing());
		assertFalse(webView.getSettings().getBlockNetworkImage());
		// Returning true means the WebView does not load the link itself.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://tech.sina.com.cn/"));
		activity.findViewById(R.id.returnButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bodyRunsFromEitherStartMarkerToTheEndMarker() throws Exception {
		String page = show("http://tech.sina.com.cn/n/1.shtml");
		// Page 1 keeps its start marker comment and loses the text after the end marker.
		assertTrue(page.endsWith("<!-- 正文开始 --><h1>联想轻薄本售价下调</h1><p>本周联想轻薄本售价下调五百元。</p>" + END));
		assertFalse(page.contains("页脚"));
		page = show("http://tech.sina.com.cn/n/3.shtml");
		assertTrue(page.startsWith(HEAD));
		// For page 3 nothing lands between the body tags.
		assertTrue(page.endsWith("<body>" + END));
	}
}

package com.android.notebookquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends AppTest {

	static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void mainPageListsTheFilteredFeed() throws Exception {
		mainPage activity = Robolectric.buildActivity(mainPage.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) activity.findViewById(R.id.ItalyListView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("联想轻薄本售价下调", text(list, 0, R.id.showTitle));
		assertEquals("http://tech.sina.com.cn/n/1.shtml", text(list, 0, R.id.showHerf));
		assertEquals("华硕上网本促销", text(list, 1, R.id.showTitle));
		assertFalse(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.viewflowindic)).getText().toString());
	}
}

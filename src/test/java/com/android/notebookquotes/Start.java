/*
 * Prints the main screen's indicator title, each row's title and link, and the button labels, then
 * renders the decor view to a PNG. Nothing is asserted beyond waitFor. The NATIVE graphics mode is
 * what lets the bitmap hold real pixels.
 */
package com.android.notebookquotes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs mainPage against the stand-in site, prints what the main screen shows and
 * saves it as target/mainPage.png. Run with "mvn test -Dtest=Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		mainPage activity = Robolectric.buildActivity(mainPage.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ItalyListView);
		// Waits only for an adapter, not for rows, so an empty feed still prints and saves the
		// screen.
		waitFor(() -> list.getAdapter() != null);
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.viewflowindic)).getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("Row: " + MainPageTest.text(list, i, R.id.showTitle) + "  <" + MainPageTest.text(list, i, R.id.showHerf) + ">");
		}
		for (int id : new int[] { R.id.returnButton, R.id.refreshButton, R.id.shangwangButton, R.id.pingbanButton, R.id.bijibenButton, R.id.baoyangButton }) {
			System.out.println("Button: " + ((TextView) activity.findViewById(id)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// setup() has already laid out the decor view; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/mainPage.png");
		// The quality of 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/mainPage.png");
	}
}

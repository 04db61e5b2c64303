/*
 * Shows a fixed list of notebook categories and opens OtherPage for the tapped one. The row index
 * picks a list page address and a title string resource. These are passed as the SINA_URL and
 * SINA_TITLE extras, which OtherPage.onCreate reads. The lifecycle overrides only call through to
 * the superclass.
 */
package com.android.notebookquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

public class NotebookShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.main);

		ListView mGrid = (ListView) findViewById(R.id.mainGrid);
		// The switch below maps positions 0 to 19 purely by index, so any change in the row order
		// notebookAdapter supplies needs the same change in the cases.
		notebookAdapter mAdapter = new notebookAdapter(this);
		mGrid.setAdapter(mAdapter);

		// Draws this drawable behind the pressed or focused row.
		mGrid.setSelector(R.drawable.blue_button_focus);

		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(NotebookShow.this, OtherPage.class);
				// Each case pairs a list page number with the title resource of the same number.
				// For example, position 0 gives list/9.html and R.string.notebook9, and position
				// 12 gives list/32.html and R.string.notebook32. The numbers are not consecutive,
				// so a new category needs its own case carrying both values.
				switch (position) {
				case 0:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/9.html");
					// new String(...) makes a separate String object with the same characters as
					// the resource text.
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook9)));
					break;

				case 1:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/10.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook10)));
					break;

				case 2:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/11.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook11)));
					break;

				case 3:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/16.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook16)));
					break;

				case 4:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/17.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook17)));
					break;

				case 5:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/18.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook18)));
					break;

				case 6:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/19.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook19)));
					break;

				case 7:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/20.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook20)));
					break;

				case 8:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/23.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook23)));
					break;

				case 9:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/24.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook24)));
					break;

				case 10:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/25.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook25)));
					break;

				case 11:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/26.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook26)));
					break;

				case 12:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/32.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook32)));
					break;

				case 13:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/33.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook33)));
					break;

				case 14:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/34.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook34)));
					break;

				case 15:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/35.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook35)));
					break;

				case 16:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/46.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook46)));
					break;

				case 17:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/47.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook47)));
					break;

				case 18:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/48.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook48)));
					break;

				case 19:
					intent.putExtra("SINA_URL",
							"http://tech.sina.com.cn/notebook/list/49.html");
					intent.putExtra("SINA_TITLE", new String(NotebookShow.this
							.getString(R.string.notebook49)));
					break;

				// For positions above 19 the intent carries no extras, so OtherPage reads null for
				// both the URL and the title.
				default:
					break;
				}
				// Reached for every position, the default case included.
				startActivity(intent);
			}

		});

		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the activity below it on the back stack.
				finish();
			}
		});

		Button refreshButton = (Button) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Lists the articles of one category and opens the tapped article in NewsWebShow. onCreate shows a
 * progress dialog and starts LooperThread, which builds an OtherAdapter off the UI thread and
 * posts MESSAGETYPE_01 to the handler. The refresh button shows the dialog again and starts
 * RefreshThread, which posts MESSAGETYPE_02. The handler installs the new adapter in the ListView
 * and dismisses the dialog.
 */
package com.android.notebookquotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.notebookquotes.adapter.OtherAdapter;

public class OtherPage extends Activity {
	private OtherAdapter mAdapter;
	private OtherAdapter mRefreshAdapter;
	private Context mContext;
	private String url;
	private String mType;
	private boolean mAdapterStatu = false;
	private ListView lv;
	private AlertDialog mProgDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.data_list);
		url = getIntent().getStringExtra("SINA_URL");
		lv = (ListView) findViewById(R.id.myList);
		mType = getIntent().getStringExtra("SINA_TITLE");
		TextView mTitle = (TextView) findViewById(R.id.titleShow);
		mTitle.setText(mType);
		// A zero cache colour hint is transparent, so rows keep the window background while the
		// list scrolls.
		lv.setCacheColorHint(0);
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Takes the link and title from the tapped row's own views. NewsWebShow keeps only
				// the text after "url=" when the link contains it exactly once.
				intent.putExtra("SHOW_URL", ((TextView) view
						.findViewById(R.id.showHerf)).getText()); // 文章链接
				intent.putExtra("SHOW_TITLE", ((TextView) view
						.findViewById(R.id.showTitle)).getText()); // 文章标题
				intent.setClass(mContext, NewsWebShow.class);
				Log.d("8888",
						"get url:"
								+ ((TextView) view.findViewById(R.id.showHerf))
										.getText());
				startActivity(intent);
			}
		});

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.progress_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		TextView text = (TextView) layout.findViewById(R.id.progress_text);
		text.setText(R.string.loading_authentication);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		mProgDialog = builder.create();

		// mProgDialog is built just above, so onCreateDialog(0) can return it here.
		showDialog(0);
		LooperThread mThread = new LooperThread();
		mThread.start();

		Button refreshButton = (Button) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(0);
				new RefreshThread().start();
			}
		});
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = mProgDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	// 后台加载列表数据
	class LooperThread extends Thread {
		@Override
		public void run() {
			// Runs off the UI thread; the adapter reaches the ListView only through the handler,
			// because views may only be changed on the UI thread.
			mAdapter = new OtherAdapter(mContext, url, mType, false);
			Message msg_listData = new Message();
			msg_listData.what = OtherPage.MESSAGETYPE_01;
			handler.sendMessage(msg_listData);
		}
	};

	class RefreshThread extends Thread {
		@Override
		public void run() {
			// Built into a separate field, so the list keeps the current adapter until the handler
			// swaps the new one in.
			mRefreshAdapter = new OtherAdapter(mContext, url, mType, true);
			Message msg_listData = new Message();
			msg_listData.what = OtherPage.MESSAGETYPE_02;
			handler.sendMessage(msg_listData);
		}
	};

	/**
	 * Message标识
	 */
	protected static final int MESSAGETYPE_01 = 0;
	protected static final int MESSAGETYPE_02 = 1;

	// 数据加载完成后设置列表并关闭进度框
	private Handler handler = new Handler() {
		// The handler is created with the activity on the main thread, so handleMessage runs on
		// the UI thread.
		@Override
		public void handleMessage(Message message) {
			// MESSAGETYPE_02 has no break. It first makes the refreshed adapter current, then
			// falls through to the MESSAGETYPE_01 code, which sets the list adapter and closes the
			// dialog.
			switch (message.what) {
			case OtherPage.MESSAGETYPE_02:
				mAdapter = mRefreshAdapter;
			case OtherPage.MESSAGETYPE_01:
				lv.setAdapter(mAdapter);
				if (mProgDialog != null) {
					mProgDialog.dismiss();
				}
				break;

			default:
				break;
			}
			super.handleMessage(message);
		}
	};
}

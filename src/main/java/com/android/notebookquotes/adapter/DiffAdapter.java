/*
 * Serves a single page for a titled pager: the page holds one list and four buttons, and its feed
 * adapter is built on a worker thread. getView inflates the page, wires the list and buttons to
 * this object, and starts the worker. The worker builds the feed adapter and posts a message, and
 * the Handler, running on the thread that created this adapter, attaches the feed to the list and
 * dismisses the passed-in dialog. Button clicks and list-row clicks each start another activity
 * through the stored Context, carrying a URL and a title as extras.
 */
package com.android.notebookquotes.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.notebookquotes.NewsWebShow;
import com.android.notebookquotes.NotebookShow;
import com.android.notebookquotes.OtherPage;
import com.android.notebookquotes.R;
import com.android.notebookquotes.mviewflow.TitleProvider;

public class DiffAdapter extends BaseAdapter implements TitleProvider,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private LayoutInflater mInflater;
	private Context mContext;

	protected static final int MESSAGETYPE_01 = 0;
	protected static final int MESSAGETYPE_02 = 1;
	protected static final int MESSAGETYPE_03 = 2;
	
	/** Pages **/
	private static final int VIEW1 = 0;
	private static final int VIEW2 = 1;
	private static final int VIEW3 = 2;

	private static final int VIEW_MAX_COUNT = 3;

	private AlertDialog mDialog;

	private ListView ItalyListView;
	private ListView EnglandListView;
	private ListView SpainListView;

	private RssSimpleAdapter mAdapter;
	private RssSimpleAdapter mAdapter1;
	private RssSimpleAdapter mAdapter2;
	
	private static final String notebook = "http://rss.sina.com.cn/tech/notebook/193_1.xml";
	private static final String england = "http://rss.sina.com.cn/sports/global/england.xml";
	private static final String spain = "http://rss.sina.com.cn/sports/global/spain.xml";

	public int getItemViewType(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * The dialog is not shown here; the handler dismisses it, if it is still showing, once the
	 * feed adapter has been attached to the list.
	 */
	public DiffAdapter(Context c, AlertDialog Dialog) {
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = c;

		mDialog = Dialog;
	}

	/**
	 * With a count of 1 only position 0 is requested, so getView only ever takes the VIEW1 branch.
	 */
	public int getCount() {
		return 1;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int view = getItemViewType(position);
		View item = convertView;

		// A recycled view is returned untouched, so the list, the button listeners and the feed
		// load are set up once per inflated page; each new inflation starts another worker and
		// replaces ItalyListView.
		if (convertView == null) {
			switch (view) {
			case VIEW1:
				item = mInflater.inflate(R.layout.italy_view, null);
				// The handler later reads ItalyListView, so it must be assigned before the worker
				// is started below.
				ItalyListView = (ListView) item.findViewById(R.id.ItalyListView);
				ItalyListView.setOnItemClickListener(this);
				
				/*
				 * button
				 */
				Button shangwangButton = (Button) item
						.findViewById(R.id.shangwangButton);
				shangwangButton.setOnClickListener(this);

				Button pingbanButton = (Button) item
						.findViewById(R.id.pingbanButton);
				pingbanButton.setOnClickListener(this);

				Button bijibenButton = (Button) item
						.findViewById(R.id.bijibenButton);
				bijibenButton.setOnClickListener(this);

				Button baoyangButton = (Button) item
						.findViewById(R.id.baoyangButton);
				baoyangButton.setOnClickListener(this);
				
				// Load the feed off the UI thread; the handler attaches the adapter
				LooperThread mThread = new LooperThread();
				mThread.start();
				
				break;

			case VIEW2:

				break;

			case VIEW3:
				break;
			default:
			}
		}
		return item;
	}

	class LooperThread extends Thread {
		public void run() {
			
			
			// Runs on the worker thread. The message is sent only after mAdapter is assigned,
			// because the handler reads mAdapter on the other thread as soon as the message
			// arrives.
			mAdapter = new RssSimpleAdapter(mContext, notebook);
			
			Message msg_listData = new Message();
			msg_listData.what = MESSAGETYPE_01;
			handler.sendMessage(msg_listData); 
		}
	}
	/**
	 * Built with no Looper argument, so messages are handled on the thread that constructed this
	 * adapter, where the list may be touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MESSAGETYPE_01:
				ItalyListView.setAdapter(mAdapter);
				if (mDialog.isShowing())
					mDialog.dismiss();
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};
	
	public void onClick(View v) {
		final Intent intent;
		// Three cases share this one intent aimed at OtherPage, and each adds a URL and a title.
		// The notebook button uses its own intent with no extras. Unknown view ids start nothing.
		intent = new Intent();
        intent.setClass(mContext, OtherPage.class);
		switch (v.getId()) {
		case R.id.shangwangButton:
			intent.putExtra("SINA_URL", "http://tech.sina.com.cn/notebook/list/6.html");
			// The title is this button's string resource followed by the hq string resource.
			intent.putExtra("SINA_TITLE", new String(mContext.getString(R.string.shangwang) + mContext.getString(R.string.hq)));
			mContext.startActivity(intent);
			break;
		case R.id.pingbanButton:
			intent.putExtra("SINA_URL", "http://tech.sina.com.cn/notebook/roll/buy.html");
			intent.putExtra("SINA_TITLE", new String(mContext.getString(R.string.pingban) + mContext.getString(R.string.hq)));
			mContext.startActivity(intent);
			break;
		case R.id.bijibenButton:
			final Intent mintent = new Intent();
            mintent.setClass(mContext, NotebookShow.class);
            mContext.startActivity(mintent);
			break;
		case R.id.baoyangButton:
			intent.putExtra("SINA_URL", "http://tech.sina.com.cn/notebook/list/44.html");
			intent.putExtra("SINA_TITLE", new String(mContext.getString(R.string.baoyang)));
			mContext.startActivity(intent);
			break;

		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Only the list's own id is matched, so clicks from any other list using this listener are
		// ignored.
		switch (parent.getId()) {
		case R.id.ItalyListView:
			Log.d("*****************", "ItalyListView click" +((TextView) view.findViewById(R.id.showHerf)).getText());
			intent = new Intent();
			// The URL and title are read back from the row's showHerf and showTitle text views, so
			// the row layout must contain both ids.
			intent.putExtra("SHOW_URL", ((TextView) view.findViewById(R.id.showHerf)).getText());
			intent.putExtra("SHOW_TITLE", ((TextView) view.findViewById(R.id.showTitle)).getText());
			intent.setClass(mContext, NewsWebShow.class);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Every position gets the same title, the app name.
	 */
	public String getTitle(int position) {

		return mContext.getString(R.string.app_name);
	}

}

/*
 * Builds a screen of swipeable pages, using a ViewFlow whose titles are drawn by a
 * TitleFlowIndicator. A DiffAdapter feeds both of them. A loading dialog is shown during creation
 * and is handed to that adapter, not kept by the activity. The return button finishes the activity
 * directly, while the back key finishes it only after the user confirms in a dialog.
 */
package com.android.notebookquotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.notebookquotes.adapter.DiffAdapter;
import com.android.notebookquotes.mviewflow.TitleFlowIndicator;
import com.android.notebookquotes.mviewflow.ViewFlow;

public class mainPage extends Activity{
	private ViewFlow viewFlow;
	private TitleFlowIndicator indicator;
	private DiffAdapter adapter;
	protected static final int MESSAGETYPE_01 = 0;
	private Context mContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window features must be requested before setContentView, or the platform throws;
		// that is why they come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);  
		setContentView(R.layout.title_layout);
		mContext=this;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The progress layout is inflated with layout_root from the content view as its parent
		// argument.
		View layout = inflater.inflate(R.layout.progress_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		TextView title = (TextView) layout.findViewById(R.id.progress_text);
		title.setText(R.string.loading_authentication);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// The dialog is shown before the adapter exists, so it is already visible while the
		// adapter is built.
		final AlertDialog mProgDialog = builder.create();
		mProgDialog.show();
		
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		indicator = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		// The same adapter instance serves as the page source and the title provider, so pages and
		// titles come from one object.
		adapter = new DiffAdapter(this,mProgDialog);
		viewFlow.setAdapter(adapter);
		indicator.setTitleProvider(adapter);
		// Attaching the indicator to the flow lets the titles follow the swipes.
		viewFlow.setFlowIndicator(indicator);
		viewFlow.setBackgroundResource(R.drawable.bk);
		
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mainPage.this.finish();
			}
		});
		
		Button refreshButton = (Button) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For every key, including back, the method returns false without calling the superclass
		// method.
		if((keyCode==KeyEvent.KEYCODE_BACK)){
			//确认是否退出
			AlertDialog.Builder builders = new AlertDialog.Builder(this);
			builders.setTitle(R.string.warning_title);
			LayoutInflater inflater = LayoutInflater.from(this);
			View convertView = inflater.inflate(R.layout.about_dialog,null);  
			builders.setView(convertView);
			// A null listener means Cancel only closes the dialog.
			builders.setNegativeButton(R.string.cancel,null);  
			builders.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Only the exit button ends the activity.
					mainPage.this.finish();
				}
			});	
			builders.show();
		}
		return false;
	}

	
}

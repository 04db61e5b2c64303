/*
 * Acts as a FlowIndicator that reacts only to page switches. Scroll callbacks are ignored, and
 * each switch replaces the text with the provider's title for the new position.
 */
package com.android.notebookquotes.mviewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the title that the TitleProvider gives for the ViewFlow's current page.
 */
public class TitleFlowIndicator extends TextView implements FlowIndicator {
	private TitleProvider mTitleProvider;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call this before ViewFlow.setFlowIndicator, which calls onSwitched at once and so needs the
	 * provider.
	 */
	public void setTitleProvider(TitleProvider provider) {
		mTitleProvider = provider;
	}

	public void setViewFlow(ViewFlow view) {
		// The title changes only on onSwitched, which the ViewFlow calls.
	}

	public void onScrolled(int h, int v, int oldh, int oldv) {
	}

	public void onSwitched(View view, int position) {
		setText(mTitleProvider.getTitle(position));
	}
}

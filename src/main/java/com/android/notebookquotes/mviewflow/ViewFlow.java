/*
 * Builds every adapter view up front and lays them out as a row of full-width pages, moving
 * between pages by scrolling rather than by recycling children. setAdapter rebuilds all children
 * and resets to page 0. setSelection and onLayout both scroll to the current page, and the
 * attached FlowIndicator is told of each switch and each scroll.
 */
package com.android.notebookquotes.mviewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the adapter's views side by side, one page each as wide as this view, scrolled to the
 * current page.
 */
public class ViewFlow extends AdapterView<Adapter> {
	private Adapter mAdapter;
	/**
	 * Callers must keep this within the adapter's count; outside it getChildAt, and so
	 * getSelectedView, returns null.
	 */
	private int mCurrent;
	private FlowIndicator mIndicator;

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		mCurrent = 0;
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
		}
		requestLayout();
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
		mIndicator.onSwitched(getSelectedView(), mCurrent);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(mCurrent);
	}

	@Override
	public void setSelection(int position) {
		mCurrent = position;
		// Before the first layout getWidth() is 0, so this scrolls to 0; onLayout scrolls again
		// using the real width.
		scrollTo(position * getWidth(), 0);
		if (mIndicator != null) {
			mIndicator.onSwitched(getSelectedView(), position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		scrollTo(mCurrent * (r - l), 0);
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			mIndicator.onScrolled(h, v, oldh, oldv);
		}
	}
}

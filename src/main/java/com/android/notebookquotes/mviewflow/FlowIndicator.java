/*
 * Contract for an indicator attached to a ViewFlow that receives view-switch events and scroll
 * offsets.
 */
package com.android.notebookquotes.mviewflow;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow view);

	public void onScrolled(int h, int v, int oldh, int oldv);

}

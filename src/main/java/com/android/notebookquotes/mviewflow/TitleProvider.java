/*
 * Supplies the title string to show for each flow position.
 */
package com.android.notebookquotes.mviewflow;

public interface TitleProvider {
	public String getTitle(int position);
}

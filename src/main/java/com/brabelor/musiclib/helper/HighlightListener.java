package com.brabelor.musiclib.helper;

public interface HighlightListener {

	public abstract void highlightOnListItem(int position);

	public abstract void removeHighlightOnListItems();

}

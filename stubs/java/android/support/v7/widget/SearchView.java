// Stand-in for the Android Support Library v7 SearchView: the framework's android.widget.SearchView with the v7 listener interfaces.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

	public interface OnQueryTextListener {
		boolean onQueryTextSubmit(String query);

		boolean onQueryTextChange(String newText);
	}

	public interface OnCloseListener {
		boolean onClose();
	}

	public SearchView(Context context) {
		super(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnQueryTextListener(final OnQueryTextListener listener) {
		super.setOnQueryTextListener(listener == null ? null : new android.widget.SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return listener.onQueryTextSubmit(query);
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return listener.onQueryTextChange(newText);
			}
		});
	}

	public void setOnCloseListener(final OnCloseListener listener) {
		super.setOnCloseListener(listener == null ? null : new android.widget.SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				return listener.onClose();
			}
		});
	}
}

// Stand-in for the Android Support Library v7 LinearLayoutManager: items stacked top to bottom in the RecyclerView stand-in; visible positions from the children's bounds.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int VERTICAL = 1;

	public LinearLayoutManager(Context context) {
	}

	// Items are always stacked vertically, the only orientation the code asks for.
	public void setOrientation(int orientation) {
	}

	public int findFirstVisibleItemPosition() {
		return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.visiblePosition(true);
	}

	public int findLastVisibleItemPosition() {
		return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.visiblePosition(false);
	}
}

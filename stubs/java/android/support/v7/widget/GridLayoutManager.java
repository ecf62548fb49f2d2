// Stand-in for the Android Support Library v7 GridLayoutManager: rows of span columns in the RecyclerView stand-in, each item as wide as its SpanSizeLookup says.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
	private final int mSpanCount;
	private SpanSizeLookup mSpanSizeLookup;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		mSpanCount = spanCount;
	}

	public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		this(context, spanCount);
	}

	public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
		mSpanSizeLookup = spanSizeLookup;
		if (mRecyclerView != null) mRecyclerView.requestLayout();
	}

	@Override
	int spans() {
		return mSpanCount;
	}

	@Override
	int spanOf(int position) {
		return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
	}

	public static abstract class SpanSizeLookup {
		public abstract int getSpanSize(int position);
	}
}

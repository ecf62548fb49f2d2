// Stand-in for the Android Support Library v7 RecyclerView: a small real list that creates and binds a holder per position, lays the items out stacked or in span columns and scrolls by touch.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
	public static final int NO_POSITION = -1;

	private Adapter mAdapter;
	private LayoutManager mLayout;
	private final ArrayList<ItemDecoration> mDecorations = new ArrayList<ItemDecoration>();
	private final State mState = new State();
	private final Rect mTmpRect = new Rect();
	private final int mTouchSlop;
	private int mContentHeight;
	private int mPendingScrollPosition = NO_POSITION;
	private float mLastY;
	private boolean mDragging;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) mAdapter.mObservers.remove(this);
		mAdapter = adapter;
		removeAllViews();
		if (adapter != null) adapter.mObservers.add(this);
		populate();
	}

	public Adapter getAdapter() {
		return mAdapter;
	}

	public void setLayoutManager(LayoutManager layout) {
		if (mLayout != null) mLayout.mRecyclerView = null;
		mLayout = layout;
		if (layout != null) layout.mRecyclerView = this;
		requestLayout();
	}

	public LayoutManager getLayoutManager() {
		return mLayout;
	}

	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void addItemDecoration(ItemDecoration decor) {
		mDecorations.add(decor);
		requestLayout();
		invalidate();
	}

	public ViewHolder getChildViewHolder(View child) {
		return ((LayoutParams) child.getLayoutParams()).mViewHolder;
	}

	// Re-creates missing holders, drops surplus ones and binds every position; child i is position i.
	@SuppressWarnings("unchecked")
	void populate() {
		int count = mAdapter == null ? 0 : mAdapter.getItemCount();
		while (getChildCount() > count) removeViewAt(getChildCount() - 1);
		for (int i = 0; i < count; i++) {
			ViewHolder holder;
			if (i < getChildCount()) {
				holder = getChildViewHolder(getChildAt(i));
			} else {
				holder = mAdapter.onCreateViewHolder(this, 0);
				addView(holder.itemView);
				((LayoutParams) holder.itemView.getLayoutParams()).mViewHolder = holder;
			}
			mAdapter.bindViewHolder(holder, i);
		}
		relayout();
	}

	void rebind(int position) {
		if (position >= 0 && position < getChildCount()) {
			mAdapter.bindViewHolder(getChildViewHolder(getChildAt(position)), position);
			relayout();
		}
	}

	private void relayout() {
		requestLayout();
		invalidate();
		if (getWidth() > 0 && getHeight() > 0) {
			measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			layout(getLeft(), getTop(), getRight(), getBottom());
		}
	}

	// Rows of span columns (one column for a LinearLayoutManager); measures or places the children, returns the content height.
	private int arrange(int width, boolean measure) {
		int spans = mLayout == null ? 1 : mLayout.spans();
		int colW = (width - getPaddingLeft() - getPaddingRight()) / spans;
		int y = getPaddingTop(), rowH = 0, span = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int size = Math.min(spans, mLayout == null ? 1 : mLayout.spanOf(i));
			if (span + size > spans) {
				y += rowH;
				rowH = 0;
				span = 0;
			}
			Rect in = lp.mInsets;
			if (measure) {
				in.setEmpty();
				for (ItemDecoration decor : mDecorations) {
					mTmpRect.setEmpty();
					decor.getItemOffsets(mTmpRect, child, this, mState);
					in.left += mTmpRect.left;
					in.top += mTmpRect.top;
					in.right += mTmpRect.right;
					in.bottom += mTmpRect.bottom;
				}
				child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(colW * size, MeasureSpec.EXACTLY),
								in.left + in.right + lp.leftMargin + lp.rightMargin, lp.width),
						getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
								in.top + in.bottom + lp.topMargin + lp.bottomMargin, lp.height));
			} else {
				int l = getPaddingLeft() + span * colW + in.left + lp.leftMargin;
				int t = y + in.top + lp.topMargin;
				child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
			}
			rowH = Math.max(rowH, child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin);
			span += size;
		}
		return y + rowH + getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
		mContentHeight = arrange(width, true);
		setMeasuredDimension(width, resolveSize(mContentHeight, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		arrange(r - l, false);
		if (mPendingScrollPosition != NO_POSITION) {
			int position = mPendingScrollPosition;
			mPendingScrollPosition = NO_POSITION;
			scrollToPositionInternal(position);
		} else {
			scrollTo(0, getScrollY());
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(0, Math.max(0, Math.min(y, mContentHeight - getHeight())));
	}

	// Scrolls just enough to show the position's whole item.
	void scrollToPositionInternal(int position) {
		View child = getChildAt(position);
		if (child == null) return;
		if (getHeight() == 0) {
			mPendingScrollPosition = position;
		} else if (child.getTop() < getScrollY()) {
			scrollTo(0, child.getTop());
		} else if (child.getBottom() > getScrollY() + getHeight()) {
			scrollTo(0, child.getBottom() - getHeight());
		}
	}

	// First or last child whose bounds meet the scroll window; all children while not laid out.
	int visiblePosition(boolean first) {
		int count = getChildCount();
		if (count == 0) return NO_POSITION;
		if (getHeight() == 0) return first ? 0 : count - 1;
		int top = getScrollY(), bottom = top + getHeight();
		for (int k = 0; k < count; k++) {
			View child = getChildAt(first ? k : count - 1 - k);
			if (child.getBottom() > top && child.getTop() < bottom) return first ? k : count - 1 - k;
		}
		return NO_POSITION;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = e.getY();
			mDragging = false;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getY() - mLastY) > mTouchSlop) {
			mDragging = true;
			mLastY = e.getY();
			if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			scrollBy(0, (int) (mLastY - e.getY()));
			mLastY = e.getY();
		} else if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = e.getY();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		for (ItemDecoration decor : mDecorations) decor.onDraw(c, this, mState);
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		for (ItemDecoration decor : mDecorations) decor.onDrawOver(c, this, mState);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	static class LayoutParams extends MarginLayoutParams {
		ViewHolder mViewHolder;
		final Rect mInsets = new Rect();

		LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		LayoutParams(int width, int height) {
			super(width, height);
		}

		LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		final ArrayList<RecyclerView> mObservers = new ArrayList<RecyclerView>();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void bindViewHolder(VH holder, int position) {
			onBindViewHolder(holder, position);
		}

		public final void notifyDataSetChanged() {
			for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.populate();
		}

		public final void notifyItemChanged(int position) {
			for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.rebind(position);
		}
	}

	public static abstract class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public static abstract class LayoutManager {
		RecyclerView mRecyclerView;

		int spans() {
			return 1;
		}

		int spanOf(int position) {
			return 1;
		}

		public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
			recyclerView.scrollToPositionInternal(position);
		}
	}

	public static class State {
	}

	public static abstract class ItemDecoration {
		public void onDraw(Canvas c, RecyclerView parent, State state) {
		}

		public void onDrawOver(Canvas c, RecyclerView parent, State state) {
		}

		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
		}
	}
}

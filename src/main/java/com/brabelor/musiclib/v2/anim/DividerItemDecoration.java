package com.brabelor.musiclib.v2.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private Drawable mDivider;
	private int iOrientation;

	public DividerItemDecoration(Context context, int orientation) {
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
		mDivider = a.getDrawable(0);
		a.recycle();
		iOrientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null)
			return;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (iOrientation == LinearLayoutManager.VERTICAL) {
				int top = child.getBottom();
				mDivider.setBounds(parent.getPaddingLeft(), top,
						parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
			} else {
				int left = child.getRight();
				mDivider.setBounds(left, parent.getPaddingTop(),
						left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
			}
			mDivider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null)
			return;
		if (iOrientation == LinearLayoutManager.VERTICAL)
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		else
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
	}
}

// Stand-in for CircleProgress's DonutProgress (com.github.lzyzsd.circleprogress): a view that holds its progress and draws it as a ring.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private int mProgress;

	public DonutProgress(Context context) {
		this(context, null);
	}

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		invalidate();
	}

	public int getProgress() {
		return mProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = mPaint.getStrokeWidth() / 2;
		mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(mRect, -90, mProgress * 360f / 100, false, mPaint);
	}
}

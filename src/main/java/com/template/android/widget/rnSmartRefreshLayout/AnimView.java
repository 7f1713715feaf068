/*
 * Fills its area with the paint color below a top edge drawn as a quadratic curve that rises in
 * the middle. A growing or unchanged height sets the curve fully raised. The first shrink starts a
 * ValueAnimator that flattens it to a straight line, redrawing on every frame. setBgColor and
 * setBezierBackDur set the fill color and the length of that animation.
 */
package com.template.android.widget.rnSmartRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * BezierFooter 的背景：顶边是一条向上鼓起的贝塞尔曲线，鼓起高度随 View 高度（拖动距离）变化；
 * 高度回落（松手）时，曲线在 bezierBackDur 毫秒内回弹成直线
 */
public class AnimView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Default 350 ms; a new value applies to the next animator created, not to one already
     * running.
     */
    private long mBezierBackDur = 350;
    /**
     * 鼓起程度 0~1
     */
    private float mBezierRatio = 1f;
    private ValueAnimator mBackAnimator;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setBezierBackDur(long dur) {
        mBezierBackDur = dur;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Growing or equal height cancels any running spring-back and restores the full bulge.
        if (h >= oldh) {
            if (mBackAnimator != null) mBackAnimator.cancel();
            mBackAnimator = null;
            mBezierRatio = 1f;
        } else if (mBackAnimator == null) {
            mBackAnimator = ValueAnimator.ofFloat(mBezierRatio, 0f).setDuration(mBezierBackDur);
            mBackAnimator.addUpdateListener(animation -> {
                mBezierRatio = (float) animation.getAnimatedValue();
                invalidate();
            });
            mBackAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // 曲线两端在 bulge 处，中点在顶部：二次贝塞尔控制点取 -bulge
        float bulge = h / 3f * mBezierRatio;
        mPath.reset();
        mPath.moveTo(0, bulge);
        mPath.quadTo(w / 2f, -bulge, w, bulge);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}

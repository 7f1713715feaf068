package com.template.android.widget.rnbreathview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.facebook.react.views.view.ReactViewGroup;
import com.ynjkeji.box.mhnn.R;

/**
 * Container that inflates view_breath into itself and sweeps the image across it.
 */
public class BreathView extends ReactViewGroup {
	private Context mContext;
	private LayoutInflater mInflater;
	private View mView;
	private int mContainerWidth;
	private int mImageWidth;

	private final View mImageView;
	private ObjectAnimator mAnimator;
	public BreathView(Context context) {
		super(context);
		// Clipping keeps the image hidden while its translation places it outside the container.
		setClipChildren(true);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mView = mInflater.inflate(R.layout.view_breath, this, true);
		mImageView = mView.findViewById(R.id.breathImageView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures the image here so its width is known before the animation start offset is
		// computed.
		measureChild(mImageView, widthMeasureSpec, heightMeasureSpec);
		mContainerWidth = getMeasuredWidth();
		mImageWidth = mImageView.getMeasuredWidth();

		initAnim();
	}

	/**
	 * Example: a 100 px image in a 400 px container moves from -100 to 400 in 700 ms, then
	 * restarts.
	 */
	private void initAnim(){
		// Measured again: the running animator takes the new widths instead of a second one starting
		if (mAnimator != null) {
			mAnimator.setFloatValues(-mImageWidth, mContainerWidth);
			return;
		}
		// Sweeps the image from just outside the left edge across the full container width
		ObjectAnimator animator = ObjectAnimator.ofFloat(mImageView, "TranslationX", -mImageWidth, mContainerWidth);
		animator.setDuration(700);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		// Motion starts slow and speeds up towards the right edge.
		animator.setInterpolator(new AccelerateInterpolator());
		animator.start();
		mAnimator = animator;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Off the window the sweep stops; the next measure after it is attached again starts it anew
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}



	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);


	}


}

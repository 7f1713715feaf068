package com.template.android.widget.rnbreathview;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.ynjkeji.box.mhnn.R;

/**
 * Exposes BreathView to JavaScript as "AndroidBreathView".
 */
public class RNBreathViewManager extends ViewGroupManager<BreathView> {
	public static final String REACT_CLASS = "AndroidBreathView";

	@Override
	protected BreathView createViewInstance(ThemedReactContext reactContext) {
		return new BreathView(reactContext);
	}

	@Override
	public void addView(BreathView breathView, View child, int index) {
		super.addView(breathView, child, index);
		// Each added child restarts the view's one layout loop.
		init(breathView);
	}

	private void init(BreathView breathView) {
		// Re-measures and lays out the inflated breath layout on every frame while it is the last child.
		// One loop per view: the loop an earlier child started is dropped. postOnAnimation holds the
		// loop while the view is off the window and runs it again once the view is back.
		breathView.removeCallbacks((Runnable) breathView.getTag(R.id.breathLayout));
		Runnable layoutLoop = new Runnable() {
			public void run() {
				ViewGroup layout = breathView;
				int childCount = layout.getChildCount();
				// Only the last child is checked; a null child ends the loop without reposting.
				View child = layout.getChildAt(childCount - 1);
				if (child == null){
					return;
				}
				// The loop reposts only while the inflated breathLayout is the last child, so
				// adding any later child stops it.
				if (child == breathView.findViewById(R.id.breathLayout)) {
					// EXACTLY specs force the layout to the container's current measured size.
					int width = View.MeasureSpec.makeMeasureSpec(breathView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
					int height = View.MeasureSpec.makeMeasureSpec(breathView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
					child.measure(width, height);
					child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
					breathView.getViewTreeObserver().dispatchOnGlobalLayout();
					breathView.postOnAnimation(this);
				}
			}
		};
		breathView.setTag(R.id.breathLayout, layoutLoop);
		breathView.postOnAnimation(layoutLoop);
	}

	@Override
	public String getName() {
		return REACT_CLASS;
	}
}

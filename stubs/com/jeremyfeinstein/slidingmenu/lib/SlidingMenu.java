package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 替代品：侧滑菜单库的一个小的可用替代，只有本应用用到的部分（左侧菜单、边缘拖动打开）。
 * 菜单在内容下面；打开时内容向右滑开，留下 behindOffset 宽的内容。
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private View menu, content;
	private Drawable shadow;
	private int shadowWidth, behindOffset;
	private float fadeDegree, downX;
	private boolean open, dragging;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** 只支持 LEFT */
	public void setMode(int mode) {
	}

	/** 只支持 TOUCHMODE_MARGIN：关闭时只有从左边缘开始的拖动有效 */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadow = getResources().getDrawable(res, null);
	}

	public void setBehindOffsetRes(int res) {
		behindOffset = getResources().getDimensionPixelSize(res);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** 把 activity 的内容移到本视图里，菜单之上 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored: the stub always moves the content view's first child, whereas the
		// library with SLIDING_WINDOW moves the window's decor content instead.
		ViewGroup parent = activity.findViewById(android.R.id.content);
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content);
		parent.addView(this);
	}

	public void setMenu(int res) {
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The margin is read when setMenu runs, so here setBehindOffsetRes must come first; the
		// library applies the offset whenever it is set.
		params.rightMargin = behindOffset;
		menu.setVisibility(INVISIBLE);// 关闭时菜单不接受点击
		addView(menu, 0, params);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void showContent() {
		slideTo(false);
	}

	private float range() {
		return getWidth() - behindOffset;
	}

	private void slideTo(final boolean toOpen) {
		open = toOpen;
		menu.setVisibility(VISIBLE);
		content.animate().translationX(toOpen ? range() : 0).setDuration(250)
				.setUpdateListener(a -> invalidate()).withEndAction(() -> {
					if (toOpen) {
						// Both listeners are called without a null check, so both must be set; the
						// library skips a listener that is missing.
						openedListener.onOpened();
					} else {
						menu.setVisibility(INVISIBLE);
						closedListener.onClosed();
					}
				});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// 关闭时从左边缘（48dp 内）开始的拖动打开菜单；打开时点到内容就关闭
			dragging = open ? downX >= content.getTranslationX()
					: downX < 48 * getResources().getDisplayMetrics().density;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !open) {
			menu.setVisibility(VISIBLE);
			content.setTranslationX(Math.max(0, Math.min(range(), ev.getX() - downX)));
			invalidate();
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			slideTo(!open && content.getTranslationX() > range() / 2);
		}
		return true;
	}

	/** 菜单上随拖动变淡的暗色，和内容左边的阴影 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int x = (int) content.getTranslationX();
		if (x > 0) {
			canvas.save();
			canvas.clipRect(0, 0, x, getHeight());
			canvas.drawColor(Color.argb((int) (255 * fadeDegree * (1 - x / range())), 0, 0, 0));
			canvas.restore();
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
	}
}

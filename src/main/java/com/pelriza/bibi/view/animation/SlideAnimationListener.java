package com.pelriza.bibi.view.animation;

/**
 * 滑动布局动画的监听器，可以实现这个接口来监听动画的开始与结束
 */
public interface SlideAnimationListener {
	/**
	 * 在动画开始时执行的方法
	 */
	void onAnimationStart();
	/**
	 * 在动画结束时执行的方法
	 */
	void onAnimationEnd();
}

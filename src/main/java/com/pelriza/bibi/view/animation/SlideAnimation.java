/*
 * Slides a LinearLayout that sits in a RelativeLayout sideways by stepping its left margin between
 * 0 (open) and minus its width (closed). start() picks the direction from the current margin and
 * runs a background thread that posts signed pixel steps to handler, which applies them on its own
 * thread. listenerHandler forwards start and end to the listener. The state field makes start() do
 * nothing while a slide is running, and both Handlers are built with the object, so it must be
 * created on a thread with a Looper.
 */
package com.pelriza.bibi.view.animation;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelriza.bibi.util.Logger;

/**
 * 为 LinearLayout 及其子类提供一个抽位动画
 * @Description 想给一个layout设置这个动画，那layout的width必须为 DP或PX;
 */
public class SlideAnimation {
	/**滑动动画在Ready状态*/
	private static final int READY = 0;
	/**滑动动画在Running状态*/
	private static final int RUNNING = 1;
	/**把滑动动画的默认状态设置为Ready*/
	private int state = READY;
	/**滑动动画的开始关闭的事件监听器*/
	SlideAnimationListener slideAnimationListener = null;
	LinearLayout layout = null;
	RelativeLayout.LayoutParams layoutParams = null;
	
	/**
	 * 构造一个动画辅助类
	 * @param linearLayout 需要动画的LinearLayout布局
	 */
	public SlideAnimation(LinearLayout linearLayout){
		if(linearLayout == null){
			Logger.e("Exception", "The LinearLayout the not be NULL");
		}else{
			this.layout = linearLayout;
			// The cast means the layout's parent must be a RelativeLayout, or a ClassCastException
			// is thrown here.
			layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			if(layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT){
				Logger.e("Exception", "The LinearLayout the width can not WRAP_CONTENT, FILL or MATCH_PARENT,The LinearLayout the width should be DP or PX");
			}
		}
	}
	
	/**
	 * 设置动画的事件监听器
	 * @param slideAnimationListener
	 */
	public void setAnimationListener(SlideAnimationListener slideAnimationListener){
		this.slideAnimationListener = slideAnimationListener;
	}
	
	/**
	 * 布局打开时将其关闭，关闭时将其打开
	 */
	public void start(){
		if(state == READY){
			state = RUNNING;
			//通过Handler回调动画开始
			listenerHandler.sendEmptyMessage(0);
			// A margin of 0 means fully open, so it closes; a margin of at least the width in size
			// means closed, so it opens.
			if(layoutParams.leftMargin == 0){
				//当前为打开状态的线程
				new closeRun().start();
			}else if(Math.abs(layoutParams.leftMargin) >= layoutParams.width){
				//当前为关闭状态的线程
				new openRun().start();
			}
		}
	}
	/**
	 * 关闭布局
	 */
	class closeRun implements Runnable{
		public void start(){
			new Thread(this).start();
		}
		@Override
		public void run() {
			while(Math.abs(layoutParams.leftMargin) < layoutParams.width) {
				try{
					// The step is a fiftieth of the width and at least 1 px, every 5 ms; a width
					// of 300 gives 6 px steps, about 50 of them.
					int distance = Math.max(1, layoutParams.width/50);
					handler.sendEmptyMessage(-distance);
					Thread.sleep(5);
				}catch(Exception e){
					Log.e("SlideAnimation", e.toString());
					
				}
			}
			// The end callback and the reset to READY come only after the loop exits, so the next
			// start() is accepted.
			listenerHandler.sendEmptyMessage(1);
			state = READY;
		}
	}
	/**
	 * 打开布局
	 */
	class openRun implements Runnable{
		public void start(){
			new Thread(this).start();
		}
		@Override
		public void run() {
			// The handler clamps the margin at 0, so an overshoot such as -3 + 6 becomes 0 and
			// ends this loop.
			while(layoutParams.leftMargin < 0){
				try{
					int distance = Math.max(1, layoutParams.width/50);
					handler.sendEmptyMessage(distance);
					Thread.sleep(5);
				}catch(Exception e){
					Log.e("SlideAnimation", e.toString());
				}
			}
			listenerHandler.sendEmptyMessage(1);
			state = READY;
		}
	}
	/**
	 * 在Handler所在线程中回调监听器
	 */
	private Handler listenerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0://准备开始
				if(slideAnimationListener != null)
					slideAnimationListener.onAnimationStart();
				break;
			case 1://已经结束
				if(slideAnimationListener != null)
					slideAnimationListener.onAnimationEnd();
				break;
			}
		}
		
	};
	
	/**
	 * 按消息中的位移量移动布局的左边距
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg){
			// msg.what carries the signed pixel offset sent by the running thread.
			layoutParams.leftMargin += msg.what;
			if(layoutParams.leftMargin > 0){
				layoutParams.leftMargin = 0;
			}
			if(layout == null){
				Logger.e("l1", "null");
			}else{
				// Setting the params again makes the layout apply the new margin.
				layout.setLayoutParams(layoutParams);
			}
		};
	};
}

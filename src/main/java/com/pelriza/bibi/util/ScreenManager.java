/*
 * A lazily created singleton that holds Activity classes, not instances, in a Stack. Screens push
 * their class on entry and remove it on exit. Callers then test isExist, read the top, or trim the
 * stack to return to a known screen.
 */
package com.pelriza.bibi.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈: the classes of the screens the user went through, newest on top.
 */
public class ScreenManager {
	private static ScreenManager instance;
	private final Stack<Class<?>> classes = new Stack<Class<?>>();

	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivityClass(Class<? extends Activity> cls) {
		classes.push(cls);
	}

	public void popActivityClass(Class<?> cls) {
		// Stack.remove drops the first, oldest occurrence of cls; for example, [A,B,A] becomes
		// [B,A].
		classes.remove(cls);
	}

	public void popAllActivityClass() {
		classes.clear();
	}

	public boolean isExist(Class<?> cls) {
		return classes.contains(cls);
	}

	/**
	 * Drops every class above cls, and cls itself.
	 */
	public void popAllActivityIncludeOne(Class<?> cls) {
		// Pops until cls itself comes off. If cls is not on the stack, the whole stack is emptied.
		while (!classes.isEmpty() && classes.pop() != cls) {
		}
	}

	/**
	 * Keeps only cls.
	 */
	public void popAllActivityExceptOne(Class<? extends Activity> cls) {
		classes.clear();
		classes.push(cls);
	}

	/**
	 * Keeps the n oldest classes.
	 */
	public void popAllActivityExceptNum(int n) {
		// For example, [A,B,C,D] with n = 2 leaves [A,B]; an n of 0 or less empties the stack.
		while (classes.size() > n) {
			classes.pop();
		}
	}

	public Class<?> currentActivityClass() {
		// Returns null on an empty stack, where peek would throw EmptyStackException.
		return classes.isEmpty() ? null : classes.peek();
	}
}

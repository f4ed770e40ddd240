/*
 * Holds app-wide settings; DEBUG is a compile-time constant, here true.
 */
package com.pelriza.bibi;

/**
 * 全局配置
 * */
public final class AppConfig {
	public final static boolean DEBUG = true;
}

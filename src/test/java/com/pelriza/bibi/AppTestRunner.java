/*
 * Runs these tests with Robolectric but leaves org.apache.http.* to the normal class path, so
 * those classes come from the httpclient jars rather than the sandbox.
 */
package com.pelriza.bibi;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with org.apache.http.* taken from the httpclient jars, not from the old
 * copies inside android-all (which break DefaultHttpClient).
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// doNotAcquirePackage keeps the sandbox class loader from loading or instrumenting that
		// package prefix; the rest of the default configuration is kept.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}
}

/*
 * Starts the local HTTP server before every test. waitFor polls a condition while draining the
 * main looper, so that work posted from worker threads can run.
 */
package com.android.notebookquotes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;

import server.SinaSite;

/**
 * Starts the stand-in site, and waits on the app's worker threads as the main looper runs.
 */
public abstract class AppTest {

	@Before
	public void startSite() throws Exception {
		SinaSite.start();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 200 rounds of 50 ms, about ten seconds, and then fails on the final
		// check.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}

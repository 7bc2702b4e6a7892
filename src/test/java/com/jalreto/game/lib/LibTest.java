/*
 * Runs under Robolectric so Engine's static fields can be set by reflection before the frame rate
 * and text helpers are used. The shuffle test only checks reachability. The frame-rate test feeds
 * timed change events, and the xor test checks the bytes that reach the underlying stream.
 */
package com.jalreto.game.lib;

import static org.junit.Assert.*;

import com.elrinix.CycleRate;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.RendererCanvas;
import com.elrinix.styles.TextStylePlain;
import com.jalreto.game.lib.crypto.XorOutputStream;
import com.jalreto.game.lib.textSharing.FactoryText;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The game's helpers: shuffles, the frame rate that follows changes, shared texts, xor streams. */
@RunWith(RobolectricTestRunner.class)
public class LibTest {
	@Test
	public void shufflesReachEveryOrder() {
		// Each of the 3! = 6 orders of three items must turn up within 600 shuffles, for object,
		// double and float arrays alike.
		Set<String> objects = new HashSet<String>(), doubles = new HashSet<String>(), floats = new HashSet<String>();
		for (int i = 0; i < 600; i++) {
			Integer[] o = { 0, 1, 2 };
			double[] d = { 0, 1, 2 };
			float[] f = { 0, 1, 2 };
			EArrays.shuffle(o);
			EArrays.shuffle(d);
			EArrays.shuffle(f);
			objects.add(Arrays.toString(o));
			doubles.add(Arrays.toString(d));
			floats.add(Arrays.toString(f));
		}
		assertEquals(6, objects.size());
		assertEquals(6, doubles.size());
		assertEquals(6, floats.size());
	}

	/**
	 * Resets FpsManager, feeds count changes spaced every ms apart starting after t = 10000, acts
	 * since ms after the last one, and returns the render rate it set.
	 */
	static float fps(int every, int count, int since) {
		FpsManager.init();
		long t = 10000;
		for (int i = 0; i < count; i++)
			FpsManager.changed(t += every);
		FpsManager.onAction(t + since);
		return Engine.getRenderRate().getFPS();
	}

	@Test
	public void frameRateFollowsTheChangesOfTheLastSecond() {
		// A fresh CycleRate in Engine's static field holds the rate that fps() then reads.
		ReflectionHelpers.setStaticField(Engine.class, "renderRate", new CycleRate(1));
		// 15 plus the changes a second: 5 a second, then 10 in 950 ms
		assertEquals(20, fps(200, 12, 100), 1);
		assertEquals(25.5, fps(100, 12, 50), 1);
	}

	@Test
	public void sharedTextsKeepEveryPart() {
		// Engine's static parameters and renderer are set before any text is made.
		ReflectionHelpers.setStaticField(Engine.class, "parameters", new Parameters());
		ReflectionHelpers.setStaticField(Engine.class, "renderer", new RendererCanvas());
		FactoryText texts = new FactoryText(new TextStylePlain());
		assertEquals("ab", texts.makeFormat("%1$s%2$s", "a", "b").getText());
		assertEquals("Best: 1:05", texts.make("Best: ", List.of("1:05").iterator()).getText());
	}

	@Test
	public void xorStreamWritesThroughOnClose() throws Exception {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// With key {1}, 2 ^ 1 = 3 and 4 ^ 1 = 5. The bytes reach the array only once close flushes
		// the buffered stream.
		XorOutputStream out = new XorOutputStream(new BufferedOutputStream(file), new int[] { 1 });
		out.write(new byte[] { 2, 4 });
		out.close();
		assertArrayEquals(new byte[] { 3, 5 }, file.toByteArray());
	}
}

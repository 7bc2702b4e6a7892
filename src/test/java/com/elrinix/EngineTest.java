package com.elrinix;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.elrinix.arrays.Queue;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Container;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	static class Probe extends Node {
		final String name;
		final List<String> log;

		Probe(String name, List<String> log) {
			this.name = name;
			this.log = log;
		}

		@Override
		public void onActionProc() {
			log.add("act " + name);
		}

		@Override
		public void onRenderProc() {
			log.add("draw " + name);
		}
	}

	@Test
	public void nodesActWhenEnabledAndDrawWhenVisibleInOrder() {
		List<String> log = new ArrayList<String>();
		Container root = new Container();
		Probe a = new Probe("a", log), b = new Probe("b", log), c = new Probe("c", log);
		root.addChild(a);
		root.addChild(b);
		root.addChild(c);
		b.setEnabled(false);
		c.setVisible(false);
		root.onAction();
		root.onRender();
		assertEquals(List.of("act a", "act c", "draw a", "draw b"), log);
		log.clear();
		root.bringToFront(a);
		root.setEnabled(false);
		root.onAction();
		root.onRender();
		assertEquals(List.of("draw b", "draw a"), log);
	}

	/** Records what it is offered; takes the event when it says so. */
	static class Listener implements ITouchable {
		final boolean takes;
		final List<String> log;
		final String name;

		Listener(String name, boolean takes, List<String> log) {
			this.name = name;
			this.takes = takes;
			this.log = log;
		}

		public boolean onProcessTouchDown(int x, int y) {
			log.add(name + " down " + x + "," + y);
			return takes;
		}

		public boolean onProcessTouchMove(int x, int y) {
			log.add(name + " move " + x + "," + y);
			return takes;
		}

		public boolean onProcessTouchUp(int x, int y) {
			log.add(name + " up " + x + "," + y);
			return takes;
		}
	}

	@Test
	public void touchesGoToListenersInOrderUntilOneTakesThem() throws Exception {
		Engine.touchQueue = new Queue<TouchEvent>(20);
		Engine.touchListeners = new ITouchable[8];
		Engine.totalListeners = 0;
		Engine.touchDelay = 0;
		Engine.mulRatioX = Engine.mulRatioY = 0.5f;
		List<String> log = new ArrayList<String>();
		Engine.addTouchListener(new Listener("a", false, log));
		Engine.addTouchListener(new Listener("b", true, log));
		Engine.addTouchListener(new Listener("c", true, log));
		Engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 40, 0));
		Engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		Method process = Engine.class.getDeclaredMethod("processTouchEvents");
		process.setAccessible(true);
		process.invoke(null);
		assertEquals(List.of("a down 50,20", "b down 50,20", "a up 50,20", "b up 50,20"), log);
		// Listeners register for one pass only.
		Engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		process.invoke(null);
		assertEquals(4, log.size());
		assertTrue(Engine.touchQueue.isEmpty());
	}

	@Test
	public void rotatedAndScaledControlsHitWhatIsDrawn() {
		Engine.parameters = new Parameters();
		Control c = new Control();
		c.setX(100);
		c.setY(100);
		c.setWidth(100);
		c.setHeight(20);
		assertTrue(c.hit(190, 110));
		assertFalse(c.hit(150, 150));
		c.setAngle((float) (Math.PI / 2));
		assertTrue(c.hit(150, 150));
		assertTrue(c.hit(150, 65));
		assertFalse(c.hit(190, 110));
		c.setAngle(0);
		c.setScaleX(2);
		assertTrue(c.hit(60, 110));
		assertFalse(c.hit(60, 125));
	}

	@Test
	public void atlasPacksLayersWithoutOverlap() {
		assertEquals(0, new AtlasRect(0, 0, 10, 10).fit(11, 5));
		assertEquals(1, new AtlasRect(0, 0, 10, 10).fit(10, 10));
		assertEquals(2, new AtlasRect(0, 0, 10, 10).fit(10, 4));
		AtlasSurface atlas = new AtlasSurface(64, 64, false);
		List<AtlasRect> placed = new ArrayList<AtlasRect>();
		// Five layers fill the 64x64 surface exactly.
		for (int h : new int[] { 32, 16, 32, 16, 32 }) {
			LayerOpenGL layer = new LayerOpenGL();
			layer.width = 32;
			layer.height = h;
			AtlasNode node = atlas.insert(layer);
			assertSame(node, layer.node);
			assertEquals(layer.width, node.rect.width);
			assertEquals(layer.height, node.rect.height);
			for (AtlasRect r : placed)
				assertTrue(r.right <= node.rect.left || node.rect.right <= r.left
						|| r.bottom <= node.rect.top || node.rect.bottom <= r.top);
			placed.add(node.rect);
		}
		LayerOpenGL big = new LayerOpenGL();
		big.width = big.height = 1;
		assertNull(atlas.insert(big));
	}
}

/*
 * Robolectric tests of Container action and render passes, empty animations, and text measurement.
 * They also cover canvas scaling and clipping, touch dispatch to listeners, control hit tests
 * under rotation and scale, and atlas packing. Several tests overwrite Engine's static fields at
 * their start, because that shared state carries over between tests.
 */
package com.elrinix;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.elrinix.arrays.Queue;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Container;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;
import com.elrinix.utils.BufferUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Logs each action and render call under its name into a shared list, so a test can check
	 * which nodes ran and in what order.
	 */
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
		// b is disabled, so it is skipped only in the action pass; c is hidden, so it is skipped
		// only in the render pass.
		assertEquals(List.of("act a", "act c", "draw a", "draw b"), log);
		log.clear();
		root.bringToFront(a);
		root.setEnabled(false);
		root.onAction();
		root.onRender();
		// Brought to the front, a now renders after b. The disabled root skips every child's
		// action but still draws them.
		assertEquals(List.of("draw b", "draw a"), log);
		// a child that leaves during the action pass
		root.setEnabled(true);
		root.addChildAt(new Node() {
			@Override
			public void onActionProc() {
				root.removeChild(this);
			}
		}, 0);
		log.clear();
		root.onAction();
		// The children are now the new node, b, c, a. The new node removes itself mid-pass, and
		// disabled b is skipped. The pass still reaches c and a, and three children remain.
		assertEquals(List.of("act c", "act a"), log);
		assertEquals(3, root.childCount());
	}

	@Test
	public void animationWithoutFramesDrawsNothing() {
		AnimatedLayer a = new AnimatedLayer();
		a.start();
		a.draw();
		a.add(new AnimatedLayer.Frame(new LayerCanvas()));
		a.stop();
		a.start();
		a.clear();
		a.draw();
		assertNull(a.getFrame());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textIsMeasuredAfterEachChange() {
		Engine.parameters = new Parameters();
		Text t = new TextCanvas();
		assertEquals(0, t.getWidth(), 0);
		t.setText("ab\nabcdef");
		float width = t.getWidth(), height = t.getHeight();
		assertTrue(width > 0);
		t.setMaxLines(2);
		// Raising the line limit must trigger a new measurement. With two lines allowed, both the
		// width and the height must grow.
		assertTrue(t.getWidth() > width);
		assertTrue(t.getHeight() > height);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void canvasRendererScalesInPlaceAndClips() {
		// as an app that targets a recent Android, where Canvas refuses REPLACE clips
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ClassParameter.from(int.class, 35));
		Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		RendererCanvas.canvas = new Canvas(frame);
		RendererCanvas.matrix = new Matrix();
		RendererCanvas r = new RendererCanvas();
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Layer layer = r.createLayerFromBitmap(red);
		r.clipRect(0, 0, 40, 100);
		// twice the size around (40, 40): 30..50, of which the clip keeps 30..40
		layer.drawXYAZB(40, 40, 0, 2, 1);
		r.clipClear();
		layer.drawXYAZB(70, 40, 0, 2, 1);
		// The clipped draw leaves 35 red and 45 empty. The unclipped draw at 70 spans 60..80, so
		// 65 is red and 85 is empty.
		assertEquals(Color.RED, frame.getPixel(35, 40));
		assertEquals(0, frame.getPixel(45, 40));
		assertEquals(Color.RED, frame.getPixel(65, 40));
		assertEquals(0, frame.getPixel(85, 40));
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
		// Resets Engine's static touch state. The 0.5 ratio halves screen coordinates, so the down
		// at 100,40 arrives as 50,20.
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
		// a declines and b takes each event, so c is never offered one. The up is reported at the
		// down point 50,20, not at its own 300,300 halved to 150,150.
		assertEquals(List.of("a down 50,20", "b down 50,20", "a up 50,20", "b up 50,20"), log);
		// Listeners register for one pass only.
		Engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		process.invoke(null);
		// With no listener registered again, the new down event reaches no one, but it is still
		// removed from the queue.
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
		// Unrotated, the control covers x 100..200 and y 100..120, so 190,110 hits and 150,150
		// misses.
		assertTrue(c.hit(190, 110));
		assertFalse(c.hit(150, 150));
		c.setAngle((float) (Math.PI / 2));
		// These points fit a quarter turn about the centre 150,110. The box then stands at x
		// 140..160 and y 60..160.
		assertTrue(c.hit(150, 150));
		assertTrue(c.hit(150, 65));
		assertFalse(c.hit(190, 110));
		c.setAngle(0);
		c.setScaleX(2);
		// Doubling x about the centre gives x 50..250 with y still 100..120, so 60,110 hits and
		// 60,125 misses.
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
			// Each new rectangle must lie wholly left of, right of, above or below every earlier
			// one.
			for (AtlasRect r : placed)
				assertTrue(r.right <= node.rect.left || node.rect.right <= r.left
						|| r.bottom <= node.rect.top || node.rect.bottom <= r.top);
			placed.add(node.rect);
		}
		LayerOpenGL big = new LayerOpenGL();
		big.width = big.height = 1;
		// Five 32-wide layers of heights 32+16+32+16+32 cover all 4096 pixels of the surface, so
		// even a 1x1 layer finds no room.
		assertNull(atlas.insert(big));
		// texture and vertex coordinates are 16.16 fixed point
		assertEquals(65536, atlas.toU(64));
		assertEquals(32768, atlas.toV(32));
		// 64 of a 64-wide surface is 1.0, stored as 65536, and 32 of 64 is 0.5, stored as 32768.
		// The square's coordinate 10 becomes 10 * 65536.
		assertEquals(10 * 65536, BufferUtils.makeSquare(0, 0, 10, 10).get(2));
	}
}

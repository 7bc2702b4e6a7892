/*
 * Runs the game under Robolectric and drives it as a user would. start() launches Main, follows
 * its intent to SolitaireActivity, hands the engine's fake surface to its callbacks and lets
 * frames run. advance() steps the main looper one 16 ms frame at a time and waits for the engine
 * to draw each frame. tap, drag, key and menu send input in frame pixels and then advance. Run
 * from the command line, main passes its arguments through a system property to the play test,
 * which performs each step and saves a frame after it.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrinix.Engine;
import com.elrinix.RendererCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game under Robolectric as a device would (launcher, splash, the engine's
 * surface, a clock that moves) and plays the steps given on the command line:
 * tap X Y, drag X1 Y1 X2 Y2, wait MS, key BACK|MENU, menu ID (commas between steps are optional).
 * X and Y are pixels of the saved frames, target/play/NN.png. The tests drive the game through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * One frame in milliseconds; every wait is cut into steps of this size.
	 */
	static final int FRAME = 16;
	static Activity activity;
	static ActivityController<SolitaireActivity> controller;
	/**
	 * The toast already reported, so that shown() lists each toast only once.
	 */
	static String lastToast;
	/** The status of a System.exit that a test's guard (GameHost.guardExit) stopped. */
	static volatile Integer exited;

	public static void main(String[] args) {
		// JUnit runs the test without arguments, so the steps travel in a system property that
		// play() reads back.
		System.setProperty("play", String.join(" ", args));
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		// Exits with status 1 when the run failed, so a calling script can tell.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		start();
		// Commas become spaces; an empty property splits into one empty word, and the loop stops
		// on it at once.
		String[] w = System.getProperty("play", "").replace(',', ' ').trim().split("\\s+");
		int shot = 0;
		save(shot++);
		// Each case moves i past the operands it reads. For example, "tap 160 138, wait 500" is
		// two steps: frame 00 is saved before them and frames 01 and 02 after them.
		for (int i = 0; i < w.length && !w[i].isEmpty();) {
			String cmd = w[i++];
			String step = cmd;
			switch (cmd) {
			case "tap":
				// The operands are copied into the echo before the call below reads them and moves
				// i on.
				step += " " + w[i] + " " + w[i + 1];
				tap(num(w[i++]), num(w[i++]));
				break;
			case "drag":
				step += " " + w[i] + " " + w[i + 1] + " " + w[i + 2] + " " + w[i + 3];
				drag(num(w[i++]), num(w[i++]), num(w[i++]), num(w[i++]));
				break;
			case "wait":
				step += " " + w[i];
				advance(num(w[i++]));
				break;
			case "key":
				step += " " + w[i];
				// Any word other than MENU sends Back.
				key(w[i++].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
				break;
			case "menu":
				step += " " + w[i];
				menu(num(w[i++]));
				break;
			default:
				throw new IllegalArgumentException("unknown step " + cmd);
			}
			System.out.println(step);
			// Frame n shows the screen after the nth step.
			save(shot++);
		}
	}

	static int num(String s) {
		return Integer.parseInt(s);
	}

	/** Launches Main as Android does, follows it to SolitaireActivity and runs the engine until Home is drawn. */
	public static void start() throws Exception {
		lastToast = null;
		// Main must start another activity within 2.5 s of looper time; if it does not, next is
		// null and the line that prints it throws.
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(main).getNextStartedActivity();
		System.out.println("started " + next.getComponent().getShortClassName());
		// windowFocusChanged(true) gives the activity window focus, as a device does after launch.
		controller = Robolectric.buildActivity(SolitaireActivity.class, next).setup().windowFocusChanged(true);
		activity = controller.get();
		// The fake holder does not call its callbacks, so each is told of creation and screen size
		// by hand to give the engine a surface.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(Engine.getSurfaceView()).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, Engine.getScreenWidth(), Engine.getScreenHeight());
		}
		advance(1000);
	}

	/** Moves the clock one frame at a time and lets the engine draw each frame. */
	public static void advance(int ms) throws InterruptedException {
		// 1000 ms runs as 63 steps, because t takes the values 0, 16, …, 992.
		for (int t = 0; t < ms; t += FRAME) {
			long tick = Engine.getTick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			long end = System.currentTimeMillis() + 20000;
			// A changed engine tick counts as a drawn frame. A recorded exit ends the wait early,
			// and 20 s of real time without a frame fails with the engine's paused and rendering
			// flags.
			while (Engine.getTick() == tick && exited == null)
				if (System.currentTimeMillis() < end)
					Thread.sleep(1);
				else
					throw new AssertionError("no engine frame: paused " + Engine.isPaused() + ", rendering " + Engine.isRendering());
		}
	}

	static void touch(int action, int x, int y) {
		// Steps are given in virtual pixels and scaled to the screen; with a screen twice the
		// virtual width, x 160 would become 320.
		float sx = x * Engine.getScreenWidth() / (float) Engine.getVirtualWidth();
		float sy = y * Engine.getScreenHeight() / (float) Engine.getVirtualHeight();
		long now = SystemClock.uptimeMillis();
		Engine.getSurfaceView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, sx, sy, 0));
	}

	public static void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames pass between press and release so that the engine sees the press on its own.
		advance(2 * FRAME);
		touch(MotionEvent.ACTION_UP, x, y);
		// 600 ms gives what the tap sets off time to run before the next step.
		advance(600);
	}

	public static void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		advance(2 * FRAME);
		for (int i = 1; i <= 8; i++) {
			// Eight moves, each an eighth of the way: from x 0 to 80 they fall at 10, 20, …, 80.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			advance(FRAME);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		advance(600);
	}

	public static void key(int code) throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		advance(1000);
	}

	public static void menu(int id) throws InterruptedException {
		shadowOf(activity).clickMenuItem(id);
		advance(1000);
	}

	/** A copy of the engine's last frame. */
	public static Bitmap frame() throws Exception {
		// Reads RendererCanvas's private static buffer, the bitmap the engine draws into.
		Field f = RendererCanvas.class.getDeclaredField("buffer");
		f.setAccessible(true);
		Bitmap buffer = (Bitmap) f.get(null);
		// The copy stays fixed when later frames draw into the buffer.
		return buffer.copy(Bitmap.Config.ARGB_8888, false);
	}

	/** Saves the frame as target/play/NN.png and prints what Android shows beside it. */
	static void save(int n) throws Exception {
		File dir = new File("target/play");
		dir.mkdirs();
		// Two-digit names (00.png, 01.png…) sort in step order.
		File file = new File(dir, String.format("%02d.png", n));
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("frame " + file.getPath());
		for (String line : shown())
			System.out.println("  " + line);
	}

	/** What Android shows outside the engine's frame: a dialog, a toast, started intents (a chooser's title and inner intent too). */
	public static java.util.List<String> shown() {
		java.util.List<String> lines = new java.util.ArrayList<String>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			lines.add("dialog: " + texts(dialog.getWindow().getDecorView()));
		}
		String toast = ShadowToast.getTextOfLatestToast();
		// The same toast text twice in a row is listed only once.
		if (toast != null && !toast.equals(lastToast))
			lines.add("toast: " + toast);
		lastToast = toast;
		Intent intent;
		// Taking each started intent removes it from the queue, so a test that checks intents must
		// take them before shown() or save() runs.
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			String line = "intent: " + intent.getAction() + " " + intent.getDataString();
			// A chooser carries its target intent and its title as extras.
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null)
				line += " \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": " + inner.getAction()
						+ " \"" + inner.getStringExtra(Intent.EXTRA_TEXT) + "\"";
			lines.add(line);
		}
		return lines;
	}

	static String texts(View view) {
		if (view instanceof WebView)
			return shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
		if (view instanceof TextView)
			return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + " " : "";
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}
}

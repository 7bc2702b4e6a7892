package com.jalreto.game.SpiderSolitaireE;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckLine;
import com.jalreto.game.lib.EControl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the game tests share: the start (Play) and a look at the running game's objects. Each test
 * class runs in its own process, as each start of the game does on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	/** Home's Play and Quit buttons. */
	static final int PLAY_X = 160, PLAY_Y = 138, QUIT_Y = 241;

	/** Tests only: System.exit records its status in Play.exited and ends just its thread. */
	static void guardExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				Play.exited = status;
				throw new SecurityException("exit " + status);
			}
		});
	}

	@After
	public void unguardExit() {
		System.setSecurityManager(null);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	static Object scene() {
		return Engine.getScene();
	}

	static SpiderGame game() {
		return (SpiderGame) ((GameScene) scene()).game;
	}

	/** Starts the game and taps Play: a new deal when no game is saved. */
	static SpiderGame play() throws Exception {
		Play.start();
		Play.tap(PLAY_X, PLAY_Y);
		Play.advance(1000);
		return game();
	}

	/** The button with this label among a dialog's children. */
	static Control button(Container parent, String label) throws Exception {
		for (int i = 0; i < parent.childCount(); i++) {
			Node n = parent.getChild(i);
			if (n instanceof TxtBtn && label.equals(((Text) field(n, "txt")).getText()))
				return (Control) n;
		}
		throw new AssertionError("no button " + label);
	}

	/** Taps the middle of a control, wherever its parents put it. */
	static void tapOn(Control c) throws Exception {
		float[] p = { c.getWidth() / 2, c.getHeight() / 2 };
		EControl.mapPoint_rev(c, p);
		Play.tap((int) p[0], (int) p[1]);
	}

	/** One of Home's side buttons, by its image. */
	static Control homeButton(com.elrinix.Layer image) {
		Home home = (Home) scene();
		for (int i = 0; i < home.childCount(); i++)
			if (home.getChild(i) instanceof Btn && ((Btn) home.getChild(i)).lay() == image)
				return (Control) home.getChild(i);
		throw new AssertionError("no button");
	}

	static DeckLine<?> column(int i) {
		return game().decks[i];
	}

	static Deck<?>[] stock() throws Exception {
		return field(game(), "pioches");
	}

	static Deck<?>[] foundations() throws Exception {
		return field(game(), "end");
	}

	static int size(Deck<?>[] decks) {
		int n = 0;
		for (Deck<?> d : decks)
			n += d.size();
		return n;
	}

	/** Touch point of a column's top card (its lower part, which no card covers). */
	static int[] top(Deck<?> d) {
		Card c = d.lastCard();
		return new int[] { (int) c.x() + c.w() / 2, (int) c.y() + c.h() - 12 };
	}

	static void drag(Deck<?> from, Deck<?> to) throws Exception {
		int[] a = top(from);
		int[] b = to.isEmpty() ? new int[] { (int) to.x + 20, (int) to.y + 28 } : top(to);
		Play.drag(a[0], a[1], b[0], b[1]);
	}

	/**
	 * Puts a face-up card of the given value on top of deck to, taken from any deck but to and
	 * keep; the decks it passes through keep their order.
	 */
	static Card bring(Deck<?> to, int value, Deck<?> keep) {
		for (Deck<?> d : new ArrayList<Deck<?>>(Deck.allDecks)) {
			if (d == to || d == keep)
				continue;
			List<Card> lifted = new ArrayList<Card>();
			Card found = null;
			while (!d.isEmpty() && found == null) {
				Card c = d.pop();
				if (c.value == value)
					found = c;
				else
					lifted.add(c);
			}
			for (int i = lifted.size() - 1; i >= 0; i--)
				d.add(lifted.get(i));
			if (found != null) {
				to.add(found);
				found.showFront();
				d.align();
				to.align();
				return found;
			}
		}
		throw new AssertionError("no card " + value);
	}

	/** Counts the frame's pixels of the given colour in the given box. */
	static int count(Bitmap frame, int color, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if (frame.getPixel(x, y) == color)
					n++;
		return n;
	}

	/** Counts the frame's pixels that differ from the colour at (x0, y0) in the given box. */
	static int marks(Bitmap frame, int x0, int y0, int x1, int y1) {
		return (x1 - x0) * (y1 - y0) - count(frame, frame.getPixel(x0, y0), x0, y0, x1, y1);
	}
}

/*
 * Back opens the pause panel, and Game.chrono stays still for two seconds while it shows. Resume
 * removes the panel and the clock runs again. Quit from a second pause writes a save
 * (State.load(0) becomes non-null), returns to Home and clears the scene's game.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.elrinix.Engine;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.transition.TransitionNode;

import org.junit.Test;

/** Back in the game opens the pause panel: Resume goes on, Quit saves the game and goes Home. */
public class PauseTest extends GameHost {
	@Test
	public void backPausesResumeAndQuit() throws Exception {
		play();
		GameScene scene = (GameScene) scene();
		Play.advance(1000);
		Play.key(KeyEvent.KEYCODE_BACK);
		TransitionNode pause = field(scene, "pause");
		assertTrue(pause.isVisible());
		long time = Game.chrono.time();
		Play.advance(2000);
		assertEquals(time, Game.chrono.time());

		tapOn(button(pause, "Resume"));
		Play.advance(1000);
		assertNull(field(scene, "pause"));
		time = Game.chrono.time();
		Play.advance(1000);
		// Just under the 1000 ms advanced, which runs as 63 frames of 16 ms.
		assertTrue(Game.chrono.time() >= time + 990);

		// No save exists before Quit, so the save found afterwards comes from Quit.
		assertNull(State.load(0));
		Play.key(KeyEvent.KEYCODE_BACK);
		tapOn(button(field(scene, "pause"), "Quit"));
		assertNotNull(State.load(0));
		assertTrue(Engine.getScene() instanceof Home);
		assertNull(scene.game);
	}
}

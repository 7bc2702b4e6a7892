package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.jalreto.game.SpiderSolitaireE.gameObjects.QuitDialog;
import com.jalreto.game.lib.transition.TransitionNode;

import org.junit.Test;

/** Home's Quit button and Back open the quit dialog: No closes it, Yes ends the program. */
public class QuitTest extends GameHost {
	@Test
	public void quitDialog() throws Exception {
		guardExit();
		Play.start();
		Play.tap(PLAY_X, QUIT_Y);
		Play.advance(1000);
		TransitionNode dialog = field(scene(), "dialog");
		assertTrue(dialog instanceof QuitDialog);
		tapOn(button(dialog, "No"));
		Play.advance(1000);
		assertNull(field(scene(), "dialog"));

		Play.key(KeyEvent.KEYCODE_BACK);
		dialog = field(scene(), "dialog");
		assertTrue(dialog instanceof QuitDialog);
		assertNull(Play.exited);
		tapOn(button(dialog, "Yes"));
		Play.advance(100);
		assertEquals(0, (int) Play.exited);
		assertTrue(Play.activity.isFinishing());
	}
}

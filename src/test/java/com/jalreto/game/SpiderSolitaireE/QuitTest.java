package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.elrinix.Engine;

import com.jalreto.game.SpiderSolitaireE.gameObjects.QuitDialog;
import com.jalreto.game.lib.transition.TransitionNode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home's Quit button and Back open the quit dialog: No closes it, Yes ends the program. */
public class QuitTest extends GameHost {
	@Test
	public void quitDialog() throws Exception {
		guardExit();
		Play.start();
		// a restart asks for the game anew from the application, as an app of a recent target
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 35;
		assertThrows(SecurityException.class, Engine::restart);
		assertEquals(0, (int) Play.exited);
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SolitaireActivity.class.getName(), restart.getComponent().getClassName());
		Play.exited = null;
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

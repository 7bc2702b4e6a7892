package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.jalreto.game.SpiderSolitaireE.gameObjects.GoodJobNode;
import com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire.StatsDrawer;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.elrinix.Text;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;

import org.junit.Test;

/** A full King-to-Ace run goes to a foundation; with every column empty the game is won. */
public class WinTest extends GameHost {
	@Test
	public void lastRunWinsTheGame() throws Exception {
		SpiderGame game = play();
		State.save();
		assertNotNull(State.load(0));
		// as at the end of a game: all cards but one run of spades are on the foundations, that run
		// goes to column 0, King first
		Deck<?> pile = foundations()[7];
		for (int i = 0; i < 10; i++)
			while (!column(i).isEmpty())
				pile.add(column(i).pop());
		for (Deck<?> d : stock())
			while (!d.isEmpty())
				pile.add(d.pop());
		for (int v = 13; v >= 1; v--)
			bring(column(0), v, null);
		Play.advance(3000);
		assertEquals(13, foundations()[0].size());
		assertEquals(13, foundations()[0].lastCard().value);
		GoodJobNode panel = game.goodJobNode;
		assertTrue(panel.isVisible());
		assertTrue(Game.isEnded);
		assertNotNull(button(panel, "New game"));
		assertNotNull(button(panel, "Stats"));
		assertEquals("Moves: " + State.moves(), ((Text) field(panel, "movesText")).getText());
		assertTrue(((Text) field(panel, "chronoText")).getText().startsWith("Time: "));
		assertEquals(1, SpiderGame.stats(0).won_count);
		assertNull(State.load(0));
		// the cards bounce
		float y = foundations()[0].lastCard().y();
		Play.advance(500);
		assertNotEquals(y, foundations()[0].lastCard().y(), 0.5f);
		// the panel's Stats opens the stats
		tapOn(button(panel, "Stats"));
		Play.advance(1000);
		assertTrue(((GameScene) scene()).dialog instanceof StatsDrawer);

		// the same deal again: its clock runs on after a pause
		GameScene scene = (GameScene) scene();
		scene.dialog.hide();
		Play.advance(1000);
		scene.barre.retry();
		Play.advance(1000);
		tapOn(button(scene.dialog, "Reset"));
		Play.advance(1000);
		Play.key(KeyEvent.KEYCODE_BACK);
		tapOn(button(field(scene, "pause"), "Resume"));
		Play.advance(1000);
		long time = Game.chrono.time();
		Play.advance(1000);
		assertTrue(Game.chrono.time() >= time + 990);
	}
}

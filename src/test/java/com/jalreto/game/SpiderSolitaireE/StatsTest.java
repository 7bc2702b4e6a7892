/*
 * Seeds saved stats for difficulty 1, opens the stats drawer from Home and reads that difficulty's
 * column of texts. It then tries Reset twice through the drawer's nested confirmation dialog:
 * Cancel keeps the counts and confirming clears them. Finally Back closes the drawer, which leaves
 * the scene's dialog field null.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.elrinix.node.Container;
import com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire.StatsDrawer;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.lib.List;
import com.jalreto.game.lib.textSharing.TextContent;

import org.junit.Test;

/** Stats for each difficulty; Reset asks first. */
public class StatsTest extends GameHost {
	@Test
	public void statsShowAndReset() throws Exception {
		// Worked values for the expected texts: 3 won of 4 games is 75.00%, 65000 ms is 1:05,
		// 300000 / 3 = 100000 ms is 1:40, and 330 / 3 = 110 moves.
		prefs().edit().putInt("SPIDER_1_Stats_won_count", 3).putInt("SPIDER_1_Stats_failure_count", 1)
				.putLong("SPIDER_1_Stats_best_time", 65000).putLong("SPIDER_1_Stats_won_sum_time", 300000)
				.putInt("SPIDER_1_Stats_min_moves", 90).putInt("SPIDER_1_Stats_won_sum_moves", 330).commit();
		Play.start();
		tapOn(homeButton(Layers.getBtnScore()));
		Play.advance(1000);
		StatsDrawer drawer = field(scene(), "dialog");
		List<?> list = field(drawer, "lst");
		TextContent[] txts = field(list.lst[0], "txts");
		// column of difficulty 1: won, lost, percent, best time, average time, fewest and average moves
		String[] expected = { "3", "1", "75.00%", "1:05", "1:40", "90", "110" };
		// Cells 18 to 24 hold this column; spaces are stripped before each compare.
		for (int i = 0; i < 7; i++)
			assertEquals(expected[i], txts[18 + i].getText().replace(" ", ""));
		assertEquals("0", txts[11].getText());

		tapOn(button(drawer, "Reset"));
		Play.advance(1000);
		// The confirmation lives in the drawer's own dialog field, not the scene's; cancelling
		// must leave the won count at 3.
		tapOn(button((Container) field(drawer, "dialog"), "Cancel"));
		Play.advance(1000);
		assertEquals(3, SpiderGame.stats(1).won_count);
		tapOn(button(drawer, "Reset"));
		Play.advance(1000);
		// This Reset is the confirmation's button, not the drawer's, and it zeroes both won and
		// failure counts.
		tapOn(button((Container) field(drawer, "dialog"), "Reset"));
		Play.advance(1000);
		assertEquals(0, SpiderGame.stats(1).won_count);
		assertEquals(0, SpiderGame.stats(1).failure_count);

		Play.key(KeyEvent.KEYCODE_BACK);
		assertNull(field(scene(), "dialog"));
	}
}

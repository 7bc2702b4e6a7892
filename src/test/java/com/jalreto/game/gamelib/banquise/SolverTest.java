/*
 * Runs the solver's demo with stdout captured and replays each printed move on a level built here,
 * which must end solved without any losing move. A second test checks that a slide stops before a
 * blocker, that an X pushed off the board vanishes, that a T pushed off loses, and that an
 * unsolvable level prints "no solution".
 */
package com.jalreto.game.gamelib.banquise;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SolverTest {
	/**
	 * Swaps System.out for a buffer, runs r and returns what it printed; the finally block
	 * restores the real stream even if r throws.
	 */
	static String run(Runnable r) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			r.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void mainPrintsMovesThatBringTheTargetHome() {
		// Each line is read as x, y, direction index and direction name; the index and name must
		// agree, and apply must return false for each move.
		String[] lines = run(() -> solver.main(new String[0])).trim().split("\n");
		State s = new Lvl(new String[] { "__XXT", "_____", "_XX__", "__X__", "XX_X_" }, 3, 1).state;
		assertFalse(s.ended());
		for (String line : lines) {
			String[] f = line.trim().split(" ");
			Direction d = Direction.values()[Integer.parseInt(f[2])];
			assertEquals(d.name(), f[3]);
			assertFalse(s.apply(new Move(Integer.parseInt(f[0]), Integer.parseInt(f[1]), d)));
		}
		assertTrue(s.ended());
	}

	@Test
	public void slidingRulesAndUnsolvableLevel() {
		State s = new Lvl(new String[] { "T__X" }, 0, 0).state;
		// A slide stops just before the blocker.
		assertFalse(s.apply(new Move(0, 0, Direction.Est)));
		// The slide from x = 0 stops at x = 2, just before the X at x = 3.
		assertEquals(2, s.content[2][0]);
		// An 'X' sliding off the board is removed; a 'T' sliding off loses.
		assertFalse(s.apply(new Move(3, 0, Direction.Est)));
		assertEquals(0, s.content[3][0]);
		// Applied to a copy, so s itself is left unchanged.
		assertTrue(s.copy().apply(new Move(2, 0, Direction.Est)));
		assertEquals("no solution", run(() -> solver.solve(new String[] { "T__" }, 1, 0)).trim());
	}
}

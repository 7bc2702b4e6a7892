/*
 * Checks the shared game library piece by piece. The tests cover the dungeon generator's printed
 * demo and its random room placement, and board indexing and neighbours. They also run a
 * breadth-first search over a tiny counting puzzle, a bounded queue, a chronometer on a test
 * clock, a two-team holder, array shuffle and sort, and an iterator that prepends one element.
 */
package com.jalreto.game.gamelib;

import static org.junit.Assert.*;

import com.jalreto.game.gamelib.bfs.bfs;
import com.jalreto.game.gamelib.bfs.bfsAble;
import com.jalreto.game.gamelib.chronos.Chronometre;
import com.jalreto.game.gamelib.common.ArrayUtils;
import com.jalreto.game.gamelib.dataStruct.LimitedQueue;
import com.jalreto.game.gamelib.gamestates.DongeonGenerator;
import com.jalreto.game.gamelib.gamestates.Piece;
import com.jalreto.game.gamelib.position.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;

import common.iterator.ConsIterator;
import org.junit.Test;

public class GameLibTest {
	@Test
	public void dungeonMainPrintsRoomsAndMap() {
		// The demo's output is captured by swapping System.out. The finally block restores it even
		// if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			DongeonGenerator.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s.contains("rooms.size = 5"));
		assertTrue(s.contains("room : 4 0 "));
		assertTrue(s.contains("#......##......#"));
	}

	@Test
	public void randomMapPlacesRoomsUpToTheEdges() {
		int most = 0;
		// Thirty random maps are made; every room must fit with x + 8 ≤ sizeX and y + 11 ≤ sizeY,
		// and each room needs one population entry.
		for (int i = 0; i < 30; i++) {
			DongeonGenerator dg = new DongeonGenerator();
			dg.makeMap();
			most = Math.max(most, dg.rooms.size());
			for (Piece p : dg.rooms)
				assertTrue(p.x + 8 <= dg.sizeX && p.y + 11 <= dg.sizeY);
			assertEquals(dg.rooms.size(), dg.populations.size());
		}
		assertTrue(most > 2);
	}

	@Test
	public void boardPositionsAndDirections() {
		// On an 8-wide board the index is y * 8 + x, so (3, 2) gives 2 * 8 + 3 = 19. Making index
		// 19 returns the very same Position object.
		BoardSize.init(8, 6);
		Board<String> board = new Board<String>();
		Case<String> c = board.cases[BoardSize.getInt(Position.make(3, 2))];
		assertEquals(19, Position.make(3, 2).indice);
		assertSame(Position.make(3, 2), Position.make(19));
		assertEquals(Position.make(4, 2), c.followDirection(Direction.Right).position);
		assertNull(board.cases[0].followDirection(Direction.Top));
		List<Direction> noDiag = new ArrayList<Direction>();
		for (Direction d : Direction.getIteratorNoDiag())
			noDiag.add(d);
		assertEquals(Arrays.asList(Direction.Left, Direction.Bottom, Direction.Right, Direction.Top), noDiag);
		// The iterator starts after (5, 2) and stops at x = 7, the last column of width 8.
		PositionIterator it = new PositionIterator(Position.make(5, 2), Direction.Right);
		assertEquals(Position.make(6, 2), it.next());
		assertEquals(Position.make(7, 2), it.next());
		assertFalse(it.hasNext());
	}

	/** Counts up to a goal by +1 or +2; going past it loses. */
	static class Count implements bfsAble<Count, Integer> {
		/**
		 * Search state: the running total, starting at 0.
		 */
		int n;

		public List<Integer> moves() {
			return Arrays.asList(1, 2);
		}

		public Count copy() {
			Count c = new Count();
			c.n = n;
			return c;
		}

		public void print() {
		}

		/**
		 * Returns true when the total passes 5, which marks the move as lost.
		 */
		public boolean apply(Integer m) {
			n += m;
			return n > 5;
		}

		public boolean ended() {
			return n == 5;
		}

		/**
		 * Equality and hash follow n alone, so two states with the same total count as one.
		 */
		public boolean equals(Object o) {
			return ((Count) o).n == n;
		}

		public int hashCode() {
			return n;
		}
	}

	@Test
	public void utilities() {
		// The expected answer is three moves, 1 + 2 + 2 = 5.
		assertEquals(Arrays.asList(1, 2, 2), new bfs<Count, Integer>(new Count()).process());

		// Capacity 3; after one poll the queue holds 2 and 3, with 2 at the head.
		LimitedQueue<Integer> q = new LimitedQueue<Integer>(3);
		q.add(1);
		q.add(2);
		assertEquals(Integer.valueOf(1), q.poll());
		q.add(3);
		assertEquals(2, q.size());
		assertEquals(Integer.valueOf(2), q.iterator().next());

		// time() reads from the array, so the test sets the clock: 62005 − 1000 = 61005 ms prints
		// as 1:01.005.
		long[] now = { 1000 };
		Chronometre chrono = new Chronometre() {
			public long time() {
				return now[0];
			}
		};
		chrono.start();
		now[0] = 62005;
		chrono.stop();
		assertEquals("1:01.005", Chronometre.timeToString(chrono.getTime()));

		TwoTeams<String> teams = new TwoTeams<String>("w", "b");
		// White.other() must be Black, so the value set here is read back under Black.
		teams.set(TwoTeamsE.White.other(), "B");
		assertEquals("B", teams.get(TwoTeamsE.Black));

		Integer[] t = { 5, 3, 9, 1, 7 };
		ArrayUtils.shuffle(t, 0, t.length);
		ArrayUtils.sort(t, Comparator.naturalOrder(), 0, t.length);
		assertArrayEquals(new Integer[] { 1, 3, 5, 7, 9 }, t);

		// The head "a" comes first, then the wrapped iterator's items.
		Iterator<String> it = new ConsIterator<String>("a", Arrays.asList("b").iterator());
		assertEquals("a", it.next());
		assertEquals("b", it.next());
		assertFalse(it.hasNext());
	}
}

package com.jalreto.game.gamelib.banquise;

import com.jalreto.game.gamelib.bfs.bfs;

import java.util.List;

public class solver {
	public static void solve(String[] board, int endx, int endy) {
		Lvl level = new Lvl(board, endx, endy);
		bfs<State, Move> p = new bfs<State, Move>(level.state);
		// Shortest move list, first move first; null when the goal can't be reached.
		List<Move> moves = p.process();
		if (moves == null) {
			System.out.println("no solution");
			return;
		}
		for (Move m : moves) {
			System.out.println(m);
		}
	}

	public static void main(String[] args) {
		String[] board = new String[] { "__XXT", "_____", "_XX__", "__X__",
				"XX_X_" };
		// Rows run top to bottom; the goal is column 3, row 1.
		solve(board, 3, 1);
	}
}

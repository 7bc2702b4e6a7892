package com.jalreto.game.gamelib.banquise;

/**
 * The four slides of a piece; y grows downward.
 */
public enum Direction {
	Nord(0, -1), Est(1, 0), Sud(0, 1), Ouest(-1, 0);

	final int dx, dy;

	Direction(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}
}

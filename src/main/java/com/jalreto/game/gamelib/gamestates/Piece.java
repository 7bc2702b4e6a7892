package com.jalreto.game.gamelib.gamestates;

/**
 * A room of the map, by the position of its top-left corner.
 */
public class Piece {
	public int x;
	public int y;

	public Piece() {
	}

	public Piece(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return x + " " + y;
	}
}

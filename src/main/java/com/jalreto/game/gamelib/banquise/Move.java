/*
 * Names one slide: the cell a piece starts from and the Direction it moves in.
 */
package com.jalreto.game.gamelib.banquise;

import com.jalreto.game.gamelib.position.Position;

public class Move {
	Position from;
	Direction direction;

	public Move(int x, int y, Direction d) {
		from = new Position(x, y);
		this.direction = d;
	}

	@Override
	public String toString() {
		// Four space-separated fields: x, y, the direction's ordinal, then its name.
		return from.x + " " + from.y + " " + direction.ordinal() + " "
				+ direction;
	}
}

/*
 * Parses a text board into a State: each row string is one y and each character one x, with '_'
 * stored as 0, 'X' as 1 and 'T' as 2.
 */
package com.jalreto.game.gamelib.banquise;

public class Lvl {
	State state;

	public Lvl(String[] board, int endx, int endy) {
		state = new State();
		// The width comes from the first row, so a shorter later row makes charAt throw.
		int sx = board[0].length();
		int sy = board.length;
		state.sx = sx;
		state.sy = sy;
		state.endX = endx;
		state.endY = endy;
		state.content = new int[sx][sy];
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				char c = board[y].charAt(x);
				switch (c) {
				case '_':
					state.content[x][y] = 0;
					break;
				case 'X':
					state.content[x][y] = 1;
					break;
				case 'T':
					state.content[x][y] = 2;
					break;
				default:
					throw new RuntimeException();
				}
			}
		}
	}

	public void print() {
		state.print();
	}
}

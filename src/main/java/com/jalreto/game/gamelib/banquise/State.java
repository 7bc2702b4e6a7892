/*
 * Board for the sliding puzzle searched by bfs: content[x][y] is 0 for empty, 1 for a plain piece
 * and 2 for the 'T' piece. moves lists four slides per occupied cell, apply performs one in place,
 * and ended checks whether 'T' rests on (endX, endY). equals and hashCode look only at content, so
 * the search can spot repeated boards.
 */
package com.jalreto.game.gamelib.banquise;

import com.jalreto.game.gamelib.bfs.bfsAble;

import java.util.ArrayList;
import java.util.List;

public class State implements bfsAble<State, Move> {
	int sx, sy, endX, endY;

	int[][] content;

	@Override
	public int hashCode() {
		int h = 0;
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				int v = content[x][y];
				// Only occupancy counts, not the piece kind: a piece at (3,1) adds 3 << 1 = 6, so
				// boards differing only in where 'T' sits share a hash and equals separates them.
				if (v != 0)
					h += x << y;
			}
		}
		return h;
	}

	@Override
	public boolean equals(Object o) {
		// Assumes o is a State of the same size; endX and endY are not compared.
		State s = (State) o;
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				int v1 = content[x][y];
				int v2 = s.content[x][y];
				if (v1 != v2)
					return false;
			}
		}
		return true;
	}

	@Override
	public List<Move> moves() {
		List<Move> moves = new ArrayList<Move>(sx * sy);
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				int v = content[x][y];
				if (v != 0) {
					moves.add(new Move(x, y, Direction.Sud));
					moves.add(new Move(x, y, Direction.Nord));
					moves.add(new Move(x, y, Direction.Est));
					moves.add(new Move(x, y, Direction.Ouest));
				}
			}
		}
		return moves;
	}

	@Override
	public State copy() {
		State s = new State();
		s.sx = sx;
		s.sy = sy;
		s.endX = endX;
		s.endY = endY;
		// Fresh arrays, so applying a move to the copy leaves this board unchanged.
		s.content = new int[sx][sy];
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				s.content[x][y] = content[x][y];
			}
		}
		return s;
	}

	@Override
	public void print() {
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				int v = content[x][y];
				if (v == 0)
					System.out.print('.');
				else if (v == 2)
					System.out.print('T');
				else if (v == 1)
					System.out.print('X');
			}
			System.out.println();
		}
		System.out.println("--");
	}

	// Slides the piece until it hits another one; returns true if the 'T' piece falls off the board
	@Override
	public boolean apply(Move m) {
		// Clearing the start cell first lets the loop pass over it; the piece lands just before
		// the first occupied cell, which is its own start cell when a neighbour is adjacent.
		int v = content[m.from.x][m.from.y];
		content[m.from.x][m.from.y] = 0;
		int x = m.from.x;
		int y = m.from.y;
		while (in_board(x, y)) {
			if (content[x][y] != 0) {
				content[x - m.direction.dx][y - m.direction.dy] = v;
				return false;
			}
			x += m.direction.dx;
			y += m.direction.dy;
		}
		// Leaving the board removes the piece; a plain piece that falls is lost and the move still
		// counts as legal.
		if (v == 2)
			return true;
		return false;
	}

	private boolean in_board(int x, int y) {
		return 0 <= x && 0 <= y && x < sx && y < sy;
	}

	@Override
	public boolean ended() {
		return content[endX][endY] == 2;
	}
}

/*
 * Breadth-first search, one level at a time: each Couple links a reached state to the move and
 * parent Couple that produced it, so the first state where ended() holds gives a shortest move
 * list. Moves whose apply returns true are dropped, and the old set skips boards already reached,
 * via equals and hashCode.
 */
package com.jalreto.game.gamelib.bfs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class bfs<State extends bfsAble<State, Move>, Move> {
	class Couple {
		public Couple(Couple par, Move m, State s) {
			this.next = par;
			this.move = m;
			this.state = s;
		}

		public Couple next;
		public Move move;
		public State state;
	}

	State init;

	public bfs(State init) {
		this.init = init;
	}

	public LinkedList<Move> process() {
		HashSet<State> old = new HashSet<State>();
		List<Couple> que = new ArrayList<Couple>();

		que.add(new Couple(null, null, init));

		while (!que.isEmpty()) {
			List<Couple> new_que = new ArrayList<Couple>();
			for (Couple c : que) {
				for (Move m : c.state.moves()) {
					State s = c.state.copy();
					if (s.apply(m))
						continue;
					if (old.contains(s))
						continue;
					old.add(s);
					Couple sol = new Couple(c, m, s);
					if (s.ended()) {
						return conversion(sol);
					}
					new_que.add(sol);
				}
			}
			que = new_que;
		}
		// Every reachable level was used up without meeting the goal.
		return null;
	}

	private LinkedList<Move> conversion(Couple c) {
		LinkedList<Move> sol = new LinkedList<Move>();
		// Parent links give moves last to first; push puts each at the front, so the list reads
		// first move first, and the root's null move is skipped.
		while (c != null) {
			if (c.move != null)
				sol.push(c.move);
			c = c.next;
		}
		return sol;
	}
}

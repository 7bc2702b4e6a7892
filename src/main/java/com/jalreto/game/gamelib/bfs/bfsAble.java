package com.jalreto.game.gamelib.bfs;

import java.util.List;

/**
 * A state that {@link bfs} can explore: its moves, a copy to play them on, and its goal test.
 */
public interface bfsAble<S, M> {
	List<M> moves();

	S copy();

	void print();

	/**
	 * Plays m on this state; true means the move loses, and that branch is dropped.
	 */
	boolean apply(M m);

	boolean ended();
}

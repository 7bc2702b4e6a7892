/*
 * Holds one value for each team and reads or writes it by TwoTeamsE; a null team throws from the
 * switch.
 */
package com.jalreto.game.gamelib;

public class TwoTeams<T> {
	T white;
	T black;

	public TwoTeams(T white, T black) {
		this.white = white;
		this.black = black;
	}

	public void set(TwoTeamsE team, T value) {
		switch (team) {
			case Black:
			black = value;
			break;
			case White:
				white = value;
				break;
			default:
				break;
		}
	}

	public T get(TwoTeamsE team) {
		switch (team) {
			case Black:
				return black;
			case White:
				return white;
			default:
				return null;
		}
	}
}

package com.jalreto.game.gamelib;

import java.security.InvalidParameterException;

/**
 * Two teams; other() returns the opposite team, and its default branch cannot be reached with
 * these constants.
 */
public enum TwoTeamsE {
	Black, White;

	public TwoTeamsE other() {
		switch (this) {
			case Black:
				return White;
			case White:
				return Black;
			default:
				throw new InvalidParameterException("current item should not be null");
		}
	}
}

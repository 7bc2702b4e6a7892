/*
 * Mutable pair usable as a hash key: equality needs both fields equal and the hash is h1 + h2 *
 * h2, so Integers 3 and 4 hash to 19; fields and argument must be non-null.
 */
package com.jalreto.game.gamelib.common;

public class Couple<A, B> {
	public A f1;
	public B f2;

	public Couple(A f1, B f2) {
		this.f1 = f1;
		this.f2 = f2;
	}

	@Override
	public boolean equals(Object o) {
		Couple<A, B> c = (Couple<A, B>) o;
		return c.f1.equals(f1) && c.f2.equals(f2);
	}

	@Override
	public int hashCode() {
		int h1 = f1.hashCode();
		int h2 = f2.hashCode();
		return h1 + h2 * h2;
	}

	@Override
	public String toString() {
		return "(" + f1 + ", " + f2 + ")";
	}
}

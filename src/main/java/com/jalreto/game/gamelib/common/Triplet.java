/*
 * Holds three comparable values ordered lexicographically, f1 first, then f2 on a tie, then f3, so
 * compareTo returns 0 only when all three compare equal.
 */
package com.jalreto.game.gamelib.common;

// Attention aux references partages!
// le hashcode n'est pas redefinit!
public class Triplet<A extends Comparable<A>, B extends Comparable<B>, C extends Comparable<C>> implements
		Comparable<Triplet<A, B, C>> {
	public A f1;
	public B f2;
	public C f3;

	public Triplet(A f1, B f2, C f3) {
		this.f1 = f1;
		this.f2 = f2;
		this.f3 = f3;
	}

	@Override
	public int compareTo(Triplet<A, B, C> p) {
		int c = f1.compareTo(p.f1);
		if (c == 0)
			c = f2.compareTo(p.f2);
		if (c == 0)
			c = f3.compareTo(p.f3);
		return c;
	}

}

/*
 * Orders couples by f1 with ca's comparator and consults cb on f2 only when the first fields tie.
 */
package com.jalreto.game.gamelib.common;

import java.util.Comparator;

public abstract class CoupleCmp<A, B, CA extends Comparator<A>, CB extends Comparator<B>>
		implements Comparator<Couple<A, B>> {
	CA ca;
	CB cb;

	public abstract CA ca();

	public abstract CB cb();

	/**
	 * ca() and cb() run during construction, before subclass fields are set, so they must not
	 * depend on them.
	 */
	public CoupleCmp() {
		ca = ca();
		cb = cb();
	}

	@Override
	public int compare(Couple<A, B> o1, Couple<A, B> o2) {
		int c = ca.compare(o1.f1, o2.f1);
		if (c != 0)
			return c;
		return cb.compare(o1.f2, o2.f2);
	}
}

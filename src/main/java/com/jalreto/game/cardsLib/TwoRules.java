/*
 * Joins two rule sets. A push is allowed only when both allow it, and enable() and disable() are
 * passed on to both.
 */
package com.jalreto.game.cardsLib;

public class TwoRules<R1 extends DeckRules, R2 extends DeckRules> extends DeckRules {
	public R1 r1;
	public R2 r2;
	
	public TwoRules(R1 firstRules,R2 secondRules ){
		this.r1=firstRules;
		this.r2=secondRules;
	}
	
	@Override
	public DeckRules enable() {
		this.r1.enable();
		this.r2.enable();
		return this;
	}

	@Override
	public DeckRules disable() {
		this.r1.disable();
		this.r2.disable();
		return this;
	}

	@Override
	public boolean canPop(){
		// A pop also needs this object's own active flag, which the forwarding enable() and
		// disable() do not change.
		return active && r1.canPop() && r2.canPop();
	}
	
	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card c) {
		return r1.canPush(source,target,c) && r2.canPush(source,target,c);
	}

	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card[] cards, int atIndex) {
		return r1.canPush(source,target,cards,atIndex) && r2.canPush(source,target,cards,atIndex);
	}
	
}

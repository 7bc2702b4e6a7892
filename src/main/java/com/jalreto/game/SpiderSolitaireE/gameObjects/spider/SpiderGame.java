/*
 * Builds and runs a Spider Solitaire table with ten playing columns, eight end piles and a row of
 * draw piles. reset deals 104 cards in one to four suits according to the difficulty mode, or
 * restores a saved state. After each action onAction turns up exposed cards, moves finished
 * King-to-Ace suits to the end piles and grays cards outside the movable top run. Tapping a draw
 * pile deals one card per column. Win and failure counts go into per-mode statistics.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.spider;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.interfaces.ITouchable;
import com.jalreto.game.SpiderSolitaireE.GameScene;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.Settings;
import com.jalreto.game.SpiderSolitaireE.SettingsParam;
import com.jalreto.game.SpiderSolitaireE.gameObjects.GoodJobNode;
import com.jalreto.game.SpiderSolitaireE.gameObjects.Stats;
import com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire.Distribution;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Clock;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckLine;
import com.jalreto.game.cardsLib.Famille;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;

public class SpiderGame extends Game<GoodJobNode, GameScene> implements ITouchable
{
	public DeckLine<SpiderDeckRule>[] decks;
	/**
	 * Completed suit runs, filled one per run of 13.
	 */
	Deck<RulesNoMove>[] end;
	/**
	 * Draw piles of ten cards each, dealt from the rightmost non-empty one.
	 */
	DeckLine<RulesNoMove>[] pioches;
	int mode;
	/**
	 * When true, dealing is allowed even while a column is empty.
	 */
	boolean emptyDecks;

	public SpiderGame(GameScene scene)
	{
		super(scene);
		reset();
	}

	public void emptyDecks(boolean emptyDecks)
	{
		this.emptyDecks = emptyDecks;
	}

	@Override
	public void reset()
	{
		System.gc();
		System.runFinalization();
		Deck.cleanDecks();

		Card.setNDecks(8);
		
		// Reset every card of the 8 decks
		for (int n=0; n<8; n++) {
			for (Famille fx : Famille.values()) {		
				for (int i=1; i<=13; i++) {
					Card cardA = Card.get(i, fx, n);
					cardA.noAnim();
					cardA.addAnim(null);
					cardA.isGray = false;
					cardA.xy(-1000f, -1000f);
				}
			}
		}

		decks = new DeckLine[10];

		float deltay = Engine.scalef(25f);
		float onPileDeltaY = Engine.scalef(20f);
		float backPileDeltaY = Engine.scalef(10f);

		SpiderDeckRule rules = new SpiderDeckRule();
		RulesNoMove rulesNM = new RulesNoMove();

		SettingsParam s = SettingsParam.get();
		super.showTime(s.time);
		super.showMoves(s.moves);
		mode = s.difficulty;
		emptyDecks = s.emptyDecks;

		end = new DeckLine[8];
		for (int i = 0; i < end.length; i++)
			end[i] = new DeckLine<RulesNoMove>(rulesNM, 200, 0, 0, 0, 0);
		DeckLine<RulesNoMove> zeroP = new DeckLine<RulesNoMove>(rulesNM, 200, 0, 0, 0, 0);
		zeroP.setBottom(null);

		// Each mode builds 104 cards: mode 3 uses 2×13×4, mode 1 4×13×2, mode 2 3×13×2 plus 2×13
		// clubs, and mode 0 8×13 spades.
		switch (mode)
		{
			case 3:
				for (int nDecks = 0; nDecks < 2; nDecks++)
					for (int i = 1; i <= 13; i++)
					{
						Card pique = Card.get(i, Famille.Pique, nDecks);
						pique.showBack();
						zeroP.add(pique);

						Card coeur = Card.get(i, Famille.Coeur, nDecks);
						coeur.showBack();
						zeroP.add(coeur);

						Card trefle = Card.get(i, Famille.Trefle, nDecks);
						trefle.showBack();
						zeroP.add(trefle);

						Card carreau = Card.get(i, Famille.Carreau, nDecks);
						carreau.showBack();
						zeroP.add(carreau);
					}
				break;
			case 1:
				for (int nDecks = 0; nDecks < 4; nDecks++)
					for (int i = 1; i <= 13; i++)
					{
						Card pique = Card.get(i, Famille.Pique, nDecks);
						pique.showBack();
						zeroP.add(pique);

						Card coeur = Card.get(i, Famille.Coeur, nDecks);
						coeur.showBack();
						zeroP.add(coeur);
					}
				break;
			case 2:
				for (int nDecks = 0; nDecks < 3; nDecks++)
					for (int i = 1; i <= 13; i++)
					{
						Card pique = Card.get(i, Famille.Pique, nDecks);
						pique.showBack();
						zeroP.add(pique);

						Card coeur = Card.get(i, Famille.Coeur, nDecks);
						coeur.showBack();
						zeroP.add(coeur);
						if (nDecks != 2)
						{
							Card trefle = Card.get(i, Famille.Trefle, nDecks);
							trefle.showBack();
							zeroP.add(trefle);
						}
					}
				break;
			default:
			case 0:
				for (int nDecks = 0; nDecks < 8; nDecks++)
					for (int i = 1; i <= 13; i++)
					{
						Card pique = Card.get(i, Famille.Pique, nDecks);
						pique.showBack();
						zeroP.add(pique);
					}
				break;
		}

		zeroP.shuffle();
		// Half of the free horizontal space per column: column n sits at marge*(2n+1)+w*n, so each
		// column is centered in a tenth of the width.
		float pilesMarge = (Engine.getVirtualWidth() - zeroP.firstCard().w() * 10) / 20;

		// (8*13-54)/10 = 5 draw piles of 10 cards, leaving 54 in zeroP for the initial tableau.
		pioches = new DeckLine[(end.length * 13 - 54) / 10];
		for (int nPioches = 0; nPioches < pioches.length; nPioches++)
		{
			pioches[nPioches] = new DeckLine<RulesNoMove>(rulesNM, 200, 0, 0, 0, 0);
			for (int nDecks = 0; nDecks < 10; nDecks++)
			{
				Card c = zeroP.pop();
				if (c != null)
					pioches[nPioches].add(c);
			}
			// Draw piles overlap by 0.3 card width from the left margin; end piles mirror this
			// from the right edge.
			pioches[nPioches].x = pilesMarge + pioches[0].cards(0).w() * nPioches * 0.3f;
			pioches[nPioches].y = Engine.getVirtualHeight() - pioches[0].firstCard().h();
			pioches[nPioches].align();
			pioches[nPioches].setBottom(null);
		}

		for (int nEnd = 0; nEnd < end.length; nEnd++)
		{
			end[nEnd].x = Engine.getVirtualWidth() - pilesMarge - pioches[0].firstCard().w() * (1 + (end.length - nEnd) * 0.3f);
			end[nEnd].y = Engine.getVirtualHeight() - pioches[0].firstCard().h();
			end[nEnd].align();
			end[nEnd].setBottom(null);
		}

		for (int nDecks = 0; nDecks < 10; nDecks++)
		{
			decks[nDecks] = new DeckLine<SpiderDeckRule>(rules, 200, 0, deltay, 0, onPileDeltaY);
			decks[nDecks].backDx = 0;
			decks[nDecks].backDy = backPileDeltaY;
			decks[nDecks].x = pilesMarge * (nDecks * 2 + 1) + zeroP.firstCard().w() * nDecks;
			decks[nDecks].y = scene.barre.getHeight();
			// Columns may extend down to the top of the bottom row of piles.
			decks[nDecks].setMaxHeight(end[0].y - decks[nDecks].y);
			addChild(decks[nDecks]);
		}

		// Called after the columns exist, since the auto-mover is given the decks array.
		oneTap(s.oneTap);

		super.reset();

		// A pending failure marker (>= 0) is recorded once and then cleared.
		if (registerFailureMarker >= 0)
		{
			registerFailure(registerFailureMarker);
			registerFailureMarker = -1;
		}

		if (stateToLoad == null)
		{
			// Donne les cartes
			Distribution.distribution(this, zeroP);
			// Nouvelle partie
			State.reset(0, 0, mode);
		}
		else
		{
			// Reprend une partie
			long elapsedTime = stateToLoad.elapsedTime;
			// The elapsed time is read before stateToLoad is cleared, then used to rebuild the
			// move history.
			stateToLoad.apply(true, true);
			stateToLoad = null;
			// Charge l'historique
			State.loadHistoryStacks(elapsedTime, State.moves());
		}
	}

	@Override
	public void onAction()
	{
		for (int nPioches = 0; nPioches < pioches.length; nPioches++)
			pioches[nPioches].onAction();
		for (int nEnd = 0; nEnd < end.length; nEnd++)
			end[nEnd].onAction();

		Clock.t = SystemClock.elapsedRealtime();
		Engine.addTouchListener(this);

		super.onAction();

		// Any face-down card left on top of a column is turned face up.
		for (int nDecks = 0; nDecks < decks.length; nDecks++)
		{
			Card c = decks[nDecks].lastCard();
			if (c != null && c.isBack())
				c.showFront();
		}

		// Retireaux pique suite
		for (int nDecks = 0; nDecks < decks.length; nDecks++)
		{

			DeckLine<SpiderDeckRule> d = decks[nDecks];
			int n = d.size();
			if (n >= 13)
			{
				int v = 1;
				int check = 1;
				// Walks down from the top expecting Ace, 2, … King, face up and of the top card's
				// suit; v ends above 13 only when all 13 were found.
				while (check <= 13)
				{
					if (n - check >= 0)
					{
						Card c2 = d.cards(n - check);

						// c2 - pas back card - value v - famille ok
						if (!c2.isBack() && c2.value == v && c2.famille.equals(d.lastCard().famille))
						{
							v++;
						}
						else
							break;
					}
					check++;
				}
				if (v > 13)
				{
					// First empty end pile
					int dst = 0;
					// The 13 cards are popped into the first empty end pile; at most one run per
					// column is removed per action.
					while (dst < end.length && !end[dst].isEmpty())
						dst++;

					// Move the complete run to the end pile
					for (int i = 1; i <= 13; i++)
					{
						Card c = d.pop();
						end[dst].add(c);
					}
					d.align();
				}
			}
		}

		// Update gray state
		for (int nDecks = 0; nDecks < decks.length; nDecks++)
		{
			DeckLine<SpiderDeckRule> d = decks[nDecks];
			int n = d.size();
			if (n == 0)
				continue;

			d.lastCard().isGray = false;
			// A card stays ungray only if the card above it is ungray and it is the same suit one
			// higher; face-down cards are never gray. Example: 9♠ under 8♥,7♥ grays only the 9♠.
			for (int i = n - 2; i >= 0; i--)
			{
				Card c1 = d.cards(i);
				Card c2 = d.cards(i + 1);
				if (c1.isBack())
				{
					c1.isGray = false;
				}
				else if (!c2.isGray && c1.value == c2.value + 1 && c1.famille.equals(c2.famille))
				{
					c1.isGray = false;
				}
				else
				{
					c1.isGray = true;
				}
			}
		}
	}

	@Override
	public void retry()
	{
		super.retry();
		// Reset gray state
		for (Card c : Card.cards)
			c.isGray = false;
	}

	/**
	 * The game is won once all ten columns are empty.
	 */
	@Override
	protected boolean won()
	{
		// Toutes les cartes doivent être sur la fin
		for (DeckLine<?> d : decks)
			if (!d.isEmpty())
				return false;
		return true;
	}

	public static Stats stats(int mode)
	{
		return Stats.get("SPIDER_" + mode + "_");
	}

	@Override
	public void registerWon()
	{
		Stats s = stats(State.mode());
		s.won_count++;
		s.won_sum_time += chrono.time();
		// A zero best time or move count means none recorded yet.
		if (s.best_time == 0 || s.best_time > chrono.time())
			s.best_time = chrono.time();
		s.won_sum_moves += State.moves();
		if (s.min_moves == 0 || s.min_moves > State.moves())
			s.min_moves = State.moves();
		s.save();
	}

	@Override
	public void registerFailure()
	{
		registerFailure(State.mode());
	}

	@Override
	public void registerFailure(int mode)
	{
		Stats s = stats(mode);
		s.failure_count++;
		s.save();
	}

	public void next_distrib()
	{
		boolean hasEmptyDecks = false;
		int n = 0;
		for(DeckLine<SpiderDeckRule> d : decks)
		{
			if(d.isEmpty())
				hasEmptyDecks = true;
			n += d.size();
		}
		
		// With emptyDecks off, dealing is refused while any column is empty, unless fewer than ten
		// cards remain on the columns.
		if(emptyDecks || n < decks.length || !hasEmptyDecks)
		{
			int nPioches = pioches.length - 1;
			while (nPioches >= 0 && pioches[nPioches].isEmpty())
				nPioches--;
			if(nPioches == -1)
				return;
			for (DeckLine<SpiderDeckRule> d : decks)
			{
				// Each column receives one card from the chosen draw pile, turned face up; with
				// ten cards and ten columns the pile empties.
				Card c = Distribution.popRandCard(new Deck[]{pioches[nPioches]});
				if (c != null)
				{
					c.showFront();
					d.add(c);
				}
			}
		}	
	}

	@Override
	public boolean onProcessTouchDown(int x, int y)
	{
		// A tap on any draw pile consumes the touch and records a step, even when no card was
		// dealt.
		for (int i = 0; i < pioches.length; i++)
		{
			if (pioches[i].hit(x, y))
			{
				next_distrib();
				State.step(chrono.time());
				return true;
			}
		}	
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y)
	{
		return false;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y)
	{
		return false;
	}

	@Override
	public GoodJobNode mkGoodJob()
	{
		return new GoodJobNode(this);
	}

	@Override
	public void settings()
	{
		scene.dialog = new Settings(scene);
		scene.dialog.show();
	}

	@Override
	public Layer getBg()
	{
		return Layers.getBg();
	}

	public void oneTap(boolean active)
	{
		// When inactive, null is passed to all ten columns; when active, they share one
		// auto-mover.
		SpiderAutoMoverPressedCardToDecks cards = null;
		if(active)
			cards = new SpiderAutoMoverPressedCardToDecks(decks, true);

		for(int i = 0; i < 10; i++)
			decks[i].setAutoMover(cards);
	}

	@Override
	public void debug()
	{
	}
}

/*
 * Holds an ordered pile of cards in a fixed array, where slots 0..last-1 are filled and
 * cards[last-1] is the top card. Every constructed deck adds itself to the static allDecks list,
 * which rendering, z ordering and drop-target searches all scan. add takes a card from its
 * previous deck, calling that deck's lostCard hook, and gives it a z above every earlier card so
 * it draws on top. align and lostCard are empty hooks that subclasses override. The rules object
 * decides whether cards from another deck may land here.
 */
package com.jalreto.game.cardsLib;

import android.graphics.Rect;

import com.elrinix.Layer;
import com.elrinix.node.Node;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class Deck<R extends DeckRules> extends Node implements Iterable<Card> {
    /**
     * Filled by the constructor and emptied by cleanDecks; Game iterates it to draw bottoms and
     * cards, and DeckLine iterates it to find drop targets.
     */
    public static LinkedList<Deck<?>> allDecks = new LinkedList<Deck<?>>();
    protected Card[] cards;
    public int capacity;
    public R rules;
    /**
     * Number of filled slots and the index of the next add; adding more cards than the array size
     * given to the constructor throws ArrayIndexOutOfBoundsException.
     */
    public int last;
    AutoMover automover;
    Rect r;
    /**
     * When null, bounds falls back to the first card's width and height, and onRenderProc draws
     * nothing.
     */
    Layer bottom = CardsLayers.getCardBottom();
    public float x = 0, y = 0;
    String name;

    public Deck(String name, int aSize, R rules) {
        super();
        r = new Rect();
        cards = new Card[aSize];
        allDecks.add(this);
        this.rules = rules;
        this.name = name;
    }

    /**
     * Each deck is emptied and its origin moved to -1000,-1000 before the registry is cleared, so
     * decks built afterwards start from an empty list.
     */
    public static void cleanDecks() {
        for (Deck<?> deck : Deck.allDecks) {
            deck.clear();
            deck.x = -1000;
            deck.y = -1000;
        }
        Deck.allDecks.clear();
    }

    public Card[] cards() {
        return this.cards;
    }

    public void setAutoMover(AutoMover automover) {
        this.automover = automover;
    }

    /**
     * Checks against last rather than the array length, so slots above the top can't be read.
     */
    public Card cards(int i) {
        if (i >= last || i < 0) {
            throw new RuntimeException("size is " + last + " but you want to get " + i);
        }
        return cards[i];
    }

    /**
     * In range, the slot is replaced and the card copies the z of the card below it, for example a
     * card set at index 2 takes cards[1].z. Out of range, the card is first detached from its old
     * deck and reassigned here, then the exception is thrown.
     */
    public void setCards(int i, Card card) {
        if (i >= last || i < 0) {
            if (card.myDeck != null) {
                card.myDeck.lostCard(card);
            }
            card.myDeck = this;
            throw new RuntimeException("size is " + last + " but you want to get " + i);
        }
        this.cards[i] = card;
        if (card != null && i != 0) {
            Card prec = this.cards[i - 1];
            if (prec != null) {
                card.z(prec.z);
            }
        }
    }

    @Override
    public String toString() {
        return "[-" + name + "-]";
    }

    public void align() {

    }

    /**
     * The card is stored at the top before the old deck's lostCard runs. Card.maxz is raised so
     * the card's z is above every earlier card's, and align then repositions the pile.
     */
    public void add(Card card) {
        cards[last++] = card;
        if (card.myDeck != null) {
            card.myDeck.lostCard(card);
        }
        card.myDeck = this;
        CardsSnds.move();
        Card.maxz++;
        card.z(Card.maxz);
        align();
    }

    @Override
    public void onRenderProc() {
        if (bottom != null) {
            bottom.drawXY((int) x, (int) y);
        }
    }

    /**
     * Game.onRender calls this once for each distinct z in increasing order across all decks, so
     * cards with higher z draw later and appear on top.
     */
    public void onRenderCard(int z) {
        for (int i = 0; i < last; i++) {
            if (cards[i].z == z) {
                cards[i].onRender();
            }
        }
    }

    /**
     * onActionProc runs first, which is where DeckLine and DeckPioche register their touch
     * listeners, then each held card acts.
     */
    @Override
    public void onAction() {
        onActionProc();
        for (int i = 0; i < last; i++) {
            cards[i].onAction();
        }
    }

    public Card lastCard() {
        if (last == 0) {
            return null;
        }
        return cards[last - 1];
    }

    public Card firstCard() {
        if (last == 0) {
            return null;
        }
        return cards[0];
    }

    public boolean hit(int px, int py) {
        bounds(r);
        return r.contains(px, py);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Ownership is cleared before lostCard runs, and the vacated slot is set to null.
     */
    public Card pop() {
        if (isEmpty()) {
            return null;
        } else {
            Card r = cards[--last];
            r.myDeck = null;
            lostCard(r);
            cards[last] = null;
            return r;
        }
    }

    /**
     * Asks the rules whether d's cards from index firstCard up to its top may move onto this deck.
     */
    public boolean acceptCards(Deck<?> d, int firstCard) {
        return rules.canPush(d, this, d.cards, firstCard);
    }

    /**
     * The rectangle spans from the first card's corner to the last card's corner, widened by the
     * bottom layer size or, without one, by the first card size. Example: an empty deck at 100,50
     * with an 80x120 bottom gives left 100, top 50, right 180, bottom 170.
     */
    public void bounds(Rect rect) {
        float x1, y1, x2, y2;
        if (this.isEmpty()) {
            x1 = this.x;
            y1 = this.y;
            x2 = this.x;
            y2 = this.y;
        } else {
            x1 = firstCard().x();
            y1 = firstCard().y();
            x2 = lastCard().x();
            y2 = lastCard().y();
        }
        int dx, dy;
        if (bottom != null) {
            dx = bottom.getWidth();
        } else if (firstCard() != null) {
            dx = firstCard().w();
        } else {
            dx = 0;
        }
        if (bottom != null) {
            dy = bottom.getHeight();
        } else if (firstCard() != null) {
            dy = firstCard().h();
        } else {
            dy = 0;
        }
        rect.left = (int) Math.min(x1, x2);
        rect.top = (int) Math.min(y1, y2);
        rect.right = (int) Math.max(x1, x2) + dx;
        rect.bottom = (int) Math.max(y1, y2) + dy;

    }

    /**
     * Rect.intersect shrinks r to the overlap when it returns true, so bounds refills r before
     * each test.
     */
    public boolean hit(Rect lien) {
        bounds(r);
        return r.intersect(lien);
    }

    public int size() {
        return last;
    }

    public void clear() {
        last = 0;
    }

    /**
     * Only the arrays and counts are exchanged; each card's myDeck field is left unchanged.
     */
    public void switchWith(Deck<?> newJeu) {
        Card[] tempCards = cards;
        cards = newJeu.cards;
        newJeu.cards = tempCards;
        int tempLast = last;
        last = newJeu.last;
        newJeu.last = tempLast;
    }

    public void lostCard(Card card) {

    }

    @Override
    public Iterator<Card> iterator() {
        return new Iterator<Card>() {
            int last;
            int i;
            Card[] cards;

            public Iterator<Card> set(int last, Card[] c) {
                this.i = 0;
                this.last = last;
                this.cards = c;
                return this;
            }

            @Override
            public boolean hasNext() {
                return i != last;
            }

            @Override
            public Card next() {
                Card c = cards[i];
                i++;
                return c;
            }

            @Override
            public void remove() {

            }
        }.set(last, cards);
    }

    /**
     * Change le fond du jeu.
     */
    public void setBottom(Layer bottom) {
        this.bottom = bottom;
    }

    /**
     * Mélange les cartes dans le jeu.
     */
    public void shuffle() {
        shuffle(new Random());
    }

    /**
     * Each position i receives a random card from positions i..last-1, so each card is swapped at
     * most once per position.
     */
    public void shuffle(Random r) {
        for (int i = 0; i < last; i++) {
            // k lies in i..last-1. The swap goes through setCards, which also copies z from the
            // card below.
            int k = i + r.nextInt(last - i);
            Card tmp = cards(i);
            setCards(i, cards(k));
            setCards(k, tmp);
        }
    }

    /**
     * Swaps pairs in place from both ends; z values and positions are not updated.
     */
    public void reverse() {
        for (int i = 0; i < last / 2; i++) {
            Card tmp = cards[i];
            cards[i] = cards[last - i - 1];
            cards[last - i - 1] = tmp;
        }

    }

    /**
     * Returns the smallest card z that is above min and below good across all the given decks, or
     * -1 if there is none. Example: with z values 3, 7 and 9 and min 3, the result is 7. Game
     * calls it repeatedly, feeding each result back as min.
     */
    public static int minz(LinkedList<Deck<?>> decks, int min, int good) {
        boolean thereIs = false;
        for (Deck<?> deck : decks) {
            for (int i = 0; i < deck.last; i++) {
                if (deck.cards[i].z > min && deck.cards[i].z < good) {
                    good = deck.cards[i].z;
                    thereIs = true;
                }
            }
        }
        if (!thereIs) {
            return -1;
        }
        return good;
    }
}

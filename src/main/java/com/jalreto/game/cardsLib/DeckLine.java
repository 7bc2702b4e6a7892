/*
 * Lays out a deck as a fanned line of cards that the player can drag. Touch down selects the
 * highest hit card and every card above it. Move either refines that choice while the finger stays
 * inside the deck, or drags the selected cards along with the finger. Touch up first offers a
 * double or single tap to the automover; otherwise it drops the selection onto the first other
 * deck whose bounds overlap it and whose rules accept it, and finally clears the selection. align
 * recomputes every card position from the deck origin using separate steps for face-down cards,
 * the first face-up card and the remaining cards.
 */
package com.jalreto.game.cardsLib;

import android.graphics.Rect;

import com.elrinix.Engine;
import com.elrinix.interfaces.ITouchable;

public class DeckLine<R extends DeckRules> extends Deck<R> implements ITouchable {
    /**
     * Time windows in milliseconds, compared with Clock.t, and Manhattan distances in pixels used
     * to tell a tap or double tap from a drag.
     */
    long dblTapTime = 500;
    long tapTime = 200;
    int dblTapDist = 50;
    int tapDist = 25;
    boolean clicked;
    float lastX, lastY;
    long timeTouchDown1;
    long timeTouchDown2;
    float touchX, touchY;
    Rect r2 = new Rect();
    /**
     * Lowest selected index; 1000 means nothing is selected, since it exceeds any index that align
     * compares with it.
     */
    protected int selectedFrom = 1000;
    boolean selectionStep;
    public float backDx, backDy;
    /**
     * dx, dy is the step after later face-up cards, dx0, dy0 after the first face-up card, and
     * backDx, backDy after face-down cards.
     */
    protected float dx, dy;
    protected int ndy0;
    /**
     * Counts of each kind of vertical step taken in the most recent align call.
     */
    protected int ndy;
    protected int nbackDy;
    protected float dx0;
    float dy0;
    float maxH;
    /**
     * -1 means any number of cards may be dropped at once.
     */
    private int maxMove;

    /**
     * x0, y0 become the step after the first face-up card, and x1, y1 the step for the other cards
     * and, initially, for face-down cards.
     */
    public DeckLine(R rules, int capacity, float x0, float y0, float x1, float y1) {
        super("DeckLine", capacity, rules);
        this.dx = x1;
        this.dy = y1;
        this.dx0 = x0;
        this.dy0 = y0;
        maxMove = -1;
        backDx = x1;
        backDy = y1;
    }

    public DeckLine<R> setMaxMove(int i) {
        maxMove = i;
        return this;
    }

    public int getSelectedFrom() {
        return selectedFrom;
    }

    public void setMaxHeight(float h) {
        maxH = h;
    }

    public void align() {
        align(true);
    }

    /**
     * When maxH is set and the last card's bottom reaches y+maxH, the layout is redone with every
     * vertical step scaled by coef so that the last card ends exactly at maxH. Example: maxH 400,
     * card height 100 and a natural bottom at 600 give coef (400-100)/(600-100) = 0.6, so the last
     * card's top moves from 500 to 300.
     */
    public void align(boolean anim) {
        align(anim, backDy, dy0, dy);

        if (!isEmpty() && maxH != 0) {
            Card lastCard = lastCard();
            if (lastCard.y() + lastCard.h() >= maxH + y) {
                float ngrown = lastCard.y() + lastCard.h() - y;
                float coef = (maxH - lastCard.h()) / (ngrown - lastCard.h());
                align(anim, backDy * coef, dy0 * coef, dy * coef);
            }
        }
    }

    /**
     * Each card is placed first, and its step then decides where the next card goes. The
     * horizontal step is backDx for a face-down card, dx0 for card 0 when face up, and dx
     * otherwise. The vertical step is dy0 after the first face-up card and after every selected
     * card, backDy after face-down cards, and dy after the rest. Selected cards are also shifted
     * by selectedDX.
     */
    public void align(boolean anim, float backDy, float dy0, float dy) {
        boolean my0 = false;
        nbackDy = 0;
        ndy0 = 0;
        ndy = 0;
        if (last != 0) {
            float targetY = y, x = this.x;

            if (anim) {
                cards(0).animNoDx();
            }
            cards(0).xy(x, targetY);
            cards(0).dx = 0;
            cards(0).dy = 0;
            x += cards(0).isBack() ? backDx : dx0;
            if (cards(0).isFront()) {
                targetY = targetY + dy0;
                ndy0++;
                my0 = true;
            } else if (cards(0).isBack()) {
                targetY = targetY + backDy;
                nbackDy++;
            } else {
                targetY = targetY + dy;
                ndy++;
            }

            for (int i = 1; i < last; i++) {
                if (anim) {
                    cards(i).animNoDx();
                }
                cards(i).xy(x, targetY);
                cards(i).dx = 0;
                cards(i).dy = 0;
                x += cards(i).isBack() ? backDx : dx;
                if (i >= selectedFrom) {
                    targetY = targetY + dy0;
                    cards(i).dx = selectedDX();
                } else if (!my0 && cards(i).isFront()) {
                    targetY = targetY + dy0;
                    ndy0++;
                    my0 = true;
                } else if (cards(i).isBack()) {
                    targetY = targetY + backDy;
                    nbackDy++;
                } else {
                    targetY = targetY + dy;
                    ndy++;
                }
            }
        }
    }

    /**
     * Registers the deck for touches only on ticks when it holds cards.
     */
    @Override
    public void onActionProc() {
        if (last != 0) {
            Engine.addTouchListener(this);
        }
    }

    /**
     * The selection is laid out without animation, then the selected cards are given rising z
     * values above all other cards so they draw on top while dragged.
     */
    public void selectFrom(int index) {
        if (index != selectedFrom) {
            selectedFrom = index;
            align(false);
            for (int i = index; i < last; i++) {
                Card.maxz++;
                cards(i).z(Card.maxz);
            }
        }
    }

    public void unSelect() {
        selectedFrom = 1000;
        align(true);
    }

    /**
     * Scans from the top down so that the visually highest card under the finger wins, and records
     * the grab point at that card's horizontal centre.
     */
    public void selectFrom(int px, int py) {
        for (int i = last - 1; i >= 0; i--) {
            if (cards(i).hit(px, py) && okSelect(i)) {
                lastX = cards(i).x + cards(i).w() / 2f;
                lastY = py;
                selectFrom(i);
                selectionStep = true;
                return;
            }
        }
    }

    /**
     * The previous touch-down time moves to timeTouchDown2 so that onProcessTouchUp can detect a
     * double tap.
     */
    @Override
    public boolean onProcessTouchDown(int px, int py) {
        if (!isEmpty() && hit(px, py)) {
            clicked = true;
            selectFrom(px, py);
            timeTouchDown2 = timeTouchDown1;
            timeTouchDown1 = Clock.t;
            touchX = px;
            touchY = py;
        }
        return false;
    }

    /**
     * While the finger is inside the deck and still selecting, mostly horizontal motion, where
     * |dx| > |dy|/1.5, locks the selection, and other motion reselects under the finger. For
     * example, moving from 100,100 to 120,110 gives 20 > 6.7, which locks it. Once outside, the
     * selected cards follow the finger's offset from the grab point.
     */
    @Override
    public boolean onProcessTouchMove(int px, int py) {
        if (!isEmpty() && clicked) {
            if (hit(px, py) && selectionStep) {
                if (Math.abs(px - touchX) > (Math.abs(py - touchY) / 1.5f)) {
                    selectionStep = false;
                } else {
                    selectFrom(px, py);
                }
            } else {
                selectionStep = false;
                for (int i = selectedFrom; i < last; i++) {
                    cards(i).dx = px - lastX + selectedDX();
                    cards(i).dy = py - lastY;
                }
            }
        }
        return false;
    }

    /**
     * Shifts the selected cards left by half a card width; it reads cards(0), so it needs a
     * non-empty deck.
     */
    protected int selectedDX() {
        return -cards(0).w() / 2;
    }

    /**
     * A double tap (under 500 ms since the previous touch down and under 50 px away) is tried
     * before a single tap (under 200 ms and 25 px). Without a tap, r2 covers the selection, and
     * each overlapping deck is offered start indices fanning out from selectedFrom: selectedFrom,
     * then selectedFrom-1 and +1, then -2 and +2, and so on. The first accepted index moves the
     * cards from there to the top and records a step. unSelect always runs at the end.
     */
    @Override
    public boolean onProcessTouchUp(int px, int py) {
        if ((Clock.t - timeTouchDown2 < dblTapTime && Math.abs(touchX - px) + Math.abs(touchY - py) < dblTapDist && automover != null
                && automover.automoveDouble(this, px, py))
                || (Clock.t - timeTouchDown1 < tapTime && Math.abs(touchX - px) + Math.abs(touchY - py) < tapDist && automover != null
                        && automover.automoveSimple(this, px, py))) {
            State.step(Game.chrono.time());
            unSelect();
        } else if (!isEmpty() && !selectionStep && clicked && selectedFrom != 1000) {
            Card lastCard = lastCard();
            if (lastCard != null) {
                try {
                    r2.left = (int) (cards(selectedFrom).x());
                    r2.top = (int) (cards(selectedFrom).y());
                    r2.right = (int) lastCard.x() + lastCard.w();
                    r2.bottom = (int) lastCard.y() + lastCard.h();
                    outFor: for (Deck<?> deck : allDecks) {
                        if (deck != this && deck.hit(r2)) {
                            for (int n = 0; n < size(); n++) {
                                for (int pon = -1; pon <= 1; pon += 2) {
                                    int i = selectedFrom + n * pon;
                                    if (i >= 0 && i < last && (maxMove == -1 || Math.abs(i - last) <= maxMove) && deck.acceptCards(this, i)) {
                                        for (int m = i; m < last; m++) {
                                            deck.add(cards(m));
                                        }
                                        last = i;
                                        State.step(Game.chrono.time());
                                        break outFor;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                clicked = false;
            }
        }
        unSelect();
        return false;
    }

    /**
     * Ends any drag in progress once a card is taken from this deck.
     */
    @Override
    public void lostCard(Card card) {
        clicked = false;
    }

    /**
     * Hook that subclasses can override to forbid grabbing at a given index.
     */
    public boolean okSelect(int a) {
        return true;
    }
}

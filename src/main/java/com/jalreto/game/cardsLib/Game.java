/*
 * Provides the abstract base of a card game screen. The constructor creates the shared chrono and
 * a hidden win overlay. Each frame, onRender draws the background, then each deck's bottom, then
 * cards layer by layer in increasing z across all decks, then the overlay and the time and move
 * counters. Each tick, onActionProc checks won and starts the win animation only once, guarded by
 * wonAnim. chrono and isEnded are static and shared by all instances.
 */
package com.jalreto.game.cardsLib;

import android.os.SystemClock;
import android.util.Log;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.node.Container;
import com.jalreto.game.lib.GameActivity;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.lib.transition.TransitionScene;

public abstract class Game<GoodJobNode extends TransitionNode, GameScene extends TransitionScene> extends Container {
    public static Chrono chrono;
    public GoodJobNode goodJobNode;

    public GameScene scene;
    public static FactoryText scoreFactory = new FactoryText(new ChronoStyle());
    public static int registerFailureMarker = -1;
    public static boolean isEnded;
    TextContent time, moves;
    public float infosW;
    public float infosM;
    /**
     * Baseline for the counters, 10 scaled pixels above the bottom edge.
     */
    public float timeY = Engine.getVirtualHeight() - Engine.scalei(10);
    boolean showTime, showMoves;
    public static State stateToLoad;
    protected boolean allowAction = false;

    public Game(GameScene scene) {
        this.scene = scene;
        chrono = new Chrono();
        goodJobNode = mkGoodJob();
        goodJobNode.hide();
        goodJobNode.setVisible(false);
        infosW = Engine.getVirtualWidth();
        infosM = 0;
        isEnded = false;
    }

    public abstract GoodJobNode mkGoodJob();

    public void retry() {
        isEnded = false;
        wonAnim = false;
        allowAction = false;
        State.retry();
        if (goodJobNode != null) {
            goodJobNode.hide();
        }
        allowAction = true;
    }

    protected abstract boolean won();

    public abstract void registerFailure();

    public abstract void registerFailure(int defeatReason);

    public abstract void registerWon();

    public final void next() {
        State.next();
    }

    public final void back() {
        State.back();
    }

    /**
     * Pauses the chrono and every card animation; endPause restarts the chrono only when no win
     * animation is running, so a finished game's time stays frozen.
     */
    public void startPause() {
        chrono.pause();
        for (Card c : Card.cards) {
            if (c.anim() != null) {
                c.anim().startPause();
            }
        }
    }

    public void endPause() {
        if (!wonAnim) {
            chrono.continue_();
        }
        for (Card c : Card.cards) {
            if (c.anim() != null) {
                c.anim().endPause();
            }
        }
    }

    public abstract Layer getBg();

    @Override
    public void onRenderProc() {
        getBg().draw();
    }

    /**
     * Clock.t is refreshed first because tap timing in DeckLine reads it. The z loop starts at -1,
     * and each Deck.minz result is the next higher layer; for example, z values 1, 4, 4 and 9 give
     * three passes, for 1, 4 and 9. Any exception is printed, which ends the frame.
     */
    @Override
    public void onRender() {
        try {
            int minz = -1;
            Clock.t = SystemClock.elapsedRealtime();
            onRenderProc();
            for (Deck<?> deck : Deck.allDecks) {
                deck.onRenderProc();
            }
            while (true) {
                minz = Deck.minz(Deck.allDecks, minz, Integer.MAX_VALUE);
                if (minz == -1) {
                    break;
                }

                for (Deck<?> deck : Deck.allDecks) {
                    deck.onRenderCard(minz);
                }
            }
            goodJobNode.onRender();
            // A single counter is centred, as column 1 of 2; both counters sit at one third and
            // two thirds of infosW.
            if (!goodJobNode.isEnabled()) {
                if (showTime && !showMoves) {
                    showTime_(2, 1);
                }
                if (!showTime && showMoves) {
                    showMoves_(2, 1);
                }
                if (showTime && showMoves) {
                    showTime_(3, 1);
                    showMoves_(3, 2);
                }
            }
            debug();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    TextContent fpsT;

    protected void debug() {
        int r = Engine.getRenderCounter().getFPS();
        int a = Engine.getActionCounter().getFPS();
        fpsT = scoreFactory.make(String.valueOf(r), "-", String.valueOf(a));
        fpsT.drawXY(0, (int) (Engine.getVirtualHeight() - fpsT.getHeight()));
    }

    /**
     * x is infosM + infosW*col/nCols minus half the text width; for example, width 900, col 2 of 3
     * centres at 600.
     */
    protected void showMoves_(int nCols, int col) {
        movesText().drawXY((int) (infosM + infosW * col / nCols - moves.getWidth() / 2f), (int) (timeY - moves.getHeight()));
    }

    protected void showTime_(int nCols, int col) {
        chronoText().drawXY((int) (infosM + infosW * col / nCols - time.getWidth() / 2f), (int) (timeY - time.getHeight()));
    }

    /**
     * The text object is rebuilt only when the displayed string changes.
     */
    public TextContent chronoText() {
        String s = chrono.getText();
        if (time == null || !time.getText().equals(s)) {
            time = scoreFactory.make(s);
        }
        return time;
    }

    public TextContent movesText() {
        String s = String.valueOf(State.moves());
        if (moves == null || !moves.getText().equals(s)) {
            moves = scoreFactory.make(s);
        }
        return moves;
    }

    @Override
    public void onActionProc() {
        goodJobNode.onAction();
        if (won() && !wonAnim) {
            startWonAnim();
        }
    }

    boolean wonAnim;

    /**
     * wonAnim is set after the overlay and bookkeeping, so onActionProc won't restart this
     * sequence. Each deck gets one random factor of magnitude 1.0 to 1.2 with a random sign, and
     * each card's delay starts at 500 and grows by 80, so the logged number equals the card count.
     */
    public void startWonAnim() {
        chrono.pause();
        isEnded = true;
        registerWon();
        goodJobNode.showIn(2000);
        GameActivity.wonAGame();
        State.remove();
        wonAnim = true;
        long since = 500;
        for (Deck<?> deck : Deck.allDecks) {
            float afactor = (1.0f + (float) Math.random() * 0.2f) * (Math.random() > 0.5 ? -1 : 1);
            for (Card card : deck) {
                card.addAnim(new WonAnim(since, afactor, card));
                since += 80;
            }
        }

        Log.d("Jordan", "nbr = " + ((since - 500) / 80));

    }

    public void reset() {
        allowAction = false;
        chrono.reset();
        if (goodJobNode != null) {
            goodJobNode.hide();
        }
        wonAnim = false;
        allowAction = true;
        isEnded = false;
    }

    public void showTime() {
        showTime = true;
    }

    public void hideTime() {
        showTime = false;
    }

    public void showTime(boolean b) {
        showTime = b;
    }

    public void hideMoves() {
        showMoves = false;
    }

    public void showMoves() {
        showMoves = true;
    }

    public void showMoves(boolean b) {
        showMoves = b;
    }

    public abstract void settings();
}

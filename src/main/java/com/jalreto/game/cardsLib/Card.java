/*
 * A playing card node that draws an eased slide between positions and a squash flip between faces.
 * Instances are cached in the static cards array by num(), one per value, family and deck, so
 * setNDecks() must run before get(). xy() and animNoDx() start slides, showFront() starts flips,
 * normTimeAnim() keeps the two in step, and onRenderProc() draws the frame for Clock.t.
 */
package com.jalreto.game.cardsLib;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.node.Node;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;

public class Card extends Node {

    public int z;
    /**
     * Number of decks in play; the cards cache holds 52 slots per deck.
     */
    public static int nDecks = 1;

    public float x() {
        return x + dx;
    }

    protected float x;

    public float y() {
        return y + dy;
    }

    protected float y;

    public int w() {
        return w;
    }

    private int w;

    public int h() {
        return h;
    }

    private int h;

    /**
     * Extra offset added to the base position by x(), y() and drawing, but not by hit().
     */
    public float dx;
    public float dy;


    /**
     * Remaining slide offset from the last position change; drawing shrinks it to zero over
     * timeMove through cdx_anim and cdy_anim.
     */
    private float dx_anim;
    private float dy_anim;

    Layer back;
    public float alpha = 1;
    public boolean isGray;
    Layer gray;
    public int value;
    public Famille famille;
    private int deck;

    boolean backB;
    public Deck<?> myDeck;
    /**
     * Time has a default, but we can to set it.
     **/
    public long tanimMove;
    /**
     * Together with tanimMove, this gives the slide fraction run from Clock.t.
     */
    public long timeMove;
    public static long timeMoveS = 350l;
    long animShowFront;
    public long timeTourne;
    public static long timeTourneS = 350l;

    public static Card[] cards = new Card[52];

    private CardAnim anim;

    static int maxz;

    static FactoryText red = new FactoryText(new RedCardStyle());
    static FactoryText black = new FactoryText(new BlackCardStyle());
    TextContent text;
    Layer empty;

    private Card(int value, Famille famille, int deck) {
        this.value = value;
        this.famille = famille;
        this.deck = deck;

        cards[num()] = this;

        String pv;

        switch (value) {
            default:
                pv = String.valueOf(value);
                break;
            case 1:
                pv = "A";
                break;
            case 11:
                pv = "J";
                break;
            case 12:
                pv = "Q";
                break;
            case 13:
                pv = "K";
                break;
        }


        // The back layer must be set before its width and height are read below.
        resetBottom();

        w = back.getWidth();
        h = back.getHeight();
        gray = CardsLayers.getCardBlack();
        switch (this.famille) {
            case Pique:
                text = black.make(pv);
                empty = CardsLayers.getPic();
                break;
            case Coeur:
                text = red.make(pv);
                empty = CardsLayers.getCoeur();
                break;
            case Trefle:
                text = black.make(pv);
                empty = CardsLayers.getTrefle();
                break;
            case Carreau:
                text = red.make(pv);
                empty = CardsLayers.getCarreau();
                break;
        }
    }

    public void animNoDx() {
        float cdx = dx;
        float cdy = dy;
        if (cdx == 0 && cdy == 0) return;
        x += dx;
        y += dy;
        dx = 0;
        dy = 0;
        // Example: x 100 with dx 30 becomes x 130, then xy(100) slides the card from 130 back to
        // 100.
        xy(x - cdx, y - cdy);
    }


    public void xy(float xf, float yf) {
        if (x == xf && y == yf) return;
        float run = (Clock.t - tanimMove) / (float) timeMove;
        // Adds the unplayed part of any running slide, so a new move starts where the card is
        // drawn: moving from 100 to 160 at rest gives dx_anim -60.
        dx_anim = (x - xf) + cdx_anim(run);
        dy_anim = (y - yf) + cdy_anim(run);
        x = xf;
        y = yf;
        if (Math.abs(dx_anim) > 1 || Math.abs(dy_anim) > 1) {
            timeMove = timeMoveS;
            tanimMove = Clock.t;
            normTimeAnim();
        }
    }

    public void noAnim() {
        float run = (Clock.t - tanimMove) / (float) timeMove;
        x += cdx_anim(run);// Clean la fin de l'anim
        y += cdy_anim(run);
        dx_anim = 0;
        dy_anim = 0;
        dx = 0;
        dy = 0;
        tanimMove = 0;
        animShowFront = 0;
    }


    public void addAnim(CardAnim anima) {
        this.anim = anima;
    }

    public static void setNDecks(int n) {
        if (n != nDecks) {
            nDecks = n;
            // Reallocation drops every cached card, so get() builds fresh ones afterwards.
            cards = new Card[52 * nDecks];
        }
    }

    public static void invalideText() {
        red.invalide();
        black.invalide();
    }

    public static Card get(int v, Famille f) {
        return get(v, f, 0);
    }

    public static Card get(int v, Famille f, int deck) {
        int n = num(v, f, deck);
        if (cards[n] == null) cards[n] = new Card(v, f, deck);
        return cards[n];
    }

    @Override
    public String toString() {
        return "" + value + "-" + famille;
    }

    public boolean hit(int xT, int yT) {
        if (backB == true || isGray == true) return false;
        // Uses the base position only, with inclusive edges, ignoring dx and the slide offset.
        return xT >= x && yT >= y && xT <= x + w && yT <= y + h;
    }

    public void z(int zT) {
        z = zT;
        maxz = Math.max(maxz, zT);
    }

    int cdx_anim(float run) {
        // Past the end of the slide the offset is zero; before that lerpCard eases it out.
        if (run > 1) return 0;
        return (int) (dx_anim * (1 - lerpCard(run)));
    }

    int cdy_anim(float run) {
        if (run > 1) return 0;
        return (int) (dy_anim * (1 - lerpCard(run)));
    }

    @Override
    public void onRenderProc() {
        float run = (Clock.t - animShowFront) / (float) timeTourne;
        if (run > 1) run = 1;
        Layer l;

        // First half of the flip shows the previous face, second half the new one
        if (run < 0.5) {
            l = backB ? this.empty : back;
        } else {
            l = backB ? back : this.empty;
        }

        // Horizontal scale: 1 at run 0, 0 at run 0.5 when the faces swap, and back to 1 at run 1.
        float sy = 4 * (0.5f - run) * (0.5f - run);

        Renderer r = Engine.getRenderer();

        r.save();


        float run1 = (Clock.t - tanimMove) / (float) timeMove;
        if (run1 > 1) {
            dx_anim = 0;
            dy_anim = 0;
        }

        r.translate(

                x + dx + cdx_anim(run1) + w * (1 - sy),
                y + dy + cdy_anim(run1) + h * (1 - sy) / 3);

        r.scale(sy, 1);

        l.draw();
        if (l == empty) text.draw();
        if (isGray) gray.draw();
        r.restore();
    }

    @Override
    public void onAction() {
        if (anim != null)
            if (anim.visit(this)) anim = null;
    }


    /**
     * Eases run as r minus 0.4·r(1−r), which equals r at 0 and 1 and gives 0.4 at 0.5.
     */
    public static float lerpCard(float r) {
        return -lerp0(r) / lerp0(0.5f) * 0.1f + r;
    }

    /**
     * A zero flip start makes run clamp to 1, so the back appears with no flip; the sound still
     * plays.
     */
    public void showBack() {
        if (backB == false)
            animShowFront = 0;
        CardsSnds.flip();
        backB = true;
    }

    /**
     * Only a face-down card starts a timed flip; on a face-up card this only resets the flip
     * length.
     */
    public void showFront() {
        if (backB == true)
            animShowFront = Clock.t;
        timeTourne = timeTourneS;
        normTimeAnim();
        CardsSnds.flip();
        backB = false;
    }

    public boolean isBack() {
        return backB;
    }

    public boolean isFront() {
        return backB == false;
    }

    public static float lerp0(float run) {
        return run * (1 - run);
    }

    /**
     * Stretches a running flip and slide so that they end together.
     */
    public void normTimeAnim() {
        long ct = Clock.t;
        if (Math.abs(dx_anim) < 1 && Math.abs(dy_anim) < 1) {
            tanimMove = 0;
            return;
        }
        boolean ss = animShowFront + timeTourne > ct;
        boolean sx = tanimMove + timeMove > ct;
        // Acts only while both are running, which also keeps rv and rx below 1 for the divisions.
        if (!sx || !ss) return;

        // Stretch both running animations so that they end together
        float rv = (ct - animShowFront) / (float) timeTourne;
        float rx = (ct - tanimMove) / (float) timeMove;

        long lefv = animShowFront + timeTourne - ct;
        long lefx = tanimMove + timeMove - ct;

        long max = Math.max(lefv, lefx);

        // Each duration is set so the shared remaining time covers its unplayed fraction. Example:
        // a 350 ms flip that is half done (175 left) and a slide with 300 left give max 300, so
        // the flip becomes 600 ms and stays half done.
        timeTourne = (long) (max / (1 - rv));
        timeMove = (long) (max / (1 - rx));

        animShowFront = ct + (max - timeTourne);
        tanimMove = ct + (max - timeMove);
    }

    public boolean inAnim() {
        return anim != null || Clock.t < animShowFront + timeTourne || Clock.t < tanimMove + timeMove;
    }

    public boolean inMove() {
        return dx != 0 || dy != 0 || Math.abs(dx_anim) > 1 || Math.abs(dy_anim) > 1;
    }

    /**
     * Cache index with 13 slots per family ordinal and 52 per deck: value 12, ordinal 1, deck 1
     * gives 13+11+52 = 76.
     */
    public static int num(int value, Famille famille, int deck) {
        return famille.ordinal() * 13 + (value - 1) + deck * 52;
    }

    public int num() {
        return num(value, famille, deck);
    }

    public void stopAnim() {
        anim = null;
        alpha = 1;
    }

    public CardAnim anim() {
        return anim;
    }

    public void resetBottom() {
        back = CardsLayers.getCardBack();
    }
}

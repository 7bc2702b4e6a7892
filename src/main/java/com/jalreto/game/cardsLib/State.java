/*
 * Snapshots every deck's cards (card number, face-down flag and z order) together with elapsed
 * time and move count, and keeps an undo/redo history in two static stacks. step() pushes a new
 * snapshot after each move, back() and next() move snapshots between the stacks and apply() puts
 * one back onto the decks. History and the current snapshot are stored in SharedPreferences as
 * base64 Java serialization, under keys that end with the mode. reset() or loadHistoryStacks()
 * must run first, so that fst and the stacks exist before step, back, next or retry are called.
 */
package com.jalreto.game.cardsLib;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;
import com.jalreto.game.lib.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Stack;

public class State implements Serializable
{

    /**
     * back holds the initial snapshot at the bottom and the shown one on top; next holds undone
     * snapshots for redo.
     */
    static Stack<State> next = new Stack<State>(), back = new Stack<State>();

    static State current;
    /**
     * The first snapshot of the game, which retry() returns to.
     */
    static State fst;

    private static int moveCount;

    /**
     * One row per deck, in Deck.allDecks order, holding each card's num() index into Card.cards.
     */
    int[][] cards;
    int[][] z;
    /**
     * True where the card shows its back.
     */
    boolean[][] state;
    public long elapsedTime;
    public int mode;

    private static int currentMode;

    int moves;

    private State(boolean fill, long time, int moves)
    {
        this.elapsedTime = time;
        this.moves=moves;

        if (fill)
        {
            int c = 0;
            // Rows follow the iteration order of Deck.allDecks, so apply() only works while that
            // order and deck count stay the same.
            this.cards = new int[Deck.allDecks.size()][];
            this.state = new boolean[Deck.allDecks.size()][];
            this.z = new int[Deck.allDecks.size()][];

            for (Deck d : Deck.allDecks)
            {
                this.cards[c] = new int[d.size()];
                this.state[c] = new boolean[d.size()];
                this.z[c] = new int[d.size()];
                for (int i = 0; i < this.cards[c].length; i++)
                {
                    this.cards[c][i] = d.cards(i).num();
                    this.state[c][i] = d.cards(i).isBack();
                    this.z[c][i] = d.cards(i).z;
                }
                c++;
            }
        }
    }

    public static int moves()
    {
        return moveCount;
    }
    public static void moves(int count)
    {
        moveCount=count;
    }

    public static int mode(){
        return currentMode;
    }
    
    public State(long time)
    {
        this(true, time, moveCount);
    }

    public void apply(boolean clock, boolean mode)
    {
        if (clock)
        {
            Game.chrono.setTime(elapsedTime);
            moveCount=moves;
        }
        // Mode is copied only on request, because it is not serialized and is set by load()
        // instead.
        if(mode) currentMode=this.mode;

        int c = 0;
        for (Deck d : Deck.allDecks)
        {
            // Each deck is emptied and refilled in the recorded order, so cards end up exactly
            // where the snapshot had them.
            d.clear();
            for (int i = 0; i < this.cards[c].length; i++)
            {
                final Card card = Card.cards[this.cards[c][i]];
                // Any running animation is stopped so it cannot move the card after it is
                // restored.
                card.stopAnim();
                d.add(card);
                if (this.state[c][i])
                {
                    card.showBack();
                }
                else
                {
                    card.showFront();
                }
                // The recorded z is applied after the card is added to its deck.
                card.z(this.z[c][i]);
            }
            c++;
        }

        current = this;
    }

    /**
     * Key names use currentMode, so the mode must be set before this call. When no undo history
     * was saved, a fresh first snapshot of the current decks is taken; with moves = 5, moveCount
     * becomes 4 and step() raises it to 5.
     */
    public static void loadHistoryStacks(long time, int moves)
    {
        next = loadStack(false);
        back = loadStack(true);
        if (back.isEmpty())
        {
            moveCount=moves-1;
            step(time);
            fst = back.peek();
        }
        else
        {
            moveCount=moves;
            // With a saved history, the bottom of back is the initial snapshot.
            fst = back.firstElement();
        }
    }

    public static void reset(long time, int moves, int mode)
    {
        next = new Stack<State>();
        back = new Stack<State>();
        // One below the target because step() increments first; reset(t, 0, m) gives a first
        // snapshot with moves 0.
        moveCount=moves-1;
        currentMode=mode;
        step(time);
        fst = back.peek();
    }


    /**
     * Any new move clears the redo stack, since those snapshots no longer follow from the current
     * one.
     */
    public static void step(long time)
    {
        moveCount++;
        current = new State(time);
        next.clear();
        back.add(current);
    }

    public static void retry()
    {
        if (fst != null)
        {
            // Restores the clock and move count but keeps the current mode, then restarts the
            // history from the restored decks.
            fst.apply(true, false);
            reset(fst.elapsedTime, fst.moves, currentMode);
        }
    }

    public static boolean hasNext()
    {
        return !next.isEmpty();
    }

    public static boolean hasBack()
    {
        // back contient la liste des etats possible
        // le premier est l'etat initial (pour un retry lors d'un save/resume)
        // le deuxieme l'etat courant
        // donc on peut faire un back des que l'on a des etats
        // supérieurs à deux
        return back.size() >= 2;
    }

    public static void next()
    {
        if (!next.isEmpty())
        {
            State state = next.pop();
            state.apply(false, false);
            back.add(state);
        }
    }

    /**
     * The bottom snapshot is never removed: if it was the only one it is pushed back. Otherwise
     * the top moves to next and the new top is applied without touching the clock or move count.
     */
    public static void back()
    {
        if (!back.isEmpty())
        {
            State state = back.pop();
            if (back.isEmpty())
            {
                back.add(state);
            }
            else
            {
                next.add(state);
                back.peek().apply(false, false);
            }
        }
    }

    /**
     * Reads only the current snapshot for the mode. Returns null when nothing is stored or
     * decoding fails. The mode is set by hand because it is not part of the serialized data.
     */
    public static State load(int mode)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        State state = null;

        String base64 = sp.getString(SAVE + mode, "");
    	if (!base64.isEmpty())
    	{
    		try
			{
				InputStream bais = new ByteArrayInputStream(Utils.base64Decode(base64));
				ObjectInputStream ois = new ObjectInputStream(bais);
				state = (State) ois.readObject();
				ois.close();
				bais.close();
                state.mode=mode;

			} catch (Exception e)
			{
				e.printStackTrace();
			} 
    	}
    	return state;
    }


    private static final String SAVE="SAVE2_";
    private static final String SAVE_B="SAVE2B_";
    private static final String SAVE_N="SAVE2N_";

    @SuppressWarnings("unchecked")
    public static Stack<State> loadStack(boolean back){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        Stack<State> stack = null;
        String base64 = sp.getString((back?SAVE_B:SAVE_N)+currentMode, "");
        if (!base64.isEmpty())
        {
            try
            {
                InputStream bais = new ByteArrayInputStream(Utils.base64Decode(base64));
                ObjectInputStream ois = new ObjectInputStream(bais);
                stack = (Stack<State>) ois.readObject();
                ois.close();
                bais.close();
                return stack;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return new Stack<State>();
    }

    /**
     * Writes current, back and next under the three keys for currentMode. editor.apply() commits
     * in memory at once and writes to disk in the background.
     */
    public static void save()
    {

        try
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
            SharedPreferences.Editor editor = sp.edit();

            // current
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(current);
            String base64 = Utils.base64Encode(baos.toByteArray());
            oos.close();
            baos.close();
            editor.putString(SAVE + currentMode, base64);

            // back
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(back);
            base64 = Utils.base64Encode(baos.toByteArray());
            oos.close();
            baos.close();
            editor.putString(SAVE_B + currentMode, base64);
            // next
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(next);
            base64 = Utils.base64Encode(baos.toByteArray());
            oos.close();
            baos.close();
            editor.putString(SAVE_N  + currentMode, base64);

            editor.apply();

        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    public static void remove(){
        remove(currentMode);
    }

    /**
     * Removes all three keys for the given mode, so a later load() returns null and loadStack()
     * returns empty stacks.
     */
    public static void remove(int mode){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(SAVE+mode);
        editor.remove(SAVE_B+mode);
        editor.remove(SAVE_N+mode);
        editor.apply();
    }

    /**
     * z is not stored, so it is rebuilt as each card's index within its deck; cards [[7,3]] give z
     * [[0,1]].
     */
    private void readObject(ObjectInputStream oin)
    {
        try
        {
            this.elapsedTime = oin.readLong();
            this.moves = oin.readInt();
            this.cards = (int[][]) oin.readObject();
            this.state = (boolean[][]) oin.readObject();

            this.z = new int[cards.length][];
            for (int i = 0; i < cards.length; i++)
            {
                this.z[i] = new int[cards[i].length];
                for (int j = 0; j < cards[i].length; j++)
                {
                    this.z[i][j] = j;
                }
            }

        } catch (IOException | ClassNotFoundException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Only time, moves, card numbers and face-down flags are written; z and mode are left out.
     */
    private void writeObject(ObjectOutputStream oos)
    {

        try
        {
            oos.writeLong(elapsedTime);
            oos.writeInt(this.moves);
            oos.writeObject(cards);
            oos.writeObject(state);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}

package com.jalreto.game.gamelib.position;

import java.util.Iterator;

/**
 * DirectionIterator is a {@link java.util.Iterator} which will give you the
 * directions in declaration order. For each ordinal less than its length, it
 * will give you the successive Directions.
 * 
 * 
 */
public class DirectionIterator implements Iterator<Direction>, Iterable<Direction>
{
    private static Direction[] values;
    private static int max_length;
    
    /**
     * Built once and shared by every instance; it is never written after this.
     */
    static
    {
    	values = Direction.values();
    	max_length = Direction.values().length;
    }

    private int i = 0;
    private int length;

    public DirectionIterator()
    {
    	length = max_length;
    }

    /**
     * Rewinds only. length is kept, so a restricted iterator stays restricted.
     */
    public void reset()
    {
    	i = 0;
    }
    
    /**
     * Restricts the iteration to the first directions.
     * 
     * @param _nbr
     *            is the number of directions, starting from the first ordinal,
     *            you will receive.
     */
    public DirectionIterator(int _nbr)
    {
        // No range check on _nbr. A value above 8 lets next() run past the array and throw
        // ArrayIndexOutOfBoundsException.
        length=_nbr;
    }

    @Override
    public Direction next()
    {
        // Does not check hasNext. Past length, it returns directions beyond the limit or throws.
        return values[i++];
    }

    @Override
    public boolean hasNext()
    {
    	return i<length;
    }

    @Override
    public Iterator<Direction> iterator()
    {
        // Returns itself, so a for-each loop uses it up. A second loop yields nothing unless reset
        // is called.
        return this;
    }

    /**
     * Does nothing: directions are never removed.
     */
    @Override
    public void remove() {
    }
}

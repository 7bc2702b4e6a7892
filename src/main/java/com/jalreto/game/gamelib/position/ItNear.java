package com.jalreto.game.gamelib.position;

import java.util.Iterator;

/**
 * ItNear is a {@link java.util.Iterator} which will iterate on all "usual"
 * neighbors of a given {@link Position}. These neighbors may be outside the
 * board, if so, it won't try to walk to them and will just not give it to you.
 * 
 * It is not public, because it is meant to be used with the method
 * {@link Position#near()}. So if you want to use it, just declare it as an
 * {@link Iterator}.
 * 
 */
class ItNear implements Iterator<Position>
{
    Position center;
    Position current;

    Iterator<Direction> directionIterator;

    public ItNear(Position p)
    {
        super();
        this.directionIterator = Direction.getIterator();
        center=p;
        current=null;
        // Fills the look-ahead so current holds the first neighbor inside the board, or null if
        // there is none. The value returned here is dropped.
        next(); //to have something for the first "current".
    }

    @Override
    public boolean hasNext()
    {
        // current is the neighbor already found, so this is true exactly while one is left.
        return (current != null);
    }

    @Override
    public Position next()
    {
        Position res = current;
        // look ahead for the next neighbor inside the board, null when none is left
        current = null;
        while (directionIterator.hasNext())
        {
            // Neighbors outside the board are skipped: a corner yields 3 positions and an inner
            // cell 8. contains throws if BoardSize is not initialized.
            Position candidate = center.add(directionIterator.next().toPosition());
            if (BoardSize.contains(candidate))
            {
                current = candidate;
                break;
            }
        }
        return res;
    }

	/**
	 * Does nothing.
	 */
	@Override
	public void remove() {
	}
}

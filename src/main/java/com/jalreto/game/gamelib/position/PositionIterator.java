package com.jalreto.game.gamelib.position;

import java.util.Iterator;

/**
 * PositionIterator is a {@link java.util.Iterator} which walks from a start
 * position along a {@link Direction}, one step at a time.
 * 
 * It stops when the walk leaves the board.
 * 
 */
public class PositionIterator implements Iterator<Position>
{
    Position current;
    Position d_pos; //Direction to follow, as a Position.
    Position next;

    public PositionIterator(Position start,Direction d)
    {
        reset(start,d);
    }
    public void reset(Position start,Direction d)
    {
        // A copy, because next() moves current in place. Moving a shared cached Position would
        // change it for every holder.
        current = new Position(start); // start
        d_pos = d.toPosition();
        // This first call moves current one step and drops the start, so iteration begins at the
        // neighbor of start.
        next();
    }

    @Override
    public boolean hasNext()
    {
        // Tests the position not yet returned. It is false at once when the first step leaves the
        // board.
        return BoardSize.contains(current);
    }

    @Override
    public Position next()
    {
        // Returns a cached Position for the coordinates before the step, so callers get a stable
        // value while current keeps moving.
        next= Position.make(current.x,current.y);
        current.x+=d_pos.x;
        current.y+=d_pos.y;
        return next;
    }

	@Override
	public void remove() {
	}
}

/*
 * Orders positions row by row via indice: with BoardSize.x = 8, (7, 0) precedes (0, 1).
 */
package com.jalreto.game.gamelib.position;

import java.util.Comparator;

class PositionComparator implements Comparator<Position>
{

    @Override
    public int compare(Position first, Position second)
    {
        return first.indice-second.indice;
    }
}

package com.jalreto.game.gamelib.position;

/**
 * Board is a class to comfortably store anything in fixed 2D game.
 * 
 * The term 'content' is used for the anything one is supposed to store in the
 * board.
 * 
 * @param <Infos>
 *            The class of the content.
 */
public class Board<Infos>
{
    /**
     * cases is the only member of Board. It's the (flat) 2D array which holds
     * the board pieces. It is filled and linked by the constructor.
     **/
    public Case<Infos>[] cases=new Case[BoardSize.nbr_cases];

    /**
     * BoardSize.init must already have been called: the cases array and both loops read BoardSize
     * when the board is built. Every case is created before any linking, because link stores
     * references to neighbor cases.
     */
    @SuppressWarnings("unchecked")
	public Board()
    {
        Case<Infos> c;
        int i;
        for (int x=0; x<BoardSize.x ; ++x)
        {
            for (int y=0; y<BoardSize.y; ++y)
            {
                c=new Case<Infos>(Position.make(x, y),null);
                i=BoardSize.getInt(c.position);
                cases[i]=c;
            };
        };
        
        Position pos;
        // For each direction, each case is linked to the case one step away. Steps that leave the
        // board get no link, so on border cases followDirection returns null for those directions.
        DirectionIterator it=Direction.getIterator();
        while (it.hasNext())
        {
            Direction d=it.next();
            for (i=0; i<BoardSize.nbr_cases; ++i)
            {
                pos=cases[i].position.add(d.toPosition());
                if (BoardSize.contains(pos))
                {
					cases[i].link(d, cases[BoardSize.getInt(pos)]);
                }
            };
        };
    }
}

package com.jalreto.game.gamelib.position;

/**
 * This class represents a single case of the board. It can hold any content
 * thanks to its "content" field, it is connected to its neighbor cases thanks
 * to an array named links.
 * 
 * 
 * 
 * @param <Infos> is the class of data to hold (game-specific)
 */
public class Case<Infos>
{
    /** content is the data held by this case */
    public Infos content;

    /** links holds the neighbor case in each Direction, indexed by ordinal **/
    public Case<Infos>[] links;

    /** Position is the position of the Case in the Board **/
    public Position position;
    @SuppressWarnings("unchecked")
    public Case(Position p, Infos c)
    {
        // One slot per Direction, indexed by ordinal. A slot stays null when there is no neighbor
        // that way.
        links=new Case[Direction.values().length];
        content=c;
        position=p;
    }

    /**
     * link just does the following: link(n, c): c --n--> [ (c is linked to its
     * neighbor on n)
     */
    public void link(Direction d, Case<Infos> c){
        // Both arrays hold the same neighbor under two keys. For example, link(Left, c) also
        // stores c at links_opposite[Right].
        links[d.ordinal()]=c;
        links_opposite[d.reverse().ordinal()]=c;
    }

    /** the linked cases, indexed by the ordinal of the reversed Direction **/
    public Case<Infos>[] links_opposite=new Case[Direction.values().length];

    /**
     * followDirection is just to ease the access: follow(n) -> links[n]
     * @param d
     *            is the Direction along which you are searching for the
     *            neighbor.
     * @return the case which is linked, in direction n, to this one.
     */
    public Case<Infos> followDirection(Direction d)
    {
        // Returns null where no link was set, for instance off the board edge.
        return links[d.ordinal()];
    }

}

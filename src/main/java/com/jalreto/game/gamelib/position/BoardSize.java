package com.jalreto.game.gamelib.position;

/**
 * BoardSize is a class with only static members. It has 3 members which
 * determine the board size: x, y and nbr_cases = x*y.
 * 
 * It works as follow:
 * 
 * <pre>
 *  BoardSize.nbr_cases
 * |---------------------|
 * BoardSize.x
 * |----------|          \
 * ------------          BoardSize.y
 * ------------         /
 *
 * </pre>
 * 
 * These 3 members are set by calling BoardSize.init(x, y); once it's called,
 * you can consider the members exist.
 * 
 * You should always have called BoardSize.init(x, y) once before you use any of
 * (Position/Direction/Board)
 * 
 * 
 */
public class BoardSize
{
    /** is the number of box along the x axis **/
    public static int x;
    /** is the number of box along the y axis **/
    public static int y;
    /** is the total number of boxes (x*y). **/
    public static int nbr_cases;

    public static boolean initialized=false;

    /**
     * init is the method which initializes the 3 members of {@link BoardSize}.
     * Calling it again with the current size does nothing; calling it with
     * another size sets the new size.
     */
    public static void init(int sizex, int sizey)
    {
        // Calling again with the same size returns here and keeps the Position cache. A first call
        // of init(0, 0) also returns here and leaves initialized false.
        if (sizex==x && sizey==y) return;
        initialized=true;
        x=sizex;
        y=sizey;
        // For example, init(8, 6) gives 48 cases.
        nbr_cases=sizex*sizey;
        // Resizes the Position cache so that make() shares Positions across the new board.
        Position.init(x,y);
    }

    /**
     * contains tells you if a {@link Position} is inside the board. We need to
     * know the size of the board, this is a static method.
     */
    static public boolean contains(Position p)
    {
        if (!initialized) throw new RuntimeException("not initialized...");
        // Both ranges are half open: 0 <= p.x < x and 0 <= p.y < y.
        return p.x<x&&p.x>=0&&p.y<y&&p.y>=0;
    }

    /**
     * border tells you if a {@link Position} is at one of the border of the
     * board We need to know the size of the board, this is a static method.
     */
    static public boolean border(Position p)
    {
        if (!initialized) throw new RuntimeException("not initialized...");
        // True on any edge. This does not check contains, so some positions outside the board also
        // return true.
        return p.x==(x-1)||p.x==0||p.y==(y-1)||p.y==0;
    }

    /**
     * getInt will give you the index of p, if the board was a flat array. eg:
     * get(Position(x-1,y-1)) gives you nbr_cases-1, and
     * get(Position(0,1)) gives you x.
     * 
     * @param p
     *            is the Position you are requesting. This Position must be
     *            inside the board.
     * @return the index of the position.
     */
    static public int getInt(Position p)
    {
        // Row after row. On an 8 by 6 board, (3, 2) gives 3 + 2*8 = 19. There is no bounds check.
        return p.x+p.y*x;
    }

    /**
     * Only static members, so no instances are made.
     */
    private BoardSize()
    {
    }
}

package com.jalreto.game.gamelib.position;

/**
 * Direction is the enum of the eight moves on the board.
 */
public enum Direction
{
    /**
     * {@link Direction} type. You could also call him WEST, the guy.
     **/
    Left,

    /**
     * {@link Direction} type.
     **/
    Bottom,

    /**
     * {@link Direction} type.
     **/
    Right,
    /**
     * {@link Direction} type.
     **/
    Top,
    /**
     * {@link Direction} type. Since Position.y increases at the bottom, it is
     * (-1, -1).
     **/
    TopLeft,
    /**
     * {@link Direction} type.
     **/
    TopRight,
    /**
     * {@link Direction} type.
     **/
    BottomRight,
    /**
     * {@link Direction} type.
     **/
    BottomLeft;

    /**
     * value printed by {@link #toString()}, indexed by [x+1][y+1] of
     * {@link #toPosition()}
     */
    public static final int[][] clockwiseIndex = {
        { -1, 3, -1 },
        { 0, -1, 2 },
        { -1, 1, -1 } };

    /**
     * isVertical is useful just to know if a direction will move along the Y
     * axis
     */
    public boolean isVertical()
    {
        return this.equals(Top)||this.equals(Bottom);
    }

    /**
     * isHorizontal is the contrary of {@link #isVertical()}
     */
    public boolean isHorizontal()
    {
        return this.equals(Left)||this.equals(Right);
    }

    /**
     * Shared offsets returned by toPosition. y grows downward, so Top is (0, -1). reverse() always
     * returns the negated offset: TopRight (1, -1) gives BottomLeft (-1, 1).
     */
    static private Position leftPosition=new Position(-1, 0);
    static private Position rightPosition=new Position(1, 0);
    static private Position topPosition=new Position(0, -1);
    static private Position bottomPosition=new Position(0, 1);
    static private Position topLeftPosition=new Position(-1, -1);
    static private Position topRightPosition=new Position(1, -1);
    static private Position bottomLeftPosition=new Position(-1, 1);
    static private Position bottomRightPosition=new Position(1, 1);

    /**
     * toPosition give you the {@link Position} to which one will be thrown if
     * starting at (0,0) with one move in the current direction.
     * 
     * @return a Position. Please do not modify it, it is shared (static).
     */
    public Position toPosition()
    {
        // All eight constants are covered. The null after the switch is reached only by a constant
        // with no case.
        switch (this)
        {
            case Left:
                return leftPosition;
            case BottomLeft:
                return bottomLeftPosition;
            case BottomRight:
                return bottomRightPosition;
            case Bottom:
                return bottomPosition;
            case Right:
                return rightPosition;
            case Top:
                return topPosition;
            case TopLeft:
                return topLeftPosition;
            case TopRight:
                return topRightPosition;
        }
        return null;
    }

    /**
     * reverse gives you the direction which draws an U_turn...
     * 
     * @return this Direction value if it's reversed.
     */
    public Direction reverse()
    {
        switch (this)
        {
            case Left:
                return Right;
            case BottomLeft:
                return TopRight;
            case BottomRight:
                return TopLeft;
            case Bottom:
                return Top;
            case Right:
                return Left;
            case Top:
                return Bottom;
            case TopLeft:
                return BottomRight;
            case TopRight:
                return BottomLeft;
        }
        return null;
    }

    /**
     * getIterator will give you a usual {@link DirectionIterator}, which will
     * iterate over every direction, from {@link #Left} to {@link #BottomLeft}.
     * 
     * This is really useful to search in every directions:
     * 
     * <pre>
     * DirectionIterator it = Direction.getIterator();
     * while (it.hasNext())
     * {
     *     Direction d = it.next();
     *     // do something with the direction
     * }
     * </pre>
     */
    public static DirectionIterator getIterator()
    {
        // Each call gives a new iterator, since every DirectionIterator keeps its own position.
        return new DirectionIterator();
    }
    /**
     * getIteratorNoDiag will give you an {@link DirectionIterator}, which will
     * iterate over the first four directions in declaration order.
     */
    public static DirectionIterator getIteratorNoDiag()
    {
        // Ordinals 0 to 3 in declaration order: Left, Bottom, Right, Top. Reordering the
        // constants changes this set and every ordinal-indexed array in Case.
        return new DirectionIterator(4);
    }

    @Override
    public String toString()
    {
        Position pos=toPosition();
        // Indexed by x+1, then y+1. Left (-1, 0) reads clockwiseIndex[0][1] = 3, Top reads 0, Right 1 and
        // Bottom 2. Diagonals read -1.
        return "" + clockwiseIndex[pos.x+1][pos.y+1];
    }

};

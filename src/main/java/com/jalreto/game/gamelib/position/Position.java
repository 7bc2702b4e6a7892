package com.jalreto.game.gamelib.position;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Position holds integers of x and y, these are supposed to be position in the
 * {@link BoardSize}. It can create and return an {@link ItNear}
 * 
 */
public class Position implements Comparable<Position>
{
    public int x;
    public int y;
    private static PositionComparator comparatorInstance= new PositionComparator();
    
    
    /**
     * diagBottomLeft and diagBottomRight are the numbers of the diags this
     * position belongs to: every piece of the board with this same num, will be
     * on the same diag than this one.
     */
    public int diagBottomLeft;
    public int diagBottomRight;
    public int indice;

    public static Comparator<Position> comparator()
    {
        return comparatorInstance;
    }

    @Override
    public int compareTo(@SuppressWarnings("NullableProblems") Position other) {
        // Orders by x, then y. PositionComparator orders by indice instead, so the two orders can
        // disagree.
        int res = x-other.x;
        return (res==0)?(y-other.y):res;
    }

    public Position(int _x, int _y)
    {
        x=_x;
        y=_y;
        // Constant along a BottomLeft/TopRight line: (2, 3) and (3, 2) both give 5.
        diagBottomLeft=x+y;
        // Constant along a TopLeft/BottomRight line. It is read from BoardSize.y at construction.
        // With 6 rows, (0, 5) gives 0.
        diagBottomRight=x-y+BoardSize.y-1;
        // Sort key for PositionComparator, as BoardSize.getInt: with BoardSize.x = 8, (3, 2) gives 2*8 + 3 = 19.
        indice=y*BoardSize.x+x;
    }

    /**
     * Copies the derived fields rather than recomputing them, so the copy keeps values based on
     * the board size at the time the original was built.
     */
    public Position(Position other)
    {
        x=other.x;
        y=other.y;
        diagBottomLeft=other.diagBottomLeft;
        diagBottomRight=other.diagBottomRight;
        indice=other.indice;
    }

    private static Position[][] Positions;
    private static int dimx=0;
    private static int dimy=0;

    public static void init(int vx, int vy)
    {
        // With the same size and an existing cache, the cache is kept. Otherwise it is dropped,
        // and make returns new objects for coordinates it had cached before.
        if ( Positions!=null && dimx==vx && dimy==vy)
        	return;
        // Only the outer array is made here; columns are filled in make.
        Positions = new Position[dimx=vx][];
        dimy=vy;
    }
    /**
     * Splits i using the row length BoardSize.x: with BoardSize.x = 8, i = 19 gives (3, 2). This
     * matches the indice formula.
     */
    static public Position make(int i){
    	return make(i%BoardSize.x,i/BoardSize.x);
    }
    static public Position make(int x, int y)
    {
        // Falls back to a 10 by 10 cache when make is called before any init.
        if (Positions==null)
            init(10,10);
        // Only in-range coordinates are shared. Others, such as negatives from add, are new
        // objects on each call, so compare Positions with equals, not ==.
        if ( x>=0 && y>=0 && x<dimx && y<dimy)
        {
            if (Positions[x]==null)
            {
                // First use of this column allocates it.
                Positions[x]=new Position[dimy];
                return Positions[x][y]=new Position(x,y);
            }
            else
            {
                Position tmp = Positions[x][y];
                if (tmp!=null) return tmp;
                return Positions[x][y]=new Position(x,y);
            }
        }
        else return new Position(x,y);
    }
    /** Non modifying add function, returns the cached Position of the sum **/
    public Position add(Position rhs)
    {
        return Position.make(rhs.x+x,rhs.y+y);
    }
    public Position mul(int k)
    {
        // For example, (1, -1).mul(3) gives (3, -3).
        return Position.make(x*k,y*k);
    }
    @Override
    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(x);
    	sb.append(" ");
    	sb.append(y);
        return sb.toString();
    }

    public Iterator<Position> near()
    {
        return new ItNear(this);
    }

    /**
     * Compares coordinates only. Passing null throws NullPointerException, whereas equals(Object)
     * returns false.
     */
    public boolean equals(Position _pos)
    {
        return _pos.x==x && _pos.y==y;
    }

    @Override
    public boolean equals(Object o)
    {
    	return o instanceof Position ? this.equals((Position)o) : false;
    }
    /**
     * distance is the distance of this {@link Position} and the one given as a
     * parameter, the naive way of computing distances, since there is no
     * diagonal.
     */
    public int distance(Position pos2)
    {
        // Sum of the x and y gaps: (1, 1) to (4, 3) gives 3 + 2 = 5.
        return Math.abs(pos2.x-x)+Math.abs(pos2.y-y);

    }

    public Position div(int k)
    {
        // Integer division truncates toward zero: (5, -3).div(2) gives (2, -1).
        return Position.make(x/k, y/k);
    }

    /**
     * Only the signs of the differences count: (0, 0) to (5, 1) gives BottomRight. When to equals
     * this position, Top is returned.
     */
    public Direction getDirectionFor(Position to)
    {
        if (x==to.x)
        {
            if (y<to.y) return Direction.Bottom;
            else return Direction.Top;
        }
        else if (y==to.y)
        {
            if (x<to.x) return Direction.Right;
            else return Direction.Left;
        }
        else if (y<to.y)
        {
            if (x<to.x) return Direction.BottomRight;
            else return Direction.BottomLeft;
        }
        else
        {
            if (x<to.x) return Direction.TopRight;
            else return Direction.TopLeft;
        }
    }
}

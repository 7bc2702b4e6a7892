/*
 * Ordered pair of rooms; equality and hashing depend on both ends and their order, so (a,b) and
 * (b,a) differ and callers check both.
 */
package com.jalreto.game.gamelib.gamestates;

public class RoomLink {


	public Piece p1; 
	public Piece p2;
	
	public RoomLink(Piece r1, Piece r2) {
		p1 = r1;
		p2 = r2;
	}
	
        public RoomLink()
        {
            p1 = new Piece();
            p2 = new Piece();
        }
	
	public boolean equals(Object o) {
		RoomLink l = (RoomLink)o;
		return l.p1.equals(p1) && p2.equals(l.p2);
	}
        
	public int hashCode() {
		return p2.hashCode() * p2.hashCode() + p1.hashCode(); 
	}
	
	public String toString(){
		return "("+p1+" -> "+p2+")";
	}
	
}

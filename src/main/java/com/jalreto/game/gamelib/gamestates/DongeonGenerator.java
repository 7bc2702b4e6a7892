/*
 * Builds a dungeon as an int grid of fixed-size rooms, cuts doors between rooms that share a wall,
 * then spreads character ids over the rooms. makeMap grows rooms recursively from one top room at
 * random offsets, while makeSquareMap lays out five rooms in a fixed pattern. Both reset the
 * public lists and the static Random, link adjacent pairs through placePorte, and finish with
 * peuple, so they must run before print. Cell codes: 0 empty, 1 wall, 2 room origin, 3 floor, 4 to
 * 11 door tiles.
 */
package com.jalreto.game.gamelib.gamestates;

import com.jalreto.game.gamelib.common.Couple;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

public class DongeonGenerator {

	public int[][] tab;
	
        //class definition <Couple<Couple<Integer,Integer>,RoomLink>>
	public LinkedList<Couple<Couple<Integer,Integer>,RoomLink>> doors;
        
        // List of Rooms
        // TODO set all rhose LList to protected
	public  LinkedList<Piece> rooms;
        public  LinkedList<RoomLink> LinkedRooms;
        /**
         * Pairs each room with the set of character ids, from 0 to npersos-1, placed in it.
         */
        public LinkedList<Couple<Piece,HashSet<Integer>>> populations;
	
	
	/**
	 * Static, so all instances share it; it stays null until makeMap or makeSquareMap assigns it,
	 * and both placeRoom and peuple draw from it.
	 */
	static Random random;
	
	public static int taillePieceX = 8;
	public static int taillePieceY = 11;
	
	public int npersos = 5;
	public int sizeX = taillePieceX*2;
	public int sizeY = taillePieceY*3;
        
	
	public static void main(String[] args)
        {
		
                DongeonGenerator dg = new DongeonGenerator();
                dg.makeSquareMap();
                dg.print();

	}
	
	

	public void makeMap() {
            
		tab = new int[sizeY][sizeX]; // init the map of pieces
		random = new Random();
		this.rooms = new LinkedList<Piece>();
                this.doors = new LinkedList<Couple<Couple<Integer,Integer>,RoomLink>>();
		LinkedRooms = new LinkedList<RoomLink>();
		populations = new LinkedList<Couple<Piece,HashSet<Integer>>>();
		
		// (16-8)/2 = 4 centres the first room on the top row; true makes placeRoom keep adding
		// neighbours.
		placeRoom((sizeX-taillePieceX)/2, 0, true);		
		
		for (Piece r : rooms) {
			for (Piece r2 : rooms) {
				
				RoomLink l = new RoomLink(r,r2);
				RoomLink l2 = new RoomLink(r2,r);
				
				// Only pairs that got a door are recorded, in both directions, so the reversed
				// pair is skipped later and each adjacent pair receives one door.
				if (!LinkedRooms.contains(l) && !LinkedRooms.contains(l2) && r!=r2 ) {
					
					Couple<Integer,Integer> c = placePorte(r.x, r.y, r2.x, r2.y);
					
					if (c!=null) {
						doors.add(
								new Couple<Couple<Integer,Integer>,RoomLink>(
										c,
										l
										)
								);
						
						LinkedRooms.add(l);
						LinkedRooms.add(l2);
					}
				}
			}
		}		
		
		
		peuple();
		
	}
	
	public void makeSquareMap() {
		tab = new int[sizeY][sizeX];
		random = new Random(); 
		this.rooms = new LinkedList<Piece>();
                this.doors = new LinkedList<Couple<Couple<Integer,Integer>,RoomLink>>();
		LinkedRooms = new LinkedList<RoomLink>();
		populations = new LinkedList<Couple<Piece,HashSet<Integer>>>();
		
		// With default sizes this places rooms at (4,0), then (8,11), (0,11), (8,22) and (0,22).
		placeRoom(taillePieceX/2, 0, false);
                // fill map with rooms
		for (int y=taillePieceY; y < sizeY - taillePieceY + 1; y += taillePieceY)
			for (int x=sizeX - taillePieceX; x >= 0; x -= taillePieceX)
			{
				placeRoom(x, y, false);
			}
		// Rebuilds rooms in reverse placement order, the order the linking loop and peuple's scans
		// then follow.
		LinkedList<Piece> tmp = rooms;
		rooms = new LinkedList<Piece>();
		for (Piece p : tmp) {
			rooms.addFirst(p);
		}
		
		for (Piece r : rooms) {
			for (Piece r2 : rooms) {
				
				RoomLink l = new RoomLink(r,r2);
				RoomLink l2 = new RoomLink(r2,r);
				
				if (!LinkedRooms.contains(l) && !LinkedRooms.contains(l2) && r!=r2 ) {
					
					Couple<Integer,Integer> c = placePorte(r.x, r.y, r2.x, r2.y);
					
					if (c!=null) {
						doors.add(
								new Couple<Couple<Integer,Integer>,RoomLink>(
										c,
										l
										)
								);
						
						LinkedRooms.add(l);
						LinkedRooms.add(l2);
					}
				}
			}
		}		
		
		
		peuple();
	}
	
	
        // add persos into each room
	public void peuple() {
		
		HashSet<Piece> dejap = new HashSet<Piece>();
		populations.clear();
		
		// remplissage minimal des persos dans les pieces
		
		HashSet<Piece> ordre = new HashSet<Piece>();
		// pour npersos fois, 
                //      on choisi un nouvelle piece
                //          afin d'ajouter un nouveau perso
		for (int pi = 0 ; pi<npersos
                        //si on a remplis toutes les pieces on sort
                        && ordre.size() != rooms.size() ; pi++) {
			Piece ranroom = rooms.get(random.nextInt(rooms.size()));
                        
			// Draws again without advancing pi, so ids 0 up to min(npersos, rooms.size())-1 each
			// land in a different room.
			if (ordre.contains(ranroom)) {
				pi--;
				continue;
			}
			
			ordre.add(ranroom);
			HashSet<Integer> nouvelordre = new HashSet<Integer>();
			// pi is below npersos here, so the seed set is {pi} plus one random id, possibly
			// equal: pi 2 and a draw of 4 give {2, 4}.
			nouvelordre.add(pi%npersos);
			nouvelordre.add(random.nextInt(npersos));
			populations.add(new Couple<Piece, HashSet<Integer>>(ranroom,nouvelordre));
			dejap.add(ranroom);
		}
		
		
		// choix de la pièces des pièces les plus susceptibles de resevoir au moins une instance 
		while (populations.size()!=rooms.size()) {
			// Picks the unpopulated room whose links touch the most ids; every population on
			// either end of a link of p adds its set size, and each pair stored in both directions
			// counts twice.
			Piece choisi = null; 
			int fortprob = 0;
			for (Piece p : rooms) {
				if (dejap.contains(p)) continue;
				int pr = 0;
				// on prend les links associées à une chambre xyz
				for (RoomLink rl : LinkedRooms) {
					if (rl.p1.equals(p) || rl.p2.equals(p)){
                                                // en déduir les perso dejas dans la link
						for (Couple<Piece, HashSet<Integer>> popu : populations) {
							
							if (rl.p1.equals(popu.f1) || rl.p2.equals(popu.f1)){
								pr += popu.f2.size();
							}
						}
					}
				}
				// Only a score above zero can win; an equal score replaces the pick on a coin
				// flip, so ties don't always go to the first room scanned.
				if (pr>fortprob || (pr==fortprob && pr!=0 && random.nextBoolean())){
					choisi = p;
					fortprob = pr;
				}
			}
			
			// on choisi des persos qui sont lié à la chambre choisi par des connections
			HashSet<Integer> possible = new HashSet<Integer>();
			int nbpossible = 0;
			for (RoomLink rl : LinkedRooms) {
				if ( (rl.p1.equals(choisi)||rl.p2.equals(choisi))) {
					for (Couple<Piece, HashSet<Integer>> popu : populations) {
						if ( rl.p1.equals(popu.f1) || rl.p2.equals(popu.f1)) {
								possible.addAll(popu.f2);
								nbpossible++;
						}
					}
				}
			}
			if (nbpossible == 1) {
				possible.add(random.nextInt(npersos));
			}
			// Tops the set up to at least two ids; e.g. with neighbours {0,3} and {1} the set
			// {0,1,3} is kept as is.
			while (possible.size() == 1) {
				possible.add(random.nextInt(npersos));
			}
			// All ids lie in 0..npersos-1, so a full set holds every one and always loses exactly
			// one.
			if (possible.size() == npersos) {
				possible.remove(random.nextInt(npersos));
			}
			if (possible.isEmpty()) {continue;} 
			
			populations.add(new Couple<Piece, HashSet<Integer>>(choisi, possible));
			dejap.add(choisi);
			
		}
		
	}
	
        public void print()
        {
            System.out.println("populations.length = "+populations.size());
            System.out.println("rooms.size = "+rooms.size());
            System.out.println("populations.length = "+populations.size());
            System.out.println("rooms.size = "+rooms.size());
            
            for (Couple<Piece, HashSet<Integer>> c : populations) {
                System.out.print("room : "+c.f1+"   ");
                HashSet<Integer> H = c.f2;
                for (Integer i : H){
                    System.out.print(i+", ");
                }
                System.out.println("");
            }
            
            // Rows print top to bottom: empty as space, floor as '.', walls, origins and doors as
            // '#'.
            for ( int y = 0; y < sizeY; y++) 
                    {
                    for ( int x = 0; x < sizeX; x++) 
                    {
                            switch (tab [y][x]) {
                            case 0: System.out.print(" "); break;
                            case 3: System.out.print("."); break;        
                            default: System.out.print("#");
                            }
                    }
                    System.out.println("");
                    }
            
        }	
	
	
/**
 * Returns 0 to 8: corners (5 to 8) are tested before straight walls (1 to 4), and 0 means no
 * match. Row y+1 is below y, so walls right and below with floor down-right make a top-left
 * corner, 7.
 */
public int murIndex(int x, int y) {
		// search dans le plan des couple de mur
		
                // coin haut gauche
		if (isMur(x+1,y) && isMur(x,y+1) && isSol(x+1, y+1)) {
			return 7;
		}
                // coin bas gauche
		else if (isMur(x+1,y) && isMur(x,y-1) && isSol(x+1, y-1)) {
			return 5;
		}
                // coin bas droite
		else if 
			(isMur(x-1,y) && isMur(x,y-1) && isSol(x-1, y-1)
				) {
			return 6;
		}
                // coin haut droite
		else if 
			(isMur(x-1,y) && isMur(x,y+1) && isSol(x-1, y+1)
				) {
			return 8;
		}
		
		// search les murs droits
                // mur gauche
		else if 				 
			(isSol(x+1, y) && isMur(x, y+1) && isMur(x, y-1)
				) {
			return 1;
		}
                // mur droite
		else if 
			(isSol(x-1, y) && isMur(x, y+1) && isMur(x, y-1)
				) {
			return 3;
		}
                // mur haut
		else if				 
			(isSol(x, y+1) && isMur(x+1, y) && isMur(x-1, y)
				) {
			return 2;
		}
                // mur bas
		else if 
			(isSol(x, y-1) && isMur(x+1, y) && isMur(x-1, y)
				) {
			return 4;
		}
		
		return 0;
	}
	
	
    public String mur(int x, int y){
        // murIndex's code picks a name by position, e.g. 3 gives "_MURRIGHT".
        return new String[]{"_MUR", "_MURLEFT", "_MURTOP", "_MURRIGHT", "_MURBOTTOM", "_MURCOINBOTTOMLEFT",
                "_MURCOINBOTTOMRIGHT", "_MURCOINTOPLEFT", "_MURCOINTOPRIGHT", "_PORTELEFT2", "_PORTERIGHT2",
                "_PORTELEFT1", "_PORTERIGHT1", "_PORTEBOTTOM1", "_PORTETOP1", "_PORTEBOTTOM2", "_PORTETOP2"}[murIndex(x, y)];
    }
	
	/**
	 * Door tiles and origins count as wall; cells off the grid count as neither wall nor floor.
	 */
	private boolean isMur(int x, int y) {
		if (!inmap(x,y)) return false;
		return  tab[y][x] != 0 && tab[y][x] != 3;
	}
	
	private boolean inmap(int x, int y) {
                if(x<0 || y<0 || x>= tab[0].length || y>=tab.length) return false;
		return true;
	}

	private boolean isSol(int x, int y) {
		
		if (!inmap(x,y)) return false;
		return  tab[y][x] == 3;
	}
	
        /**
         * Writes only empty cells; arguments are row then column.
         */
        private void mark(int y, int x, int mark) {
            if (tab[y][x]==0) tab[y][x] = mark;
        }

	/**
	 * Floor fills the inner 6 by 9 cells, walls the border, then the corner at (x, y) gets 2
	 * whatever mark left there.
	 */
	private void placeRoom(int x, int y, boolean secable) {
		// place 
		rooms.add(new Piece(x,y));
		// fill floor
		for (int X=1; X < taillePieceX - 1; X++) {
			for (int Y = 1; Y < taillePieceY - 1; Y++) {
				mark(y + Y, x + X, 3);
			}
		}
		// walls
                for(int X=0; X < taillePieceX; X++) {		
			mark(y + taillePieceY - 1, x + X, 1);	
			mark(y, x + X, 1);			       
		}
		for(int Y=0; Y < taillePieceY; Y++) {		
			mark(y + Y, x + taillePieceX - 1, 1);	
			mark(y + Y, x, 1);	
		}
                tab[y][x] = 2;
		
		// Each round tries above and below shifted sideways by -4..4, and left and right shifted
		// by -7..7; each success recurses, and rounds repeat until one places nothing.
		if (secable) {
			boolean done = true;
			while (done) {
                                done = false;
				int x_ = random.nextInt(taillePieceX-3) * (random.nextBoolean() ? 1 : -1);
				done |= tryPlaceRoom(x+x_,y-taillePieceY,x,y);
				done |= tryPlaceRoom(x+x_,y+taillePieceY,x,y);
				int y_ = random.nextInt(taillePieceY-3) * (random.nextBoolean() ? 1 : -1);
                                done |= tryPlaceRoom(x-taillePieceX,y+y_,x,y);
                                done |= tryPlaceRoom(x+taillePieceX,y+y_,x,y);
			}
			
		}
	}
	
	private boolean tryPlaceRoom(int x, int y, int X, int Y) {
		if (canPlaceRoom(x,y)) {
			placeRoom(x,y,true);
			return true;
		}
		return false;
	}
	
	
	/**
	 * dif is the overlap of spans starting at p1 and p2 of length grosa; the two door cells must
	 * sit inside it off the corners, so dif of 3 or less gives -1. Example: x 4 and 8, width 8,
	 * dif 4, r = 9 + nextInt(1) = 9.
	 */
	private int randPorte(int p1, int p2, int grosa) {
		
		if (p1>p2) return randPorte(p2, p1,grosa);
		int dif = p1+grosa-p2;
		if (dif - 3<=0) return -1;
		else return p2+1+random.nextInt(Math.abs(dif)-3);
		
	}
	
	/**
	 * Reorders so room 1 is below or right of room 2, then cuts a two-cell door through both
	 * walls, returning its first cell as (x, y), or null when the rooms are not edge-adjacent or
	 * overlap too little.
	 */
	private Couple<Integer, Integer> placePorte(int x1, int y1, int x2, int y2) {		
		
		// y1 < y2
		if (y1 == y2 - taillePieceY) {
			return placePorte(x2,y2,x1,y1);
		}
		// x1 < x2
		else if (x1 == x2 - taillePieceX) {
            // Room 1 down-left of room 2 would otherwise swap, match the first branch and swap
            // back forever; such rooms share no wall.
            if (y2 != y1 - taillePieceY) {
				return placePorte(x2,y2,x1,y1);
			}
			else return null;
		}		
		// y1 > y2
		else if (y1 == taillePieceY + y2) {
			
			int r = randPorte(x1, x2, taillePieceX);
			if (r ==-1) return null;
			// Codes 4 and 5 go on the upper room's bottom wall, 6 and 7 on the lower room's top
			// wall.
			tab[y1-1][r] = 4;
			tab[y1-1][r+1] = 5;
			tab[y1][r] = 6;
			tab[y1][r+1] = 7;
			return new Couple<Integer,Integer>(r, y1);
		}
		// x1 > x2	
		else if (x1 == taillePieceX + x2) {
			
			int r = randPorte(y1, y2, taillePieceY);
			if (r ==-1) return null;
			// Codes 8 and 9 go down the left room's right wall, 10 and 11 down the right room's
			// left wall.
			tab[r][x1-1] = 8;			
			tab[r+1][x1-1] = 9;
			tab[r][x1] = 10;
			tab[r+1][x1] = 11;
			return new Couple<Integer,Integer>(x1, r);
		}	
		
		return null;
	}
	
	/**
	 * The room must lie inside the map, so with sizeX 16 x is at most 8.
	 */
	private boolean canPlaceRoom(int x, int y) {
		if (x < 0 || y < 0 
				|| x+taillePieceX > tab[0].length 
				|| y+taillePieceY > tab.length) return false; 
		// The loop below also rejects any nonzero cell, so the whole footprint must be empty.
		if (tab[y][x] == 2) return false;
		for (int X=0; X < taillePieceX; X++)
			for (int Y = 0; Y < taillePieceY; Y++)
			{
				if (tab[y + Y][x + X] != 0) return false;
			}
		
		
		return true;		
	}

}

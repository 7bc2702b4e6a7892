/*
 * Static array helpers: resizing and slicing copies, in-place shuffles that draw from one shared
 * Random, and joining or flattening of object arrays. Object-array results are built from the
 * argument's runtime component type, so they keep its array class.
 */
package com.jalreto.game.lib;

import java.lang.reflect.Array;
import java.util.Random;

public class EArrays {

	static Random r = new Random();
	
	/**
	 * Copies the first min(newLength, original.length) elements, and a longer result is padded
	 * with zeros: {1.0, 2.0} copied to length 3 gives {1.0, 2.0, 0.0}.
	 */
	public static double[] copyOf(double[] original, int newLength)
	{
	    double[] copy = new double[newLength];
	    System.arraycopy(original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	public static int[] copyOf(int[] original, int newLength)
	{
	    int[] copy = new int[newLength];
	    System.arraycopy(original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	public static long[] copyOf(long[] original, int newLength)
	{
	    long[] copy = new long[newLength];
	    System.arraycopy(original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	public static boolean[] copyOf(boolean[] original, int newLength)
	{
	    boolean[] copy = new boolean[newLength];
	    System.arraycopy(original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	public static float[] copyOf(float[] original, int newLength)
	{
	    float[] copy = new float[newLength];
	    System.arraycopy(original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	public static float[] copyOf(float[] original)
	{
	    return copyOf(original, original.length);
	}
	
	public static double[] copyOf(double[] original)
	{
	    return copyOf(original, original.length);
	}
	
	// utilise un tableau d'object
	@SuppressWarnings("unchecked")
	public static <T> T[] copyOf(T[] original, int newLength)
	{
	    // Slots beyond original.length stay null.
	    T[] copy = (T[]) Array.newInstance(original.getClass().getComponentType(),newLength);
	    System.arraycopy(  original, 0, copy, 0,Math.min(newLength, original.length));
	    return copy;
	}
	
	// utilise un tableau d'object
		@SuppressWarnings("unchecked")
		public static <T> T[] copyOf(T[] original, int start, int length)
		{
		    // Copies original[start] through original[start+length-1]; a start + length beyond
		    // original.length throws ArrayIndexOutOfBoundsException.
		    T[] copy = (T[]) Array.newInstance(original.getClass().getComponentType(),length);
		    for(int i = 0;i < length;i++){
		    	copy[i] = original[i+start];
		    }
		    return copy;
		}
	
	public static double[] copyOf(double[] original, int start, int length)
	{
	    double[] copy = new double[length];
	    for(int i = 0;i < length;i++){
	    	copy[i] = original[i+start];
	    }
	    return copy;
	}
	
	public static <T> void shuffle(T[] tableau)
	{
		// Each step swaps position i with a random index from i to the last, so every permutation
		// is equally likely given uniform draws. With length 3, i = 0 picks from 0..2, i = 1 from
		// 1..2, and i = 2 only from 2.
		for(int i = 0; i< tableau.length; i++)
		{
			int index = i + r.nextInt(tableau.length - i);
			T temp = tableau[index];
			tableau[index] = tableau[i];
			tableau[i] = temp;
		}
	}
	
	public static void shuffle(double[] tableau)
	{
		for(int i = 0; i< tableau.length; i++)
		{
			int index = i + r.nextInt(tableau.length - i);
			double temp = tableau[index];
			tableau[index] = tableau[i];
			tableau[i] = temp;
		}
	}
	
	public static void shuffle(float[] tableau)
	{
		for(int i = 0; i< tableau.length; i++)
		{
			int index = i + r.nextInt(tableau.length - i);
			float temp = tableau[index];
			tableau[index] = tableau[i];
			tableau[i] = temp;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] concat(T[] t1, T[] t2)
	{
	    // The result uses t1's component type; lengths 2 and 3 give a length-5 array with t2[0] at
	    // index 2.
	    T[] result = (T[]) Array.newInstance(t1.getClass().getComponentType(), t1.length + t2.length);
	    
		for(int i = 0;i<t1.length;i++){
			result[i] = t1[i];
		}
		
		for(int i = 0;i<t2.length;i++){
			result[i+t1.length] = t2[i];
		}
		
	    return result;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] flatten(T[][] ammas)
	{
		// The element type is the component type of the row type. Row lengths are summed first, so
		// {{a, b}, {c}} yields a length-3 array, filled row by row.
		Class<T> clazz = (Class<T>) ammas.getClass().getComponentType().getComponentType();
		int tot = 0;
		for( T[] i : ammas ){
			tot += i.length;
		}
	    T[] result = (T[]) Array.newInstance(clazz, tot);
	    int cpt = 0;
	    for( T[] i1 : ammas ) {
	    	for( T i2 : i1 ) {
	    		result[cpt] = i2;
	    		cpt++;
	    	}
	    }
	    
	    return result;
	}
}

/*
 * Keeps a ring of the ten most recent timestamps given to changed, and on each onAction estimates
 * the change rate over about the last second, then hands a capped value to the engine's render
 * rate. Both methods create the buffer lazily, so either may be called first.
 */
package com.jalreto.game.lib;

import android.util.Log;

import com.elrinix.Engine;

public class FpsManager {
	static int index;
	static long[] changed;

	public static void init(){
		changed = new long[10];
		index = 0;		
	}
	
	public static void changed(long time){
		if (changed == null){
			init();
		}
		changed[index%changed.length] = time;
		index++;
	}
	
	public static void onAction(long time){
		if (changed == null){
			init();
		}
		// Waits until more than ten stamps are recorded, so every ring slot holds a real time.
		if (index > changed.length){
			//Find a point in time far enough
			int from = index - 1;
			// Steps back while stamps are within 1000 ms of time, at most ten entries, then
			// divides the steps taken by the elapsed span.
			while ((from > index - changed.length) && (time - changed[from%changed.length] <= 1000)){
				from--;
			}
			float newfps = ((index - from) * 1000f) / (time - changed[from%changed.length]);
			newfps += 15;
			if (newfps > 12){
				Log.d("FpsDebug","from = " +from+" index = "+index);
				Log.d("FpsDebug","fps = "+newfps);
			}
			if (newfps > 35){
				newfps = 35;
			}
			Engine.getRenderRate().setFPS(newfps);
		}
	}
	
}

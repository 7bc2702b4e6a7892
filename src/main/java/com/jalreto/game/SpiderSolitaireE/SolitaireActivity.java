/*
 * The game's Android activity. It supplies resources and share links to the base activity, turns
 * off the about dialog's title and close options, and sets the rate-prompt threshold. It also
 * pauses the game timer and saves an unfinished game when the app goes to the background, and
 * resumes the timer on return.
 */
package com.jalreto.game.SpiderSolitaireE;

import android.os.Bundle;

import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.GameActivity;

public class SolitaireActivity extends GameActivity { 

    @Override
	public com.jalreto.game.lib.Resources getRResources() {
		return new com.jalreto.game.lib.Resources(R.class);
	}
	
	@Override
	public String getShareUrl(){
		// Fixed share link returned to the base activity.
		return "http://goo.gl/NjxaJ";
	}
	
	@Override
	public String getShareFacebookUrl(){
		return "http://m.studio.example/SpiderSolitaire/";
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    public boolean aboutTitle(){
    	return false;
    }
    @Override
    public boolean aboutClose(){
    	return false;
    }
    @Override
	public void onPause() {
		super.onPause();
		// The timer is null until a game has started, so there is nothing to pause or save before
		// then.
		if (Game.chrono!=null){
		Game.chrono.pause();
		// Only unfinished games are saved, so a won game is not restored.
		if (!Game.isEnded){
		State.save();}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// An ended game's timer stays paused after resuming.
			if (Game.chrono!=null && !Game.isEnded)
		Game.chrono.continue_();
	}
    @Override
    public int ask4rate_num(){
    	return 10;
    }
}

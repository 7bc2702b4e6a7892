/*
 * Configures the Spider Solitaire app for the engine: landscape orientation, an engine mode chosen
 * by platform version, sound setup, and a starting scene. getRoot builds the home screen and the
 * game scene together and links them, so home can later switch to the game.
 */
package com.jalreto.game.SpiderSolitaireE;

import android.os.Build;

import com.elrinix.Engine;
import com.elrinix.node.Scene;
import com.jalreto.game.cardsLib.CardsLayers;
import com.jalreto.game.lib.GameApplication;

public final class App extends com.jalreto.game.lib.GameApplication {

	@Override
	public int getAppOrientation() {
		// Below ICE_CREAM_SANDWICH the orientation is left unspecified; from there up it follows
		// the sensor within landscape.
		if(Engine.getAndroidSDKVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;		
	}
	
	@Override
	public void onEngineInitialize() {
		super.onEngineInitialize();
		// Runs after the base initialisation, so Snds.init works on an already initialised engine.
		Snds.init();
	}
	
	@Override
	public int getEngineMode() {
		// Temporal from ECLAIR up, balanced below.
		return Engine.getAndroidSDKVersion() >= Build.VERSION_CODES.ECLAIR ? Engine.ENGINE_MODE_TEMPORAL
				: Engine.ENGINE_MODE_BALANCED;
	}

	@Override
	public Orientation getOrientation() {
		return Orientation.Landscape;
	}

	@Override
	public Scene getRoot() {
		// Assigned before either scene is constructed.
		CardsLayers.l = new Layers();
		GameScene sc = new GameScene();
		Home h = new Home(sc);
		sc.setHome(h);
		h.setEnabled(true);
		h.setVisible(true);
		// The game scene starts disabled and hidden, and only home is handed to the engine.
		sc.setEnabled(false);
		sc.setVisible(false);
		Engine.setScene(h);
		return h;
	}

	@Override
	public boolean getDebugToolMessage() {
		return false;
	}
	
	@Override
	public boolean hd() {
		return false;
	}

}

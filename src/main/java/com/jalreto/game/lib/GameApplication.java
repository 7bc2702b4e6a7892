/*
 * Base application that configures the engine through getParameters, an anonymous Parameters whose
 * methods delegate to overridable getters here. The screen class comes from the squared diagonal
 * (hd, else md, else small). That class picks the virtual size, asset multiplier and pack name.
 * getOrientation swaps virtual width and height for landscape. Subclasses supply the root scene
 * and the debug flag.
 */
package com.jalreto.game.lib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.elrinix.Application;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.node.Scene;

public abstract class GameApplication extends Application {

	public static final int sdkVersion() {
		// Build.VERSION.SDK is a string, so it is parsed; a non-numeric value would throw
		// NumberFormatException.
		return Integer.valueOf(Build.VERSION.SDK);
	}

	public static enum Orientation { Landscape, Portrait};


	public abstract Scene getRoot();

	public Scene getScene() {
		return getRoot();
	}

	
	public static boolean getAntiAliasing() {
		return true;
	}
	
	public int getAtlasWidth(){
		return Engine.ATLAS_WIDTH;
	}

	public int getAtlasHeight(){
		return Engine.ATLAS_HEIGHT;
	}

	public int getSFXChannels(){
		return Engine.SFX_CHANNELS;
	}

	public String getPackExtention(){
		return ".WAV";
	}
	
	public int getEngineMode(){
		return Engine.ENGINE_MODE_BALANCED;
	}
	
	public int getAppOrientation() {
		return Engine.ORIENTATION_PORTRAIT; 
	}

	public Orientation getOrientation() {
		return Orientation.Portrait; 
	}

	public abstract boolean getDebugToolMessage();

	public static void showFacebookPage(String from){ 
		openURL("http://facebook.example/publisher");
    }

	public static void openURL(String url) {
        try {
            // Uses request code 0, and any failure, such as no app to handle the URL, is printed
            // and swallowed.
            Engine.getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public boolean hd(){
		int diagonal = Engine.getScreenDiagonal();
		// Compares the squared diagonal with a threshold, avoiding a square root; hd's threshold
		// is above md's, so hd implies md.
		return diagonal * diagonal > 1331200;
	}

	public boolean md(){
		int diagonal = Engine.getScreenDiagonal();
		return diagonal * diagonal > 748800;
	}

	public static void setAntiAliasing(boolean value){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
		SharedPreferences.Editor edt = pref.edit();
		edt.putBoolean("AntiAliasing", value);
		// commit writes synchronously and returns whether the write succeeded.
		edt.commit();
	}

	public int getRendererType(){
		// -Delrinix.renderer=canvas picks the canvas renderer (a host without OpenGL).
		if ("canvas".equals(System.getProperty("elrinix.renderer"))){
			return Engine.RENDERER_CANVAS;
		}
		// OpenGL only above DONUT (API 4); older devices get the canvas.
		if (Engine.getAndroidSDKVersion() > Build.VERSION_CODES.DONUT){
			return Engine.RENDERER_OPENGL;
		}
		return Engine.RENDERER_CANVAS;
	}

	@Override
	public Parameters getParameters() {
		return new Parameters() {
			@Override
			public Scene getRootScene() { return GameApplication.this.getScene(); };
			@Override
			public boolean getDebugTool_Enable() { return GameApplication.this.getDebugToolMessage(); }
			@Override
			public int getAppOrientation() { return GameApplication.this.getAppOrientation(); }
			@Override
			public boolean useAntialiasing() { return getAntiAliasing(); }
			@Override
			public int getRendererType() { return GameApplication.this.getRendererType(); }
			@Override
			public int getEngineMode() { return GameApplication.this.getEngineMode(); }
			@Override
			public int getVirtualWidth() {
				// Portrait uses the normal width and landscape the normal height; a md landscape
				// screen gets width 720 and height 480.
				return getOrientation().equals(Orientation.Portrait)? normalVirtualWidth() : normalVirtualHeight();
			}
			public int normalVirtualHeight() {
				// Sizes by class: hd 640x960, md 480x720, small 320x480, in portrait terms.
				return hd() ? 960 : 
					(md() ? 720 : 480);
			}
			public int normalVirtualWidth() {
				return hd() ? 640 : 
					(md() ? 480 : 320);
			}
			@Override
			public int getVirtualHeight() {
				return getOrientation().equals(Orientation.Portrait)? normalVirtualHeight() : normalVirtualWidth();
			}
			@Override
			public String getMMUSIA_Lang() {
				try{
					// Falls back to "en" when the current activity is not a GameActivity or the
					// lookup throws.
					return ((GameActivity) Engine.getActivity()).getResources("mmusia_lng");
				}catch(Exception exc){
					return "en";
				}
			}

			@Override
			public float getMultiplier() { 
				// Matches the virtual width relative to 320: 640/320 = 2.0 and 480/320 = 1.5.
				return hd()? 2.0f :
					(md() ? 1.5f : 1.0f);
			}
			@Override
			public String getPackName() { 
				// Small screens use the empty pack name.
				return hd() ? "HD" :
					(md() ? "MD" : "");
			}
			@Override
			public int getAtlasWidth() { return GameApplication.this.getAtlasWidth(); }

			@Override
			public int getAtlasHeight() { return GameApplication.this.getAtlasHeight(); }

			@Override
			public int getSFXChannels() { return GameApplication.this.getSFXChannels(); }

			@Override
			public String getPackExtention() { return GameApplication.this.getPackExtention(); }
			
			@Override
			public boolean getActionCounterEnabled() { return true; }
			@Override
			public int getMaxTouchListeners() { return 1000; }
			@Override
			public int getMaxTouchQueueLength() { return 1000; }
			@Override
			public boolean getRenderCounterEnabled() { return true; }
			@Override
			public boolean getTracker_Enable() { return true; }

		};
	}

}

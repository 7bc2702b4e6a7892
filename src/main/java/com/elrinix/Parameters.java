/*
 * Supplies the engine's default configuration: each public method returns a fixed value, either a
 * literal or a constant read from Engine, and keeps no state. The class and its methods are public
 * and not final, so a subclass can replace any single value and inherit the rest.
 * getDefaultActionRate, getDefaultRenderRate and getRootScene build a new object on every call.
 * getAdWhirl_DEFAULT_JSON reads two other getters of this class when it builds its text.
 */
package com.elrinix;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;

import com.elrinix.node.Scene;

public class Parameters
{
	public String getPackName() {
		return Engine.PACK_NAME;
	}
	
	public String getPackExtention() {
		return ".WAV";
	}
	
	public Typeface getDefaultTypeface() {
		return Typeface.DEFAULT;
	}
	
	public float getDefaultTextSize() {
		return Engine.DEFAULT_TEXT_SIZE;
	}
	
	public int getDefaultTextColor() {
		return Color.BLACK;
	}
	
	public boolean getActionCounterEnabled() {
		return false;
	}
	
	public boolean getRenderCounterEnabled() {
		return false;
	}
	
	public boolean getMusicEnabled() {
		return true;
	}
	
	public boolean getMusicLooping() {
		return true;
	}
	
	public int getMusicVolume() {
		return Engine.MUSIC_VOLUME;
	}
	
	public boolean getSFXEnabled() {
		return true;
	}
	
	public int getSFXQuality() {
		return Engine.SFX_QUALITY;
	}
	
	public int getSFXChannels() {
		return Engine.SFX_CHANNELS;
	}
	
	public int getSFXVolume() {
		return Engine.SFX_VOLUME;
	}
	
	public int getDefaultButtonSound() {
		return -1;
	}
	
	public boolean getVibrateEnabled() {
		return true;
	}
	
	public boolean getBacktrackEnable() {
		return true;
	}
	
	public boolean useAntialiasing() {
		return false;
	}
	
	public boolean useJNISoundIfAvailable() {
		return false;
	}
	
	public int getAppOrientation() {
		return Engine.ORIENTATION_NOTSET;
	}
	
	public int getColorMode() {
		return Engine.COLOR_MODE_HIGH;
	}
	
	public int getEngineMode() {
		return Engine.ENGINE_MODE_BALANCED;
	}
	
	public int getRendererType() {
		return Engine.RENDERER_CANVAS;
	}
	
	public int getAtlasWidth() {
		return Engine.ATLAS_WIDTH;
	}
	
	public int getAtlasHeight() {
		return Engine.ATLAS_HEIGHT;
	}
	
	/**
	 * getMusicStream and getSFXStream both return AudioManager.STREAM_MUSIC, so overriding only
	 * one of them is what separates the two streams.
	 */
	public int getMusicStream() {
		return AudioManager.STREAM_MUSIC;
	}
	
	public int getSFXStream() {
		return AudioManager.STREAM_MUSIC;
	}
	
	public int getVirtualWidth() {
		return Engine.DISPLAY_WIDTH;
	}
	
	public int getVirtualHeight() {
		return Engine.DISPLAY_HEIGHT;
	}
	
	/**
	 * RendererCanvas reads this once at initialization. False makes it stretch its virtual-size
	 * buffer to the screen on every frame. True draws the buffer unscaled at the top-left.
	 */
	public boolean getFixedScreenSize() {
		return false;
	}
	
	public float getMultiplier() {
		return Engine.DEFAULT_MULTIPLIER;
	}
	
	public boolean getKeepScreenOn() {
		return true;
	}
	
	public int getTouchDelay() {
		return Engine.DEFAULT_TOUCH_DELAY;
	}
	
	public int getMaxTouchQueueLength() {
		return Engine.MAX_TOUCHQUEUE_LENGTH;
	}
	
	public int getMaxTouchListeners() {
		return Engine.MAX_TOUCHLISTENERS;
	}
	
	public boolean getDebugTool_Enable() {
		return false;
	}
	
	/*
	 * ###### TRACKER COMPONENT #####
	 */
	
	public boolean getTracker_Enable() {
		return false;
	}
	
	public String getTracker_ApiKey() {
		return null;
	}
	
	/*
	 * ###### AdWhirl COMPONENT #####
	 */
	
	public boolean getAdWhirl_ENABLED() {
		return false;
	}
	
	public String getAdWhirl_ADWHIRL_DEFAULT_NID() {
		return null;
	}
	
	public String getAdWhirl_ADWHIRL_DEFAULT_ADMOBKEY() {
		return null;
	}
	
	public boolean getAdWhirl_ADWHIRL_VERBOSE_LOG() {
		return false;
	}
	
	public boolean getAdWhirl_ADWHIRL_TESTING_MODE() {
		return false;
	}
	
	public String getAdWhirl_LINK_MARKET_CUSTOM() {
		return null;
	}
	
	public String getAdWhirl_GGADS_APP_NAME() {
		return null;
	}
	
	public String getAdWhirl_GGADS_COMPANY_NAME() {
		return null;
	}
	
	public String getAdWhirl_GGADS_CHANNEL_ID() {
		return null;
	}
	
	public String getAdWhirl_GGADS_KEYWORDS() {
		return null;
	}
	
	public String getAdWhirl_GGADS_EXPAND_DIRECTION() {
		return null;
	}
	
	public boolean getAdWhirl_GGADS_TESTING() {
		return false;
	}
	
	public int getAdWhirl_KREACTIVE_APP_ID() {
		return 0;
	}
	
	/*
	 * AdMobMediation
	 */
	
	public String getAdMobMediation_BannerID() {
		return null;
	}
	
	public String getAdMobMediation_SquareID() {
		return null;
	}
	
	public String getAdWhirl_SquareID() {
		return null;
	}
	
	public String getAdWhirl_BannerID() {
		return null;
	}
	
	/*
	 * ###### MMUSIA component
	 */
	
	public boolean getMMUSIA_Enable() {
		return true;
	}
	
	public String getMMUSIA_Lang() {
		return "en";
	}
	
	public String getMMUSIA_refComplement() {
		return "";
	}
	
	/**
	 * A new CycleRate is built from the Engine constant on each call, so changing a returned
	 * object does not alter what later calls return.
	 */
	public CycleRate getDefaultActionRate() {
		return new CycleRate(Engine.DEFAULT_ACTION_RATE);
	}

	public CycleRate getDefaultRenderRate() {
		return new CycleRate(Engine.DEFAULT_RENDER_RATE);
	}

	/**
	 * Returns a new Scene built with no arguments on each call; overriding this method is how a
	 * subclass supplies a different scene.
	 */
	public Scene getRootScene() {
		return new Scene();
	}
	
	/*
	 * AdMob Thing
	 */
	
	public int getAdMobMediation_BannerHeight() {
		return 52;
	}
	
	/*
	 * AdWHIRL thing
	 */
	
	public String getAdWhirl_DEFAULT_JSON() {
		// The nid and key fields are filled by concatenating the current results of the two
		// getters into a single entry with weight 100 and priority 1. With both getters left
		// returning null here, string concatenation writes the text null into those fields.
		return "{\"extra\":{\"location_on\":1,\"background_color_rgb\":{\"red\":255,\"green\":255,\"blue\":255,\"alpha\":1},\"text_color_rgb\":{\"red\":0,\"green\":0,\"blue\":0,\"alpha\":1},\"cycle_time\":60,\"transition\":0},\"rations\":[{\"nid\":\""+getAdWhirl_ADWHIRL_DEFAULT_NID()+"\",\"type\":1,\"nname\":\"admob\",\"weight\":100,\"priority\":1,\"key\":\""+getAdWhirl_ADWHIRL_DEFAULT_ADMOBKEY()+"\"}]}";
	}
	
	public float getAdWhirl_DIP_HEIGHT() {
		return 52;
	}
}

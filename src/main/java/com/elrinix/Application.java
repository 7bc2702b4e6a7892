/*
 * Passes the Android application lifecycle callbacks to the static Engine hooks, each after the
 * platform's own handling, and offers empty hook methods plus default Parameters for subclasses to
 * override.
 */
package com.elrinix;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Yet another utility class. The <code>Application</code> object is initialized
 * before any other.
 * 
 */
public class Application extends android.app.Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		Engine.onApplicationCreate(this);
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		Engine.onApplicationTerminate();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Engine.onApplicationLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Engine.onConfigurationChanged(newConfig);
	}

	public void onFirstUse()
	{
	}

	public void onEngineInitialize()
	{
	}

	public void onEngineTerminate()
	{
	}

	public Parameters getParameters()
	{
		return new Parameters();
	}

	/**
	 * Returns false by default, reporting the intent as not handled.
	 */
	public boolean onReceiveDebugMessage(Intent intent)
	{
		return false;
	}
}

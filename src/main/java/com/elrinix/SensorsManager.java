/*
 * Keeps the list of ISensorable objects listening to Engine.sensorManager, each on the default
 * sensor of its own type at SENSOR_DELAY_GAME. add and remove change both the list and the
 * registration, while onPause and onResume unregister and re-register every listed object without
 * touching the list, so membership survives a pause.
 */
package com.elrinix;

import android.hardware.SensorManager;

import com.elrinix.interfaces.ISensorable;

import java.util.ArrayList;

public final class SensorsManager
{
	protected static ArrayList<ISensorable> col;
	
	static
	{
		col = new ArrayList<ISensorable>();
	}
	
	/**
	 * Throws so the class is used only through its static methods.
	 */
	private SensorsManager()
	{
		throw new RuntimeException();
	}
	
	public static void add(ISensorable object)
	{
		if (col != null && object != null)
		{
			// A duplicate, judged by equals, is neither registered nor listed twice.
			if (!col.contains(object))
			{
				Engine.sensorManager.registerListener(object, Engine.sensorManager.getDefaultSensor(object.getSensorType()), SensorManager.SENSOR_DELAY_GAME);
				col.add(object);
			}
		}
	}
	
	public static void remove(ISensorable object)
	{
		if (col != null && object != null)
		{
			if (col.contains(object))
			{
				Engine.sensorManager.unregisterListener(object, Engine.sensorManager.getDefaultSensor(object.getSensorType()));
				col.remove(object);
			}
		}
	}

	protected static void onPause()
	{
		if (col != null)
		{
			for (int i = 0, size = col.size(); i < size; i++)
			{
				ISensorable object = col.get(i);
				
				Engine.sensorManager.unregisterListener(object, Engine.sensorManager.getDefaultSensor(object.getSensorType()));
			}
		}
	}
	
	protected static void onResume()
	{
		if (col != null)
		{
			for (int i = 0, size = col.size(); i < size; i++)
			{
				ISensorable object = col.get(i);
				
				Engine.sensorManager.registerListener(object, Engine.sensorManager.getDefaultSensor(object.getSensorType()), SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}
}

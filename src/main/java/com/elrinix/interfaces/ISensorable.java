package com.elrinix.interfaces;

import android.hardware.SensorEventListener;

/**
 * A sensor listener that names the sensor type SensorsManager registers it for.
 */
public interface ISensorable extends SensorEventListener {
	int getSensorType();
}

package com.elrinix.features;

/**
 * Android 1.x: the defaults.
 */
public final class FeatureWrapper01 extends FeatureWrapper
{
}

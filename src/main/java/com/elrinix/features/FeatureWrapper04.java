package com.elrinix.features;

/**
 * Android 1.6: the defaults.
 */
public final class FeatureWrapper04 extends FeatureWrapper
{
}

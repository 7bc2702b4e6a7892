/*
 * Abstract hooks to start and stop tracking, record a page view and set scoped custom key-value
 * variables.
 */
package com.elrinix;

public abstract class Tracker
{
    public abstract void start();
    public abstract void stop();
    public abstract void track(String pageview);
    public abstract void setCustomVar(int index, String key, String value, int scope);
}

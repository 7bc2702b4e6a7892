package com.elrinix;

public final class MarketGooglePlay extends MarketWrapper
{
@Override
public String getName()
  {
  return "Google Play";
  }
@Override
public String getCurrentGameUrl()
  {
  // The market scheme opens the store app rather than a browser.
  return "market://details?id=" + Engine.getPackageName();
  }
@Override
public String getPublisherUrl()
  {
  return "market://search?q=pub:\"Sample Studio\"";
  } 
/**
 * The game id is its package name
 */
@Override
public String getGameUrl(String game)
  {
  // Same link form as getCurrentGameUrl, for any package name.
  return "market://details?id=" + game;
  }
}

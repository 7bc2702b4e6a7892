/*
 * Builds store web links for the Amazon app store; each link is its download URL with p set to a
 * package name, and the publisher link also sets showAll=1.
 */
package com.elrinix;

public class MarketAmazon extends MarketWrapper
{
@Override
public String getName()
  {
  return "Amazon";
  }
@Override
public String getCurrentGameUrl()
  {
  return "http://www.amazon.com/gp/mas/dl/android?p=" + Engine.getPackageName();
  }
@Override
public String getPublisherUrl()
  {
  return "http://www.amazon.com/gp/mas/dl/android?showAll=1&p=" + Engine.getPackageName();
  }
/**
 * The game id is its package name
 */
@Override
public String getGameUrl(String game)
  {
  return "http://www.amazon.com/gp/mas/dl/android?p=" + game;
  }
}

package com.elrinix;

/**
 * An app store: its links, opened in the browser (or the store app that takes them).
 */
public abstract class MarketWrapper {
	public abstract String getName();

	public abstract String getCurrentGameUrl();

	public abstract String getPublisherUrl();

	public abstract String getGameUrl(String game);

	public boolean showCurrentGame() {
		Engine.showBrowser(getCurrentGameUrl());
		return true;
	}

	public boolean showGame(String game) {
		Engine.showBrowser(getGameUrl(game));
		return true;
	}
}

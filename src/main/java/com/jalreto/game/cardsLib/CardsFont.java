/*
 * Supplies the card typeface and sizes scaled through Engine.scalef.
 */
package com.jalreto.game.cardsLib;

import android.graphics.Typeface;

import com.elrinix.Engine;

public class CardsFont {
    public static Typeface getTypeFace() {
        // Builds a new Typeface on each call; any failure falls back to the default typeface.
        try {
            return Typeface.createFromAsset(
                    Engine.getActivity().getAssets(),
                    "10-muc-zeit-medium.ttf"
            );
        } catch (Exception e) {
        }
        return Typeface.DEFAULT;
    }

    public static float cardSize() {
        return Engine.scalef(20);
    }

    public static float btnChronoSize() {
        return Engine.scalef(17);
    }
}

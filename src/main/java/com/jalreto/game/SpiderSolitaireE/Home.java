/*
 * Builds and runs the main menu scene. The constructor clears the decks and lays out a play
 * button, a quit button, side icon buttons and promotion buttons inside a decorative frame. Sizes
 * come from the engine's virtual screen, and each button gets its own touch handler. At most one
 * dialog is held in the dialog field at a time; while it is set, onAction forwards input to it
 * instead of to the scene's own buttons, and onRender draws it over everything else. Play either
 * switches straight to the game scene or, when a saved State exists for the chosen difficulty,
 * opens a continue dialog first. Clock.t is refreshed in the constructor and on every action and
 * render call.
 */
package com.jalreto.game.SpiderSolitaireE;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.jalreto.game.SpiderSolitaireE.gameObjects.DialogContinueGame;
import com.jalreto.game.SpiderSolitaireE.gameObjects.QuitDialog;
import com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire.StatsDrawer;
import com.jalreto.game.cardsLib.Clock;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.AppOfDayButton;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.GameActivity;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.lib.transition.TransitionScene;

public class Home extends TransitionScene {
    public GameScene game;
    /**
     * The one dialog currently open, or null; onAction, onRender and goBack all branch on it, so
     * it has to be set back to null through removeDialogRef before the menu takes input again.
     */
    TransitionNode dialog;
    Layer logo;
    Layer cadre;
    /**
     * Last value passed to transition, used as the final argument when drawing the frame and logo.
     */
    float transitionValue;
    /**
     * Virtual screen height and width, read once in the constructor; the layout and drawing below
     * use these cached values.
     */
    int h;
    int w;

    /**
     * Clears the decks through Deck.cleanDecks; any exception is printed and swallowed, so neither
     * the constructor nor setVisible is interrupted by it.
     */
    public void loadAnim() {
        try {
            Deck.cleanDecks();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public Home(GameScene gameScene) {
        loadAnim();
        Clock.t = SystemClock.elapsedRealtime();
        this.game = gameScene;
        logo = Layers.getLogo();
        cadre = new ComposedLayer(Layers.getCadreHaut(),
                Layers.getCadreBas(),
                Layers.getCadreGauche(),
                Layers.getCadreDroite());

        w = Engine.getVirtualWidth();
        h = Engine.getVirtualHeight();

        TxtBtn btnPlay = new TxtBtn() {
            @Override
            public Layer getBgBtnOn() {
                return Layers.getBtnPlayOn();
            }

            @Override
            public Layer getBgBtnOff() {
                return Layers.getBtnPlayOff();
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
                // A non-null State means a saved game exists for the current difficulty, so the
                // player is asked whether to continue instead of the game scene starting at once.
                final State par = State.load(SettingsParam.get().difficulty);
                if (par == null) {
                    Home.this.play();
                } else {
                    Home.this.dialog = new DialogContinueGame(par, Home.this);
                    Home.this.dialog.show();
                }
            }
        };
        btnPlay.setText(Engine.getResString(R.string.play));

        TxtBtn btnQuit = new TxtBtn() {
            @Override
            public Layer getBgBtnOn() {
                return Layers.getBtnMoreGamesOn();
            }

            @Override
            public Layer getBgBtnOff() {
                return Layers.getBtnMoreGamesOff();
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
                Home.this.dialog = new QuitDialog(Home.this);
                Home.this.dialog.show();
            }
        };
        btnQuit.setText(Engine.getResString(R.string.res_quit));

        // Same margin the frame is drawn at in onRender, where its x and y are both (h - frame
        // height) / 2, so adding it centres the buttons in the frame rather than on the screen.
        // With h 800, a frame 400 wide and 700 high and a button 200 wide: margin 50, x = 50 + 100
        // = 150.
        int deltaX = ((Engine.getVirtualHeight() - cadre.getHeight()) / 2);
        btnPlay.setX(deltaX + ((cadre.getWidth() - btnPlay.getWidth()) / 2f));
        btnQuit.setX(deltaX + ((cadre.getWidth() - btnQuit.getWidth()) / 2f));

        // Vertical space from the logo's bottom to the frame's bottom edge, less both button
        // heights, split into nine equal gaps: one above Play and eight between Play and Quit.
        // With h 800, frame height 700, logo 200 and buttons 100: 750 - 400 = 350, 350 / 9 = 38,
        // so Play sits at 238 and Quit at 200 + 100 + 304 = 604.
        int bottom = (int) (h - ((h - cadre.getHeight()) / 2f) - logo.getHeight() - btnPlay.getHeight() - btnQuit.getHeight());
        bottom /= 9;
        btnPlay.setY(logo.getHeight() + bottom);
        btnQuit.setY(logo.getHeight() + btnPlay.getHeight() + (bottom * 8));

        // Icon buttons get only an image and a click handler here; their positions are all set
        // after every one of them has been created.
        final Button2bg fb = new Btn() {
            @Override
            public Layer lay() {
                return Layers.getBtnFacebook();
            }

            @Override
            public void onClick() {
                App.showFacebookPage("Home");
            }
        };

        final Button2bg share = new Btn() {
            @Override
            public Layer lay() {
                return Layers.getBtnShare();
            }

            @Override
            public void onClick() {
                ((GameActivity) Engine.getActivity()).share("Home");
            }
        };

        final Button2bg settings = new Btn() {
            @Override
            public Layer lay() {
                return Layers.getBtnSettings();
            }

            @Override
            public void onClick() {
                Home.this.dialog = new Settings(Home.this);
                Home.this.dialog.show();
            }
        };

        final Button2bg score = new Btn() {
            @Override
            public Layer lay() {
                return Layers.getBtnScore();
            }

            @Override
            public void onClick() {
                Home.this.score();
            }
        };

        final Button2bg freembutton = new Btn() {
            @Override
            public Layer lay() {
                return Layers.getBtnApps();
            }

            @Override
            public void onClick() {
            }
        };
        freembutton.addLabel("more games");
        this.addChild(share);
        this.addChild(settings);
        this.addChild(score);

        this.addChild(btnPlay);
        this.addChild(btnQuit);

        fb.setX(w - fb.getWidth());
        share.setX(w - share.getWidth());
        settings.setX(w - settings.getWidth());
        freembutton.setX(w - freembutton.getWidth());
        score.setX(w - score.getWidth());
        // Runs before Play and Quit are realigned further down, so the range given here is the
        // span from the top of Play to the bottom of Quit as placed above.
        EControl.valign(0f, btnPlay.getY(), btnQuit.getY() + btnQuit.getHeight(), fb, share, settings, score);
        // Depends on fb's y as set by the valign call just above, so these two calls cannot swap.
        freembutton.setY((fb.getY() - freembutton.getHeight()) / 2f);
        EControl.valign(0f, (h - cadre.getHeight()) / 2f, (h + cadre.getHeight()) / 2f, freembutton, fb, share, settings, score);
        EControl.valign(0.8f, logo.getHeight(), (h + cadre.getHeight()) / 2f, btnPlay, btnQuit);

        final float appOfDaySize = Engine.scalei(40);

        // Created but not kept in appOfDayPic
        new AppOfDayButton((freembutton.getWidth() - appOfDaySize) / 2f, (freembutton.getHeight() - appOfDaySize) / 2f, appOfDaySize, appOfDaySize);

        // Both states of this button draw the same layer, and its touch handler only calls the
        // base handler.
        Button2bg freecellBtn = new Button2bg() {
            @Override
            public Layer getBgBtnOn() {
                return LayerManager.get(K.FREECELL);
            }

            @Override
            public Layer getBgBtnOff() {
                return LayerManager.get(K.FREECELL);
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
            }
        };

        Button2bg solitaireBtn = new Button2bg() {
            @Override
            public Layer getBgBtnOn() {
                return LayerManager.get(K.SOLITAIRE);
            }

            @Override
            public Layer getBgBtnOff() {
                return LayerManager.get(K.SOLITAIRE);
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
            }
        };


        Button2bg freecellPromoBtn = new Button2bg() {
            @Override
            public Layer getBgBtnOn() {
                return Layers.getBtnPromoOn();
            }

            @Override
            public Layer getBgBtnOff() {
                return Layers.getBtnPromoOff();
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
                ((GameActivity) Engine.getActivity()).openMarketTo("com.jalreto.game.Freecell", "Home");
            }
        };
        freecellPromoBtn.addLabel("more games");
        
        Button2bg solitairePromoBtn = new Button2bg() {
            @Override
            public Layer getBgBtnOn() {
                return Layers.getBtnPromoOn();
            }

            @Override
            public Layer getBgBtnOff() {
                return Layers.getBtnPromoOff();
            }

            @Override
            public void onTouchUp(int x, int y) {
                super.onTouchUp(x, y);
                ((GameActivity) Engine.getActivity()).openMarketTo("com.jalreto.game.Solitaire", "Home");
            }
        };
        solitairePromoBtn.addLabel("more games");
        
        // Solitaire pair on Quit's right: the button is first centred vertically on Quit, then the
        // promotion button overlaps Quit's right edge by scalei(14) and is centred vertically on
        // that button, and last the button is centred horizontally on the promotion button. Each
        // step reads a position set by the one before, so the order must hold.
        solitaireBtn.setY(btnQuit.getY() + ((btnQuit.getHeight() - solitaireBtn.getHeight()) / 2f));
        solitairePromoBtn.setX(btnQuit.getX() + btnQuit.getWidth() - Engine.scalei(14));
        solitairePromoBtn.setY(solitaireBtn.getY() + solitaireBtn.getHeight() / 2f - solitairePromoBtn.getHeight() / 2f);
        solitaireBtn.setX(solitairePromoBtn.getX() + solitairePromoBtn.getWidth() / 2f - solitaireBtn.getWidth() / 2f);
        
        // Mirror of the block above on Quit's left side, where the promotion button's right edge
        // reaches scalei(14) past Quit's left edge.
        freecellBtn.setY(btnQuit.getY() + ((btnQuit.getHeight() - freecellBtn.getHeight()) / 2f));
        freecellPromoBtn.setX(btnQuit.getX() - freecellPromoBtn.getWidth() + Engine.scalei(14));
        freecellPromoBtn.setY(freecellBtn.getY() + freecellBtn.getHeight() / 2f - freecellPromoBtn.getHeight() / 2f);
        freecellBtn.setX(freecellPromoBtn.getX() + freecellPromoBtn.getWidth() / 2f - freecellBtn.getWidth() / 2f);
        
    }

    protected void score() {
        dialog = new StatsDrawer(this);
        dialog.show();
    }

    /**
     * Enables and shows the game scene, and disables and hides this one, before handing the game
     * to Engine.setScene.
     */
    public void play() {
        game.setEnabled(true);
        game.setVisible(true);
        setEnabled(false);
        setVisible(false);
        Engine.setScene(game);
    }

    /**
     * Only records the value; it takes effect on the next onRender.
     */
    public void transition(float percent) {
        this.transitionValue = percent;
    }

    public void onAction() {
         Clock.t = SystemClock.elapsedRealtime();

        // While a dialog is open it alone receives the action and the scene only tests the back
        // button, so the menu buttons underneath get no input.
        if (dialog != null) {
            dialog.onAction();
            super.onActionTestBackButton();
        } else {
            super.onAction();
        }
       
    }

    public synchronized void onRender() {
         Clock.t = SystemClock.elapsedRealtime();

        // Read once, so the frame and the logo are drawn with the same value even if transition
        // changes it mid-frame.
        float trans = transitionValue;
        // This order sets the stacking: background, frame, child buttons, logo, then any dialog on
        // top.
        Layers.getBg().draw();
        cadre.drawXYWHB((h - cadre.getHeight()) / 2, (h - cadre.getHeight()) / 2, cadre.getWidth(), cadre.getHeight(), trans);
        super.onRender();
        logo.drawXYWHB((cadre.getWidth() - logo.getWidth()) / 2, 0, logo.getWidth(), logo.getHeight(), trans);

        if (dialog != null) {
            dialog.onRender();
        }
    }

    public void goBack() {
        if (dialog != null) {
            // A back press during a dialog's show or hide transition is ignored; with no dialog
            // open, it opens the quit dialog instead.
            if (!dialog.inTransition()) {
                dialog.hide();
            }
        } else {
            dialog = new QuitDialog(this);
            dialog.show();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Each time the menu is shown again, the decks are cleared once more, as in the
        // constructor.
        if (visible) {
            loadAnim();
        }
    }

    /**
     * Once the reference is cleared, onAction routes input to the menu buttons again and onRender
     * stops drawing the dialog.
     */
    public void removeDialogRef() {
        dialog = null;
    }

    AppOfDayButton appOfDayPic;

}

/*
 * The win screen shows a title, the finished game's time and move count, and new game and stats
 * buttons. transition only stores the progress f, and onRenderProc computes all the motion from it
 * each frame. As f rises to 1, the title slides in from the upper left, the buttons rise from
 * below, and the two score lines are spaced evenly in the gap between. New game resets the Game
 * and hides this screen, while stats opens a StatsDrawer as the scene's dialog.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.jalreto.game.SpiderSolitaireE.GameScene;
import com.jalreto.game.SpiderSolitaireE.K;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire.StatsDrawer;
import com.jalreto.game.SpiderSolitaireE.textStyles.GoodJobScoreStyle;
import com.jalreto.game.SpiderSolitaireE.textStyles.StyleGoodJob;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.lib.transition.TransitionNode;

public class GoodJobNode extends TransitionNode {
	float f;
	Text text;
	Text chronoText;
	Text movesText;
	int txtY;

	Game<GoodJobNode, GameScene> g;

	TxtBtn newGame;
	TxtBtn stats;

	int w;
	int h;
	float freeSpace;
	Layer lGJ;

	public GoodJobNode(Game<GoodJobNode, GameScene> g) {
		super("Good Job");
		this.g = g;
		// This is the layout width: the virtual width minus 300 dp in buffer units. The scores,
		// the panel and the buttons are all centered within it.
		this.freeSpace = Engine.getVirtualWidth()
				- Engine.Screen2BufferX(Engine.dpi(300));
		w = Engine.getVirtualWidth();
		h = Engine.getVirtualHeight();
		text = Text.create(Engine.getResString(R.string.goodjob));
		txtY = 0;
		text.setStyle(new StyleGoodJob());

		newGame = new TxtBtn() {

			@Override
			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				reset();
			}
		};

		newGame.setText(Engine.getResString(R.string.new_game));

		stats = new TxtBtn() {

			@Override
			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				stats();
			}
		};
		stats.setText(Engine.getResString(R.string.stats));

		addChild(newGame);
		addChild(stats);

		newGame.setEnabled(true);
		stats.setEnabled(true);

		// When the stats button would not fit, both backgrounds shrink by their own ratio. For
		// example, a freeSpace of 830 over a button 900 wide gives about 0.92.
		if (freeSpace <= stats.getWidth()) {
			stats.setBgScaleX(freeSpace / stats.getWidth());
			newGame.setBgScaleX(freeSpace / newGame.getWidth());
			stats.calibre();
			newGame.calibre();
		}

		stats.setX((freeSpace - stats.getWidth()) / 2f);
		newGame.setX((freeSpace - newGame.getWidth()) / 2f);

	}

	protected void stats() {
		g.scene.dialog = new StatsDrawer(g.scene);
		g.scene.dialog.show();
	}

	@Override
	public void onAction() {
		// Children receive actions only while this node is enabled.
		if (enabled) {
			actionChildren();
		}
	}

	protected void reset() {
		g.reset();
		hide();
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onRenderProc() {
		if (g != null) {
			// Nothing is drawn until the Game supplies both texts.
			if (g.chronoText() != null && g.movesText() != null) {
				String sChrono = g.chronoText().getText();

				String sMoves = g.movesText().getText();
				sChrono = String.format(Engine.getResString(R.string.time),
						sChrono);
				// A new Text is built only when the formatted string changes, so a score that
				// stays the same does not allocate a new object each frame.
				if (chronoText == null || !sChrono.equals(chronoText.getText())) {
					chronoText = Text.create(sChrono);
					chronoText.setStyle(new GoodJobScoreStyle(0xff52b2f6,
							0xff0069fd));
				}
				sMoves = String.format(Engine.getResString(R.string.moves),
						sMoves);
				if (movesText == null || !sMoves.equals(movesText.getText())) {
					movesText = Text.create(sMoves);
					movesText.setStyle(new GoodJobScoreStyle(0xff83fc7e,
							0xff83fc7e));
				}
				// With a virtual width of 1280 and f = 0.5, gapX is -320. It reaches 0 at f = 1.
				int gapX = (int) ((f - 1f) * Engine.getVirtualWidth() / 2f);
				// txtY is 0, so at f = 0 the title is lifted by its own height, and at f = 1 it
				// rests at y = 0.
				int gapY = (int) (txtY * f - (1 - f) * text.getHeight());

				text.drawXY((int) ((w - text.getWidth()) / 2f) + gapX, gapY);
				// While f is below 1, both buttons are pushed down by up to half the screen
				// height.
				int gapButton = (int) ((1 - f) * Engine.getVirtualHeight() / 2f);
				int marge = Engine.scalei(5);

				stats.setY(Engine.getVirtualHeight() - marge
						- stats.getHeight() + gapButton);
				newGame.setY(Engine.getVirtualHeight() - (marge * 2)
						- stats.getHeight() - newGame.getHeight() + gapButton);

				float posChrono = gapY + text.getHeight();
				// This is the vertical room left between the title's bottom and the new game
				// button once both score lines are placed. It is split into three equal gaps.
				float freeSpaceY = newGame.getY() - posChrono
						- chronoText.getHeight() - movesText.getHeight();

				if (lGJ == null) {
					lGJ = LayerManager.get(K.ELM_GOODJOB);
				}

				// y2 uses posChrono before the next line adds a third of the room. That places
				// equal gaps above the time, between the two lines, and below the moves.
				float y2 = posChrono + chronoText.getHeight() + freeSpaceY * 2
						/ 3f;
				posChrono += freeSpaceY / 3f;
				// The cast applies to freeSpace before the integer arithmetic, so a freeSpace of
				// 830 gives 747.
				int lgjWidth = (int) freeSpace * 9 / 10;
				// The panel starts four margins above the time line and ends four margins below
				// the bottom of the moves line.
				lGJ.drawXYWH(
						(int) ((freeSpace - lgjWidth) / 2f),
						(int) posChrono - (marge * 4),
						lgjWidth,
						(int) (y2 - posChrono + movesText.getHeight())
								+ (marge * 8));

				chronoText.drawXY(
						(int) ((freeSpace - chronoText.getWidth()) / 2f),
						(int) posChrono);
				movesText.drawXY(
						(int) ((freeSpace - movesText.getWidth()) / 2f),
						(int) y2);

			}
		}
	}

	@Override
	public void transition(float f) {
		this.f = f;
	}
}

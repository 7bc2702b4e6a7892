/*
 * A toolbar that slides sideways between a collapsed position, where only a strip as wide as the
 * arrow button plus a margin shows at the left edge, and an open position at x = 0. The arrow
 * buttons set targetX. Each frame onActionProc eases x toward targetX, then places the arrows and
 * the four action buttons from x, and onRenderProc draws the background at the same x. Back, next
 * and settings call into the Game passed to setGame, so setGame must run before any of them is
 * touched.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import com.elrinix.Layer;
import com.elrinix.interfaces.ISizeable;
import com.elrinix.node.Container;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.GameScene;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.EControl;

public class Barre extends Container implements ISizeable {
	Game<GoodJobNode, GameScene> game;
	Button2bg back = new Button2bg() {
		@Override
		public Layer getBgBtnOn() {
			return Layers.getBackOn();
		}

		@Override
		public Layer getBgBtnOff() {
			return Layers.getBackOff();
		}

		@Override
		public void onTouchUp(int x, int y) {
			super.onTouchUp(x, y);
			game.back();
		}
	};
	Layer box = Layers.getBarreInterface();
	Button2bg next;
	Button2bg settings;

	Button2bg left;
	Button2bg right;

	int marginBtn;
	int minX;
	int maxX;
	float x;
	float targetX;
	Button2bg retry;

	public Barre() {
		back.setDisabledLayer(Layers.getBackDisabled());
		addChild(back);

		next = new Button2bg() {
			@Override
			public Layer getBgBtnOn() {
				return Layers.getNextOn();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getNextOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				game.next();
			}
		};
		next.setDisabledLayer(Layers.getNextDisabled());
		addChild(next);

		settings = new Button2bg() {
			@Override
			public Layer getBgBtnOn() {
				return Layers.getSettingsOn();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getSettingsOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				game.settings();
			}
		};
		addChild(settings);

		retry = new Button2bg() {
			@Override
			public Layer getBgBtnOn() {
				return Layers.getRetryOn();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getRetryOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				retry();
			}
		};
		addChild(retry);

		left = new Button2bg() {
			@Override
			public Layer getBgBtnOn() {
				return Layers.getRight();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getRight();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				left();
			}
		};
		right = new Button2bg() {
			@Override
			public Layer getBgBtnOn() {
				return Layers.getLeft();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getLeft();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				right();
			}
		};
		addChild(left);
		addChild(right);

		marginBtn = 10;

		maxX = 0;
		// With a box 400 wide, an arrow 80 wide and a margin of 10, minX is -310. The drawn box
		// then ends at 90 on screen, which is exactly the arrow plus the margin.
		minX = (int) (right.getWidth() - box.getWidth() + marginBtn);
		x = minX;
		targetX = minX;
	}

	public void setGame(Game<GoodJobNode, GameScene> game) {
		this.game = game;
	}

	/**
	 * The new dialog is stored on the scene before it is shown, and its onHide clears that
	 * reference through the scene.
	 */
	public void retry() {
		game.scene.dialog = new DialogResetNewGame(game.scene);
		game.scene.dialog.show();
	}

	@Override
	public void onActionProc() {
		// These are read again every frame, so the buttons follow State with no other update path.
		next.setEnabled(State.hasNext());
		back.setEnabled(State.hasBack());
		// Each frame closes 15% of the remaining gap. From -330 toward 0, the first step lands at
		// -280.5. Within half a pixel it lands on targetX, which float steps alone never reach.
		x = x + (targetX - x) * 0.15f;
		if (Math.abs(targetX - x) < 0.5f)
			x = targetX;
		// The clamp keeps x inside [minX, maxX] even if targetX lies outside it.
		if (x < minX)
			x = minX;
		if (x > maxX)
			x = maxX;
		// Both arrows share one position: the box's right end minus the arrow width and the
		// margin. At x = minX that is 0, the screen's left edge.
		left.setX(x + box.getWidth() - right.getWidth() - marginBtn);
		right.setX(x + box.getWidth() - right.getWidth() - marginBtn);

		// The box's current span and half its height are passed in, so the four buttons move with
		// the sliding bar.
		EControl.align(x, x + box.getWidth(), box.getHeight() / 2, new Control[] { this.back,
				next, retry, settings });
	}

	@Override
	public void onRenderProc() {
		box.drawXY((int) x, 0);
	}

	/**
	 * Opens the bar: it targets maxX, hides this arrow and shows the other. right() does the
	 * reverse.
	 */
	public void left() {
		targetX = maxX;
		left.setVisible(false);
		left.setEnabled(false);
		right.setVisible(true);
		right.setEnabled(true);
	}

	public void right() {
		targetX = minX;
		right.setVisible(false);
		right.setEnabled(false);
		left.setVisible(true);
		left.setEnabled(true);
	}

	@Override
	public float getWidth() {
		return box.getWidth();
	}

	@Override
	public float getHeight() {
		return box.getHeight();
	}

	/**
	 * True while the bar is open or still sliding. It becomes false only once x sits exactly on
	 * minX, which the half-pixel snap makes reachable.
	 */
	public boolean isActive() {
		return !(x == minX);
	}

	/**
	 * Size comes from the box layer, so both setters do nothing.
	 */
	@Override
	public void setWidth(float w) {
	}

	@Override
	public void setHeight(float h) {
	}
}

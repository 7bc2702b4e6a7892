/*
 * Control that owns a Text object and draws it aligned inside its box, optionally over a filled
 * rectangle. The size and alignment setters also pass their values to the Text as clip size and
 * alignment. onRenderProc lets the parent draw the background first, then places the text.
 */
package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class Label extends Control {
	protected Text text;
	/**
	 * Fill color behind the text; zero means no rectangle is drawn.
	 */
	protected int bColor;

	public Label() {
		text = Text.create();
	}

	public Text getTextObject() {
		return text;
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		text.setText(value);
	}

	public int getBColor() {
		return bColor;
	}

	public void setBColor(int value) {
		bColor = value;
	}

	public TextStyle getTextStyle() {
		return text.getStyle();
	}

	public void setTextStyle(TextStyle value) {
		text.setStyle(value);
	}

	public float getTextSize() {
		return text.getStyle().getSize();
	}

	public void setTextSize(float value) {
		text.getStyle().setSize(value);
	}

	public float getTextColor() {
		return text.getStyle().getColor();
	}

	public void setTextColor(int value) {
		text.getStyle().setColor(value);
	}

	@Override
	public void setAlignVertical(int value) {
		super.setAlignVertical(value);
		text.setAlignY(value);
	}

	@Override
	public void setAlignHorizontal(int value) {
		super.setAlignHorizontal(value);
		text.setAlignX(value);
	}

	@Override
	public void setWidth(float w) {
		super.setWidth(w);
		text.setClipWidth((int) w);
	}

	@Override
	public void setHeight(float h) {
		super.setHeight(h);
		text.setClipHeight((int) h);
	}

	public int getMaxLines() {
		return text.getMaxLines();
	}

	public void setMaxLines(int value) {
		text.setMaxLines(value);
	}

	public boolean getWordWrap() {
		return text.getWordWrap();
	}

	public void setWordWrap(boolean value) {
		text.setWordWrap(value);
	}

	@Override
	public void onRenderProc() {
		super.onRenderProc();
		// The background still draws when the text is empty; only the text step is skipped.
		if (text == null || text.isEmpty())
			return;

		int dx;

		// alignment 1 places the text at the start, 2 at the end, anything else centers it
		if (alignHorizontal == 1)
			dx = 0;
		else if (alignHorizontal == 2)
			dx = (int) (width - text.getWidth());
		else
			dx = (int) ((width - text.getWidth()) / 2);

		// Vertical placement starts from the text baseline and then adds the same start, end or
		// centered offset as the horizontal case.
		int dy = (int) text.getBaseLine();

		if (alignVertical == 1)
			dy += 0;
		else if (alignVertical == 2)
			dy += (int) (height - text.getHeight());
		else
			dy += (int) ((height - text.getHeight()) / 2);

		// Pads the rectangle by 5% of the text size on each side: text 40 wide gives bw 2, so the
		// box is 44 wide and starts at dx minus 2.
		if (bColor != 0) {
			float bw = text.getWidth() * 0.1f * 0.5f;
			float bh = text.getHeight() * 0.1f * 0.5f;
			Engine.getRenderer().drawRect((int) (dx - bw), (int) (dy - bh), (int) (text.getWidth() + bw + bw),
					(int) (text.getHeight() + bh + bh), bColor);
		}

		text.drawXY(dx, dy);
	}
}

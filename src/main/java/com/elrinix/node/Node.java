package com.elrinix.node;

/**
 * Base of the scene tree: a node acts only while enabled and is drawn only while visible.
 */
public class Node {
	protected boolean visible = true;
	protected boolean enabled = true;
	protected Node parent;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node value) {
		parent = value;
	}

	public void onAction() {
		if (enabled) {
			onActionProc();
		}
	}

	public void onRender() {
		if (visible) {
			onRenderProc();
		}
	}

	public void onActionProc() {}

	public void onRenderProc() {}

	/**
	 * Called when a pooled node is handed out again (NodeArray.allocate).
	 */
	public void onReset() {}
}

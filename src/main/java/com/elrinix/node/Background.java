/*
 * A node that draws one Layer when rendered and does nothing when actioned. Its static factories
 * differ only in where the layer comes from: a LayerManager key, a resource id, an asset path, or
 * a Layer passed in directly.
 */
package com.elrinix.node;

import com.elrinix.Layer;
import com.elrinix.LayerManager;

public class Background extends Node {
	protected Layer layer;

	protected Background() {}

	public Layer getLayer() {
		return layer;
	}

	public void setLayer(Layer p_layer) {
		layer = p_layer;
	}
	
	@Override
	public void onRender() {
		// A hidden background skips drawing. A background made with create() has no layer until
		// setLayer is called, and draws nothing until then.
		if (!visible) {
			return;
		}
		if (layer != null) {
			layer.draw();
		}
	}

	@Override
	public void onAction() {}

	public static final Background create() {
		return new Background();
	}

	/**
	 * The layer is looked up in LayerManager by key, while createFromRes and createFromAssets
	 * obtain theirs through Layer's own factory methods.
	 */
	public static final Background createFromK(int p_layer) {
		Background _background = new Background();
		_background.setLayer(LayerManager.get(p_layer));
		return _background;
	}

	public static final Background createFromRes(int p_layer) {
		Background _background = new Background();
		_background.setLayer(Layer.createFromRes(p_layer));
		return _background;
	}

	public static final Background createFromAssets(String p_layer) {
		Background _background = new Background();
		_background.setLayer(Layer.createFromAssets(p_layer));
		return _background;
	}

	public static final Background createFromLayer(Layer p_layer) {
		Background _background = new Background();
		_background.setLayer(p_layer);
		return _background;
	}
}

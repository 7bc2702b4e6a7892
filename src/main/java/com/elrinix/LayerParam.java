package com.elrinix;

/**
 * Drawing parameters for Layer.drawParam.
 */
public class LayerParam {
}

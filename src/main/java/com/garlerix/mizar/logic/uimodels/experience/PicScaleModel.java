package com.garlerix.mizar.logic.uimodels.experience;

/**
 * The older name of welfare.PicScaleModel; it adds nothing.
 */
public class PicScaleModel extends com.garlerix.mizar.logic.uimodels.welfare.PicScaleModel {
}

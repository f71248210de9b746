package com.garlerix.mizar.logic.uimodels.experience;

/**
 * The older pickers' name for welfare.Cityinfo; it adds nothing.
 */
public class Cityinfo extends com.garlerix.mizar.logic.uimodels.welfare.Cityinfo {
}

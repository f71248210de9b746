/*
 * Chooses which layout manager the list fragment builds: linear or grid.
 */
package com.garlerix.mizar.android.ui.fragment;

/**
 * layoutManager enum
 */
public enum LayoutManagerType {
    LINEAR_LAYOUT_MANAGER,
    GRID_LAYOUT_MANAGER
}

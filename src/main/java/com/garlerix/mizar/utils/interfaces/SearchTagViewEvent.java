/*
 * Extends the search view callbacks with one extra completion-tap callback.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * 用于产品榜pk输入框
 */

public interface SearchTagViewEvent  extends SearchViewEvent {
        void completeClick();
}

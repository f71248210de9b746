/*
 * Search view callbacks for text cleared or typed, back, cancel, and submitted search.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * 搜索view操作
 */

public interface SearchViewEvent {

    void evChangeEmpty();

    void evChangeHasContent(String snippet);

    void backClick();

    void cancelClick();

    void searchClick(String content);

}

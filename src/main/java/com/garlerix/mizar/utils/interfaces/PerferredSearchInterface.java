/*
 * Search box callbacks for text cleared, text typed, cancel, and search submit.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * 榜单查找事件
 */

public interface PerferredSearchInterface {

    void evChangeEmpty();

    void evChangeHasContent(String snippet);

    void cancelClick();

    void searchClick(String content);

}

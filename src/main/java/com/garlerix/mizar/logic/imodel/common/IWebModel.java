/*
 * Read-only view of a web screen: its URL and a transparency flag.
 */
package com.garlerix.mizar.logic.imodel.common;

public interface IWebModel {

    boolean isShowTransparent();

    String getUrl();
}

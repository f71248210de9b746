/*
 * Read-only view offering a single success flag.
 */
package com.garlerix.mizar.logic.uimodels.products;

public interface ICommentModel {

	boolean isSuccess();
}

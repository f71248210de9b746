/*
 * Public class in the imodel package with no fields or methods.
 */
package com.garlerix.mizar.logic.imodel;

public class ss {
}

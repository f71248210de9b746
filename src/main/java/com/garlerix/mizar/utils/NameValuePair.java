/*
 * Declares a read-only pair of a name string and a value string.
 */
package com.garlerix.mizar.utils;

public interface NameValuePair {
  String getName();
  String getValue();
}

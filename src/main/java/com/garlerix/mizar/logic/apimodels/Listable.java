/*
 * Lets a serializable entity expose its elements by index and count.
 */
package com.garlerix.mizar.logic.apimodels;

import java.io.Serializable;

/**
 * 作用：封装数据实体的可列表能力。
 */
public interface Listable<T extends Serializable> extends Serializable {

  public int size();

  public T get(int index);
}

/*
 * Reuses view holders of one layout across calls for a parent ViewGroup. getTargetListHolder first
 * returns the holders recorded on the parent's tag to this instance's pool. It then builds the
 * requested count from pooled holders, creating the rest by reflection, and stores the new list
 * back on the tag. Holders reclaimed from one parent can be handed to another parent served by the
 * same pool.
 */
package com.garlerix.mizar.utils;

import android.view.View;
import android.view.ViewGroup;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

public class ViewHolderPool<Cell extends BaseViewHolder> {
    private int layoutId;
    private LinkedList<Cell> pool = new LinkedList<>();
    /**
     * Fixed key for View.setTag/getTag, under which each parent keeps the holder list it was last
     * given.
     */
    private static final int tagKey = -807608385;

    public ViewHolderPool(int layoutId) {
        this.layoutId = layoutId;
    }

    private void putHolder(Cell cell) {
        if (cell != null) {
            this.pool.add(cell);
            cell.onCache();
        }
    }

    private void putListHolder(ArrayList<Cell> cells) {
        if (!ListUtil.isEmpty(cells)) {
            for (Cell cell : cells) {
                putHolder(cell);
            }
        }
    }

    private ArrayList<Cell> getListHolder(ViewGroup parent, int count) {
        ArrayList<Cell> cells = new ArrayList<>(count);
        while (count > 0) {
            cells.add(getHolder(parent));
            count--;
        }
        return cells;
    }

    /**
     * Takes the last cached holder, so the pool behaves as a stack; an empty pool falls back to
     * createCell.
     */
    private Cell getHolder(ViewGroup parent) {
        int size = pool.size();
        Cell cell;
        if (size > 0) {
            cell = pool.get(size - 1);
            pool.remove(cell);
        } else {
            cell = createCell(parent);
        }
        return cell;
    }

    public Cell createCell(ViewGroup parent) {
        String exceptionMessage = "泛型传递参数为null~";
        // The holder class is read from the type argument of this object's generic superclass.
        // Only a subclass that names a concrete Cell, for example an anonymous new
        // ViewHolderPool<MyHolder>(id){}, passes this check; a plain instance reaches the
        // RuntimeException.
        Type genType = getClass().getGenericSuperclass();
        if (genType != null && (genType instanceof ParameterizedType)) {
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            try {
                // getConstructor finds only a public constructor taking a single View; reflection
                // failures become the RuntimeException message below.
                Constructor<Cell> constructor = ((Class) type).getConstructor(View.class);
                if (constructor != null) {
                    return constructor.newInstance(Common.inflate(layoutId, parent, false));
                }
            } catch (NoSuchMethodException e) {
                exceptionMessage = "NoSuchMethodException" + e.getMessage();
            } catch (InstantiationException e) {
                exceptionMessage = "InstantiationException" + e.getMessage();
            } catch (IllegalAccessException e) {
                exceptionMessage = "IllegalAccessException" + e.getMessage();
            } catch (InvocationTargetException e) {
                exceptionMessage = "InvocationTargetException" + e.getMessage();
            }
        }
        throw new RuntimeException(exceptionMessage);
    }

    public ArrayList<Cell> getTargetListHolder(ViewGroup parent, int childCount) {
        long startTimes = System.currentTimeMillis();
        Object tag = parent.getTag(tagKey);
        // Example: the tag holds 3 holders, the pool is otherwise empty, and 5 are requested;
        // those 3 are reused in reverse order and 2 are created.
        if (tag instanceof ArrayList) {
            ArrayList oldHolderList = (ArrayList) tag;
            for (Object obj : oldHolderList) {
                if (obj instanceof BaseViewHolder) {
                    putHolder((Cell) obj);
                }
            }
        }
        ArrayList<Cell> newHolderList = getListHolder(parent, childCount);
        parent.setTag(tagKey, newHolderList);
        Logger.d("getTargetListHolder cost times = " + (System.currentTimeMillis() - startTimes));
        return newHolderList;
    }
}

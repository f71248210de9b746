package com.lidroid.xutils.view;

import android.content.res.Resources;

/**
 * Stand-in for xUtils' ResType: the kinds of resource @ResInject loads, each loading its value.
 */
public enum ResType {
    Color {
        @Override
        public Object load(Resources resources, int id) {
            return resources.getColor(id);
        }
    },
    Drawable {
        @Override
        public Object load(Resources resources, int id) {
            return resources.getDrawable(id);
        }
    },
    Integer {
        @Override
        public Object load(Resources resources, int id) {
            return resources.getInteger(id);
        }
    },
    String {
        @Override
        public Object load(Resources resources, int id) {
            return resources.getString(id);
        }
    };

    public abstract Object load(Resources resources, int id);
}

package com.garlerix.mizar.logic.controllers;

import android.content.Context;
import android.os.Bundle;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

/**
 * Logic of one screen. A subclass declares BaseController&lt;Model, IModel&gt;: the controller
 * builds the model (by its no-argument constructor), changes it, and tells the screen through
 * events. The screen reads the model through getIModel.
 *
 * @param <M>  the model class the controller writes
 * @param <IM> the read-only view of the model the screen gets
 */
public abstract class BaseController<M, IM> {

    private static final String STATE_KEY = "BaseController.model";

    /**
     * Receiver id of the owning screen; local events go to its listeners only.
     */
    private final String receiverIDCard;

    private M model;

    public BaseController(String receiverIDCard) {
        this.receiverIDCard = receiverIDCard;
        this.model = createModel();
    }

    /**
     * For the older screens, which make the model and hand it in: its events go to that model's
     * own listeners (BaseUIModel.addListener).
     */
    public BaseController(M model) {
        this.receiverIDCard = model instanceof BaseUIModel ? ((BaseUIModel) model).getEventTag() : null;
        this.model = model;
    }

    /**
     * A new instance of the first type argument given to BaseController somewhere up the class
     * hierarchy, or null for a raw subclass.
     */
    @SuppressWarnings("unchecked")
    private M createModel() {
        for (Class<?> c = getClass(); c != null && c != BaseController.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseController.class) {
                Type modelType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (modelType instanceof ParameterizedType) {
                    modelType = ((ParameterizedType) modelType).getRawType();
                }
                if (!(modelType instanceof Class)) {
                    return null;
                }
                try {
                    return (M) ((Class<?>) modelType).newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException("cannot create the model of " + getClass().getName(), e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot create the model of " + getClass().getName(), e);
                }
            }
        }
        return null;
    }

    public M getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public IM getIModel() {
        return (IM) model;
    }

    /**
     * To the owning screen's listeners of the event's type.
     */
    protected void dispatchEvent(BaseEvent event) {
        EventDispatcherUtils.dispatchEvent(receiverIDCard, event);
    }

    /**
     * A DataEvent to the owning screen's listeners of its type.
     */
    protected void dispatchDataEvent(DataEvent event) {
        EventDispatcherUtils.dispatchEvent(receiverIDCard, event);
    }

    /**
     * To every listener of the event's type, in any screen.
     */
    protected void dispatchGlobalEvent(BaseEvent event) {
        EventDispatcherUtils.dispatchGlobalEvent(event);
    }

    /**
     * Whether a network connection is available for the screen's requests.
     */
    public boolean isNeting() {
        return NetUtils.isConnected();
    }

    /**
     * Whether the model was brought back from saved instance state.
     */
    public boolean isRestored() {
        return model instanceof BaseUIModel && ((BaseUIModel) model).isRestored();
    }

    /**
     * Keeps the model in the state bundle, serialized; a model that cannot be serialized is not
     * kept.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (model instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                writeModel(bytes);
                outState.putByteArray(STATE_KEY, bytes.toByteArray());
            } catch (IOException e) {
                Logger.w("model not saved: " + e);
            }
        }
    }

    /**
     * Puts the saved model's state into the model and marks it restored.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        byte[] state = savedInstanceState.getByteArray(STATE_KEY);
        if (state != null && model != null) {
            try {
                readModel(new ByteArrayInputStream(state));
                if (model instanceof BaseUIModel) {
                    ((BaseUIModel) model).setRestored(true);
                }
            } catch (Exception e) {
                Logger.w("model not restored: " + e);
            }
        }
    }

    /**
     * Puts the model state last written by writeCache with the same key into the model.
     *
     * @param key separates caches of one model (a user id, say); null for one cache only
     * @return whether a cache was found and read
     */
    public boolean readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            readModel(in);
            return true;
        } catch (Exception e) {
            Logger.w("cache not read: " + e);
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Writes the model state to the cache of this key (see readCache). A model that cannot be
     * serialized is not written.
     */
    public void writeCache(String key) {
        File file = cacheFile(key);
        if (file == null || !(model instanceof Serializable)) {
            return;
        }
        OutputStream out = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            writeModel(out);
        } catch (IOException e) {
            Logger.w("cache not written: " + e);
            file.delete();
        } finally {
            closeQuietly(out);
        }
    }

    private File cacheFile(String key) {
        Context context = BaseApplication.getInstance();
        if (model == null || context == null) {
            return null;
        }
        String name = model.getClass().getName() + (key == null ? "" : "-" + key);
        return new File(new File(context.getCacheDir(), "controller-cache"), name.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private void writeModel(OutputStream out) throws IOException {
        ObjectOutputStream objectOut = new ObjectOutputStream(out);
        objectOut.writeObject(model);
        objectOut.flush();
    }

    private void readModel(InputStream in) throws IOException, ClassNotFoundException, IllegalAccessException {
        Object saved = new ObjectInputStream(in).readObject();
        if (saved == null || saved.getClass() != model.getClass()) {
            throw new IOException("saved state is not a " + model.getClass().getName());
        }
        copyState(saved, model);
    }

    /**
     * Copies every field but the transient ones of from into to (same class). The model object
     * itself stays, so views that hold it (or a final list of it) see the new state.
     */
    @SuppressWarnings("unchecked")
    private static void copyState(Object from, Object to) throws IllegalAccessException {
        for (Class<?> c = to.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(from);
                Object current = field.get(to);
                if (Modifier.isFinal(field.getModifiers()) && current instanceof Collection && value instanceof Collection) {
                    ((Collection<Object>) current).clear();
                    ((Collection<Object>) current).addAll((Collection<Object>) value);
                } else if (Modifier.isFinal(field.getModifiers()) && current instanceof Map && value instanceof Map) {
                    ((Map<Object, Object>) current).clear();
                    ((Map<Object, Object>) current).putAll((Map<Object, Object>) value);
                } else {
                    field.set(to, value);
                }
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

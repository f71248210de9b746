package com.garlerix.mizar.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础的 fragment
 * 抽象实体泛型 TC extends BaseController 以及初始化,生命周期等
 * The view comes from initView (onCreateView); initData runs once the view and the activity are
 * there (onActivityCreated).
 *
 * @param <TC> fragment 对应的 controller
 */
public abstract class BaseFragment<TC extends BaseController> extends Fragment {
    /**
     * A subclass declares BaseFragment<SomeController> to get a controller, built by reflection
     * through a public constructor taking the String receiverIDCard. A raw subclass gets none and
     * builds its own controller with getReceiverIDCard().
     */
    private TC controller;
    /**
     * This is the application instance, not the activity. Use getFragActivity where an activity is
     * required.
     */
    private Context context = BaseApplication.getInstance();
    /**
     * Object.toString of this fragment. It is set before the subclass's fields, so a subclass field
     * initializer can already pass it to its controller. It is the event receiver id, disposed in
     * onDestroy.
     */
    private String receiverIDCard = toString(); //自己是谁！

    public BaseFragment() {
        initController();
    }

    /**
     * 初始化控制器
     */
    private void initController() {
        // Only the direct superclass is inspected, as in BaseActivity.
        Type genType = this.getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            String exceptionMessage = "";
            try {
                Constructor<TC> c = ((Class) params[0]).getConstructor(String.class);
                if (c != null) {
                    controller = c.newInstance(receiverIDCard);
                }
            } catch (NoSuchMethodException e) {
                exceptionMessage = e.getMessage();
            } catch (java.lang.InstantiationException e) {
                exceptionMessage = e.getMessage();
            } catch (IllegalAccessException e) {
                exceptionMessage = e.getMessage();
            } catch (InvocationTargetException e) {
                exceptionMessage = e.getMessage();
            }
            //无法创建对应的 Controller 时抛异常
            if (controller == null) {
                throw new RuntimeException(exceptionMessage);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            initData();//初始化数据
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    //初始化View
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    //初始化数据, after initView
    public void initData() throws IOException {

    }

    //获得对应的 Id
    public String getReceiverIDCard() {
        return receiverIDCard;
    }

    /**
     * 获取控制器
     */
    public TC getController() {
        return controller;
    }

    public Context getFragContext() {
        return context;
    }

    public Activity getFragActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcherUtils.dispose(receiverIDCard);
    }
}

/*
 * Base for the app's screens that pairs each activity with a controller. The controller is built
 * by reflection from the subclass's generic argument. onCreate follows a fixed order: create the
 * controller, restore its saved state, set up swipe-back, register with the application's activity
 * stack, then run init (initView, then initData, then the swipe guide). For LogoActivity, init is
 * postponed until the window has drawn. The same receiverIDCard string names the controller, the
 * analytics page and the event subscriptions released in onDestroy. Controllers that implement
 * DataCache are read from cache on create and written back on destroy.
 */
package com.garlerix.mizar.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.base.platform.android.application.BaseApplication;
import com.base.view.view.alertview.AlertView;
import com.base.view.view.swipeback.SwipeBackActivityHelper;
import com.base.view.view.swipeback.SwipeBackActivityInterface;
import com.base.view.view.swipeback.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;
import com.garlerix.mizar.android.ui.view.common.DialogUtils;
import com.garlerix.mizar.cache.interfaces.DataCache;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础的 activity
 * 抽象实体泛型 TC extends BaseController 以及初始化,生命周期,监听等等
 *
 * @param <TC> ative 对应的 controller
 */
public abstract class BaseActivity<TC extends BaseController>
        extends FragmentActivity
        implements SwipeBackActivityInterface {
    /**
     * Set in onCreate. Until then it is null.
     */
    protected Activity activity;  //因为有些地方不能传递 this 作为参数，  好替代 this
    private SwipeBackActivityHelper backActivityHelper;
    private TC controller;    // Activity必须实现它自己的 Controller 如果有效的话.
    /**
     * Holds the application context, not the activity, so it cannot be used where an activity
     * context is needed.
     */
    protected Context context = BaseApplication.getInstance();
    /**
     * Resolved in the field initialiser from the activity's toString, so it is fixed for the
     * instance's lifetime and tells apart two instances of the same screen.
     */
    private String receiverIDCard = toString(); //自己是谁！
    private Handler handler = new Handler();    //操作同步
    //延迟加载
    private Runnable delayLoadRunnable = new Runnable() {
        @Override
        public void run() {
            init();//初始化
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the restore step below, which hands the saved state to the controller.
        initController();// 先初始化一个Controller
        if (savedInstanceState != null) {// 有保存的状态时恢复它的Controller
            onCreateRestoreInstanceState(savedInstanceState);
        }
        initSwipeBack();
        activity = this;
        BaseApplication.getInstance().addActivity(this);//把这个 activity 加入任务桟里
        if (this instanceof LogoActivity) {
            // 等界面绘制之后再进行真实数据的加载
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    handler.post(delayLoadRunnable);
                }
            });
        } else {//不是 logo 直接 init()
            init();//真正的数据加载
        }

        // Runs right after init has either completed or been queued. readCache is asked only when
        // the controller implements DataCache and getCacheKey supplies the key.
        if (controller instanceof DataCache && controller.readCache(getCacheKey())) { //从本地缓存中获取
            showCache();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        initView();//初始化当前View
        // Passes true only when a controller exists and reports that it restored saved state.
        // Screens without a controller always get false.
        initData(controller != null && controller.isRestored());//初始化当前Data  根据是否从保存的状态恢复
        checkRightSlideGuide();//检测右滑引导
    }

    /**
     * 初始化控制器
     */
    private void initController() {
        // Reads the generic argument from the runtime class's direct superclass. It therefore
        // works only when the concrete screen extends BaseActivity<SomeController> directly. A raw
        // subclass, such as BootGuideActivity, gets no controller and no error.
        Type genType = this.getClass().getGenericSuperclass();
        // 先初始化 Controller .   getClass() 得到当前运行的类
        // getGenericSuperclass() 获得带有泛型的父类  Type 是 Java 编程语言中所有类型的公共高级接口。
        // 包括原始类型、参数化类型、数组类型、类型变量和基本类型。
        if (genType != null) {
            if (genType instanceof ParameterizedType) {// 只有带泛型的才进入
                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();//返回表示此类型实际类型参数的 Type 对象的数组。
                String exceptionMessage = "";
                try {
                    // The controller must have a public constructor that takes a single String. It
                    // receives receiverIDCard.
                    Constructor<TC> c = ((Class) params[0]).getConstructor(String.class);//返回一个 Constructor 对象，它反映此 Class 对象所表示的类的指定公共构造方法
                    if (c != null) {
                        controller = c.newInstance(receiverIDCard);//使用此 Constructor 对象表示的构造函数来创建新的实例。
                    }
                } catch (NoSuchMethodException e) {
                    exceptionMessage = e.getMessage();
                } catch (InstantiationException e) {
                    exceptionMessage = e.getMessage();
                } catch (IllegalAccessException e) {
                    exceptionMessage = e.getMessage();
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the controller's constructor is rethrown with its
                    // real cause rather than the reflective wrapper.
                    throw new RuntimeException(e.getCause());
                }
                // For a parameterized subclass, a missing controller is fatal, so a screen never
                // runs with a null controller it declared.
                if (controller == null) {//无法创建对应的 Controller 时抛异常
                    throw new RuntimeException(exceptionMessage);
                }
            }
        }
    }

    public void onCreateRestoreInstanceState(Bundle savedInstanceState) {
        if (controller != null) controller.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The controller saves its state before the framework saves the views.
        if (controller != null) controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        backActivityHelper = new SwipeBackActivityHelper(this);
        backActivityHelper.onActivityCreate();
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    /**
     * 检测右滑引导
     */
    private void checkRightSlideGuide() {

        // The guide dialog shows on every other screen until the "isRightSlideGuide" preference
        // becomes true; nothing in this class sets it.
        if (
                !(this instanceof LogoActivity) &&
                        !(this instanceof BootGuideActivity) &&
                        !(this instanceof MainActivity) &&
                        !(this instanceof WebActivity) &&
                        !SharedPreferencesUtils.getSPBoolean(context, "isRightSlideGuide")

                ) {
            DialogUtils.create().showRightSlideDialog(activity);

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        backActivityHelper.onPostCreate();
    }

    /**
     * 找不到时再从滑动返回的布局中查找
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views inside the swipe-back layout are not found by the normal lookup, so the helper is
        // searched as a fallback.
        if (v == null && backActivityHelper != null) {
            v = backActivityHelper.findViewById(id);//找到id对应的View
        }
        return v;
    }


    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return backActivityHelper.getSwipeBackLayout();
    }

    /**
     * 设置滑动是否可用
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window must be made translucent first so the previous screen shows through while
        // this one slides away.
        backActivityHelper.convertActivityToTranslucent();
        getSwipeBackLayout().scrollToFinishActivity();
    }

    //初始化View
    protected abstract void initView();

    //初始化数据
    protected abstract void initData(boolean isRestored);

    //获得对应的 Id
    public String getReceiverIDCard() {
        return receiverIDCard;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取控制器
     */
    public TC getController() {
        return controller;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(receiverIDCard);//友盟
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(receiverIDCard);//友盟
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //判断有没有对话框 有的话将会 关闭 取消返回事件
                if (!AlertView.disMissDialog()) { // 没有对话框时交给 onKeyDownBack 处理
                    if (onKeyDownBack()) return true;
                } else return true;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回, 返回 true 表示已处理
     */
    public abstract boolean onKeyDownBack();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面结束的时候 把缓存写入 方便下次取出
        if (controller instanceof DataCache) {
            // Saves under the same getCacheKey used for reading, so the two must match for a cache
            // round trip.
            controller.writeCache(getCacheKey());
        }
        BaseApplication.getInstance().removeActivity(this);
        // Drops every event subscription registered under this screen's id.
        EventDispatcherUtils.dispose(receiverIDCard);
        backActivityHelper.onActivityDestroy();
        // Cancels a delayed init still waiting in the queue, then drops the references.
        handler.removeCallbacks(delayLoadRunnable);
        delayLoadRunnable = null;
        handler = null;
    }

    /**
     * Default null key; subclasses with DataCache controllers override it.
     */
    protected String getCacheKey() {
        return null;
    }

    protected void showCache() {

    }
}

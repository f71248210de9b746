package com.garlerix.mizar.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.InitParamsInterface;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Template sizes scale by the screen width over the template width (1080 px screen here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class LayoutParamsUtilsTest {

    /** A widget that, like the Xb* views, applies the sizes read from its attributes in initParams. */
    static class TemplateView extends View implements InitParamsInterface {
        private final ViewParamsModel viewParamsModel;

        TemplateView(Context context, AttributeSet attrs) {
            super(context, attrs);
            viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
        }

        @Override
        public void initParams() {
            LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
        }
    }

    @Test
    public void templateSizesScaleToTheScreenWidth() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1080, Common.getScreenWidth(app));
        assertEquals(144, LayoutParamsUtils.templateTransSize2Current(app, 100, 0));
        assertEquals(152, LayoutParamsUtils.templateTransSize2Current(app, 69, 490));
        assertEquals(1, LayoutParamsUtils.templateTransSize2Current(app, 0.2, 0));

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heightPx, "100")
                .addAttribute(R.attr.leftMarginPx, "20")
                .addAttribute(R.attr.paddingTopPx, "10")
                .addAttribute(R.attr.templateWidth, "375")
                .build();
        FrameLayout parent = new FrameLayout(app);
        TemplateView view = new TemplateView(app, attrs);
        view.setPadding(3, 4, 5, 6);
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 7));

        LayoutParamsUtils.init(parent);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(288, params.height);
        assertEquals(58, params.leftMargin);
        assertEquals(0, params.topMargin);
        assertEquals(3, view.getPaddingLeft());
        assertEquals(29, view.getPaddingTop());
        assertEquals(6, view.getPaddingBottom());
    }
}

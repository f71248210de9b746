package com.garlerix.mizar.android.ui.fragment.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.product.OlderProductPagesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * O7, the older search results whose host is gone, each in a plain FragmentActivity: the users
 * ("kangxiaobai") and the experiences of a keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OlderSearchResultsTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void userSearchListsTheUsersNamedByTheKeyword() {
        OlderProductPagesTest.show(host, new ResultSearchKangxiaobaiFragment(host, "阿杰").getResult());
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(host).contains("跑步的阿杰"));
        List<String> texts = StartApp.textsOnScreen(host);
        assertFalse(texts.contains("程序员大刘"));
        assertFalse(texts.contains("小白兔"));
    }
}

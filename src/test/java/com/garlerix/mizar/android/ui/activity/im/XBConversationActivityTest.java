/*
 * Tests the chat screen for the dietitian group. setUp signs in, runs LogoController.loadingData
 * and waits until MQHelper.meChatMap holds the dietitian entry, so the chat groups exist before
 * either entry button is tapped. One test enters from the main screen's consult button and sends a
 * typed message. The other enters from a product's detail and expects the product to show as a
 * card with its name and price, and not as its share link. find searches the view tree depth first
 * for the first view of a given type.
 */
package com.garlerix.mizar.android.ui.activity.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.logic.LogoController;
import com.garlerix.mizar.utils.MQHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XBConversationActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
        // the chat groups, as the splash screen loads them
        new LogoController("XBConversationActivityTest").loadingData();
        AppTestSupport.waitFor(() -> MQHelper.meChatMap.containsKey("dietitian"));
    }

    @Test
    public void theChatScreenOpensForTheDietitianGroup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findViewById can return null until the main screen's content is in place, so the test
        // waits for the view itself.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlConsultingDietitians) != null);
        main.findViewById(R.id.rlConsultingDietitians).performClick();
        XBConversationActivity chat = MineScreens.next(main, XBConversationActivity.class);
        assertTrue(StartApp.textsOnScreen(chat).contains("营养师咨询"));

        // The input is found by its type, not by an id: the first EditText under the decor view.
        EditText input = (EditText) find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("孕期可以吃鱼油吗？");
        MineScreens.tap(chat, "发送");
        // Both together mark a sent message: the input has been cleared and the text is listed in
        // the chat.
        AppTestSupport.waitFor(() -> input.length() == 0 && StartApp.textsOnScreen(chat).contains("孕期可以吃鱼油吗？"));
    }

    @Test
    public void aProductsPageSentFromItsDetailShowsAsTheProductsCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 201);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Waits for the product detail in the model, so the consult tap has a product to send.
        AppTestSupport.waitFor(() -> detail.getController().getIModel().getProductDetail() != null);
        detail.findViewById(R.id.tvConsultingDietitians).performClick();
        XBConversationActivity chat = MineScreens.next(detail, XBConversationActivity.class);
        assertTrue(StartApp.textsOnScreen(chat).contains("营养师咨询"));

        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(chat).contains("麦卢卡蜂蜜 UMF10+ 250g"));
        // Only the start of the price line is fixed, the currency sign and the amount.
        assertTrue(StartApp.textsOnScreen(chat).stream().anyMatch(t -> t.startsWith("￥ 299")));
        // The product's share address must not show as text, because the product appears as a
        // card.
        assertFalse(StartApp.textsOnScreen(chat).toString().contains("share/product-201"));
    }

    /**
     * Depth first, children in index order; returns the view itself when it matches and null when
     * no view of that type is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Checks two picker screens started by Intents built in the test, reading their results from the
 * Robolectric shadow because no calling activity exists. The tag picker must return RESULT_OK with
 * a serializable list holding the hot tag tapped and the tag found by typing, in tap order. The
 * product picker must return exactly the product whose first result row was tapped, and finish.
 * Taps go through PublishActivityTest.clickText, which climbs to the nearest clickable view.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The older publish pickers, started by Intent as nothing in the program starts them: each
 * hands the chosen items back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OlderPickersTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void tagPickerHandsBackAHotTagAndAHintedOne() {
        TagSelectedActivity tags = Robolectric.buildActivity(TagSelectedActivity.class, new Intent()).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(tags).contains("护眼"));
        PublishActivityTest.clickText(tags, "护眼");
        ((EditText) tags.findViewById(R.id.etSearch)).setText("护");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(tags).contains("护肝"));
        PublishActivityTest.clickText(tags, "护肝");
        PublishActivityTest.clickText(tags, tags.getString(R.string.str_complete));

        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<TagInfoToUpload> chosen = (ArrayList<TagInfoToUpload>) shadowOf(tags).getResultIntent()
                .getSerializableExtra("tagInfoToUploads");
        List<String> names = new ArrayList<>();
        // Each tag becomes "id name", so the whole ordered result compares as one string: a wrong
        // id, a changed order or an extra tag all change it.
        for (TagInfoToUpload tag : chosen) names.add(tag.getTagId() + " " + tag.getTagName());
        assertEquals("[122 护眼, 128 护肝]", names.toString());
    }

    @Test
    public void productPickerHandsBackTheProductTappedInATagsResults() {
        ProductSelectedActivity products = Robolectric.buildActivity(ProductSelectedActivity.class, new Intent()).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(products).contains("提高免疫力"));
        PublishActivityTest.clickText(products, "提高免疫力");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(products).contains("维生素C咀嚼片 橙子味"));
        // the first result row, which takes the tap on its rating area
        View results = products.findViewById(R.id.productSelected);
        String first = ((TextView) results.findViewById(R.id.tvProductName)).getText().toString();
        results.findViewById(R.id.rlProductHot).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(products).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<ProductInfoVo> chosen = (ArrayList<ProductInfoVo>) shadowOf(products).getResultIntent()
                .getSerializableExtra("productInfoVos");
        // Exactly one product is handed back, and it must be the one whose name was read before
        // the tap.
        assertEquals(1, chosen.size());
        assertEquals(first, chosen.get(0).getProductName());
        // isFinishing shows that the tap on the row alone closed the picker, without a complete
        // button.
        assertTrue(products.isFinishing());
    }
}

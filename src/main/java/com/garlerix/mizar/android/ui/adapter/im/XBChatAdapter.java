/*
 * Adds one more row type, a product card, to the Meiqia SDK's chat list, chosen by whether a
 * message's content is a URL ending in digits. A card first shows the raw message and asks the
 * controller for the product's detail. When setProductDetail is called back, the detail is cached
 * by id and drawn if that card still shows the same product. Later draws of a cached product fill
 * the card at once without a request.
 */
package com.garlerix.mizar.android.ui.adapter.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.im.XbConversationController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.meiqia.meiqiasdk.model.BaseMessage;
import com.meiqia.meiqiasdk.util.MQChatAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 会话列表: a message that is a product's page URL (ProductDetailActivity sends productUrl, whose
 * path ends in the product id) is shown as a product card; every other message as the SDK shows it.
 */
public class XBChatAdapter extends MQChatAdapter {
    private static final Pattern PRODUCT_URL = Pattern.compile("^https?://\\S*?(\\d+)$");

    private Activity activity;
    private XbConversationController controller;
    /**
     * Details already loaded, by product id, so a card that is drawn again is not requested again.
     */
    private Map<String, ProductInfoVo> productInfoMap = new HashMap<>();

    public XBChatAdapter(Activity activity, List<BaseMessage> messageList, ListView listView, XbConversationController controller) {
        super(activity, messageList, listView);
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public int getViewTypeCount() {
        // One type more than the SDK declares, for the product card.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (getProductId(getItem(position)) != null) {
            // The card takes the type number just past the SDK's last one, for example 5 when the
            // SDK declares five types (0 to 4), so no SDK row is handed a card view to reuse.
            return super.getViewTypeCount();
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String productId = getProductId(getItem(position));
        if (productId == null) {
            return super.getView(position, convertView, parent);
        }
        CardProductViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_chat_product_card, parent, false);
            viewHolder = new CardProductViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Because the card has its own view type, a recycled view here is always a card, and
            // its tag is the holder set when it was inflated.
            viewHolder = (CardProductViewHolder) convertView.getTag();
        }
        // Set before any request, so setProductDetail can tell whether this reused card has moved
        // on to another product.
        viewHolder.productId = productId;
        ProductInfoVo productInfoVo = productInfoMap.get(productId);
        if (productInfoVo != null) {
            viewHolder.setProductInfo(productInfoVo);
        } else {
            // Until the detail arrives, the card shows the message text itself and no price; the
            // request is sent again on each draw until a detail for this id is stored.
            viewHolder.tvProductName.setText(getItem(position).getContent());
            viewHolder.tvProductPrice.setText("");
            controller.requestProductDetail(productId, viewHolder);
        }
        return convertView;
    }

    /**
     * A loaded detail is kept, and shown on the card only if the card still stands for that product.
     */
    public void setProductDetail(CardProductViewHolder viewHolder, ProductInfoVo productInfoVo) {
        // The cache key is the detail's id as a decimal string, and later draws find it only if it
        // equals the digits taken from the URL.
        String productId = String.valueOf(productInfoVo.getId());
        productInfoMap.put(productId, productInfoVo);
        if (productId.equals(viewHolder.productId)) {
            viewHolder.setProductInfo(productInfoVo);
        }
    }

    /**
     * The product id of a message that is a product URL, or null.
     */
    private String getProductId(BaseMessage message) {
        String content = message.getContent();
        if (content == null) {
            return null;
        }
        // Whitespace around the content is ignored; any other text around the URL stops the match.
        Matcher matcher = PRODUCT_URL.matcher(content.trim());
        return matcher.matches() ? matcher.group(1) : null;
    }

    public static class CardProductViewHolder {
        @Bind(R.id.ivProductPic)
        XbImageView ivProductPic;
        @Bind(R.id.tvProductName)
        XbTextView tvProductName;
        @Bind(R.id.tvProductPrice)
        XbTextView tvProductPrice;

        private String productId;

        public CardProductViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }

        private void setProductInfo(ProductInfoVo productInfoVo) {
            tvProductName.setText(productInfoVo.getProductName());
            // A null price shows nothing; a price of 99 shows "￥ 99".
            tvProductPrice.setText(productInfoVo.getPrice() == null ? "" : "￥ " + productInfoVo.getPrice());
            if (!ListUtil.isEmpty(productInfoVo.getProductPicUrls())) {
                // Only the first picture is shown, at the small size PicUrlUtils gives; with no
                // pictures the image view is left as it is.
                ImageUtils.loadImage(ivProductPic, PicUrlUtils.getServerProductSmallPic(productInfoVo.getProductPicUrls().get(0)));
            }
        }
    }
}

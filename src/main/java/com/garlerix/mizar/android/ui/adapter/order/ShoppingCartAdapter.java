/*
 * Shows a shopping cart as a list of site groups, each group row nesting one row per discount and
 * one row per product deal. onBindViewHolder passes a group to CartHolder.initData, which sets the
 * group's select button and header, then fills two layouts with holders taken from two
 * adapter-owned ViewHolderPool instances. The adapter-wide editStatus flag is copied into each
 * ProductHolder at bind time. Checking a group or product writes the check flag into the model
 * objects and then notifies the matching listener. The plus and minus buttons change
 * ShoppingCartVo.num in place before reporting the new count.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.ta.utdid2.android.utils.StringUtils;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRadioButton;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.GrouponFavourableModel;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShoppingCartVo;
import com.garlerix.mizar.logic.apimodels.order.WebsiteVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.ViewHolderPool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseGarleRixAdapter<ShoppingCartAdapter.CartHolder, ProductShopCartVo, ShoppingCartAdapter.OnCartItemClickListener> {

    public boolean isEditStatus() {
        return editStatus;
    }

    /**
     * Chooses between the quantity editor and the price and usage display for product rows. It is
     * read only when CartHolder.initProductData runs, so rows already bound keep their old mode
     * until they are bound again.
     */
    private boolean editStatus;


    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    /**
     * Group-level callback. onCheck fires after a group's new check state has been copied to all
     * of its deals, and only when the group has at least one deal.
     */
    public interface OnCartItemClickListener {
        void onCheck();
    }

    /**
     * cartClickListener is the same object passed to the superclass as eventInterface.
     * productClickListener is handed to every ProductHolder each time a group is bound.
     */
    private OnCartItemClickListener cartClickListener;
    private OnProductItemClickListener productClickListener;

    public ShoppingCartAdapter(Activity context, Listable<ProductShopCartVo> dataSet, OnCartItemClickListener eventInterface, OnProductItemClickListener productClickListener) {
        super(context, dataSet, eventInterface);
        this.cartClickListener = eventInterface;
        this.productClickListener = productClickListener;
    }

    @Override
    public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.listitem_shop_cart, parent, false);
        return new CartHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartHolder holder, int position) {
        // The position is passed on so CartHolder can give it to each ProductHolder as
        // parentPosition, the group index later reported through onLongClick.
        holder.initData(dataSet.get(position), position);
    }

    /**
     * 优惠券
     */
    public static class ConponViewHolder extends BaseViewHolder<GrouponFavourableModel> {

        /**
         * These fields are filled by ShoppingCartAdapter$ConponViewHolder$$ViewBinder, and
         * initData expects that binding to have run already.
         */
        @Bind(R.id.ivConponTag)
        XbImageView ivConponTag;

        @Bind(R.id.tvConponContent)
        XbTextView tvConponContent;

        @Bind(R.id.tvRMB)
        XbTextView tvRMB;

        @Bind(R.id.tvConponMoney)
        XbTextView tvConponMoney;

        public ConponViewHolder(View itemView) {
            super(itemView);
        }

        @BindColor(R.color.main) int mainColor;
        @BindColor(R.color.col_A5A5A5) int grayColor;

        /**
         * 购物车中数据
         * @param model
         * @param pos
         */
        @Override
        public void initData(GrouponFavourableModel model, int pos) {
            // A null model changes nothing, so the row keeps the text, colors and icon it showed
            // before.
            if (model != null) {
                int favourableMoney = model.getFavourableMoney();
                tvConponContent.setText(model.getFavourableName());
                // Any non-zero amount counts as available. For favourableMoney 15 the row shows
                // the on icon, main-colored text, a visible tvRMB and "15". For 0 it shows the off
                // icon and gray text, hides tvRMB, and replaces the amount with the fixed unmet
                // text.
                if (favourableMoney != 0) {// 可用
                    ivConponTag.setImageResource(R.drawable.ic_conpon_on);
                    tvConponContent.setTextColor(mainColor);
                    tvConponMoney.setTextColor(mainColor);
                    tvRMB.setTextColor(mainColor);
                    tvRMB.setVisibility(View.VISIBLE);
                    tvConponMoney.setText(String.valueOf(favourableMoney));
                } else {// 不可用
                    ivConponTag.setImageResource(R.drawable.ic_conpon_off);
                    tvConponMoney.setTextColor(grayColor);
                    tvConponContent.setTextColor(grayColor);
                    tvRMB.setVisibility(View.GONE);
                    tvConponMoney.setText("未满足");
                }

            }

        }
    }




    /**
     * onLongClick is raised both by a long press on a product row and by minus at a count of 1,
     * with the same group and child indices in each case. onOverLimit is raised only by onAdd,
     * when the new count would pass the quota.
     */
    public interface OnProductItemClickListener {
        void onCheck();
        void onCountChange(GrouponDealVo grouponDeal, int count);
        void onLongClick(int groupPosition, int childPosition);
        void onOverLimit();
    }

    /**
     * 购物车中商品
     */
    public static class ProductHolder extends BaseViewHolder<GrouponDealVo> {
        @Bind(R.id.tvCount)
        XbTextView tvCount;

        @Bind(R.id.tvCount2)
        XbTextView tvCount2;

        @Bind(R.id.tvRMB)
        XbTextView tvRMB;

        @Bind(R.id.tvMoney)
        XbTextView tvMoney;

        @Bind(R.id.btnSelect)
        XbRadioButton btnSelect;

        @Bind(R.id.ivProduct)
        XbImageView ivProduct;

        @Bind(R.id.tvProductName)
        XbTextView tvProductName;

        @Bind(R.id.tvStandard)
        XbTextView tvStandard;

        @Bind(R.id.tvProductDesc)
        XbTextView tvProductDesc;

        @Bind(R.id.rlCountChange)
        XbRelativeLayout rlCountChange;

        /**
         * CartHolder sets this holder's state on every group bind: the listener and editStatus
         * before initData, and parentPosition right after it. initData itself stores childPosition
         * and grouponDealVo for the click handlers.
         */
        private OnProductItemClickListener productClickListener;

        private boolean editStatus;
        private int childPosition;
        private GrouponDealVo grouponDealVo;

        public int getParentPosition() {
            return parentPosition;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        private int parentPosition;

        public ProductHolder(View itemView) {
            super(itemView);
        }

        public void setProductClickListener(OnProductItemClickListener productClickListener) {
            this.productClickListener = productClickListener;
        }

        public void setEditStatus(boolean editStatus) {
            this.editStatus = editStatus;
        }

        @Override
        public void initData(final GrouponDealVo grouponDealVo, final int childPosition) {
            // The deal and index are kept in fields because onMinus and onAdd run later from the
            // bound buttons and take no arguments.
            this.grouponDealVo = grouponDealVo;
            this.childPosition = childPosition;
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is reported as consumed only when a listener exists;
                    // otherwise false is returned and the view handles it normally.
                    boolean consumedClick = false;
                    if (productClickListener != null) {
                        // parentPosition is assigned only after initData returns. That still works
                        // because it is read here, when the press happens, not when the handler is
                        // created.
                        int groupPosition = getParentPosition();
                        productClickListener.onLongClick(groupPosition, childPosition);
                        consumedClick = true;
                    }
                    return consumedClick;
                }
            });
            // getProductInfo and getShoppingCart are used without null checks, so every deal
            // passed here must carry both.
            ProductInfoVo productInfoVo = grouponDealVo.getProductInfo();
            String productName = productInfoVo.getProductName();
            tvProductName.setText(productName);
            btnSelect.setSelected(grouponDealVo.isCheck());
            // The same listener is registered on btnSelect and called directly from the row click.
            // Using the button or tapping anywhere on the row both store the check in
            // grouponDealVo before onCheck is notified.
            XbRadioButton.OnCheckListener onCheckListener = new XbRadioButton.OnCheckListener() {

                @Override
                public void onCheck(boolean check) {
                    grouponDealVo.setCheck(check);
                    if (productClickListener != null) {
                        productClickListener.onCheck();
                    }
                }
            };

            btnSelect.setOnCheckListener(onCheckListener);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click flips the button's own selected state first and then passes
                    // the new value on. For example, an unselected row becomes selected and
                    // setCheck(true) is stored.
                    boolean selected = !btnSelect.isSelected();
                    btnSelect.setSelected(selected);
                    onCheckListener.onCheck(selected);
                }
            });

            ImageUtils.loadImage(ivProduct, productInfoVo.getSimpleProductImage());
            String dailyUse = productInfoVo.getDailyUse();
            // A null or empty dailyUse blanks the field, so usage text from a deal this holder
            // showed earlier does not remain.
            if (StringUtils.isEmpty(dailyUse)) {
                tvStandard.setText("");
            } else {
                tvStandard.setText("用法用量 " + dailyUse);
            }
            int quotaNum = grouponDealVo.getQuotaNum();
            // A quotaNum of 0 means no limit and shows the not_quota string. Any other value, such
            // as 3, is built into the limit text.
            if (quotaNum == 0) {
                tvProductDesc.setText(R.string.not_quota);
            } else {
                tvProductDesc.setText("官网不支持退货 限购" + quotaNum + "件");
            }

            tvMoney.setText(String.valueOf(grouponDealVo.getPreferentialAfter()));

            ShoppingCartVo shoppingCart = grouponDealVo.getShoppingCart();
            // Edit mode replaces the price, usage, limit and "x" count labels with the count
            // changer showing the plain number, and normal mode does the reverse. INVISIBLE rather
            // than GONE keeps the hidden views' space in the layout. For a num of 2, edit mode
            // shows "2" in tvCount and normal mode shows "x2" in tvCount2.
            if (editStatus) {
                rlCountChange.setVisibility(View.VISIBLE);
                tvRMB.setVisibility(View.INVISIBLE);
                tvMoney.setVisibility(View.INVISIBLE);
                tvStandard.setVisibility(View.INVISIBLE);
                tvProductDesc.setVisibility(View.INVISIBLE);
                tvCount2.setVisibility(View.INVISIBLE);
                tvCount.setText(String.valueOf(shoppingCart.getNum()));

            } else {
                rlCountChange.setVisibility(View.INVISIBLE);
                tvRMB.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.VISIBLE);
                tvStandard.setVisibility(View.VISIBLE);
                tvProductDesc.setVisibility(View.VISIBLE);
                tvCount2.setVisibility(View.VISIBLE);
                tvCount2.setText("x"+shoppingCart.getNum());
            }

        }

        /**
         * Clicks on ivMinus and ivAdd reach these methods through the ProductHolder ViewBinder,
         * which calls them on the bound holder.
         */
        @OnClick(R.id.ivMinus)
        public void onMinus() {
            ShoppingCartVo shoppingCart = grouponDealVo.getShoppingCart();
            int count = shoppingCart.getNum(); 
            // The count never goes below 1 here. At 3 it drops to 2, both labels update and
            // onCountChange receives 2. At 1 or less nothing changes, and onLongClick is raised
            // with this holder's group and child indices, the same path a long press takes. Unlike
            // onAdd, the count changes even when no listener is set.
            if (count > 1) { // 数量不大于1时交给长按回调处理
                count--;
                shoppingCart.setNum(count);
                tvCount.setText(String.valueOf(count));
                tvCount2.setText("x"+count);
                if (productClickListener != null) {
                    productClickListener.onCountChange(grouponDealVo, count);
                }
            }else{
                if (productClickListener != null) {
                    productClickListener.onLongClick(parentPosition, childPosition);
                }
            }
        }

        @OnClick(R.id.ivAdd)
        public void onAdd() {
            if (productClickListener != null) {
                ShoppingCartVo shoppingCart = grouponDealVo.getShoppingCart();
                int count = shoppingCart.getNum(); 
                count++;
                // A quotaNum of 0 leaves the count uncapped. With quota 5 and num 5, the tentative
                // 6 exceeds it, so onOverLimit fires and num stays 5. With num 4 the count becomes
                // 5 and is reported. Without a listener, onAdd does nothing at all.
                if (grouponDealVo.getQuotaNum() > 0 && count > grouponDealVo.getQuotaNum()) {
                    productClickListener.onOverLimit();
                } else {
                    shoppingCart.setNum(count);
                    tvCount.setText(String.valueOf(count));
                    tvCount2.setText("x"+count);
                    productClickListener.onCountChange(grouponDealVo, count);
                }
            }
        }
    }

    /**
     * 购物车中一个商地点
     */
    class CartHolder extends BaseViewHolder<ProductShopCartVo> {
        /**
         * CartHolder is a non-static inner class, so it reads the adapter's editStatus, listeners
         * and holder pools directly. Its view fields are filled by the CartHolder ViewBinder.
         */
        @Bind(R.id.btnSelect)
        XbRadioButton btnSelect;

        @Bind(R.id.ivCountryFlag)
        XbImageView ivCountryFlag;

        @Bind(R.id.tvOriginCountry)
        XbTextView tvOriginCountry;

        @Bind(R.id.llCarts)
        XbLinearLayout llProducts;

        @Bind(R.id.llHasConpon)
        XbLinearLayout llHasConpon;

        @Bind(R.id.llConponContent)
        XbLinearLayout llConponContent;

        public CartHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initData(final ProductShopCartVo cartVo, int pos) {
            // The button shows cartVo.isCheck, but the check listener below writes only to the
            // group's deals and never to cartVo.
            btnSelect.setSelected(cartVo.isCheck());
            XbRadioButton.OnCheckListener onCheckListener = new XbRadioButton.OnCheckListener() {
                @Override
                public void onCheck(boolean check) {
                    List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
                    // With a null or empty deal list, no model changes and cartClickListener is
                    // not called, even though a row click has already flipped the button.
                    if (!ListUtil.isEmpty(grouponDeals)) {
                        for (GrouponDealVo grouponDealVo : grouponDeals) { // 选择地点后将地点下得商品全部选择
                            grouponDealVo.setCheck(check);
                        }
                        if (cartClickListener != null) {
                            cartClickListener.onCheck();
                        }
                    }
                }
            };
            btnSelect.setOnCheckListener(onCheckListener);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = !btnSelect.isSelected();
                    btnSelect.setSelected(selected);
                    onCheckListener.onCheck(selected);
                }
            });
            WebsiteVo webSite = cartVo.getWebsite();
            // Without a website, the flag and name are not touched and keep whatever this holder
            // showed before.
            if (webSite != null) {
                Drawable country = PictureUrlUtils.getCountry(webSite.getCountry());
                ivCountryFlag.setImageDrawable(country);
                tvOriginCountry.setText(webSite.getName());
            }

            //-------------------------------初始化优惠券列表-----------------------------------
            List<GrouponFavourableModel> grouponFavourableList = cartVo.getGrouponFavourableModel();
            // Discounts are laid out before products. Both helpers clear their container first, so
            // each bind rebuilds the nested rows from scratch.
            initConponData(grouponFavourableList);
            //-----------------------------------------------------------------------------

            //---------------------商品数据------------------------------------
            initProductData(cartVo.getGrouponDeals(), pos);

        }

        /**
         * @param grouponDealVoList
         * @param position          父布局位置
         */
        private void initProductData(List<GrouponDealVo> grouponDealVoList, int position) {
            // removeAllViews runs before the null check, so a null deal list leaves the product
            // area empty.
            llProducts.removeAllViews();
            if (grouponDealVoList != null) {

                // The loop runs over the holders the pool returns and reads the deal at the same
                // index, so the pool must return no more holders than grouponDealVoList.size().
                // Each index i becomes that holder's childPosition and position becomes its
                // parentPosition; together they identify the deal in onLongClick.
                ArrayList<ProductHolder> newOrderHolders = orderHolderPool.getTargetListHolder(llProducts, grouponDealVoList.size());
                for (int i = 0; i < newOrderHolders.size(); i++) {
                    ProductHolder orderHolder = newOrderHolders.get(i);
                    orderHolder.setProductClickListener(productClickListener);
                    orderHolder.setEditStatus(editStatus);
                    GrouponDealVo grouponDealVo = grouponDealVoList.get(i);
                    orderHolder.initData(grouponDealVo, i);
                    orderHolder.setParentPosition(position);
                    llProducts.addView(orderHolder.itemView);
                }
            }
        }
        /**
         * 初始化优惠券数据
         * @param grouponFavourableList
         */
        private void initConponData(List<GrouponFavourableModel> grouponFavourableList) {
            llConponContent.removeAllViews();
            // A null or empty list hides both the discount header and the content area. Otherwise
            // both are shown, and one row is added for each holder the pool returns, using the
            // model at the same index.
            if(!ListUtil.isEmpty(grouponFavourableList)){
                ArrayList<ConponViewHolder> newConponHolders = conponHolderPool.getTargetListHolder(llConponContent,grouponFavourableList.size());               
                llHasConpon.setVisibility(View.VISIBLE);
                llConponContent.setVisibility(View.VISIBLE);

                for(int i = 0 ; i < newConponHolders.size(); i ++ ){
                    ConponViewHolder conponViewHolder = newConponHolders.get(i);
                    GrouponFavourableModel model = grouponFavourableList.get(i);
                    conponViewHolder.initData(model,i);
                    llConponContent.addView(conponViewHolder.itemView);
                }

            }else{
                llHasConpon.setVisibility(View.GONE);
                llConponContent.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Both pools are created with the adapter and shared by all of its group rows. Each is an
     * anonymous ViewHolderPool subclass built with the layout id for product rows or for discount
     * rows.
     */
    private ViewHolderPool<ProductHolder> orderHolderPool = new ViewHolderPool<ShoppingCartAdapter.ProductHolder>(R.layout.listitem_cart_product) {
    };
    private ViewHolderPool<ConponViewHolder> conponHolderPool = new ViewHolderPool<ShoppingCartAdapter.ConponViewHolder>(R.layout.listitem_cart_conpon) {

    };

}

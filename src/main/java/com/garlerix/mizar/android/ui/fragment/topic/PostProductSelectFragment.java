/*
 * Shows recommended tag groups for picking a product while posting, in four panels (function,
 * brand, country, component). It either reports the chosen tag or opens a screen that lists more.
 * initData asks the controller for recommendations. When "SEARCH_PRODUCT_CHANGED" arrives under
 * this fragment's receiver id, showResultData reads the model's map of title to tags, fills each
 * panel whose title matches and reveals the view, which stays invisible until then. Each short
 * list gets a trailing blank entry that serves as "more", and onClickTag turns a tap into either a
 * TagTransformListener callback or a started activity for result.
 */
package com.garlerix.mizar.android.ui.fragment.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagFunctionActivity;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.view.LLPostTagOrProduct;
import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.search.PostSearchProductController;
import com.garlerix.mizar.logic.imodel.search.IPostSearchProductModel;
import com.garlerix.mizar.logic.uimodels.products.LLPostTagOrProductModel;
import com.garlerix.mizar.logic.uimodels.topic.MoreLoginType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class PostProductSelectFragment extends BaseFragment {

    private View view;

    @Bind(R.id.llPostProductFunction)
    LLPostTagOrProduct llPostProductFunction;
    @Bind(R.id.llPostProductBrand)
    LLPostTagOrProduct llPostProductBrand;
    @Bind(R.id.llPostProductCountry)
    LLPostTagOrProduct llPostProductCountry;
    @Bind(R.id.llPostProductComponent)
    LLPostTagOrProduct llPostProductComponent;

    @BindColor(R.color.col_background_f6f7f8)
    int backgroundColor;

    @BindString(R.string.str_hot_brand)
    String strHotBrand;
    @BindString(R.string.str_hot_country)
    String strHotCountry;
    @BindString(R.string.str_hot_component)
    String strHotComponent;
    @BindString(R.string.str_hot_function)
    String strHotFunction;

    /**
     * Created with getReceiverIDCard(); the listener in initView subscribes with the same call,
     * which is how the controller's results get back here.
     */
    private PostSearchProductController controller = new PostSearchProductController(getReceiverIDCard());
    private TagTransformListener tagTransformListener;

    /**
     * Stores the callback on the new instance only, not in the arguments; onClickTag skips the
     * callback when it is null.
     */
    public static PostProductSelectFragment getInstance(TagTransformListener backListener) {
        PostProductSelectFragment productSelectFragment = new PostProductSelectFragment();
        productSelectFragment.setTagTransformListener(backListener);
        return productSelectFragment;
    }

    @Override
    public void initData()
        throws IOException {
        // Any failure while starting the request is logged and swallowed, so the view stays
        // invisible unless a result event still arrives.
        try {
            controller.recProduct();
        } catch (Exception e) {
            Logger.e("reloadData error", e);
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.forum_product_fragment, container, false);
        ButterKnife.bind(this, view);
        // Kept hidden until showResultData finds a non-empty map.
        view.setVisibility(View.INVISIBLE);
        EventDispatcherUtils.addListener(getReceiverIDCard(), "SEARCH_PRODUCT_CHANGED", new
            NoticeEventListener() {
                @Override
                public void onEvent(BaseEvent event) {
                    showResultData();
                }
            });
        view.setBackgroundColor(backgroundColor);

        return view;
    }

    public void setTagTransformListener(TagTransformListener tagTransformListener) {
        this.tagTransformListener = tagTransformListener;
    }

    /**
     * 添加数据
     */
    protected void showResultData() {
        final IPostSearchProductModel iPostSearchProductModel = controller.getIModel();
        Mapable<String, List<TagInfoVo>> tagRec = iPostSearchProductModel.getTagRec();
        // An empty map leaves the view hidden. Any other map makes it visible, even if every group
        // turns out empty or matches no panel.
        if (tagRec.size() == 0) {
            return;
        }
        Set<String> strings = tagRec.keySet();
        for (String tagNames : strings) {

            final List<TagInfoVo> result = tagRec.get(tagNames);
            // Empty groups are skipped before a placeholder could be added, so a panel is never
            // filled with only a "more" entry.
            if (result.isEmpty()) {
                continue;
            }
            // Keys are compared with equals to the bound localized titles. The four checks are
            // independent ifs, so a key that matches none of them is ignored.
            if (tagNames.equals(strHotFunction)) {
                // 加载热门功效数据
                loadHotEffect(tagNames, result);
            }
            if (tagNames.equals(strHotBrand)) {
                // 加载热门品牌数据
                loadHotBrand(tagNames, result);
            }
            if (tagNames.equals(strHotCountry)) {
                // 加载热门国家数据
                loadHotCountry(tagNames, result);
            }
            if (tagNames.equals(strHotComponent)) {
                // 加载热门成分数据
                loadHotIngredient(tagNames, result);
            }

        }
        view.setVisibility(View.VISIBLE);

    }

    private void loadHotEffect(String tagNames, final List<TagInfoVo> result) {
        LLPostTagOrProductModel llPostTagOrProductModel = new LLPostTagOrProductModel();
        // Appends a blank TagInfoVo to the model's own list when it has fewer than 8 entries, and
        // that blank becomes the last position, which onClickTag treats as "more". Example: 5 tags
        // become 6; positions 0 to 4 report tags and position 5 opens the more screen.
        if(result.size() < 8) result.add(new TagInfoVo());
        llPostTagOrProductModel.setProjectData(result);
        llPostTagOrProductModel.setTitleString(tagNames);
        llPostTagOrProductModel.setTitleHeight(100);
        llPostTagOrProductModel.setDivierHorizontal(20);
        llPostTagOrProductModel.setDivierVertical(20);
        llPostTagOrProductModel.setOnClickPosition(new LLPostTagOrProductModel.OnClickPosition() {
            @Override
            public void onClickPosition(int position) {
                onClickTag(position, result, FUNCTION);
            }
        });
        llPostProductFunction.setShowData(llPostTagOrProductModel);
    }

    private void loadHotBrand(String tagNames, final List<TagInfoVo> result) {

        if(result.size() < 8) result.add(new TagInfoVo());
        LLPostTagOrProductModel llPostTagOrProductModel = new LLPostTagOrProductModel();
        llPostTagOrProductModel.setProjectData(result);
        llPostTagOrProductModel.setTitleString(tagNames);
        // Unlike the other three panels, brand sets PARAMS_TYPE to 1 and sets no vertical divider.
        llPostTagOrProductModel.setPARAMS_TYPE(1);
        llPostTagOrProductModel.setTitleHeight(100);
        llPostTagOrProductModel.setDivierHorizontal(20);
        llPostTagOrProductModel.setOnClickPosition(new LLPostTagOrProductModel.OnClickPosition() {
            @Override
            public void onClickPosition(int position) {
                onClickTag(position, result, BRAND);
            }
        });
        llPostProductBrand.setShowData(llPostTagOrProductModel);
    }

    private void loadHotCountry(String tagNames, final List<TagInfoVo> result) {
        if(result.size() < 8) result.add(new TagInfoVo());
        LLPostTagOrProductModel llPostTagOrProductModel = new LLPostTagOrProductModel();
        llPostTagOrProductModel.setProjectData(result);
        llPostTagOrProductModel.setTitleString(tagNames);
        llPostTagOrProductModel.setTitleHeight(100);
        llPostTagOrProductModel.setDivierHorizontal(20);
        llPostTagOrProductModel.setDivierVertical(20);
        llPostTagOrProductModel.setOnClickPosition(new LLPostTagOrProductModel.OnClickPosition() {
            @Override
            public void onClickPosition(int position) {
                onClickTag(position,result, COUNTRY);
            }
        });

        llPostProductCountry.setShowData(llPostTagOrProductModel);
    }


    private void loadHotIngredient(String tagNames, final List<TagInfoVo> result) {
        if(result.size() < 8)  result.add(new TagInfoVo());
        LLPostTagOrProductModel llPostTagOrProductModel = new LLPostTagOrProductModel();
        llPostTagOrProductModel.setProjectData(result);
        llPostTagOrProductModel.setTitleString(tagNames);
        llPostTagOrProductModel.setTitleHeight(100);
        llPostTagOrProductModel.setDivierHorizontal(20);
        llPostTagOrProductModel.setDivierVertical(20);
        llPostTagOrProductModel.setOnClickPosition(new LLPostTagOrProductModel.OnClickPosition() {
            @Override
            public void onClickPosition(int position) {
                onClickTag(position, result, COMPONENT);
            }
        });
        llPostProductComponent.setShowData(llPostTagOrProductModel);
    }

    /**
     * Panel type codes passed to onClickTag to choose which more screen to open.
     */
    private static final int FUNCTION = 0;
    private static final int BRAND = 1;
    private static final int COUNTRY = 2;
    private static final int COMPONENT = 3;
    protected void onClickTag(int position, List<TagInfoVo> result,int TYPE){
        // Every position before the last is reported by id and name. With 8 or more entries no
        // placeholder was appended, so the last real tag falls into the branch below instead.
        if(position < result.size() - 1 ) {
            TagInfoVo tagInfoVo = result.get(position);
            if (tagTransformListener != null){
                tagTransformListener.onTagChange(tagInfoVo.getId(),tagInfoVo.getTagName());
            }
        }
        if(position == result.size() - 1 ) {
            Bundle bundle = new Bundle();
            // The tag type comes from the first entry, which is a real tag because empty groups
            // never reach the load methods.
            bundle.putInt("tagType", result.get(0).getTagType());
            // Function opens its own screen without a title, while the other three share
            // MoreTagActivity and pass their section title. Each type uses its own request code.
            switch (TYPE){
                case FUNCTION:
                    bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_PRODUCT_LOGIN);
                    Common.JumpActivityForResult(getActivity(), MoreTagFunctionActivity.class, 0X94, bundle);
                    break;
                case BRAND:
                    bundle.putString("titleName", strHotBrand);
                    bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_PRODUCT_LOGIN);
                    Common.JumpActivityForResult(getActivity(), MoreTagActivity.class, 0X93, bundle);
                    break;
                case COUNTRY:
                    bundle.putString("titleName", strHotCountry);
                    bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_PRODUCT_LOGIN);
                    Common.JumpActivityForResult(getActivity(), MoreTagActivity.class, 0X92, bundle);
                    break;
                case COMPONENT:
                    bundle.putString("titleName", strHotComponent);
                    bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_PRODUCT_LOGIN);
                    Common.JumpActivityForResult(getActivity(), MoreTagActivity.class, 0X91, bundle);
                    break;
            }

        }
    }


    /**
     * Callback for a picked tag. Extending Serializable lets an implementation be put into a
     * Bundle.
     */
    public interface TagTransformListener extends Serializable{
        void onTagChange(int id,String name);
    }

}

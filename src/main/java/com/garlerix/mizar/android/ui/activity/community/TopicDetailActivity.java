/*
 * Shows one community topic: a header with the author, title, time, tags, supporters and mixed
 * image/text/product content, followed by a paged list of comments, plus bottom buttons to like,
 * favorite and comment. The activity reads the topic id from its intent, asks
 * TopicDetailController to fetch data, and the controller fills the shared TopicDetailModel. The
 * model then fires two events: one rebuilds the header and counters, the other refreshes the
 * comment list. User actions (like, favorite, follow, comment likes) go back through the
 * controller, and their results return through the same events. Listeners must be registered
 * before the first request is sent.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.photoview.ImageInfo;
import com.base.view.view.photoview.PhotoView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.UmengShareActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.adapter.community.TopicCommentAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.fragment.common.ImageViewPagerPreviewFragment;
import com.garlerix.mizar.android.ui.view.AtTextView;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.android.ui.view.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicContentItemVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicStatModel;
import com.garlerix.mizar.logic.controllers.community.TopicDetailController;
import com.garlerix.mizar.logic.uimodels.community.TopicDetailModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.DensityUtil;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Also acts as the title bar's click handler: the right image is the share action and back closes
 * the screen; the title click does nothing.
 */
public class TopicDetailActivity extends UmengShareActivity implements TitleBarAllClickEvent {

    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
    @ViewInject(R.id.ivPraise)
    private ImageView ivPraise;
    @ViewInject(R.id.tvPraiseCount)
    private TextView tvPraiseCount;
    @ViewInject(R.id.ivCollection)
    private ImageView ivCollection;
    @ViewInject(R.id.tvCollectionCount)
    private TextView tvCollectionCount;

    /**
     * Holds the state shared with the controller; every refresh below reads from this object and
     * never from the server directly.
     */
    private TopicDetailModel model = new TopicDetailModel();
    /**
     * Built around the same model instance, so results the controller stores are what the event
     * listeners read back.
     */
    private TopicDetailController controller = new TopicDetailController(model);
    /**
     * Created in initView; both listeners and all paging callbacks dereference it, so they rely on
     * initView having run first.
     */
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * Fired by the model under "EVENT_TYPE_CHANGE_TOPIC_DETAIL_TOP" once topic detail or its
     * like/favorite/follow state changes; it swaps the loading view for content and rebuilds the
     * header.
     */
    private EventListener topChangeListener = new EventListener() {

        @Override
        public void onEvent(Event event) {
            fragment.showContent();
            refreshTopData();
        }
    };

    /**
     * Fired under "EVENT_TYPE_CHANGE_TOPIC_DETAIL_COMMENT" after comment pages arrive, so the list
     * adapter redraws from model.getCommentListable().
     */
    private EventListener commentChangeListener = new EventListener() {

        @Override
        public void onEvent(Event event) {
            fragment.showContent();
            refreshComment();
        }
    };
    private HeadViewHolder headViewHolder;
    /**
     * Reused across image clicks; it is cleared and refilled each time the preview is opened, so
     * it only ever holds the current layout's image infos.
     */
    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<ImageInfo>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic_detail);
        ViewUtils.inject(TopicDetailActivity.this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setRightImage(R.drawable.icon_share);
        titleBar.setTitleName("帖子详情");
        // The adapter is bound to the model's comment Listable itself, so refreshComment only
        // needs to notify the adapter after the controller updates that list.
        TopicCommentAdapter commentAdapter = new TopicCommentAdapter(TopicDetailActivity.this,
                model.getCommentListable());
        commentAdapter.setListener(new TopicCommentAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int commentId) {
                UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_commentCellClick);
                comment(commentId);
            }

            @Override
            public void onDingClick(int commentId, boolean isDing) {
                // umeng
                UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_commentPraisedBtn);
                controller.supportComment(commentId, isDing);
            }

            @Override
            public void onUserIconClick(int userId) {
                // umeng
                UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_praisedIconClick);
                Intent intent = new Intent(TopicDetailActivity.this, UserDetailInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);

            }
        });
        // Inflated against titleBar only for layout params (attachToRoot is false); the view is
        // then handed to the list fragment as its header row.
        View headView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.header_topic_detail, titleBar,
                false);
        headViewHolder = new HeadViewHolder(headView);

        // Defaults to 0 when the extra is missing; the paging callbacks below still pass it along,
        // while requestDataFromServer skips the detail request for 0.
        final int topicId = getIntent().getIntExtra("topicId", 0);
        // The fragment gets the model and the "GET_EXPERIENCE_CHANGE" event name, pull in both
        // directions, the header and the adapter; its three callbacks map the pull gestures onto
        // controller paging calls with a page size of 10.
        fragment = new UpDownPullableRecylerViewFragmentBuilder().setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL).setEventDispatcher(model, "GET_EXPERIENCE_CHANGE")
                .addHeaderView(headView).setRecyclerViewAdapter(commentAdapter).setUpDownPullable(new UpDownPullable() {

                    @Override
                    public void loadingData() {
                        // The first load asks for the latest 10 comments of the topic.
                        controller.refreshTopicComment(topicId, 10);
                    }

                    @Override
                    public void downPullRefresh() {

                        // Pull-down uses the id of the first listed comment as the anchor for
                        // newer ones; with an empty list there is no anchor, so it falls back to a
                        // full refresh.
                        if (model.getCommentListable().size() != 0)
                            controller.loadNewTopicComment(topicId, model.getCommentListable().get(0).getId(), 10);
                        else
                            controller.refreshTopicComment(topicId, 10);
                    }

                    @Override
                    public void upPullLoadMore() {
                        Listable<TopicCommentVo> commentListable = model.getCommentListable();
                        // Pull-up anchors on the id of the last listed comment. For example, with
                        // ids [58, 57, 41] it asks for 10 comments older than 41; an empty list
                        // sends 0.
                        int i = commentListable.size() == 0 ? 0 : commentListable.get(commentListable.size() - 1)
                                .getId();
                        controller.loadOldTopicComment(topicId, i, 10);
                    }
                }).build();
        // The fragment goes into flTopicDetail, the container in activity_topic_detail.
        getSupportFragmentManager().beginTransaction().add(R.id.flTopicDetail, fragment).commit();

        // Registering before the request means a controller that dispatches synchronously still
        // reaches the listeners.
        addListeners();
        requestDataFromServer();
        fragment.showLoading();
    }

    @Override
    protected void initData() throws IOException {
    }

    protected void addListeners() {
        model.addListener("EVENT_TYPE_CHANGE_TOPIC_DETAIL_TOP", topChangeListener);
        model.addListener("EVENT_TYPE_CHANGE_TOPIC_DETAIL_COMMENT", commentChangeListener);
    }

    protected void requestDataFromServer() {
        // Shows the loading state until topChangeListener or commentChangeListener calls
        // showContent.
        fragment.showLoading();
        int topicId = getIntent().getIntExtra("topicId", 0);
        if (topicId != 0) {
            controller.requestTopicDetailData(topicId);
        }
    }

    private void refreshComment() {
        fragment.noticeAdapterDataChange();

    }

    /**
     * Called on each top event. It re-enables the like and favorite buttons that onPraise and
     * onCollection disabled, then rebuilds every header view from model.getTopicDetailInfo(). A
     * null detail leaves the screen untouched.
     */
    private void refreshTopData() {
        ivPraise.setEnabled(true);
        ivCollection.setEnabled(true);
        TopicInfoVo topicDetailInfo = model.getTopicDetailInfo();
        if (topicDetailInfo != null) {
            UserProfileVo userInfo = topicDetailInfo.getUserInfo();
            // The logged-in user's uid as a string; it is empty when there is no ticket, and then
            // the follow button keeps its layout state.
            String uid = UserInfoUtils.readUserTicketVo(context).getUid();
            // A topic without an author cannot be shown, so the screen shows a toast and closes.
            if (userInfo == null) {
                ToastTool.show("数据错误");
                finish();
                return;
            }
            if (!StringUtils.isEmpty(uid)) {
                // Parsed as an int so it can be compared with the author's id. Your own topic
                // hides the follow button; on any other topic the button is re-enabled after
                // onCare disabled it.
                int myUserId = Integer.parseInt(uid);
                if (myUserId == userInfo.getId()) {
                    headViewHolder.btnCare.setVisibility(View.GONE);
                } else {
                    headViewHolder.btnCare.setEnabled(true);
                    if (userInfo.isBeFollowed()) {
                        headViewHolder.btnCare.setText("已关注");
                    } else {
                        headViewHolder.btnCare.setText("+ 关注");
                    }
                }
            }
            headViewHolder.userName.setText(userInfo.getNickName());
            headViewHolder.userAddress.setText(userInfo.getAddress());
            headViewHolder.tvTopicTitle.setText(topicDetailInfo.getTitle());
            // createdTime must be a decimal long string, because Long.parseLong throws on anything
            // else. DateUtils turns the value into display text.
            headViewHolder.tvTopicTime.setText(DateUtils.getTimeDisplay(Long.parseLong(topicDetailInfo.getCreatedTime())));
            List<TagInfoVo> tagInfoVoList = topicDetailInfo.getTagInfoList();
            // Each tag name is followed by two tabs, which both space the tags on screen and act
            // as the separator that addClickablePart splits on.
            StringBuffer tagInfo = new StringBuffer();
            if (tagInfoVoList != null && tagInfoVoList.size() > 0) {
                for (TagInfoVo tagInfoVo : tagInfoVoList) {
                    tagInfo.append(tagInfoVo.getTagName()).append("\t").append("\t");
                }
                headViewHolder.tvTopicTags.setVisibility(View.VISIBLE);
                // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
                headViewHolder.tvTopicTags.setText(addClickablePart(tagInfo + "", tagInfoVoList, headViewHolder.mainRed));
                headViewHolder.tvTopicTags.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                headViewHolder.tvTopicTags.setVisibility(View.GONE);
            }
            TopicStatModel topicStatInfo = topicDetailInfo.getTopicStatInfo();
            // topicStatInfo is read without a null check here and again for the like and favorite
            // counts below.
            headViewHolder.tvCommentNumber.setText("共有" + topicStatInfo.getCommentCount() + "条评论");
            List<UserProfileVo> supportUsers = topicDetailInfo.getSupportUsers();
            if (supportUsers != null && supportUsers.size() > 0) {
                headViewHolder.llPraiseUserIcons.setVisibility(View.VISIBLE);
                headViewHolder.lastPraise.setVisibility(View.VISIBLE);
                // 30 dp converted to pixels, used as the maximum size of each supporter avatar.
                final int UserIconSize = DensityUtil.dip2px(TopicDetailActivity.this, 30);
                // The avatar slots are fixed children of llPraiseUserIcons, so the row shows at
                // most that many supporters. For example, with 5 slots and 2 supporters, slots 0
                // and 1 load avatars and slots 2 to 4 become INVISIBLE, which keeps their spacing.
                for (int i = 0; i < headViewHolder.llPraiseUserIcons.getChildCount(); i++) {
                    CircularImageView userIcon = (CircularImageView) headViewHolder.llPraiseUserIcons.getChildAt(i);
                    if (i >= supportUsers.size()) {
                        userIcon.setVisibility(View.INVISIBLE);
                    } else {
                        userIcon.setVisibility(View.VISIBLE);
                        final UserProfileVo userProfileVo = supportUsers.get(i);
                        userIcon.setMaxHeight(UserIconSize);
                        userIcon.setMaxWidth(UserIconSize);
                        ImageUtils.loadImage(userIcon, userProfileVo.getAvatar());
                        // Each visible avatar gets a new listener that captures its own supporter,
                        // so a tap opens that user's profile.
                        userIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TopicDetailActivity.this, UserDetailInfoActivity.class);
                                intent.putExtra("userId", userProfileVo.getId());
                                startActivity(intent);
                            }
                        });
                    }

                }

            } else {
                headViewHolder.lastPraise.setVisibility(View.GONE);
                headViewHolder.llPraiseUserIcons.setVisibility(View.GONE);
            }
            ImageUtils.loadImage(headViewHolder.userIconImage, userInfo.getAvatar());
            List<TopicContentItemVo> topicContentList = topicDetailInfo.getTopicContentItems();
            // 填充帖子内容部分
            fillContentData(topicContentList);
            tvPraiseCount.setText(String.valueOf(topicStatInfo.getSupportCount()));
            tvCollectionCount.setText(String.valueOf(topicStatInfo.getFavoriteCount()));
            // The liked state picks both the icon and the count color, so the two stay consistent.
            if (topicDetailInfo.isBeSupported()) {

                ivPraise.setImageResource(R.drawable.zan_h);
                tvPraiseCount.setTextColor(getResources().getColor(R.color.main));
            } else {
                ivPraise.setImageResource(R.drawable.zan);
                tvPraiseCount.setTextColor(getResources().getColor(R.color.weak_hint));
            }

            if (topicDetailInfo.isBeFavorited()) {
                tvCollectionCount.setTextColor(getResources().getColor(R.color.main));
                ivCollection.setImageResource(R.drawable.ic_favorited);
            } else {
                ivCollection.setImageResource(R.drawable.ic_favorite);
                tvCollectionCount.setTextColor(getResources().getColor(R.color.weak_hint));
            }
        }

    }

    /**
     * Builds tag text in which each tag name is a link to TagDetailActivity. The span for tag i
     * uses tagInfoVoList.get(i), so the split pieces must line up with the list order. For
     * example, tags "A" and "BC" give "A\t\tBC\t\t", which splits into ["A","BC"]. Java's split
     * drops the trailing empty piece, so the spans are 0..1 for A and 3..5 for BC.
     */
    private SpannableStringBuilder addClickablePart(String str, final List<TagInfoVo> tagInfoVoList, final int color) {
        SpannableStringBuilder buder = new SpannableStringBuilder("");
        buder.append(str);
        final String[] tagList = str.split("\t\t");
        if (tagList.length > 0) {
            int searchFrom = 0;
            for (int i=0;i<tagList.length;i++) {
                final String name = tagList[i];
                    // The span covers the first occurrence of the name after the previous tag.
                    int start = str.indexOf(name, searchFrom);
                    // Moving the search start past this name keeps a tag that repeats or contains
                    // an earlier tag's text from matching an earlier position.
                    searchFrom = start + name.length();
                    // A final copy of the loop index is needed so the anonymous span can use it
                    // when clicked.
                    final int position=i;
                    ClickableSpan clickSpan = (new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(TopicDetailActivity.this, TagDetailActivity.class);
                            intent.putExtra("tagId", tagInfoVoList.get(position).getId());
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The super call keeps the default link drawing state; the color from
                            // the header's injected main color and the removed underline then
                            // override it.
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    });
                    buder.setSpan(clickSpan, start, start + name.length(), 0);
                }
            }

        return buder;
    }

    /**
     * 填充帖子内容部分
     *
     * @param topicContentList
     */
    private void fillContentData(List<TopicContentItemVo> topicContentList) {
        // Clearing first stops repeated top events from stacking duplicate content views.
        headViewHolder.llTopicContent.removeAllViews();
        // Original-size image URLs in the order they appear in the content; every preview click
        // reads the whole list, which is complete by the time a user can tap.
        final ArrayList<String> imageList = new ArrayList<String>();
        for (TopicContentItemVo topicContent : topicContentList) {
            // Type 1 is an image, 2 is text and 3 is a product card; any other type adds nothing.
            int type = topicContent.getType();
            switch (type) {
                case 1:
                    // 图片
                    View.inflate(TopicDetailActivity.this, R.layout.imageview, headViewHolder.llTopicContent);
                    int childCount = headViewHolder.llTopicContent.getChildCount();
                    final PhotoView photoView = (PhotoView) headViewHolder.llTopicContent.getChildAt(childCount - 1);
                    String picContent = topicContent.getPicContent();
                    // picContent is a JSON string array. The entry at index 1 is shown inline and
                    // the entry at index 0 goes into the preview list, so each image item needs at
                    // least two entries.
                    List<String> picUrls = JsonTool.jsonToStringArrayEntity(picContent);
                    final String picUrl = picUrls.get(1);

                    ImageUtils.loadImage(photoView, picUrl, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // 下载之前 先用固定尺寸占位
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    DensityUtil.dip2px(getApplicationContext(), 100),
                                    DensityUtil.dip2px(getApplicationContext(), 100));
                            layoutParams.bottomMargin = 20;
                            layoutParams.topMargin = 20;
                            photoView.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // 下载失败 设置默认图
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    DensityUtil.dip2px(getApplicationContext(), 100),
                                    DensityUtil.dip2px(getApplicationContext(), 100));
                            layoutParams.bottomMargin = 20;
                            layoutParams.topMargin = 20;
                            photoView.setLayoutParams(layoutParams);
                            photoView.setImageResource(R.drawable.icon_default);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Once loaded, the image spans the full width and its height follows
                            // the bitmap.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.bottomMargin = 20;
                            layoutParams.topMargin = 20;
                            photoView.setLayoutParams(layoutParams);
                            photoView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

                    // The tag holds this image's index in imageList (taken before the add), so the
                    // preview can open at the tapped image. For example, the third image in a
                    // topic gets tag 2.
                    photoView.setTag(imageList.size());
                    imageList.add(picUrls.get(0));
                    photoView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imgs", imageList);
                            // The preview gets this image's PhotoView info plus, in the loop
                            // below, the info of every PhotoView in layout order; because product
                            // cards and text views are skipped, that list lines up with imageList.
                            bundle.putParcelable("info", ((PhotoView) v).getInfo());
                            bundle.putInt("position", (Integer) photoView.getTag());
                            imgImageInfos.clear();
                            int childCount = headViewHolder.llTopicContent.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                final View childView = headViewHolder.llTopicContent.getChildAt(i);
                                if (childView instanceof PhotoView) {
                                    imgImageInfos.add(((PhotoView) childView).getInfo());
                                }
                            }
                            bundle.putParcelableArrayList("infos", imgImageInfos);
                            headViewHolder.llTopicContent.getChildAt((Integer) photoView.getTag());
                            // Replacing android.R.id.content puts the preview over the whole
                            // activity, and addToBackStack lets Back return to the topic.
                            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ImageViewPagerPreviewFragment.getInstance(bundle), "ImageViewPagerPreviewFragment").addToBackStack(null).commit();
                        }
                    });
                    break;
                case 2:
                    // 文本
                    View.inflate(TopicDetailActivity.this, R.layout.textview, headViewHolder.llTopicContent);
                    int childCount1 = headViewHolder.llTopicContent.getChildCount();
                    TextView tv = (TextView) headViewHolder.llTopicContent.getChildAt(childCount1 - 1);
                    AtTextView atTextView = (AtTextView) tv;
                    atTextView.setText(topicContent.getContent());
                    break;
                case 3:
                    // 商品
                    Logger.d("topicContentProduct  " + topicContent.getContent());
                    // The product is stored as JSON in content; when it does not parse to an
                    // object, no card is added.
                    ProductInfoVo topicContentProduct = JsonTool.jsonToEntity(topicContent.getContent(), ProductInfoVo.class);
                    if (topicContentProduct != null) {
                        LayoutInflater layoutInflater = getLayoutInflater();
                        View itemView = layoutInflater.inflate(R.layout.listitem_product_topic_content, headViewHolder.llTopicContent, false);
                        ContentViewHolder viewHolder = new ContentViewHolder(itemView);
                        List<String> productPicUrls = topicContentProduct.getProductPicUrls();
                        if (productPicUrls != null) {
                            // Each entry of productPicUrls is itself a JSON string array; only the
                            // first URL of the first entry is loaded as the card icon.
                            List<String> picUrlList = JsonTool.jsonToStringArrayEntity(productPicUrls.get(0));
                            ImageUtils.loadImage(viewHolder.ivProductIcon, picUrlList.get(0));
                        }
                        viewHolder.tvProductName.setText(topicContentProduct.getProductName());
                        // Places the rating bar below the product name, left-aligned with it, with
                        // a top margin of 5 screen cells.
                        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlParams.addRule(RelativeLayout.ALIGN_LEFT, viewHolder.tvProductName.getId());
                        rlParams.addRule(RelativeLayout.ALIGN_LEFT, viewHolder.tvProductName.getId());
                        rlParams.addRule(RelativeLayout.BELOW, viewHolder.tvProductName.getId());
                        rlParams.setMargins(
                                0,
                                (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(TopicDetailActivity.this)),
                                0, 0);
                        // The stars only display the score and ignore taps.
                        viewHolder.rbProductLevel.setmClickable(false);

                        viewHolder.rbProductLevel.setStarImageSize(12.0f * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
                        viewHolder.rbProductLevel.setInnerParams((int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0,
                                (int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);

                        viewHolder.rbProductLevel.setLayoutParams(rlParams);
                        ProductStatModel productStat = topicContentProduct.getProductStat();
                        // Falls back to zero stars when the product has no stats.
                        float point = 0;
                        if (productStat != null) {
                            point = productStat.getProductPoint();
                        }
                        viewHolder.rbProductLevel.setStar(point);
                        // The comment count is only written when the list is present; otherwise
                        // the layout's own text stays.
                        if (topicContentProduct.getTopicComments() != null)
                            viewHolder.tvCommentCount.setText(String.valueOf(topicContentProduct.getTopicComments().size()));
                        // A null price shows the no-quote text instead of a price.
                        if (topicContentProduct.getPrice() == null) {
                            viewHolder.tvPrice.setText("暂无报价");
                        } else {
                            viewHolder.tvPrice.setText("价格：￥ " + topicContentProduct.getPrice());
                        }
                        // The card was inflated with attachToRoot false, so it has to be added
                        // here.
                        headViewHolder.llTopicContent.addView(itemView);
                    }
                    break;
            }

        }
    }

    /**
     * The bottom "add comment" entry: logged-in users open the reply screen for the topic itself
     * (postId 0); others go to the login screen.
     */
    @OnClick(R.id.tvTopicDetailAddComment)
    public void commentTopic(View v) {
        // umeng
        UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_topicCommentBtn);
        if (UserInfoUtils.isUserAlreadyLogin(this)) {
            comment(0);
        } else {
            Intent intent = new Intent(this, MineLoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 评论
     *
     * @param postId
     *            回复id
     */
    private void comment(int postId) {
        // Until the topic detail has loaded there is no topic id to pass, so taps are ignored.
        if (model.getTopicDetailInfo() == null) {
            return;
        }
        Intent intent = new Intent(this, TopicCommentActivity.class);
        intent.putExtra("topicId", model.getTopicDetailInfo().getTopicId());
        intent.putExtra("postId", postId);
        startActivity(intent);

    }

    /**
     * Does not open an editor; it scrolls the list to position 1, the row after the header, where
     * the comments start.
     */
    @OnClick(R.id.ivTopicDetailComment)
    public void onComment(View v) {
        // umeng
        UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_topicCommentBtn);
        fragment.scrollToPosition(1);
    }

    /**
     * Toggles the like based on the model's current state and disables the button until the next
     * top event re-enables it in refreshTopData, which blocks double taps while a request is
     * pending.
     */
    @OnClick(R.id.ivPraise)
    public void onPraise(View v) {
        // umeng
        UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_commentPraisedBtn);
        TopicInfoVo topicDetailInfo = model.getTopicDetailInfo();
        if (topicDetailInfo == null) {
            return;
        }
        if (!topicDetailInfo.isBeSupported()) {
            controller.supportTopic(topicDetailInfo.getTopicId());

        } else {
            controller.cancelSupportTopic(topicDetailInfo.getTopicId());
        }
        ivPraise.setEnabled(false);
    }

    /**
     * Same toggle-and-disable pattern as onPraise, applied to favorites.
     */
    @OnClick(R.id.ivCollection)
    public void onCollection(View v) {
        // umeng
        UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_topicCollectionBtn);
        TopicInfoVo topicDetailInfo = model.getTopicDetailInfo();
        if (topicDetailInfo == null) {
            return;
        }
        if (!topicDetailInfo.isBeFavorited()) {
            controller.favoriteTopic(topicDetailInfo.getTopicId());

        } else {
            controller.cancelFavoriteTopic(topicDetailInfo.getTopicId());
        }
        ivCollection.setEnabled(false);
    }

    class HeadViewHolder {

        @ViewInject(R.id.userIconImage)
        public ImageView userIconImage;
        @ViewInject(R.id.userName)
        public TextView userName;
        @ViewInject(R.id.userAddress)
        public TextView userAddress;
        @ViewInject(R.id.btnCare)
        public Button btnCare;
        @ViewInject(R.id.tvTopicTitle)
        private TextView tvTopicTitle;
        @ViewInject(R.id.tvTopicTime)
        private TextView tvTopicTime;
        @ViewInject(R.id.tvTopicTags)
        private TextView tvTopicTags;
        @ViewInject(R.id.llTopicContent)
        public LinearLayout llTopicContent;
        @ViewInject(R.id.llPraiseUserIcons)
        public LinearLayout llPraiseUserIcons;
        @ViewInject(R.id.lastPraise)
        public TextView lastPraise;
        /**
         * Resource-injected color value, passed to addClickablePart as the tag link color.
         */
        @ResInject(id = R.color.main, type = ResType.Color)
        public int mainRed;
        @ViewInject(R.id.tvCommentNumber)
        public TextView tvCommentNumber;

        public HeadViewHolder(View headView) {
            ViewUtils.inject(HeadViewHolder.this, headView);
        }

        /**
         * Opens the topic author's profile; the author is read from the model at tap time, and
         * nothing happens before the detail loads.
         */
        @OnClick({ R.id.userIconImage, R.id.userName })
        public void onUserIcon(View v) {
            // umeng
            UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_commentUserClick);
            TopicInfoVo topicDetailInfo = model.getTopicDetailInfo();
            if (topicDetailInfo != null) {
                UserProfileVo userInfo = topicDetailInfo.getUserInfo();
                Intent intent = new Intent(TopicDetailActivity.this, UserDetailInfoActivity.class);
                intent.putExtra("userId", userInfo.getId());
                startActivity(intent);

            }
        }

        /**
         * Sets the label before the server answers and disables the button; refreshTopData
         * re-enables it and resets the label from isBeFollowed on the next top event.
         */
        @OnClick(R.id.btnCare)
        public void onCare(View v) {
            // umeng
            UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_concernBtn);

            TopicInfoVo topicDetailInfo = model.getTopicDetailInfo();
            if (topicDetailInfo != null) {
                UserProfileVo userInfo = topicDetailInfo.getUserInfo();
                if (!userInfo.isBeFollowed()) {
                    controller.followed(userInfo.getId());
                    btnCare.setText("已关注");
                } else {
                    controller.cancelFollowed(userInfo.getId());
                    btnCare.setText("+ 关注");
                }
                btnCare.setEnabled(false);
            }
        }
    }

    /**
     * Static because it only holds the product card's views and never touches the activity.
     */
    static class ContentViewHolder {
        @ViewInject(R.id.ivProductIcon)
        public ImageView ivProductIcon;
        @ViewInject(R.id.tvProductName)
        public TextView tvProductName;
        @ViewInject(R.id.rbProductLevel)
        public RatingBar rbProductLevel;
        @ViewInject(R.id.tvCommentCount)
        public TextView tvCommentCount;
        @ViewInject(R.id.tvPrice)
        public TextView tvPrice;

        public ContentViewHolder(View itemView) {
            ViewUtils.inject(ContentViewHolder.this, itemView);
        }
    }

    /**
     * Shares the topic as a web page keyed by the same intent topic id, using the SHARE_TOPIC type
     * handed to shareUMWebPage.
     */
    @Override
    public void rightOnclick() {
        // umeng
        UmengEventUtils.sendUmengClickEvent(R.string.PostsDetail_shareBtn);
        int topicId = getIntent().getIntExtra("topicId", 0);// 文章id

        shareUMWebPage(SHARE_TOPIC, topicId);
    }

    @Override
    public void titleOnclick() {

    }

    /**
     * The title bar's back action simply closes this activity.
     */
    @Override
    public void backOnclick() {
        finish();

    }
}

/*
 * Screen for writing a new experience post with a title, tags, a body, photos and linked products,
 * which it sends through the PublishController. The body is edited on PublishTopicContentActivity
 * and kept in the controller's model. Tags, products and photos come back from other screens
 * through onActivityResult, keyed by the request codes below. Each product card in llContainer has
 * a matching entry in contentUploads, and rightOnclick appends one body entry before passing the
 * list, tags, title and photo paths to the controller. The NOTICE_PUBLISH_RESPONSE event then
 * either closes the screen or undoes the send state so the user can retry.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.PhotoObtainView;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.holder.product.ProductPriceListHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.ContentUpload;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.session.PublishController;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *    文件描述     : 写一篇新的体验记录
 */
public class PublishActivity extends BaseActivity<PublishController> implements TitleBarAllClickEvent{
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.textTitle)
    EditText titleEditText;
    @Bind(R.id.textSelectTag)
    TextView textSelectTag;
    @Bind(R.id.textContent)
    AtTextView textContent;
    @Bind(R.id.povPhotos)
    PhotoObtainView photos;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    //写正文的请求码
    private final static int REQUEST_CONTENT_CODE = 1;
    //相册的请求码
    private final static int PHOTO_REQUEST_GALLERY = 2;
    //相机的请求码
    private final static int PHOTO_REQUEST_CAMERA = 3;
    //选择标签的请求码
    private final static int REQUEST_TAG_CODE = 4;
    //选择分享产品的请求码
    private final static int REQUEST_PRODUCT_CODE = 5;
    /**
     * Path the camera writes to. takePhoto sets it before starting the camera, and it is read back
     * when PHOTO_REQUEST_CAMERA returns. It is kept in the instance state because the activity can
     * be recreated while the camera app is in front.
     */
    private String imageTempPath;
    private PublishType publishType;
    // 是否点击了发布
    private boolean isPublished;
    /**
     * Tags last returned by PostTagSelectActivity. It stays null until a selection comes back, and
     * then selectTag sends no tag extra and the upload receives null.
     */
    private ArrayList<TagInfoToUpload> tagInfoToUploads;
    /**
     * Products picked in PostProductSelectActivity. The product passed in by intent is never added
     * here. Deleting a card also removes its product, so the next picker call gets only what is
     * shown.
     */
    private ArrayList<ProductInfoVo> productInfoVos;
    /**
     * Entries sent with the post: one per product card in card order, then the body entry that is
     * added at send time.
     */
    private List<ContentUpload> contentUploads;
    @BindString(R.string.str_tick_photo)
    String takePhoto;
    @BindString(R.string.str_choose_photo)
    String choosePhoto;
    @BindString(R.string.str_delete_photo)
    String deletePhoto;
    @BindString(R.string.str_write_experience)
    String writeExperString;
    @BindString(R.string.str_release)
    String sendString;
    /**
     * 当前页面跳转枚举
     */
    public enum PublishType implements Serializable{
        // 发布体验
        PUBLISH_TOPIC,
        // 发布产品
        PUBLISH_PRODUCT,
        // 写试用产品的体验
        PUBLISH_EXPERIENCE
    }
    /**
     * These defaults hold when no "type" extra arrives, so a plain start publishes a topic with no
     * fixed card. contentUploads exists from the start because initData may add a card entry to
     * it.
     */
    public PublishActivity(){
        publishType=PublishType.PUBLISH_TOPIC;
        contentUploads=new ArrayList<>();
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_post_topic);
        // Binding must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        CustomFont.setChineseFont(titleEditText);
        // Giving the title bar focus keeps the title field from holding focus when the screen
        // opens.
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setTitleName(writeExperString);
        titleBar.setRightText(sendString);
        titleBar.setTitleBarClickEvent(this);
        // Tapping a photo offers one option, delete, so only position 0 acts. Tapping the add tile
        // offers camera then gallery, handled by position in choosePhotoOnItemClickListener.
        photos.setOnItemClickListener(new PhotoObtainView.OnItemClickListener() {
            @Override
            public void onImageClick(final int index) {
                String[] rePhotoStr = {deletePhoto};
                AlertViewBuilder dialogBuilderData = new AlertViewBuilder();
                dialogBuilderData.setIsCancelable(true)
                        .setOptionListStr(rePhotoStr)
                        .setStyle(AlertViewBuilder.Style.ActionSheet)
                        .setDialogOnClickListener(new AlertViewClickListener() {
                            @Override
                            public void onOptionItemClick(Object tag, int position) {
                                if (position==0){
                                    photos.delete(index);
                                }
                            }
                        }).builder(getActivity());
            }

            @Override
            public void onAddClick() {
                String[] rePhotoStr = {takePhoto, choosePhoto};
                AlertViewBuilder dialogBuilder = new AlertViewBuilder();
                dialogBuilder.setIsCancelable(true)
                        .setOptionListStr(rePhotoStr)
                        .setStyle(AlertViewBuilder.Style.ActionSheet)
                        .setDialogOnClickListener(choosePhotoOnItemClickListener).builder(getActivity());
            }
        });
        // The body text view also opens the content editor, as its flContent container does, so a
        // tap on either reaches writeContent.
        textContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeContent(v);
            }
        });
    }
    /**
     * Positions follow the option order built in onAddClick: 0 is takePhoto and 1 is choosePhoto.
     * Any other position is ignored.
     */
    private AlertViewClickListener choosePhotoOnItemClickListener = new AlertViewClickListener() {
        @Override
        public void onOptionItemClick(Object tag, int position) {
            switch (position) {
                case 0:
                    // 拍照
                    takePhoto();
                    break;
                case 1:
                    // 提取图片
                    choosePhoto();
                    break;
            }
        }
    } ;

    @Override
    protected void initData(boolean isRestored) {
        // 发布前先把暂存清空
        ImageUtils.clearCache();
        Intent intent=getIntent();
        if (intent!=null){
            // If "type" is missing, publishType keeps PUBLISH_TOPIC and no fixed card is shown,
            // because the check below tests the extra itself.
            PublishType type=(PublishType)intent.getSerializableExtra("type");
            if (type!=null){
                publishType=type;
            }
            // In product mode the passed product is shown as a card that cannot be tapped.
            // selectProduct also does nothing in this mode, so that product cannot be removed or
            // replaced. An experience of a try-out shows the tried product's card too.
            if (type==PublishType.PUBLISH_PRODUCT||type==PublishType.PUBLISH_EXPERIENCE){
                ProductInfoVo productInfoVo=(ProductInfoVo)intent.getSerializableExtra("productInfoVo");
                createProductItemView(productInfoVo,false);
            }
        }
        // The controller reports the upload outcome under this event name. Success closes the
        // page; failure shows a toast, re-enables the send button and takes back the body entry.
        EventDispatcherUtils.addDataListener(getReceiverIDCard(), "NOTICE_PUBLISH_RESPONSE", new DataEventListener<Boolean>() {
            @Override
            public void onEvent(DataEvent<Boolean> event) {
                try {
                    // If reading the event data throws, the exception is only printed. The send
                    // button then stays disabled and isPublished stays true.
                    boolean isSuccess=event.getResultData();
                    if (isSuccess){
                        ToastTool.show("发布成功");
                        finish();
                    }else{
                        ToastTool.show("发布失败");
                        titleBar.setRightEnable(true);
                        isPublished=false;
                        contentUploads.remove(contentUploads.size()-1);
                    }
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.flContent)
    public void writeContent(View v){
        // Request code 1 equals REQUEST_CONTENT_CODE. Under that code onActivityResult stores the
        // returned text in the model and in textContent. The current body is sent so the editor
        // opens with it.
        Intent intent=new Intent(getApplicationContext(),PublishTopicContentActivity.class);
        intent.putExtra("content",getController().getIModel().getContent());
        startActivityForResult(intent,1);
    }
    @OnClick(R.id.rlTag)
    public void selectTag(View v){
        // The body and, if present, the previous tag choice are passed to PostTagSelectActivity.
        // With no earlier choice the tag extra is left out.
        Intent intent=new Intent(this,PostTagSelectActivity.class);
        intent.putExtra("content",getController().getIModel().getContent());
        if (tagInfoToUploads!=null){
            intent.putExtra("tagInfoToUploads",tagInfoToUploads);
        }
        startActivityForResult(intent,REQUEST_TAG_CODE);
    }
    @OnClick(R.id.reProject)
    public void selectProduct(View v){
        // In product mode the picker never opens, so the fixed product card stays the only
        // product. Otherwise the list is created empty on first use and always handed over, so the
        // picker gets the earlier picks.
        if (publishType!=PublishType.PUBLISH_PRODUCT){
            Intent intent=new Intent(this,PostProductSelectActivity.class);
            if (productInfoVos==null){
                productInfoVos=new ArrayList<>();
            }
            intent.putExtra("productInfoVos",productInfoVos);
            startActivityForResult(intent,REQUEST_PRODUCT_CODE);
        }

    }
    /**
     * 选择从相册中提取图片
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }
    /**
     * 选择拍照
     */
    private void takePhoto() {
        // 首先保证有这样一个文件夹
        String dir=Environment.getExternalStorageDirectory() + "/garlerix/camera";
        File cacheDir=new File(dir);
        if (!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        // The file name comes from DateUtils.getStringFileDate. An existing file with that name is
        // deleted, so the camera writes a fresh file at this path.
        imageTempPath=cacheDir+"/"+DateUtils.getStringFileDate()+".jpg";
        Logger.d("temp path:"+imageTempPath);
        File outputImage = new File(imageTempPath);
        if (outputImage.exists()){
            outputImage.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera to write the image to this file, so onActivityResult adds
        // imageTempPath instead of reading image data from the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageTempPath", imageTempPath);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString gives null if no path was set before the activity was recreated.
        imageTempPath = savedInstanceState.getString("imageTempPath");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked separately and only RESULT_OK results are used, so a
        // cancelled screen leaves every field unchanged.
        if ((requestCode == REQUEST_CONTENT_CODE) && (resultCode == Activity.RESULT_OK)) {
            String content=data.getStringExtra("content");
            getController().getIModel().setContent(content);
            textContent.setText(content);
        }
        if ((requestCode == PHOTO_REQUEST_GALLERY) && (resultCode == Activity.RESULT_OK)) {
            // 获取本地文件的真实路径
            String imagePath = ImageUtils.getImagePathFromUri(this, data.getData());
            // An empty path means the picked item could not be turned into a local file path. The
            // user is asked to retry and no photo is added.
            if (!TextUtils.isEmpty(imagePath)) {
                photos.addImage(imagePath);
            }else {
                ToastTool.show("选择文件失败，请重试");
            }
        }
        if ((requestCode == PHOTO_REQUEST_CAMERA) && (resultCode == Activity.RESULT_OK)) {
            photos.addImage(imageTempPath);
        }
        if ((requestCode == REQUEST_TAG_CODE) && (resultCode == Activity.RESULT_OK)) {
            Serializable dataSet=data.getSerializableExtra("tagInfoToUploads");
            // The instanceof check skips a missing or unexpected extra and keeps the old tags.
            // Names are joined with a trailing space; for example, tags "a" and "b" give "a b ".
            if (dataSet instanceof ArrayList){
                tagInfoToUploads=(ArrayList<TagInfoToUpload>)dataSet;
                StringBuilder sb=new StringBuilder();
                for (int i=0;i<tagInfoToUploads.size();i++){
                    sb.append(tagInfoToUploads.get(i).getTagName())
                            .append(" ");
                }
                textSelectTag.setText(sb.toString());
            }
        }
        if ((requestCode == REQUEST_PRODUCT_CODE) && (resultCode == Activity.RESULT_OK)) {
           productInfoVos=(ArrayList<ProductInfoVo>)data.getSerializableExtra("productInfoVos");
            // An empty selection keeps the current cards. Otherwise cards and upload entries are
            // both cleared and rebuilt from the new list, which keeps them matched. In experience
            // mode the tried product's card from the intent is rebuilt first.
            if (productInfoVos.size()!=0){
                llContainer.removeAllViews();
                contentUploads.clear();
                if (publishType==PublishType.PUBLISH_EXPERIENCE){
                    createProductItemView((ProductInfoVo)getIntent().getSerializableExtra("productInfoVo"),false);
                }
                for(final ProductInfoVo infoVo:productInfoVos){
                    createProductItemView(infoVo,true);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds one product card, fills it through ProductPriceListHolder, appends it to llContainer
     * and records a matching product entry in contentUploads. Any caller that clears one of these
     * must clear the other. Only a card with canClick gets a delete sheet, so fixed cards stay
     * until the screen closes.
     */
    private void createProductItemView(final ProductInfoVo infoVo, boolean canClick){
        final View itemView= View.inflate(this, R.layout.adapter_product_with_price,null);
        ProductPriceListHolder productPriceListHolder=new ProductPriceListHolder(itemView,null);
        productPriceListHolder.initData(infoVo,0);
        // The 20-unit template size is converted for the current screen and used for all four
        // paddings and the top margin.
        final int padding= LayoutParamsUtils.templateTransSize2Current(20.0);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setPadding(padding,padding,padding,padding);
        layoutParams.setMargins(0,padding,0,0);
        itemView.setLayoutParams(layoutParams);
        llContainer.addView(itemView);
        final ContentUpload contentUpload=new ContentUpload(infoVo.getId(),3,null);
        contentUploads.add(contentUpload);
        if (canClick){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertViewBuilder dialogBuilder = new AlertViewBuilder();
                    dialogBuilder.setIsCancelable(true)
                            .setOptionListStr(new String[]{"删除产品"})
                            .setStyle(AlertViewBuilder.Style.ActionSheet)
                            .setDialogOnClickListener(new AlertViewClickListener() {
                                @Override
                                public void onOptionItemClick(Object tag, int position) {
                                    // The sheet has one option, so any choice deletes. The product
                                    // leaves productInfoVos, its entry leaves contentUploads, and
                                    // the card leaves the layout, which keeps all three matched.
                                    productInfoVos.remove(infoVo);
                                    contentUploads.remove(contentUpload);
                                    llContainer.removeView(itemView);
                                }
                            }).builder(getActivity());
                }
            });
        }
    }
    @Override
    public void rightOnclick() {
        String title=titleEditText.getText().toString();
        String content=textContent.getOriginalContent();
        // Title and body are both required. If either is empty the method returns before any state
        // changes.
        if (TextUtils.isEmpty(content)||TextUtils.isEmpty(title)){
            ToastTool.show("标题和正文必填");
            return;
        }
        // isPublished lets only one tap upload until a failure clears it, and the send button is
        // disabled as well.
        if (!isPublished){
            isPublished=true;
            XbLoading.show();
            titleBar.setRightEnable(false);
            ArrayList<String> imageList=photos.getImagePaths();
            ContentUpload contentData=new ContentUpload(0,2,content);
            // The body entry goes last, after all product entries, which is why the failure
            // handler can take it back by removing the last element.
            contentUploads.add(contentData);
            getController().uploadData(contentUploads,tagInfoToUploads,title,imageList);
        }
    }


    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}

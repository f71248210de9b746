/*
 * A MaterialEditText that reads its check type, length limit, editability, background switch and
 * text size from XML attributes and applies them during construction. isValid checks the trimmed
 * text against the length limit and the rule picked by edittextType. getInputContext returns the
 * text with its spaces removed. Text changes reach a single optional TextChangeListener through
 * the internal watcher, which init registers once, so the listener can be set or replaced at any
 * time.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.StringHelper;

public class GarlerixEdittext extends MaterialEditText {
    /**
     * Stored before init runs, because init and setTextSizePx read it to resolve attributes and
     * sizes.
     */
    private Context context;
    /**
     * 控件类型
     */
    private int edittextType;
    /**
     * The limit used by isValid. init sets it from the attribute without calling setMaxCharacters,
     * while setMaxCharacters updates both.
     */
    private int maxLength = 20;
    /**
     * A size in template pixels, which setTextSizePx turns into an on-screen size; 30 is the
     * default when the attribute is absent.
     */
    private int textSizePx = 30;
    private boolean isCanEdit = true;
    private boolean showBackGround = true;
    /**
     * Only one listener is kept: addTextWatcherListener replaces it, and null stops forwarding.
     */
    private TextChangeListener textWatcherListener;
    private ViewParamsModel viewParamsModel;

    /**
     * 增加textWatcher
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(textWatcherListener != null) {
                textWatcherListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if(textWatcherListener != null) {
                textWatcherListener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(textWatcherListener != null) {
                textWatcherListener.afterTextChanged(s);
            }
        }
    };

    public GarlerixEdittext(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public GarlerixEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public GarlerixEdittext(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        //监听事件
        this.addTextChangedListener(watcher);

        // With null attrs, obtainStyledAttributes returns only defaults. The indices follow the
        // attribute order of R.styleable.GarlerixEdittext and must stay in step with it. The type
        // defaults to -1, which only checks for non-empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarlerixEdittext);
        edittextType = typedArray.getInt(0, -1);
        maxLength = typedArray.getInt(2, 20);
        isCanEdit = typedArray.getBoolean(4, true);
        showBackGround = typedArray.getBoolean(5, true);
        textSizePx = typedArray.getInt(3, 30);
        typedArray.recycle();
        // Size and style are applied after recycle, once every field holds its attribute value.
        setTextSizePx();
        updateStyle();
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);

    }

    private void setTextSizePx() {
        // The template size is first scaled by screen height, then converted to the unit
        // setTextSize(float) expects, which is scaled pixels.
        int sizePx = ParamsTransUtils.templateTransHeightCurrent(context, textSizePx);
        float textSizeSp = ParamsTransUtils.genTextSize(context, sizePx);
        Logger.d("textSizeSp = " + textSizeSp);
        setTextSize(textSizeSp);
    }

    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(getContext(), this, viewParamsModel);
    }


    public void setIsCanEdit(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
        // updateStyle sets both focus flags and, when showBackGround is true, applies the
        // background resource again.
        updateStyle();
    }

    /**
     * 设置最大输入长度
     *
     * @param max
     */
    @Override
    public void setMaxCharacters(int max) {
        super.setMaxCharacters(max);
        this.maxLength = max;
    }


    private void updateStyle() {
        setFocusable(isCanEdit);
        setFocusableInTouchMode(isCanEdit);
        // When false, the background is left as the superclass set it.
        if (showBackGround) {
            setBackgroundResource(R.drawable.background_phone_input);
        }
    }

    /**
     * 得到输入框的内容
     */
    public String getInputContext() {
        String inputStr = getText().toString().trim();
        // Blank or whitespace-only input gives null, not an empty string. Otherwise only space
        // characters are removed, so " 12 34 " yields "1234", while tabs between characters stay.
        if (TextUtils.isEmpty(inputStr)) {
            inputStr = null;
        } else {
            inputStr = inputStr.replaceAll(" ", "");
        }
        return inputStr;
    }

    public void clearInputContent() {
        setText(null);
    }

    public boolean isValid() {
        String textStr = getText().toString().trim();
        // All three checks must pass, in order: non-blank, at most maxLength characters after
        // trimming, then the edittextType rule. With maxLength 20, a 21-character entry fails
        // before checkLegal runs.
        return !TextUtils.isEmpty(textStr) && compareLength(textStr) && checkLegal(textStr);
    }

    private boolean compareLength(String editTextStr) {
        return maxLength >= editTextStr.length();
    }

    /**
     * 验证是否合法，0代表用户账户，1代表密码，2代表不含非法字符,3代表手机号,4代表年龄
     *
     * @param editTextStr
     * @return
     */
    private boolean checkLegal(String editTextStr) {
        boolean isLegal = true;

        switch (edittextType) {
            case 0:
                if (!StringHelper.getInstance().isLegalUserName(editTextStr)) {
                    isLegal = false;
                }
                break;
            case 1:
                if (!StringHelper.getInstance().isLegalPassWord(editTextStr)) {

                    isLegal = false;
                }
                break;
            case 2:
                // isIllegalStr reports a bad string, so its result is used the other way round
                // from the checks above.
                if (StringHelper.getInstance().isIllegalStr(editTextStr)) {

                    isLegal = false;
                }
                break;
            case 3:
                // Types 3 and 4 use static StringHelper checks, and their result is taken as is.
                isLegal = StringHelper.isMobileNO(editTextStr);
                break;
            case 4:
                isLegal = StringHelper.isVaildAge(editTextStr);
                break;
            default:
                // The default type -1 lands here.
                if (TextUtils.isEmpty(editTextStr)) {
                    isLegal = false;
                }
                break;
        }
        return isLegal;
    }

    public void addTextWatcherListener(TextChangeListener textChangeListener){
        textWatcherListener = textChangeListener;
    }


    /**
     * A no-op TextWatcher, so callers can override only the callbacks they need.
     */
    public static class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}

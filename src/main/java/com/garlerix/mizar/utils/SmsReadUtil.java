package com.garlerix.mizar.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取短信验证码并填入验证码输入框。
 * <p>
 * Registered by the page as an observer of content://sms/. On each change it reads the newest
 * message of the inbox that arrived after this observer was made, takes the first run of 4 to 6
 * digits in its body as the code and puts it into the code field (on the handler's thread, the
 * main thread). A code already filled is not filled again. Without permission to read the SMS
 * inbox nothing happens.
 */
public class SmsReadUtil extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final EditText editCode;
    /**
     * 只读这个时间之后收到的短信
     */
    private final long startTime;
    private String lastCode;

    public SmsReadUtil(Activity activity, Handler handler, EditText editCode) {
        super(handler);
        this.activity = activity;
        this.editCode = editCode;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final String code = readCode();
        if (code == null || code.equals(lastCode)) {
            return;
        }
        lastCode = code;
        Logger.d("sms code = " + code);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editCode != null) {
                    editCode.setText(code);
                    editCode.setSelection(code.length());
                }
            }
        });
    }

    /**
     * 最新一条短信中的验证码，没有时为null
     */
    private String readCode() {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body", "date"},
                    "date > ?", new String[]{String.valueOf(startTime)}, "date desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String body = cursor.getString(cursor.getColumnIndex("body"));
            if (body == null) {
                return null;
            }
            Matcher matcher = CODE_PATTERN.matcher(body);
            return matcher.find() ? matcher.group() : null;
        } catch (Exception e) {
            // 没有读短信的权限，或没有短信应用
            Logger.e("read sms failed", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

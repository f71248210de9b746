package com.umeng.socialize;

/**
 * Stand-in for the Umeng social settings: switches for the SDK's own toasts and dialogs (the
 * stand-in shows neither).
 */
public class Config {
    public static boolean IsToastTip = true;
    public static boolean isShowDialog = true;
}

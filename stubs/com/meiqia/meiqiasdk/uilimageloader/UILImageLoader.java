package com.meiqia.meiqiasdk.uilimageloader;

/**
 * Stand-in for the Meiqia image loader adapter over Universal Image Loader. The stand-in chat
 * loads no images, so it has no members.
 */
public class UILImageLoader {
}

package com.umeng.update;

/**
 * Stand-in for the Umeng update check listener. Status: 0 new version, 1 no new version,
 * 2 no wifi, 3 timeout.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

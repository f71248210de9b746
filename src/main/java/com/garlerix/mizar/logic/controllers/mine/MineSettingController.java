/*
 * Handles the settings screen's profile holder, logout and the on-disk image cache. logout calls
 * the server and clears the locally stored user info in its success callback. The two cache
 * methods do their file work in a GarlerixAsyncTask background step and post the formatted size
 * back through the same LOAD_FILE_FORMAT_SIZE_RESULT data event, so one handler in the view serves
 * both the size query and the clear.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.mine.IMineSettingModel;
import com.garlerix.mizar.logic.uimodels.mine.MineSettingModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.FileUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.GarlerixAsyncTask;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class MineSettingController extends BaseController<MineSettingModel,IMineSettingModel>{

    public MineSettingController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        getModel().setUserProfileVo(userProfileVo);
    }

    public void logout() {
        // An empty parameter map and an empty token are sent.
        ApiFactory.ACCOUNT_API.logout(new MapBuilder<String, String>().getMap(),"").enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                //清除用户信息
                UserInfoUtils.clearUserInfo(BaseApplication.getInstance());
            }
        });
    }

    public void loadCacheFileFormatSize() {
        new GarlerixAsyncTask<String>() {
            @Override
            protected String doInBackground() {
                // Runs in the task's background step and returns ImageUtils' cache directory size
                // already formatted as text.
                return FileUtils.getFormatFileSize(ImageUtils.getCacheDir());
            }

            @Override
            protected void onPostExecute(String s) {
                // The result is dispatched after the base onPostExecute has run.
                super.onPostExecute(s);
                dispatchDataEvent(DataEvent.get("LOAD_FILE_FORMAT_SIZE_RESULT",s));
            }
        }.execute();
    }

    public void clearCacheFile() {
        new GarlerixAsyncTask<String>() {
            @Override
            protected String doInBackground() {
                boolean isSuccess = FileUtils.deleteFile(ImageUtils.getCacheDir());
                // 0B is returned when deleteFile reports failure; on success the directory is
                // measured again and that formatted size is returned.
                String cacheSize = "0B";
                if(isSuccess){
                    cacheSize = FileUtils.getFormatFileSize(ImageUtils.getCacheDir());
                }
                return cacheSize;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                dispatchDataEvent(DataEvent.get("LOAD_FILE_FORMAT_SIZE_RESULT",s));
            }
        }.execute();
    }
}

/*
 * Shows the team's contact text under a title taken from string resources. ViewUtils.inject in
 * initView fills both the views and strContactMeValue, so the title is available before it is set.
 * initData registers for the team-info event and then asks the controller to fetch the data. The
 * listener reads TeamInfoVo from the model and puts its contact text into the content view. The
 * back key and the title bar's back action both just finish the screen.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.logic.controllers.mine.TeamInfoController;
import com.garlerix.mizar.logic.uimodels.mine.TeamInfoModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

import java.io.IOException;

/**
 * "联系我们"页面
 */
public class ContactMeActivity extends BaseGarlerixActivity implements TitleBarAllClickEvent
{
	/**
	 * 标题
	 */
    @ResInject(id=R.string.str_contact_me,type=ResType.String)
    String strContactMeValue;
	@ViewInject(R.id.titleBar)
	TitleBar titleBar;
	
	@ViewInject(R.id.tvAboutMeContent)
	TextView tvAboutMeContent;

    TeamInfoModel model = new TeamInfoModel();
    TeamInfoController controller = new TeamInfoController(model);
	
    @Override
    protected void initView() {         
        setContentView(R.layout.activity_about_me);
        ViewUtils.inject(this);
   //返回键设置监听事件
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strContactMeValue);
    }
	
    @Override
    protected void initData() throws IOException
    {
    	 // Registered before getTeamInfo() is called; the controller sets the model before the event.
    	 model.addListener("NOTICE_UI_CHANGE_TEAM_INFO_VO", new EventListener() {             
             @Override
             public void onEvent(Event event) {
             	 // If the model throws ObjectNullException, only the stack trace is printed and
             	 // the content view keeps its layout text.
             	 try {
             	     TeamInfoVo teamInfoVo = model.getTeamInfoVo();
        		     tvAboutMeContent.setText(teamInfoVo.getContactUs());
             	 } catch (ObjectNullException e) {
             	     e.printStackTrace();
             	 }
             }
		 });
		 controller.getTeamInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to backOnclick, so it ends the screen the same way as
        // the title bar; returning true skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("down key back!");
            backOnclick();
            return true;
        }
        // Keys other than back go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

	public void titleOnclick() {
		
	}

	@Override
	public void backOnclick() {
		this.finish();
	}

	@Override
	public void rightOnclick() {
		
	}
}

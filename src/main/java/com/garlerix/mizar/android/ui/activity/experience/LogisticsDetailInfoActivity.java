/*
 * Shows the shipping contact, address and courier details of one application, which is looked up
 * by the "gid" extra. initData registers the listener on the model before asking the controller to
 * search. The listener then reads the model's ApplyInfoVo and fills the text views. The express
 * block and the ship block are each filled only when that part is non-null, so a missing part
 * leaves its views as laid out.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponExpressVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponShipVo;
import com.garlerix.mizar.logic.controllers.experience.ExperienceApplyInfoController;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceApplyInfoModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

import java.io.IOException;

public class LogisticsDetailInfoActivity extends BaseGarlerixActivity implements TitleBarBackClickEvent
{
	@ViewInject(R.id.titleBar)
	TitleBar titleBar;
	
	@ViewInject(R.id.textUserName)
	TextView textUserName;
	@ViewInject(R.id.textUserPhone)
	TextView textUserPhone;
	@ViewInject(R.id.textUserAddress)
	TextView textUserAddress;
	@ViewInject(R.id.textLogisticCompany)
	TextView textLogisticCompany;
	@ViewInject(R.id.textLogisticNumber)
	TextView textLogisticNumber;
	
	private ExperienceApplyInfoModel model = new ExperienceApplyInfoModel();
	private ExperienceApplyInfoController controller = new ExperienceApplyInfoController(model);
	
	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_logistics_detail);
        ViewUtils.inject(this);
        titleBar.setTitleBarClickEvent(this);
	}
	
	@Override
	protected void initData() throws IOException
	{
		// request data
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Bundle.getInt returns 0 when "gid" is absent, and the search still runs with that 0.
			int gid = bundle.getInt("gid");
			// The listener is added before the request so that a reply raised during
			// serachUserApplyInfo is not missed.
			model.addListener("EXPERIENCE_SEARCH_APPLY_INFO_CHANGED", experienceSearchListener);
			controller.serachUserApplyInfo(gid);
		}
	}
	
	/**
	 * A field initializer, so it is already set during construction, before initData passes it to
	 * the model.
	 */
	private EventListener experienceSearchListener = new EventListener()
	{
		@Override
		public void onEvent(Event event)
		{
			loadLogisticsData();
		}
	};
	
	private void loadLogisticsData()
	{
		ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
		if (applyInfoVo != null)
		{
			// express information
			GrouponExpressVo grouponExpressVo = applyInfoVo.getGrouponExpress();
			if (grouponExpressVo != null)
			{
				// express number
				textLogisticNumber.setText(String.valueOf(grouponExpressVo.getExpressNo()));
				// express company:name
				textLogisticCompany.setText(String.valueOf(grouponExpressVo.getExpressCompanyName()));
			}

			// user information
			GrouponShipVo grouponShipVo = applyInfoVo.getGrouponShip();
			if (grouponShipVo != null)
			{
				// user name
				textUserName.setText(String.valueOf(grouponShipVo.getShipName()));
				// phone
				textUserPhone.setText(String.valueOf(grouponShipVo.getPhone()));

				//detail address
				String province = grouponShipVo.getProvince();
				String city = grouponShipVo.getCity();
				String area = grouponShipVo.getArea();
				String shipAddress = grouponShipVo.getShipAddress();
				// Province, city and area are joined with no separator, then three tabs come
				// before the street address. For example, "P", "C" and "A" with "Street 1" give
				// "PCA\t\t\tStreet 1", and a null part appears as "null".
				String userDetailAddress = province + city + area + "\t\t\t" + shipAddress;
				textUserAddress.setText(String.valueOf(userDetailAddress));
			}
		}
	}
	
	@Override
	public void backOnclick()
	{
		this.finish();
	}
}

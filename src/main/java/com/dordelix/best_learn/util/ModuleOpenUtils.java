/*
 * Decides whether a student may open an app module during the class period configured in
 * StarApplication.mClassingSetting, and shows a toast whenever it refuses. Access is granted for a
 * role code other than "4", for missing settings, on another weekday, outside the start-to-end
 * window, and when the times fail to parse. Inside the window, the module's map of second-level
 * keys to TYPE_* values decides: an empty map blocks any module. For six listed activity keys, the
 * second-level key must also map to TYPE_CAN_OPEN.
 */
package com.dordelix.best_learn.util;

import android.content.Context;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.ui.DayDayUpActivity;
import com.dordelix.best_learn.ui.FlyHighActivity;
import com.dordelix.best_learn.ui.HappyFamilyActivity;
import com.dordelix.best_learn.ui.MyInfoFragmentActivity;
import com.dordelix.best_learn.ui.QiDianLeYuanActivity;
import com.dordelix.best_learn.ui.StarBBSActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ModuleOpenUtils {
	/**
	 * These are the values stored in the second-level maps; only an exact TYPE_CAN_OPEN (1) opens
	 * a second-level module.
	 */
	public final static int TYPE_NOT_OPEN = 0;//表示不可用模块
	public final static int TYPE_CAN_OPEN = 1;//表示可用模块
	/**
	 * 判断Class模式模块是否开启
	 * 参数1-一级模块key
	 * 参数2-二级模块key,可以为"",为""时表示一级模块属性
	 * @return false:表示不可用;true:表示可用
	 */
	@SuppressWarnings("unchecked")
	public static boolean isOpenModule(Context mContext,String mModule,String mSecondModule) {
		boolean flag = true;//true:表示可用;false:表示不可用
		String roleCode = UserPrefs.loadUser(mContext).getRolecode();
		// Only role code "4" is subject to class-time limits; every other role returns true at
		// once.
		if (!"4".equals(roleCode) ) {//非学生的角色
			flag = true;
			return flag;
		}		
		//服务器有数据,设置了数据
		if (StarApplication.mClassingSetting != null && StarApplication.mClassingSetting.getModule() != null) {
			int weekDay = StarApplication.mClassingSetting.getWeekDay();//有效设置星期
			String startTime = StarApplication.mClassingSetting.getStartTime();//开始时间
			String endTime = StarApplication.mClassingSetting.getEndTime();//结束时间
			
			Date mDate = new Date();
			DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			DateFormat dFormat2 = new SimpleDateFormat("yyyy-MM-dd");
			
			// getDay returns 0 for Sunday through 6 for Saturday; remapping Sunday to 7 gives the
			// Monday=1 to Sunday=7 scale that weekDay is compared with.
			int myWeekDay = mDate.getDay();//获取星期
			myWeekDay = myWeekDay == 0?7:myWeekDay;	
			if (myWeekDay != weekDay) {//星期不对,无约束
				return true;
			}
			String myToDay = dFormat2.format(mDate);
			Date startDate;
			Date endDate;
			try {
				// The day prefix comes from today's date, so startTime and endTime must be in
				// "HH:mm:ss" form. Both bounds are inclusive, because only times strictly before
				// or after the window are let through.
				startDate = dFormat.parse(myToDay+" "+startTime);
				endDate = dFormat.parse(myToDay+" "+endTime);
				if (mDate.before(startDate) || mDate.after(endDate)) {//现在时间不在上课时间内
					return true;
				}
			} catch (ParseException e) {				
				return true;
			}

			// The cast is unchecked; a null result, meaning no entry for mModule, does not block
			// in the check below.
			Map<String,Integer> mSecondOpenMaps = (Map<String, Integer>) StarApplication.mClassingSetting.getModule().get(mModule);
			if (mSecondOpenMaps != null && mSecondOpenMaps.size() == 0) {//此一级模块没有可用的子模块
				ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_class_model));	
				flag = false;
				return flag;
			}
			String modules =mModule;//模块key
			// mModule must be non-null here, or equals throws a NullPointerException.
			if (modules.equals(FlyHighActivity.class.getSimpleName())||
					modules.equals(HappyFamilyActivity.class.getSimpleName())||
					modules.equals(StarBBSActivity.class.getSimpleName())||
					modules.equals(DayDayUpActivity.class.getSimpleName())||
					modules.equals(QiDianLeYuanActivity.class.getSimpleName())||
					modules.equals(MyInfoFragmentActivity.class.getSimpleName())) {//这些一级模块需要判断二级
				if (mSecondModule == null || "".equals(mSecondModule)) {//判断一级模块状态
					// Empty maps already returned false above, so in practice this only checks
					// that the module has a map at all.
					if(mSecondOpenMaps != null && mSecondOpenMaps.size() != 0){
						flag = true;
					}else {			
						ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_class_model));	
						flag = false;
					}	
				}else {//判断二级模块状态
					// For example, the map {"x":1} with mSecondModule "x" opens, while {"x":0} or
					// a map without "x" shows the toast and returns false.
					if (mSecondOpenMaps != null && mSecondOpenMaps.get(mSecondModule) != null && mSecondOpenMaps.get(mSecondModule).intValue() == TYPE_CAN_OPEN) {
						flag = true;
					}else {
						ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_class_model));			
						flag = false;
					}
				}	
			}else {
				// Other first-level modules open when their map is absent or non-empty.
				flag = true;
			}
		}	
		return flag;
	}
}

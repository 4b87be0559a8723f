/*
 * Application subclass that keeps app-wide state: the running instance, the list of open
 * activities, the logged-in user and the last location fields. onCreate stores the instance first
 * and then starts the image loader, the push service and a LocationService. The static getters
 * therefore return a usable object only after onCreate has run. Activities are added through
 * addActivity and removed in onActivityDestroyed, and finishAllActivities closes whatever is left
 * in the list.
 */
package com.dordelix.best_learn;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.service.LocationService;
import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.dordelix.best_learn.pojo.ClassingSetting;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存登录用户、定位结果和打开的页面，并初始化图片加载、推送和定位。
 */
public class StarApplication extends Application {
	private static StarApplication instance;
	/**
	 * A LinkedList without synchronization, shared by every caller of the static activity methods.
	 */
	private static final List<Activity> activities = new LinkedList<Activity>();
	private static SpeechSynthesizer speechSynthesizer;

	/** 上课时间段的模块开放设置（推送下发） */
	public static ClassingSetting mClassingSetting;
	/** 当前查看的机构 */
	public static OrgClasses orgClasses;

	/**
	 * Created in onCreate and null before it runs. The public location fields below start at 0 or
	 * at empty strings until a caller fills them in.
	 */
	public LocationService locationService;
	public double latitude;
	public double longitude;
	public String province = "";
	public String city = "";
	public String area = "";
	public String district = "";
	public String address = "";
	public String street = "";
	public String streetNumber = "";
	public String adcode = "";
	public boolean paySuccess;

	private User currentUser;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, so code reached from the initializers below can already call
		// getInstance.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		JPushInterface.init(this);
		locationService = new LocationService(getApplicationContext());
	}

	public static StarApplication getInstance() {
		return instance;
	}

	public static StarApplication getApplication() {
		return instance;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(User user) {
		currentUser = user;
	}

	/**
	 * The pending user and the current user are the same field: this getter, setPendingUser and
	 * saveUser all read or write currentUser.
	 */
	public User getPendingUser() {
		return getCurrentUser();
	}

	public void setPendingUser(User user) {
		setCurrentUser(user);
	}

	public void saveUser(User user) {
		setCurrentUser(user);
	}

	public boolean isLoggedIn() {
		return currentUser != null;
	}

	public static SpeechSynthesizer getSpeechSynthesizer() {
		// Created on the first call from the stored instance. If this is called before onCreate,
		// the synthesizer is built with a null context.
		if (speechSynthesizer == null) {
			speechSynthesizer = new SpeechSynthesizer(instance);
		}
		return speechSynthesizer;
	}

	public static SpeechSynthesizer getSpeaker() {
		return getSpeechSynthesizer();
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivities() {
		// Walks over a copy, so the loop is not disturbed if the original list changes while
		// activities finish. The original is then cleared.
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public static void exitClient() {
		finishAllActivities();
	}

	public void onActivityCreated(BaseActivity activity, Bundle bundle) {
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	public void onActivityDestroyed(Activity activity) {
		// Keeps the list limited to activities that have not been destroyed. An activity that is
		// not in the list is ignored by remove.
		activities.remove(activity);
	}
}

package com.dordelix.best_learn;

/**
 * 后台推送约定的键
 */
public class BackgroundKeys {
	/** 推送通知的标题为此值时，表示上课模式设置已更新，需要重新读取 */
	public static final String classModuleKey = "classModule";
}

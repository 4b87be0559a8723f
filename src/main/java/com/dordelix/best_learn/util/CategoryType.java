/*
 * Enumerates content categories, each pairing a Chinese display label with a numeric code; only
 * the code is exposed through a getter.
 */
package com.dordelix.best_learn.util;

public enum CategoryType {

	JCLT("基础练题", 1), LZLY("练字练音", 2), YYLY("英语练音", 3), QQYJ("亲亲一家", 4), FDMU(
			"奋斗目标", 5), QNXZ("全能星战", 6), XXSQ("星星社区", 7), ZXTW("在线提问", 8), GRB(
			"光荣榜", 9), TBSP("特别视频", 10), JTZY("家庭作业", 11), KZXL("拓展训练", 12), MRMJ(
			"名人名家", 13), YLSJ("音乐世界", 14), KLYD("快乐阅读", 15), MHTT("漫画星空", 16), XXYC(
			"星星原创", 17), QSMX("奇思妙想", 18), XQAH("兴趣爱好", 19), WCBF("WCBF", 20), XXDLB(
			"XXDLB", 21), YLYGL("乐园管理", 22), CTJZY("错题集中营", 23), JBXX("基本信息", 24), SGBH(
			"时光宝盒", 25), XXGG("XXGG", 26), XXWYH("星星委员会", 27), GEYN("GEYN", 28), TIMU(
			"题目", 29);

	/**
	 * Codes run 1 to 29 and match declaration order, but getCode reads this stored field, so
	 * reordering the constants does not change any code.
	 */
	private int code;
	private String label;

	private CategoryType(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}

/*
 * Builds random strings by picking characters one at a time from a fixed pool: 62 letters and
 * digits for getRandomValue and 10 digits for getRandomNum.
 */
package com.dordelix.best_learn.pojo;

import java.util.Random;

/**
 * 随机生成字符 数字.
 * 
 * 
 */
public class RandomValue {
	// 随机字符串
	private static final String randStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	// 随机数字
	private static final String numStr = "0123456789";

	public static String getRandomValue(int len) {
		int max = randStr.length();
		String value = "";
		Random rand = new Random();
		// Each pick is uniform over the pool. A len of 0 or less skips the loop and returns an
		// empty string.
		for (int i = 0; i < len; i++) {
			int rand_int = rand.nextInt(max);
			value = value + randStr.substring(rand_int, rand_int + 1);			
		}
		return value;
	}

	public static String getRandomNum(int len) {
		int max = numStr.length();
		String value = "";
		Random rand = new Random();
		for (int i = 0; i < len; i++) {
			// getRandomNum(4) can return "0071", so the result may start with zeros and is not the
			// same as a random integer of that width.
			int rand_int = rand.nextInt(max);
			value = value + numStr.substring(rand_int, rand_int + 1);			
		}
		return value;
	}
	
	
	public static void main(String[] args) {
		System.out.println(getRandomNum(8));
	}
}

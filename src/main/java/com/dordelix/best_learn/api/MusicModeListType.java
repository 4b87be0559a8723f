package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.pojo.PageBean;

/**
 * TypeToken subclass that keeps PageBean<MusicMode> visible to Gson at runtime; it holds its
 * creating handler.
 */
class MusicModeListType extends TypeToken<PageBean<MusicMode>> {
	final MusicModeListHandler handler;

	MusicModeListType(MusicModeListHandler h) {
		handler = h;
	}
}

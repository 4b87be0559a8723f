/*
 * Captures UpdateInfo as a Gson type for the update-info parse.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.UpdateInfo;

class UpdateInfoType extends TypeToken<UpdateInfo>{}

package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ResponseMsg;

/**
 * 保存少儿编程的学生相关信息<br>
 */
class SaveYoungProgrammingType extends TypeToken<ResponseMsg<String>>{}

/*
 * Lets Gson parse into ClassingSetting through the TypeToken route that the other handlers use.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.ClassingSetting;

class ClassModuleTypeToken extends TypeToken<ClassingSetting> {
	final ClassModuleHandler owner;
	ClassModuleTypeToken(ClassModuleHandler owner) {
		this.owner = owner;
	}
}

/*
 * A Gson TypeToken subclass for List<FragmentMXModel>, so getType() keeps the element type; owner
 * holds the creating handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.FragmentMXModel;

import java.util.List;

class FragmentMXListTypeToken extends TypeToken<List<FragmentMXModel>>{
    final FragmentMXListHandler owner;
    FragmentMXListTypeToken(FragmentMXListHandler owner) {
        this.owner = owner;
    }
}

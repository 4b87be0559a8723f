/*
 * Keeps the nested generic type ResponseMsg<List<Distance>> alive at runtime through a TypeToken
 * subclass, for DistanceHandler's parsing step.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.Distance;
import com.dordelix.best_learn.pojo.ResponseMsg;

import java.util.List;

class DistanceTypeToken extends TypeToken<ResponseMsg<List<Distance>>> {
    final DistanceHandler owner;

    DistanceTypeToken(DistanceHandler owner) {
        this.owner = owner;
    }
}

/*
 * Captures the type List<CitisModel> so that a JSON array can be parsed into typed list elements.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.CitisModel;

import java.util.List;

class CitiesTypeToken extends TypeToken<List<CitisModel>>{
	
    public CitiesTypeToken(ListResponseHandler handler) {
           super();
           // The field is declared below, which Java allows for instance fields.
           this.handler = handler;
    }
    private ListResponseHandler handler ;


}

/*
 * Captures List<StoresModel> so that Gson can parse a JSON array into that element type.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StoresListType extends TypeToken<List<StoresModel>> {
}

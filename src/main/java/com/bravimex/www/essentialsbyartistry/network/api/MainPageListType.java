/*
 * Captures List<MainPageModel> so that Gson can parse a JSON array into that element type.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.MainPageModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MainPageListType extends TypeToken<List<MainPageModel>> {
}

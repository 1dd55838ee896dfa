/*
 * Captures List<UserGuideModel> so that Gson can parse a JSON array into that element type.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.UserGuideModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserGuideListType extends TypeToken<List<UserGuideModel>> {
}

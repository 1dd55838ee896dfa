/*
 * Captures EssentialsApiReturnModel as a Gson type so that a deserializer can be registered for
 * it.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;

import com.google.gson.reflect.TypeToken;

class EssentialsTypeToken extends TypeToken<EssentialsApiReturnModel> {
}

/*
 * Subclassing TypeToken keeps the generic List<StoresModel> type at runtime, which Gson needs to
 * parse the stores array.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StoresListTypeToken extends TypeToken<List<StoresModel>> {
    StoresListTypeToken() {}
}

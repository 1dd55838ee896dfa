/*
 * Captures the SignatureApiReturnModel type so the repository can register SignatureDeserializer
 * for it with Gson.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;

import com.google.gson.reflect.TypeToken;

public final class SignatureTypeToken extends TypeToken<SignatureApiReturnModel> {
    SignatureTypeToken() {}
}

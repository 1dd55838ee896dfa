package com.bravimex.www.essentialsbyartistry.power_of_reset.data.network;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel;

import d.d.b.f_2;
import d.d.b.g_2;

import f.k;
import f.p.b.p;
import kotlin.jvm.internal.Intrinsics;

import j.a0.s;
import j.d_2;
import j.t;

import unnamed.ApiClient;

public final class PowerOfResetRepository {
    private PowerOfResetApi api;

    public interface PowerOfResetApi {
        /**
         * The language becomes the first path segment, e.g. "en/content/14_night_reset".
         */
        @j.a0.f_2("{lang}/content/14_night_reset")
        d_2<PowerOfResetApiReturnModel> fetchContent(@s("lang") String language);
    }

    public static final class PowerOfResetApiCallback implements j.f_2<PowerOfResetApiReturnModel> {
        final p callback;

        PowerOfResetApiCallback(p callback) {
            this.callback = callback;
        }

        @Override
        public void a(d_2<PowerOfResetApiReturnModel> call, t<PowerOfResetApiReturnModel> response) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            Intrinsics.checkParameterIsNotNull(response, "response");
            // The first branch passes the response body as the model. The second passes neither
            // message nor model, and a failure passes only the throwable's message, which can
            // itself be null, so a null model may come with a null message.
            if (response.e()) {
                this.callback.b(null, response.a());
            } else {
                this.callback.b(null, null);
            }
        }

        @Override
        public void b(d_2<PowerOfResetApiReturnModel> call, Throwable t) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            Intrinsics.checkParameterIsNotNull(t, "t");
            this.callback.b(t.getMessage(), null);
        }
    }

    /**
     * Its type is the key under which PowerOfResetDeserializer is registered below, so replies for
     * this model are read through it.
     */
    public static final class PowerOfResetModelTypeToken extends d.d.b.z.a<PowerOfResetApiReturnModel> {
        PowerOfResetModelTypeToken() {
        }
    }

    public final void loadContent(String language, p<? super String, ? super PowerOfResetApiReturnModel, k> callback) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.api.fetchContent(language).T(new PowerOfResetApiCallback(callback));
    }

    public PowerOfResetRepository() {
        g_2 gsonBuilder = new g_2();
        // Registered before the builder is built; the service below uses only this configured
        // instance.
        gsonBuilder.c(new PowerOfResetModelTypeToken().getType(), new PowerOfResetDeserializer());
        f_2 gson = gsonBuilder.b();
        ApiClient apiClient = ApiClient.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(gson, "gson");
        this.api = (PowerOfResetApi) apiClient.createService(PowerOfResetApi.class, gson);
    }
}

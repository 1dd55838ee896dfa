/*
 * Stamps an api-key header onto each request passing through an OkHttp client; ApiClient adds this
 * interceptor to every client it builds in createService.
 */
package com.bravimex.www.essentialsbyartistry.network

import okhttp3.Interceptor
import okhttp3.Response

internal object ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        //Add header
        val request = original.newBuilder()
            .header(
                "api-key",
                "YOUR_API_KEY"
            )
            .method(original.method, original.body)
            .build()

        // Only the rebuilt request is sent on, and header() replaces any api-key header the caller
        // had already set.
        return chain.proceed(request)
    }
}

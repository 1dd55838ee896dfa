package com.bravimex.www.essentialsbyartistry.network

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataApiReturn
import com.google.gson.Gson
import java.io.IOException
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var httpClientBuilder: OkHttpClient.Builder? = null
    private var retrofitBuilder: Retrofit.Builder? = null

    /**
     * Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve under
     * /api/. The system property essentials.api.url points the app at another server.
     */
    private val baseUrl get() = System.getProperty("essentials.api.url", "https://backend.example/app/public/api/")

    /**
     * Each call builds a fresh OkHttpClient and Retrofit, so every service gets its own client
     * carrying ApiKeyInterceptor.
     */
    fun <S> createService(serviceClass: Class<S>, gson: Gson): S {
        httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder!!.addInterceptor(ApiKeyInterceptor)

        val retrofit = Retrofit.Builder()

        retrofit.baseUrl(baseUrl)
        retrofit.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder = retrofit
        retrofit.client(httpClientBuilder!!.build())
        return retrofit.build().create(serviceClass)
    }

    // Returns the error text, or the first error of a list, from an API error body
    fun <T> extractErrorMessage(errorBody: String?): String? {
        if (errorBody == null) return null

        try {
            val apiReturn = Gson().fromJson(errorBody, DataApiReturn::class.java)

            return when (val errors = apiReturn.errors) {
                is String -> errors
                is List<*> -> {
                    if (errors.isEmpty()) {
                        return null
                    } else {
                        // Only a String first element is returned. Any other element type, an
                        // empty list or unparseable JSON gives null.
                        when (val firstError = errors[0]) {
                            is String -> {
                                return firstError
                            }
                            else -> return null
                        }
                    }
                }
                else -> null
            }

        } catch (ex: Exception) {
            return null
        }
    }

    // The message in a refused response's error body; null when it has none or can't be read
    fun errorMessage(response: Response<*>): String? =
        extractErrorMessage<Any>(try { response.errorBody()?.string() } catch (e: IOException) { null })
}

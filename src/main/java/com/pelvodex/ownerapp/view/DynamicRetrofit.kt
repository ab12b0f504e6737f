package com.pelvodex.ownerapp.view

import com.pelvodex.ownerapp.NetWorkApi
import com.pelvodex.ownerapp.getUnsafeOkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gives the API for the base url set last: DataRepository points url at the map service before a
 * map call and back at the app backend in its callbacks. The api is rebuilt when url changes.
 *
 * A server given by the system property "freight.server" or the environment variable
 * FREIGHT_SERVER (e.g. "http://127.0.0.1:8080/") takes the place of every host, so runs and tests
 * reach the stand-in server on this machine.
 */
class DynamicRetrofit {

    var url: String = "https://app.freight-portal.example/"

    private var apiUrl: String? = null
    private lateinit var currentApi: NetWorkApi

    val api: NetWorkApi
        get() {
            val baseUrl = System.getProperty("freight.server") ?: System.getenv("FREIGHT_SERVER") ?: url
            if (baseUrl != apiUrl) {
                currentApi = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .client(getUnsafeOkHttpClient().build())
                    .build()
                    .create(NetWorkApi::class.java)
                apiUrl = baseUrl
            }
            return currentApi
        }
}

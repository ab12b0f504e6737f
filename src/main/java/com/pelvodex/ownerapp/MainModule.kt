/*
 * Builds the app's dependency graph and its HTTP client. The Koin module keeps one shared
 * DataRepository and DynamicRetrofit, and creates a new view model on every request.
 * createWebService builds Retrofit with Gson parsing and RxJava2 call adapters on an OkHttp client
 * whose TLS setup comes from getUnsafeOkHttpClient. That function returns a builder, so callers
 * can add settings before building.
 */
package com.pelvodex.ownerapp

import com.pelvodex.ownerapp.repository.DataRepository
import com.pelvodex.ownerapp.view.DynamicRetrofit
import com.pelvodex.ownerapp.viewmodel.AddFreightViewModel
import com.pelvodex.ownerapp.viewmodel.CancelFreightViewModel
import com.pelvodex.ownerapp.viewmodel.ChangePaymentTypeViewModel
import com.pelvodex.ownerapp.viewmodel.FastReverseSearchAddressViewModel
import com.pelvodex.ownerapp.viewmodel.GetAddressViewModel
import com.pelvodex.ownerapp.viewmodel.GetFreightLocationViewModel
import com.pelvodex.ownerapp.viewmodel.GetLatestVersionViewModel
import com.pelvodex.ownerapp.viewmodel.GetProfileViewModel
import com.pelvodex.ownerapp.viewmodel.GetRateDriverFeedbackViewModel
import com.pelvodex.ownerapp.viewmodel.GetTokenViewModel
import com.pelvodex.ownerapp.viewmodel.GetTonKilometerViewModel
import com.pelvodex.ownerapp.viewmodel.GetUserCreditViewModel
import com.pelvodex.ownerapp.viewmodel.ListOfArchivedFreightsViewModel
import com.pelvodex.ownerapp.viewmodel.ListOfElementsViewModel
import com.pelvodex.ownerapp.viewmodel.ListOfFreightsViewModel
import com.pelvodex.ownerapp.viewmodel.LoginViewModel
import com.pelvodex.ownerapp.viewmodel.RegisterViewModel
import com.pelvodex.ownerapp.viewmodel.RemoveByTokenViewModel
import com.pelvodex.ownerapp.viewmodel.SaveFCMTokenViewModel
import com.pelvodex.ownerapp.viewmodel.SaveFeedbackViewModel
import com.pelvodex.ownerapp.viewmodel.SearchAddressViewModel

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import org.koin.dsl.module.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Single entries are created once and reused, while factory entries produce a new instance on each
 * lookup, so view models share no state through this module. Each get() resolves the constructor
 * parameter's type from the graph when the entry is created and fails then if no binding matches.
 */
val mainModule = module {
    single { DataRepository(get()) }
    single { DynamicRetrofit() }
    factory { RegisterViewModel(get()) }
    factory { GetTokenViewModel(get()) }
    factory { LoginViewModel(get()) }
    factory { ListOfElementsViewModel(get()) }
    factory { AddFreightViewModel(get()) }
    factory { CancelFreightViewModel(get()) }
    factory { GetProfileViewModel(get()) }
    factory { ListOfFreightsViewModel(get()) }
    factory { GetTonKilometerViewModel(get()) }
    factory { GetAddressViewModel(get()) }
    factory { SearchAddressViewModel(get()) }
    factory { ListOfArchivedFreightsViewModel(get()) }
    factory { GetFreightLocationViewModel(get()) }
    factory { ChangePaymentTypeViewModel(get()) }
    factory { GetUserCreditViewModel(get()) }
    factory { GetLatestVersionViewModel(get()) }
    factory { FastReverseSearchAddressViewModel(get()) }
    factory { SaveFCMTokenViewModel(get()) }
    factory { GetRateDriverFeedbackViewModel(get()) }
    factory { SaveFeedbackViewModel(get()) }
    factory { RemoveByTokenViewModel(get()) }
}

/**
 * Every call builds a new OkHttpClient and Retrofit instance. The returned proxy turns
 * NetWorkApi's annotated methods into RxJava2 calls whose JSON bodies Gson maps.
 */
fun createWebService(): NetWorkApi {
    val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://app.freight-owner.example/")
            .client(getUnsafeOkHttpClient().build())
            .build()
    return retrofit.create(NetWorkApi::class.java)
}

fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
    try {
        // Use the platform's default trust manager so certificate chains are validated
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast selects the KeyStore overload of init, and a null key store makes the factory
        // load the platform's default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val sslContext = SSLContext.getInstance("SSL")
        // No key managers are passed, so the client presents no certificate of its own.
        sslContext.init(null, trustManagers, SecureRandom())

        val sslSocketFactory = sslContext.socketFactory

        val builder = OkHttpClient.Builder()
        // OkHttp takes the trust manager together with the socket factory, and the cast throws if
        // the first manager is not an X509 one.
        builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)

        return builder
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}

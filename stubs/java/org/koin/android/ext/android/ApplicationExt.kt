/*
 * Stand-in for Koin 1.x's Android start call, which the registry does not serve; it hands on to
 * Koin 2.0.1 (io.insert-koin), which is served. Only the members the app calls.
 */
package org.koin.android.ext.android

import android.app.Application

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Starts Koin with the application as its Android context and the given modules; with
 * useEnvironmentProperties the system's environment variables become Koin properties.
 */
fun Application.startKoin(
    androidContext: Application,
    modules: List<Module>,
    useEnvironmentProperties: Boolean = false
) {
    org.koin.core.context.startKoin {
        androidContext(androidContext)
        if (useEnvironmentProperties) environmentProperties()
        modules(modules)
    }
}

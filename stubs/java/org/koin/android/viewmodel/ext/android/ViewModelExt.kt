/*
 * Stand-in for Koin 1.x's view model delegate, which the registry does not serve; it hands on to
 * Koin 2.0.1's (io.insert-koin koin-androidx-viewmodel).
 */
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Lazily gets the owner's view model of type T, created by Koin from the module's definition.
 */
inline fun <reified T : ViewModel> LifecycleOwner.viewModel(): Lazy<T> = koinViewModel(T::class)

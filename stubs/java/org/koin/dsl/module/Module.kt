/*
 * Stand-in for Koin 1.x's module DSL, which the registry does not serve; it hands on to Koin 2.0.1
 * (io.insert-koin), whose single {}, factory {} and get() the declarations then use.
 */
package org.koin.dsl.module

import org.koin.core.module.Module

fun module(moduleDeclaration: Module.() -> Unit): Module = org.koin.dsl.module(moduleDeclaration = moduleDeclaration)

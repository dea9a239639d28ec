/*
 * Declares a Dagger qualifier annotation, kept in class files, for tagging bindings.
 */
package com.cytevel.delivery.rider.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope

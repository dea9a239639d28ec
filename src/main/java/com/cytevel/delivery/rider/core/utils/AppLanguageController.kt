/*
 * Defines how the app's display language is read and changed.
 */
package com.cytevel.delivery.rider.core.utils

interface AppLanguageController {
    fun current(): AppLanguageOption
    fun apply(option: AppLanguageOption)
}

package com.cytevel.delivery.rider.core.network

import com.cytevel.delivery.rider.BuildConfig

/**
 * Where the API and the realtime server are. BuildConfig's values, unless a run points them
 * elsewhere through the JVM system properties `rider.api.baseUrl`, `rider.reverb.host`,
 * `rider.reverb.port`, `rider.reverb.scheme` and `rider.reverb.key`.
 */
object ApiConfig {
    val baseUrl: String get() = setting("rider.api.baseUrl") ?: BuildConfig.API_BASE_URL

    val environment: String get() = BuildConfig.ENVIRONMENT

    val reverb: ReverbConfig
        get() = ReverbConfig(
            host = setting("rider.reverb.host") ?: BuildConfig.REVERB_HOST,
            port = setting("rider.reverb.port")?.toIntOrNull() ?: BuildConfig.REVERB_PORT,
            scheme = setting("rider.reverb.scheme") ?: BuildConfig.REVERB_SCHEME,
            path = BuildConfig.REVERB_PATH,
            appKey = setting("rider.reverb.key") ?: BuildConfig.REVERB_APP_KEY,
        )

    private fun setting(name: String): String? = System.getProperty(name)?.takeIf { it.isNotBlank() }
}

package com.cytevel.delivery.rider.feature

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Registers the ComponentActivity the compose rule hosts (the app's manifest doesn't declare it) and
 * gives the device's default network the internet capability, which Robolectric's lacks, so the
 * network monitor reports online.
 */
fun registerComposeHost(context: Context) {
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}

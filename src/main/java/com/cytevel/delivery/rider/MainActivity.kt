package com.cytevel.delivery.rider

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.navigation.DeepLink
import com.cytevel.delivery.rider.navigation.RiderApp

import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's single activity. It is an AppCompatActivity so AppCompatLanguageController's per-app
 * locales apply; the manifest starts it on Theme.Cytevel.Starting, which hands over to
 * Theme.Cytevel here.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val viewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Cytevel)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) DeepLink.from(intent)?.let(viewModel::open)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val deepLink by viewModel.deepLink.collectAsStateWithLifecycle()
            CytevelTheme(themeMode = uiState.themeMode) {
                RiderApp(
                    isOffline = uiState.isOffline,
                    sessionEnded = viewModel.sessionEnded,
                    deepLink = deepLink,
                    onDeepLinkHandled = viewModel::onDeepLinkHandled,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        DeepLink.from(intent)?.let(viewModel::open)
    }
}

package com.cytevel.delivery.rider.feature.settings

import androidx.lifecycle.ViewModel
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** ViewModel of the documents screen — just exposes the loaded rider profile. */
@HiltViewModel
class DocumentsViewModel @Inject constructor(
    riderRepository: RiderRepository,
) : ViewModel() {
    /**
     * Shares the repository's flow directly. It is null when no profile is held, so the screen
     * must handle that.
     */
    val profile: StateFlow<RiderProfile?> = riderRepository.profile
}

/*
 * Holds the jobs screen's immutable state, with derived flags computed on each read from its
 * fields.
 */
package com.cytevel.delivery.rider.feature.jobs

import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJobs
import java.time.Instant

data class JobsUiState(
  val offers: List<JobOffer> = emptyList(),
  val openJobs: OpenJobs? = null,
  val activeJobs: List<ActiveJob> = emptyList(),
  val availability: Availability = Availability.UNKNOWN,
  val isApproved: Boolean = false,
  val isNetworkOffline: Boolean = false,
  val now: Instant = Instant.EPOCH,
  val submitting: Set<String> = emptySet(),
  val isRefreshing: Boolean = false,
  val tab: JobsTab = JobsTab.OFFERS,
  val rejecting: JobOffer? = null,
) {
  /**
   * Delegates to the availability value's own online flag.
   */
  val isOnline: Boolean get() = availability.isOnline
  /**
   * Acting needs both connectivity and approval; availability plays no part here.
   */
  val canAct: Boolean get() = !isNetworkOffline && isApproved
  /**
   * True while the id sits in the submitting set.
   */
  fun isSubmitting(id: String): Boolean = id in submitting
}

package com.cytevel.delivery.rider.service.location

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.location.SystemLocationAccess
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.testing.StubRider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RiderServiceControllerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val rider = StubRider(app)
    private val controller = RiderServiceController(app, rider.sessionStore, rider.riders, SystemLocationAccess(app))

    @After fun close() = rider.close()

    /**
     * While the rider is available, sync without location permission starts nothing and stops the
     * service. After fine location is granted, sync starts the service. beforeLogout stops it
     * again.
     */
    @Test fun serviceRunsOnlyWhileOnlineAndPermittedAndStopsBeforeLogout() = runBlocking {
        val shadow = shadowOf(app)
        rider.riders.setAvailability(Availability.AVAILABLE)
        controller.sync()
        assertNull(shadow.nextStartedService)
        assertEquals(RiderOnlineService::class.java.name, shadow.nextStoppedService.component?.className)

        shadow.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.sync()
        assertEquals(RiderOnlineService::class.java.name, shadow.nextStartedService.component?.className)

        controller.beforeLogout()
        assertEquals(RiderOnlineService::class.java.name, shadow.nextStoppedService.component?.className)
    }
}

/*
 * Drives JsonCache over an in-memory Room database with the app's Json instance. A second put
 * under the same key replaces the first, an unknown key reads as null, and clear removes the
 * stored entry.
 */
package com.cytevel.delivery.rider.core.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.data.remote.dto.UserDto
import com.cytevel.delivery.rider.di.NetworkModule
import java.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonCacheTest {
    @Test fun payloadsAreReplacedReadAndClearedThroughRoom() = runBlocking {
        // In-memory, so nothing outlives the test; the database is closed at the end.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CytevelDatabase::class.java).build()
        val cache = JsonCache(db.cachedPayloadDao(), NetworkModule.provideJson(), Clock.systemUTC())
        val user = UserDto(id = "u1", name = "Ann", roles = listOf("rider"))
        cache.put(JsonCache.KEY_ME, UserDto.serializer(), user)
        cache.put(JsonCache.KEY_ME, UserDto.serializer(), user.copy(name = "Bea"))
        assertEquals(user.copy(name = "Bea"), cache.get(JsonCache.KEY_ME, UserDto.serializer()))
        // KEY_DASHBOARD was never written, so get returns null.
        assertNull(cache.get(JsonCache.KEY_DASHBOARD, UserDto.serializer()))
        cache.clear()
        assertNull(cache.get(JsonCache.KEY_ME, UserDto.serializer()))
        db.close()
    }
}

/*
 * Saves a session through DataStoreSessionStore with KeystoreTokenCipher, closes that DataStore,
 * and opens a new store on the same file. The session must read back equal, and the file must hold
 * the user id as plain text but not the token.
 */
package com.cytevel.delivery.rider.core.datastore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.cytevel.delivery.rider.stubs.SoftwareAndroidKeyStore
import java.io.File
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreSessionStoreTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun sessionSurvivesReopeningWithTheTokenEncrypted() = runBlocking {
        SoftwareAndroidKeyStore.install()
        val file = File(tmp.root, "session.preferences_pb")
        val session = Session("plain-token-4711", Instant.parse("2030-01-01T00:00:00Z"), "user-7")
        val firstScope = CoroutineScope(Dispatchers.IO + Job())
        val first = DataStoreSessionStore(PreferenceDataStoreFactory.create(scope = firstScope) { file }, KeystoreTokenCipher())
        first.save(session)
        // Reads the flow until the saved session arrives, skipping any initial null.
        assertEquals(session, first.session.first { it != null })
        // Cancelling the first scope closes its DataStore, so the second one can open the same
        // file.
        firstScope.coroutineContext.job.cancelAndJoin()

        val reopened = DataStoreSessionStore(PreferenceDataStoreFactory.create { file }, KeystoreTokenCipher())
        assertEquals(session, reopened.current())
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched as text.
        val stored = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(stored.contains("user-7"))
        assertFalse(stored.contains("plain-token-4711"))
    }
}

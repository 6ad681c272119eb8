/*
 * Robolectric tests that call the REST clients against the local backend, which is started before
 * each test with the stored session cleared, so every test begins signed out. They check four
 * things: reading a user by id, that the onboarding-answers call is refused until a user is saved
 * to the session, that UserRepository wraps success and failure in a Result, and how
 * reverse-geocoding replies are formatted.
 */
package app.api

import app.network.AddressFormatter
import app.network.OpenStreetMapService
import app.network.ServiceFactory
import app.repository.SessionManager2
import app.repository.UserRepository
import backend.Backend
import dalsavia.com.weltelix.models.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The REST clients reach the backend that the settings in config.properties name (the stand-in in stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The backend must be up before any client call. Clearing the session keeps a user saved
        // by an earlier test from authenticating this one.
        Backend.start()
        SessionManager2.getInstance(context).clearSession()
    }

    @Test
    fun apiClientFetchesAUserAndNamesTheSessionUserWhereThePathHasNone() {
        val user = ApiClient(context).userApi.getUserById("1001").execute().body()!!
        assertEquals("anna", user.userName)

        // without a stored session the server doesn't know whose answers are asked for
        assertEquals(401, ApiClient(context).userApi.getOnboardingAnswers().execute().code())
        // A client built after this save sends the saved user, and the answers call then succeeds.
        SessionManager2.getInstance(context).saveUser(user)
        assertEquals(200, ApiClient(context).userApi.getOnboardingAnswers().execute().code())
    }

    @Test
    fun userRepositoryReadsTheUserAndFailsForAnUnknownOne() {
        assertEquals("ben", runBlocking { UserRepository(context).getUser("1002") }.getOrThrow().userName)
        assertTrue(runBlocking { UserRepository(context).getUser("no-such-user") }.isFailure)
    }

    @Test
    fun reverseGeocodingNamesTheNearestPlaceElseNone() {
        val service = ServiceFactory.create(context, OpenStreetMapService::class.java)
        val place = service.reverseGeocode(52.5205, 13.4049).execute().body()!!
        assertEquals("Berlin", AddressFormatter.format(place.address))
        assertEquals("de", place.address.country_code)
        // For this point the reply has a body but no address, so callers must handle a null
        // address.
        assertNull(service.reverseGeocode(0.0, -150.0).execute().body()!!.address)
    }
}

package app.api

import app.network.AddressFormatter
import app.network.OpenStreetMapService
import app.network.ServiceFactory
import app.repository.UserRepository
import app.support.ConfigReader
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The REST clients reach the server that the settings in config.properties name. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null
    private val requests = mutableListOf<HttpExchange>()

    /** A server on the port of the given setting that answers every request with status and body. */
    private fun serve(setting: String, status: Int, body: String) {
        val port = URI(ConfigReader.readConfigProperty(context, setting)).port
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                requests.add(exchange)
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    @After
    fun stop() {
        server?.stop(0)
    }

    @Test
    fun apiClientFetchesAUserFromTheConfiguredServer() {
        serve("API_BASE_URL", 200, """{"userID":"u1","userName":"ann","joinDate":"2024-03-01 10:15:30.000"}""")

        val user = ApiClient(context).userApi.getUserById("u1").execute().body()!!

        assertEquals("/api/user/GetUserByID/u1", requests.single().requestURI.path)
        assertEquals("ann", user.userName)
        val joined = Calendar.getInstance().apply { time = user.joinDate }
        assertEquals(2024, joined.get(Calendar.YEAR))
        assertEquals(10, joined.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun userRepositorySendsTheApiKeyAndFailsOnAnErrorStatus() {
        serve("API_BASE_URL", 200, """{"userID":"u2","userName":"bob"}""")
        val found = runBlocking { UserRepository(context).getUser("u2") }
        assertEquals("bob", found.getOrThrow().userName)
        assertEquals(ConfigReader.readConfigProperty(context, "WELTELIX_API_KEY"),
            requests.single().requestHeaders.getFirst("X-Api-Key"))
        stop()

        serve("API_BASE_URL", 500, "{}")
        assertTrue(runBlocking { UserRepository(context).getUser("u2") }.isFailure)
    }

    @Test
    fun reverseGeocodingNamesTheCityElseTheTownElseTheVillage() {
        serve("OSM_BASE_URL", 200, """{"lat":"1.5","address":{"town":"Elmford","village":"Elm","country":"Utopia","country_code":"ut"}}""")

        val place = ServiceFactory.create(context, OpenStreetMapService::class.java)
            .reverseGeocode(1.5, 2.5).execute().body()!!

        val query = requests.single().requestURI.query
        assertTrue(query, query.contains("format=json") && query.contains("lat=1.5") && query.contains("lon=2.5"))
        assertEquals("Elmford", AddressFormatter.format(place.address))
        assertEquals("ut", place.address.country_code)
        stop()

        serve("OSM_BASE_URL", 200, """{"address":{"city":"Rome","town":"Elmford"}}""")
        assertEquals("Rome", AddressFormatter.format(ServiceFactory.create(context, OpenStreetMapService::class.java)
            .reverseGeocode(0.0, 0.0).execute().body()!!.address))
        stop()

        serve("OSM_BASE_URL", 200, """{"address":{"village":"Elm"}}""")
        assertEquals("Elm", AddressFormatter.format(ServiceFactory.create(context, OpenStreetMapService::class.java)
            .reverseGeocode(0.0, 0.0).execute().body()!!.address))
    }
}

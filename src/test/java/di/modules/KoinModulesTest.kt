package di.modules

import app.api.request.NetworkHolder
import app.player.background.ConnectivityHelper
import app.player.background.StationRepository
import app.player.background.StationServer
import app.util.PrefsUtil
import app.radio.client.network.api.service.ApiRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appStartResolvesEveryInjectedDefinition() {
        val koin = GlobalContext.get()
        // the verification server's base follows the station server setting
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), StationServer.PREFS_STATION_SERVER, "http://127.0.0.1:8080")

        val holder = koin.get<NetworkHolder>()
        assertSame(koin.get<ApiRepository>(), holder.networkManager)
        assertEquals("http://127.0.0.1:8080/", koin.get<Retrofit>().baseUrl().toString())
        assertNotNull(koin.get<GsonConverterFactory>(named("placeholder")))
        assertSame(koin.get<StationRepository>().appDb, koin.get<de.brabera.radi_oh.database.AppDatabase>())
        assertNotNull(koin.get<ConnectivityHelper>())
    }
}

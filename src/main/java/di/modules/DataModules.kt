/*
 * Declares one Koin module. Its single definitions are created on first request and then shared,
 * while the viewModel definition gives each owner its own StationViewModel.
 */
package di.modules

import app.api.request.NetworkHolder
import app.player.background.ConnectivityHelper
import app.player.background.StationRepository
import app.radio.client.network.api.service.ApiRepository
import app.station.viewmodel.StationViewModel
import com.google.gson.Gson
import de.brabera.radi_oh.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module definition for the database, the station repository and view model, the network
 * holder and the Gson instances the converters use.
 */
object DataModules {
    @JvmField
    val module = module {
        single { Gson() }
        // This instance is registered under a qualifier, so an unqualified get() for Gson still
        // resolves the definition above.
        single(named("placeholder")) { Gson() }
        single { AppDatabase.build(androidContext()) }
        single { StationRepository(androidContext(), get()) }
        single { ConnectivityHelper(androidContext()) }
        // ApiRepository has no definition in this module, so another loaded module must provide
        // it.
        single { NetworkHolder(get<ApiRepository>()) }
        viewModel { StationViewModel(get()) }
    }
}

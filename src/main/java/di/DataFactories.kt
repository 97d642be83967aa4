/*
 * Builds the app's data layer with plain factory functions: the single preferences DataStore, the
 * repositories over it, the API data source and its long-lived scope, the database with its
 * booking DAO, and the device's time formatter. Each factory is a stateless object whose
 * @JvmStatic method can be called as a static method. The factories take their dependencies as
 * parameters and build nothing themselves, so the caller must build them in order: the DataStore
 * before the prefs repository, the prefs repository and scope before the data source, and the
 * database before the DAO and the auth repository.
 */
package di

import android.content.Context
import android.text.format.DateFormat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.api.ApiService
import app.api.DeskdragonDataSource
import app.booking.BookingDao
import app.graph.GraphDataSource
import app.repository.AuthRepository
import app.repository.AuthRepositoryImpl
import app.repository.BookingRepository
import app.repository.BookingRepositoryImpl
import app.repository.FloorRepository
import app.repository.FloorRepositoryImpl
import app.repository.PrefsRepository
import app.repository.PrefsRepositoryImpl
import app.repository.QuestionnaireRepository
import com.galrelin.deskdragon.db.AppDatabase
import com.galrelin.deskdragon.utils.time12hFormatter
import com.galrelin.deskdragon.utils.time24hFormatter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** One preferences file for the whole app process. */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "deskdragon_prefs")

/**
 * Every call returns the DataStore held by the file-level delegate, so all contexts of the process
 * share one instance for "deskdragon_prefs"; the library does not allow two DataStores on one
 * file.
 */
object ProvideDataStoreFactory {
    @JvmStatic
    fun provideDataStore(context: Context): DataStore<Preferences> = context.dataStore
}

/**
 * The repository wraps whichever DataStore it is given; passing the one from
 * ProvideDataStoreFactory keeps all readers and writers on the same file.
 */
object ProvidePrefsRepositoryFactory {
    @JvmStatic
    fun providePrefsRepository(dataStore: DataStore<Preferences>): PrefsRepository =
        PrefsRepositoryImpl(dataStore)
}

/** The scope the data source shares the stored token in; it lives as long as the app. */
object ProvideDataSourceScopeFactory {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings,
     * and Dispatchers.IO keeps the work off the main thread. Every call makes a new scope, and
     * nothing here ever cancels it.
     */
    @JvmStatic
    fun provideDataSourceScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

object ProvideDataSourceFactory {
    /**
     * The data source needs the prefs repository and the scope from the factories above.
     */
    @JvmStatic
    fun provideDataSource(
        service: ApiService,
        prefsRepository: PrefsRepository,
        scope: CoroutineScope
    ): DeskdragonDataSource = DeskdragonDataSource(service, prefsRepository, scope)
}

object ProvideGraphDataSourceFactory {
    @JvmStatic
    fun provideGraphDataSource(context: Context): GraphDataSource = GraphDataSource(context)
}

object ProvideDatabaseFactory {
    /**
     * Every caller gets whatever instance AppDatabase.getDatabase returns; the DAO below is taken
     * from that same object.
     */
    @JvmStatic
    fun provideDatabase(context: Context): AppDatabase = AppDatabase.getDatabase(context)
}

object ProvideBookingDaoFactory {
    @JvmStatic
    fun provideBookingDao(database: AppDatabase): BookingDao = database.getDao()
}

/** Formats times of day as the device shows them: 24-hour or 12-hour with AM/PM. */
object ProvideDateFormatterFactory {
    /**
     * The device's 24-hour setting is read once, when this is called. A formatter made earlier
     * does not follow a later change of the setting.
     */
    @JvmStatic
    fun provideDateFormatter(context: Context): DateTimeFormatter =
        if (DateFormat.is24HourFormat(context)) time24hFormatter else time12hFormatter
}

object ProvideAuthRepositoryFactory {
    /**
     * The auth repository is handed both data sources as well as the database and the prefs
     * repository, so these must be built first.
     */
    @JvmStatic
    fun provideAuthRepository(
        datasource: DeskdragonDataSource,
        graphDataSource: GraphDataSource,
        database: AppDatabase,
        prefsRepository: PrefsRepository,
        context: Context
    ): AuthRepository = AuthRepositoryImpl(datasource, graphDataSource, database, prefsRepository, context)
}

object ProvideBookingRepositoryFactory {
    @JvmStatic
    fun provideBookingRepository(dao: BookingDao, datasource: DeskdragonDataSource): BookingRepository =
        BookingRepositoryImpl(dao, datasource)
}

object ProvideFloorRepositoryFactory {
    @JvmStatic
    fun provideFloorRepository(datasource: DeskdragonDataSource): FloorRepository =
        FloorRepositoryImpl(datasource)
}

object ProvideQuestionnaireRepositoryFactory {
    @JvmStatic
    fun provideQuestionnaireRepository(datasource: DeskdragonDataSource): QuestionnaireRepository =
        QuestionnaireRepository(datasource)
}

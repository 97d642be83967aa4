/*
 * Builds the HTTP stack for the API. It sets up Moshi with the app's adapters, then an OkHttp
 * client that drops an empty bearer credential, then the Retrofit ApiService on top of both. Moshi
 * and the interceptor must exist before the client, and the client before the service. The base
 * URL is fixed when the service is made.
 */
package di

import app.api.ApiService
import app.api.EnvelopeConverterFactory
import com.galrelin.deskdragon.data.LocalDateTimeMoshiAdapter
import com.galrelin.deskdragon.data.MapOfTeamsMoshiAdapter
import com.galrelin.deskdragon.data.OffsetDateTimeMoshiAdapter
import com.galrelin.deskdragon.utils.BooleanAdapter
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Moshi used for the API: the date adapters, the @ForceToBool boolean adapter and the lenient
 * team map. The models' own *JsonAdapter classes are found through @JsonClass(generateAdapter).
 */
object ProvideMoshiFactory {
    @JvmStatic
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(OffsetDateTimeMoshiAdapter())
        .add(LocalDateTimeMoshiAdapter())
        .add(BooleanAdapter())
        .add(MapOfTeamsMoshiAdapter())
        .build()
}

/**
 * The interceptor for the API token. The data source puts the whole Authorization value on each
 * call; before sign-in that is "Bearer " with no token, and this interceptor leaves such an empty
 * credential out, so the server sees a request without one.
 */
object ProvideTokenInterceptorFactory {
    @JvmStatic
    fun provideTokenInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val authorization = request.header("Authorization")
        // The "Bearer" prefix is removed and the rest is tested for blankness. "Bearer " leaves "
        // ", which is blank, so the header is dropped. "Bearer abc" leaves " abc", so the header
        // is kept. An empty value or one made only of spaces is also dropped.
        if (authorization != null && authorization.removePrefix("Bearer").isBlank()) {
            chain.proceed(request.newBuilder().removeHeader("Authorization").build())
        } else {
            chain.proceed(request)
        }
    }
}

/** The HTTP client for the API, with the token interceptor. */
object ProvideOkHttpClientFactory {
    @JvmStatic
    fun provideOkHttpClient(tokenInterceptor: Interceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(tokenInterceptor)
        .build()
}

/**
 * The Retrofit service. The base URL is the system property "deskdragon.api.url" (read now),
 * defaulting to a server on this machine. Responses are unwrapped from their {"data": ...}
 * envelope before Moshi reads the payload.
 */
object ProvideApiServiceFactory {
    /**
     * The system property is read on each call, so it must be set before the service is first
     * built; AppLauncher sets it before it launches the activity. Retrofit needs the base URL to
     * end in "/".
     */
    @JvmStatic
    fun provideApiService(moshi: Moshi, client: OkHttpClient): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("deskdragon.api.url", "http://127.0.0.1:8080/"))
        .client(client)
        .addConverterFactory(EnvelopeConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(ApiService::class.java)
}

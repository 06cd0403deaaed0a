/*
 * Turns one Retrofit instance into typed HTTP clients, one method per service interface. Each
 * method passes an interface class to Retrofit.create, which returns a dynamic proxy. Calls on
 * that proxy become requests using the base URL, converters and call adapters already set on that
 * Retrofit instance. No state is kept here, so the caller decides which Retrofit each service uses
 * and whether a returned proxy is reused.
 */
package app.di

import fi.velvotro.polarflow.data.awards.AwardApi
import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi
import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi
import fi.velvotro.polarflow.data.errorlog.ErrorLogApi
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.gps.AssistedGpsApi
import fi.velvotro.polarflow.data.jumptest.JumpTestApi
import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi
import fi.velvotro.polarflow.data.nps.NpsScoreApi
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesApi
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestApi
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesApi
import fi.velvotro.polarflow.data.weatherforecast.WeatherApi
import retrofit2.Retrofit

/**
 * A stateless Kotlin object whose methods need no particular call order. Calling one twice yields
 * two proxies built from the same Retrofit configuration.
 */
object ApiServiceFactory {

    fun createAssistedGpsApi(
        retrofit: Retrofit
    ): AssistedGpsApi {
        // Retrofit.create throws IllegalArgumentException if the given class is not an interface.
        // Annotation problems on a service method usually surface only when that method is first
        // invoked, not here.
        return retrofit.create(AssistedGpsApi::class.java)
    }

    fun createAwardApi(
        retrofit: Retrofit
    ): AwardApi {
        return retrofit.create(AwardApi::class.java)
    }

    fun createDailyTrainingLoadAndRecoveryApi(
        retrofit: Retrofit
    ): DailyTrainingLoadAndRecoveryApi {
        return retrofit.create(DailyTrainingLoadAndRecoveryApi::class.java)
    }

    fun createDeviceTelemetryApi(
        retrofit: Retrofit
    ): DeviceTelemetryApi {
        return retrofit.create(DeviceTelemetryApi::class.java)
    }

    fun createErrorLogApi(
        retrofit: Retrofit
    ): ErrorLogApi {
        return retrofit.create(ErrorLogApi::class.java)
    }

    fun createFavouriteApi(
        retrofit: Retrofit
    ): FavouriteApi {
        return retrofit.create(FavouriteApi::class.java)
    }

    fun createJumpTestApi(
        retrofit: Retrofit
    ): JumpTestApi {
        return retrofit.create(JumpTestApi::class.java)
    }

    fun createLanguageApi(
        retrofit: Retrofit
    ): LanguageApi {
        return retrofit.create(LanguageApi::class.java)
    }

    fun createMuscleLoadApi(
        retrofit: Retrofit
    ): MuscleLoadApi {
        return retrofit.create(MuscleLoadApi::class.java)
    }

    fun createNightlyRechargeApi(
        retrofit: Retrofit
    ): NightlyRechargeApi {
        return retrofit.create(NightlyRechargeApi::class.java)
    }

    fun createNpsScoreApi(
        retrofit: Retrofit
    ): NpsScoreApi {
        return retrofit.create(NpsScoreApi::class.java)
    }

    fun createOrthostaticTestApi(
        retrofit: Retrofit
    ): OrthostaticTestApi {
        return retrofit.create(OrthostaticTestApi::class.java)
    }

    fun createRecoveryTimesApi(
        retrofit: Retrofit
    ): RecoveryTimesApi {
        return retrofit.create(RecoveryTimesApi::class.java)
    }

    fun createRrRecordingTestApi(
        retrofit: Retrofit
    ): RrRecordingTestApi {
        return retrofit.create(RrRecordingTestApi::class.java)
    }

    fun createUserTestPreferencesApi(
        retrofit: Retrofit
    ): UserTestPreferencesApi {
        return retrofit.create(UserTestPreferencesApi::class.java)
    }

    fun createWeatherApi(
        retrofit: Retrofit
    ): WeatherApi {
        // Like every method above, the result depends entirely on the passed Retrofit. Pointing a
        // service at a different host means passing a differently built Retrofit, not editing this
        // method.
        return retrofit.create(WeatherApi::class.java)
    }
}

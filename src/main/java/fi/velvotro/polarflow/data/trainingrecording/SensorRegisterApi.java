/*
 * Retrofit declaration for registering a sensor: it sends a JSON POST of SensorRegisterInfo to the
 * user's sensor-devices register path, written as a suspend-style method whose Continuation
 * receives a Response with no body.
 */
package fi.velvotro.polarflow.data.trainingrecording;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import retrofit2.Response;
import fi.velvotro.polarflow.models.sensor_model.SensorRegisterInfo;

public interface SensorRegisterApi {
    @Headers("Content-Type: application/json")
    @POST("/v2/users/{userId}/sensor-devices/register")
    public Object postSensorRegister(@Path("userId") final long j,
                                     @Body final SensorRegisterInfo sensorRegisterInfo,
                                     final Continuation<? super Response<Unit>> continuation);
}

/*
 * Sends a device id to the backend as a GET query and leaves the reply body unparsed.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceService {
    @GET("updateDeviceId")
    Call<ResponseBody> updateDeviceId(@Query("deviceId") String deviceId);
}

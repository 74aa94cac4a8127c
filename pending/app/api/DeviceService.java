package app.api;

import v0.k0_2;

import y0.d_2;
import y0.i0.f;
import y0.i0.t;

/**
 * Sends deviceId as 'deviceId'; the reply is not mapped to a model.
 */
public interface DeviceService {
    @f("updateDeviceId")
    d_2<k0_2> updateDeviceId(@t("deviceId") String deviceId);
}

/*
 * Zero-argument initializer that ApiClient's device lazy runs once to build the DeviceService
 * proxy from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceApiLookup extends Lambda<DeviceService> implements Function0<DeviceService> {
    public static final DeviceApiLookup INSTANCE = new DeviceApiLookup();

    public DeviceApiLookup() {
        super(0);
    }

    @Override
    public final DeviceService invoke() {
        return (DeviceService) ApiClient.INSTANCE.retrofit.create(DeviceService.class);
    }
}

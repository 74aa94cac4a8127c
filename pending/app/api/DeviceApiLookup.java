package app.api;

import r0.r.c.k;

/**
 * Builds DeviceService from ApiClient's shared retrofit and its interceptors.
 */
public final class DeviceApiLookup extends k implements r0.r.b.a_2<DeviceService> {
    public static final DeviceApiLookup INSTANCE = new DeviceApiLookup();

    public DeviceApiLookup() {
        super(0);
    }

    @Override
    public final DeviceService b() {
        return (DeviceService) ApiClient.INSTANCE.retrofit.b(DeviceService.class);
    }
}

package app.api;

import r0.r.c.k;

/**
 * Builds BioSiteService from ApiClient's shared retrofit and its interceptors.
 */
public final class BioSiteApiLookup extends k implements r0.r.b.a_2<BioSiteService> {
    public static final BioSiteApiLookup INSTANCE = new BioSiteApiLookup();

    public BioSiteApiLookup() {
        super(0);
    }

    @Override
    public final BioSiteService b() {
        return (BioSiteService) ApiClient.INSTANCE.retrofit.b(BioSiteService.class);
    }
}

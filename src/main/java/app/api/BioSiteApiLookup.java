/*
 * Zero-argument initializer that ApiClient's bioSiteApi lazy runs once to create the
 * BioSiteService proxy from the shared Retrofit.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BioSiteApiLookup extends Lambda<BioSiteService> implements Function0<BioSiteService> {
    public static final BioSiteApiLookup INSTANCE = new BioSiteApiLookup();

    public BioSiteApiLookup() {
        super(0);
    }

    @Override
    public final BioSiteService invoke() {
        return (BioSiteService) ApiClient.INSTANCE.retrofit.create(BioSiteService.class);
    }
}

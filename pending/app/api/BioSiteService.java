package app.api;

import app.zenroren.network.models.BioSiteAliasResponse;

import y0.d_2;
import y0.i0.f;
import y0.i0.t;

/**
 * getAlias reads the current alias; createAlias passes the wanted alias as 'alias'.
 */
public interface BioSiteService {
    @f("biosite/getAlias")
    d_2<BioSiteAliasResponse> getBioSiteAlias();

    @f("biosite/createAlias")
    d_2<BioSiteAliasResponse> createBioSiteAlias(@t("alias") String alias);
}

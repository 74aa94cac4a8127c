/*
 * Reads and creates the user's bio site alias with GET requests. createBioSiteAlias passes the
 * requested alias as a query parameter.
 */
package app.api;

import app.zenroren.network.models.BioSiteAliasResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BioSiteService {
    @GET("biosite/getAlias")
    Call<BioSiteAliasResponse> getBioSiteAlias();

    @GET("biosite/createAlias")
    Call<BioSiteAliasResponse> createBioSiteAlias(@Query("alias") String alias);
}

/*
 * A Retrofit interface whose one call GETs the URL it is given and decodes the response as an
 * AddOn.
 */
package api;

import app.menu.product.AddOn;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AddOnService {

    @GET
    Call<AddOn> fetchAddOn(@Url String url);
}

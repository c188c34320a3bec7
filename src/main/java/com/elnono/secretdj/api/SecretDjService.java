/*
 * Retrofit interface whose annotations define the API endpoints; `SecretDj` has Retrofit generate
 * the implementation, which resolves each relative path against the base URL and decodes replies
 * with Gson. createuser and signin are form POSTs needing no signature. Every other call is a GET
 * taking the user id and the precomputed sig.
 */
package com.elnono.secretdj.api;

import com.elnono.secretdj.api.model.createuser.CreateUserResponse;
import com.elnono.secretdj.api.model.getuserdetails.GetUserDetailsResponse;
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse;
import com.elnono.secretdj.api.model.musicselection.MusicSelectionResponse;
import com.elnono.secretdj.api.model.placesnearby.PlacesNearbyResponse;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse;
import com.elnono.secretdj.api.model.signin.SignInResponse;
import com.elnono.secretdj.api.model.venuedetails.VenueDetailsResponse;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface SecretDjService
{
    @FormUrlEncoded
    @POST("createuser")
    Call<CreateUserResponse> createUser(@Field("firstname") String firstName, @Field("lastname") String lastName, @Field("screenname") String screenName, @Field("password") String password, @Field("email") String email, @Field("testuser") Integer testUser);

    /**
     * Shares the musicselection path with `musicSelection` but sends different parameters and
     * parses a `MusicDigestResponse`.
     */
    @GET("musicselection")
    Call<MusicDigestResponse> getSongsForJukebox(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("item") int playlistId, @Query("type") int itemId, @Query("offset") int offset, @Query("numentries") int templateId);

    /**
     * `encoded = true` sends the sig as given, since `createNewSig` has already percent-encoded
     * it; encoding again would turn each % into %25.
     */
    @GET("userdetails")
    Call<GetUserDetailsResponse> getUserDetails(@Query("user") String userId, @Query(value = "sig", encoded = true) String signature);

    /**
     * `numEntries` is boxed, so a null leaves the numentries parameter out.
     */
    @GET("playhistory")
    Call<PlayHistoryResponse> getVenuePlayHistory(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("numentries") Integer numEntries);

    @GET("musicdigest")
    Call<MusicDigestResponse> musicDigest(@Query("user") String userId, @Query("venue") String venueId, @Query("hash") String hash, @Query(value = "sig", encoded = true) String signature);

    /**
     * `SecretDj` passes its categoryId argument as hash here.
     */
    @GET("musicselection")
    Call<MusicSelectionResponse> musicSelection(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("hash") String hash, @Query("coords") String coords, @Query("appmask") String collection);

    @GET("placesnearby")
    Call<PlacesNearbyResponse> placesNearby(@Query("user") String userId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("appmask") String collection);

    @GET("requestsong")
    Call<RequestSongResponse> requestSong(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("songid") String songId);

    /**
     * The password field carries whatever `SecretDj.signIn` received as `passwordHash`.
     */
    @FormUrlEncoded
    @POST("signin")
    Call<SignInResponse> signIn(@Field("screenname") String screenName, @Field("password") String passwordHash);

    @GET("venuedetails")
    Call<VenueDetailsResponse> venueDetails(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("appmask") String collection);
}

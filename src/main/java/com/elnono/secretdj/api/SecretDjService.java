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

import retrofit.Call;

import http.Endpoint;
import http.Query;

interface SecretDjService
{
    @Endpoint("createuser")
    Call<CreateUserResponse> createUser(@Query("firstname") String firstName, @Query("lastname") String lastName, @Query("screenname") String screenName, @Query("password") String password, @Query("email") String email, @Query("testuser") Integer testUser);

    @Endpoint("musicselection")
    Call<MusicDigestResponse> getSongsForJukebox(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("item") int playlistId, @Query("type") int itemId, @Query("offset") int offset, @Query("numentries") int templateId);

    @Endpoint("userdetails")
    Call<GetUserDetailsResponse> getUserDetails(@Query("user") String userId, @Query(value = "sig", encoded = true) String signature);

    @Endpoint("playhistory")
    Call<PlayHistoryResponse> getVenuePlayHistory(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("numentries") Integer numEntries);

    @Endpoint("musicdigest")
    Call<MusicDigestResponse> musicDigest(@Query("user") String userId, @Query("venue") String venueId, @Query("hash") String hash, @Query(value = "sig", encoded = true) String signature);

    @Endpoint("musicselection")
    Call<MusicSelectionResponse> musicSelection(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("hash") String hash, @Query("coords") String coords, @Query("appmask") String collection);

    @Endpoint("placesnearby")
    Call<PlacesNearbyResponse> placesNearby(@Query("user") String userId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("appmask") String collection);

    @Endpoint("requestsong")
    Call<RequestSongResponse> requestSong(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("songid") String songId);

    @Endpoint("signin")
    Call<SignInResponse> signIn(@Query("screenname") String screenName, @Query("password") String passwordHash);

    @Endpoint("venuedetails")
    Call<VenueDetailsResponse> venueDetails(@Query("user") String userId, @Query("venue") String venueId, @Query(value = "sig", encoded = true) String signature, @Query("coords") String coords, @Query("appmask") String collection);
}

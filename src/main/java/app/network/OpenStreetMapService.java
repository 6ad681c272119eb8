package app.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import dalsavia.com.weltelix.models.openstreetmap.Place;

/** Reverse geocoding: the place at a position, with its address. */
public interface OpenStreetMapService {
    @GET("reverse?format=json")
    Call<Place> reverseGeocode(@Query("lat") double latitude, @Query("lon") double longitude);
}

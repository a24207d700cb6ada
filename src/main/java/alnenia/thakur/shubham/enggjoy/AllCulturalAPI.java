/*
 * Retrofit service returning the cultural event list, parsed into AllCulturalClass records.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;

public interface AllCulturalAPI {
    @GET("ej/getCultural.php")
    Call<List<AllCulturalClass>> getCultural ();
}

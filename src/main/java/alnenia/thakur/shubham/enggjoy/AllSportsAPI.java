/*
 * Retrofit service fetching the sports list, parsed into AllSportsClass records.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;

public interface AllSportsAPI {
    @GET("ej/getSports.php")
    Call<List<AllSportsClass>> getSports ();
}

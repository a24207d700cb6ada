/*
 * Retrofit service fetching results as a list of AllResultsClass records.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;

public interface AllResultsAPI {
    @GET("ej/getResults.php")
    Call<List<AllResultsClass>> getResults ();
}

/*
 * Retrofit service fetching the coordinators for one sport, passing its id as the sid query
 * parameter.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetSportsCDAPI {
    @GET("ej/getSportsCoordinators.php")
    Call<List<GetSportsCDClass>> getSportCoordinators(@Query("sid") String id);
}

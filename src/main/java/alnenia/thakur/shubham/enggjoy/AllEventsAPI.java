/*
 * Retrofit service fetching management committees as a list of AllEventsClass records.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;

public interface AllEventsAPI {
    @GET("ej/getManagementCommities.php")
    Call<List<AllEventsClass>> getManagementCommittees ();
}

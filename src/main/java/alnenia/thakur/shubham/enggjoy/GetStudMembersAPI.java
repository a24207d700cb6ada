/*
 * Retrofit service fetching a committee's student members; the committee id is sent as the cid
 * query parameter.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetStudMembersAPI {
    @GET("ej/getStudCommMembers.php")
    Call<List<GetStudMembersClass>> getStudMemberDetails(@Query("cid") String id);
}

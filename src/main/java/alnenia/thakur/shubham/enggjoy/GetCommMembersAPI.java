/*
 * Retrofit service fetching one committee's faculty members, with the committee id sent as the cid
 * query parameter.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetCommMembersAPI {
    @GET("ej/getCommMembers.php")
    Call<List<GetCommMembersClass>> getCommMemberDetails(@Query("cid") String id);
}

/*
 * Shows a list of management committees fetched from the server and opens CommitteeDetail for the
 * one that is tapped. onCreate binds an ArrayAdapter to the ListView and installs the click
 * handler, then calls getAllCommittees. That method's asynchronous callback adds each committee's
 * name to the adapter and its id, getEventCC and getEventCCNO values to three parallel lists. A
 * click at position i reads index i from all four, so they must always be appended together and in
 * the same order.
 */
package alnenia.thakur.shubham.enggjoy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class ManagementActivity extends AppCompatActivity {

    String url = "http://events-portal.example/";
    ListView commList;
    ArrayList<String> commAlist = new ArrayList<String>();
    ArrayAdapter<String> commAadapter;
    /**
     * eventIDList, cclist and ccnolist are parallel to commAlist: index i in each belongs to the
     * committee shown in row i.
     */
    ArrayList<Integer> eventIDList = new ArrayList<Integer>();
    ArrayList<String> cclist = new ArrayList<String>();
    ArrayList<String> ccnolist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        commList = (ListView) findViewById(R.id.commList);
        // The adapter is backed by commAlist, so each commAadapter.add in the callback appends to
        // that list and refreshes the ListView.
        commAadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                commAlist);
        commList.setAdapter(commAadapter);
        commList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mdetails = new Intent(ManagementActivity.this, CommitteeDetail.class);
                // position is the tapped row, which indexes the parallel lists filled by the same
                // loop; rows exist only after the response has added them.
                mdetails.putExtra("cid", eventIDList.get(position));
                mdetails.putExtra("cname", commAadapter.getItem(position));
                mdetails.putExtra("ccname", cclist.get(position));
                mdetails.putExtra("ccno", ccnolist.get(position));
                startActivity(mdetails);
            }
        });
        // Called last, so the adapter and click handler are in place before any data can arrive.
        getAllCommittees();
    }

    void getAllCommittees() {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AllEventsAPI service = retrofit1.create(AllEventsAPI.class);
        Call<List<AllEventsClass>> call = service.getManagementCommittees();
        // enqueue returns at once, and the callback runs later with the parsed list.
        call.enqueue(new retrofit.Callback<List<AllEventsClass>>() {
            @Override
            public void onResponse(Response<List<AllEventsClass>> response, Retrofit retrofit1) {
                //Get data from server
                try {
                    // A null body, for example on an error response, makes size() throw; the catch
                    // below only logs it and the list stays empty.
                    List<AllEventsClass> AllEventsData = response.body();
                    for (int i = 0; i < AllEventsData.size(); i++) {
                        eventIDList.add(AllEventsData.get(i).getEventID());
                        commAadapter.add(AllEventsData.get(i).getEventName());
                        cclist.add(AllEventsData.get(i).getEventCC());
                        ccnolist.add(AllEventsData.get(i).getEventCCNO());
                    }

                } catch (Exception ex) {
                    Log.d("onResponse", "There is an error");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network or parse failure the list simply stays empty; nothing is retried or
                // shown to the user.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

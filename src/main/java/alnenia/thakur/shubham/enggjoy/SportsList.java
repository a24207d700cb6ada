/*
 * Lists all sports from the server and opens SportDetail with the tapped sport's data passed as
 * intent extras. onCreate loads a header image, binds an ArrayAdapter over the sport names and
 * installs the click handler, then calls getAllSports. The asynchronous callback appends each
 * sport's name to the adapter and its id and eight detail fields to the parallel lists, then hides
 * the spinner. A click at position i reads index i from every list. The extra keys match those
 * that SportDetail reads.
 */
package alnenia.thakur.shubham.enggjoy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class SportsList extends AppCompatActivity {


    /**
     * Base URL for the Retrofit client built in getAllSports.
     */
    String url = "http://events-portal.example/";
    ListView sportList;
    ArrayList<String> sportAlist = new ArrayList<String>();
    /**
     * Wraps sportAlist, so sportAadapter.add in the callback appends to that list and keeps its
     * indexes in step with the parallel lists.
     */
    ArrayAdapter<String> sportAadapter;
    /**
     * Sport ids plus eight parallel detail lists, each indexed like sportAlist. Index i in every
     * list belongs to sport i.
     */
    ArrayList<Integer> sportIDList = new ArrayList<Integer>();
    ArrayList<String> cclist = new ArrayList<String>();
    ArrayList<String> ccnolist = new ArrayList<String>();
    ArrayList<String> bcclist = new ArrayList<String>();
    ArrayList<String> bccnolist = new ArrayList<String>();
    ArrayList<String> gcclist = new ArrayList<String>();
    ArrayList<String> gccnolist = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> venue = new ArrayList<String>();

    /**
     * Loading spinner, hidden once a response has been fully read.
     */
    ProgressBar slload;
    ImageView simg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        simg = (ImageView) findViewById(R.id.simg);
        // The splash drawable is shown while the image loads and stays if the load fails.
        Picasso.with(this).load("http://events-portal.example/ej/befungy.jpg").placeholder(R.drawable.enggjoysplash).error(R.drawable.enggjoysplash).fit().into(simg);

        slload = (ProgressBar)findViewById(R.id.slload);
        sportList = (ListView) findViewById(R.id.sportslist);
        sportAadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                sportAlist);
        sportList.setAdapter(sportAadapter);
        sportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent sdetails = new Intent(SportsList.this, SportDetail.class);
                // The same position indexes every parallel list, so the ten extras all describe
                // the tapped sport.
                sdetails.putExtra("sid", sportIDList.get(position));
                sdetails.putExtra("sname", sportAadapter.getItem(position));
                sdetails.putExtra("ccname",cclist.get(position));
                sdetails.putExtra("ccno", ccnolist.get(position));
                sdetails.putExtra("bccname", bcclist.get(position));
                sdetails.putExtra("bccno", bccnolist.get(position));
                sdetails.putExtra("gccname", gcclist.get(position));
                sdetails.putExtra("gccno", gccnolist.get(position));
                sdetails.putExtra("venue", venue.get(position));
                sdetails.putExtra("date", date.get(position));
                startActivity(sdetails);
            }
        });
        // Called after the adapter and click handler are set up, so rows added by the response are
        // shown and clickable.
        getAllSports();

    }

    void getAllSports() {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AllSportsAPI service = retrofit1.create(AllSportsAPI.class);
        Call<List<AllSportsClass>> call = service.getSports();
        // enqueue returns at once, and the callback below runs later with the parsed list.
        call.enqueue(new retrofit.Callback<List<AllSportsClass>>() {
            @Override
            public void onResponse(Response<List<AllSportsClass>> response, Retrofit retrofit1) {
                //Get data from server
                try {
                    // A null body makes size() throw; the catch only logs it, and the spinner
                    // stays visible.
                    List<AllSportsClass> AllSportsData = response.body();
                    for (int i = 0; i < AllSportsData.size(); i++) {
                        // Every list gets exactly one entry per sport, in the same order, which is
                        // what keeps the index alignment the click handler depends on.
                        sportIDList.add(AllSportsData.get(i).getSportID());
                        sportAadapter.add(AllSportsData.get(i).getSportName());
                        cclist.add(AllSportsData.get(i).getSportCC());
                        ccnolist.add(AllSportsData.get(i).getSportCCNO());
                        // The gcc lists are filled before the bcc lists; the order does not matter
                        // because each list is separate and gets one entry per sport.
                        gcclist.add(AllSportsData.get(i).getSportGCC());
                        gccnolist.add(AllSportsData.get(i).getSportGCCNO());
                        bcclist.add(AllSportsData.get(i).getSportBCC());
                        bccnolist.add(AllSportsData.get(i).getSportBCCNO());
                        venue.add(AllSportsData.get(i).getSportVenue());
                        date.add(AllSportsData.get(i).getSportDate());
                    }
                    // Reached only after all sports are added, so the spinner disappears once the
                    // list is complete.
                    slload.setVisibility(View.GONE);

                } catch (Exception ex) {
                    Log.d("onResponse", "There is an error");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the list stays empty and the spinner keeps spinning; only a log line
                // is written.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

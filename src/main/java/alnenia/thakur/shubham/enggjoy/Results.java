/*
 * Shows a header image and a list of result strings loaded from the server. onCreate starts the
 * image load and the asynchronous getAllResults request. It then looks up the ListView, which the
 * request's callback fills. The callback collects each result's text, sizes the ListView to fit,
 * attaches a ResultsAdapter and hides the loading spinner.
 */
package alnenia.thakur.shubham.enggjoy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class Results extends AppCompatActivity {
    /**
     * Filled by the callback and then handed to ResultsAdapter, which shows one row per entry.
     */
    ArrayList<String> results = new ArrayList<String>();
    String url = "http://events-portal.example/";
    ProgressBar rlload;
    ImageView rimg;

    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rimg = (ImageView) findViewById(R.id.rimg);
        // The splash drawable is shown while the image loads and stays if the load fails.
        Picasso.with(this).load("http://events-portal.example/ej/results.jpg").placeholder(R.drawable.enggjoysplash).error(R.drawable.enggjoysplash).fit().into(rimg);

        rlload = (ProgressBar)findViewById(R.id.rlload);
        // lv is assigned on the next line, after the request is enqueued; the callback uses lv, so
        // it depends on the response being handled only after onCreate has finished.
        getAllResults();
        lv = (ListView)findViewById(R.id.resultsList);
    }

    void getAllResults(){
        // One-element array so the anonymous callback can change it. It starts at 200 and grows by
        // 300 per result, so 3 results give 200 + 3 × 300 = 1100.
        final int[] lvi = {200};
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AllResultsAPI service = retrofit1.create(AllResultsAPI.class);
        Call<List<AllResultsClass>> call = service.getResults();
        call.enqueue(new retrofit.Callback<List<AllResultsClass>>() {
            @Override
            public void onResponse(Response<List<AllResultsClass>> response, Retrofit retrofit1) {
                //Get data from server
                try {
                    List<AllResultsClass> AllResults = response.body();
                    for (int i = 0; i < AllResults.size(); i++) {
                        results.add(AllResults.get(i).getResultVAL());
                        lvi[0] = lvi[0] + 300;
                    }
                    // The list's height is set explicitly to the value computed above instead of
                    // the height the layout gives it.
                    ViewGroup.LayoutParams lp = lv.getLayoutParams();
                    lp.height = lvi[0];
                    lv.setLayoutParams(lp);
                    lv.setAdapter(new ResultsAdapter(getApplicationContext(), results));
                    // The spinner is hidden only on success; after a failure or a caught exception
                    // it stays visible.
                    rlload.setVisibility(View.GONE);

                } catch (Exception ex) {
                    Log.d("onResponse", "There is an error");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("onFailure", t.toString());
            }
        });
    }
}

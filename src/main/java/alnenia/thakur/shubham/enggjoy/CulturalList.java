/*
 * Lists cultural events in a ListView beneath a header image. onCreate attaches an ArrayAdapter
 * backed by culturalAlist, starts loading the header picture with Picasso, and then enqueues a
 * Retrofit request. The callback appends one formatted string per event to the backing list,
 * notifies the adapter and hides the progress bar.
 */
package alnenia.thakur.shubham.enggjoy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CulturalList extends AppCompatActivity {
    ProgressBar clload;
    /**
     * Backing list shared with culturalAadapter; rows change by changing this list and then
     * calling notifyDataSetChanged.
     */
    ArrayList<String> culturalAlist = new ArrayList<String>();
    ArrayList<Integer> culturalIDList = new ArrayList<Integer>();
    ArrayAdapter<String> culturalAadapter;
    ListView culturalList;
    ImageView cimg;
    String url = "http://college-portal.example/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cimg=(ImageView)findViewById(R.id.cimg);
        clload=(ProgressBar)findViewById(R.id.clload);
        culturalList=(ListView)findViewById(R.id.culturallist);
        // simple_list_item_1 shows each string as a single text row, so the newlines inside an
        // entry make that row span several lines.
        culturalAadapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,culturalAlist);
        culturalList.setAdapter(culturalAadapter);

        // The splash drawable shows while the image loads and when loading fails; fit() scales the
        // image to the size of cimg.
        Picasso.with(this).load("http://college-portal.example/ej/cultural.jpg").placeholder(R.drawable.enggjoysplash).error(R.drawable.enggjoysplash).fit().into(cimg);

        // Called after the adapter is attached, so the callback's notifyDataSetChanged reaches the
        // list.
        getAllCulturals();
    }

    void getAllCulturals()
    {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AllCulturalAPI service = retrofit1.create(AllCulturalAPI.class);
        Call<List<AllCulturalClass>> call = service.getCultural();
        call.enqueue(new Callback<List<AllCulturalClass>>() {
            @Override
            public void onResponse(Response<List<AllCulturalClass>> response, Retrofit retrofit1) {
                try {
                    // On an error status the body is null and size() throws; the catch logs it and
                    // the progress bar stays visible.
                    List<AllCulturalClass> AllCulturalData = response.body();
                    for (int i = 0; i < AllCulturalData.size(); i++) {
                        // Example: name N, date D, time T and parallel event P give "N\nDate -
                        // D\nTime - T\n Parellel Event - P" followed by a separator line.
                        culturalAlist.add(AllCulturalData.get(i).getCulturalName() + "\nDate - " + AllCulturalData.get(i).getCulturalDATE()
                                + "\nTime - " + AllCulturalData.get(i).getCulturalTIME() + "\n Parellel Event - "+AllCulturalData.get(i).getCulturalPEVENT()+"\n___________________\n"
                        );
                    }
                    // The adapter does not notice direct changes to culturalAlist, so this call is
                    // needed for the new rows to appear.
                    culturalAadapter.notifyDataSetChanged();
                    clload.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure is only logged, and the progress bar keeps spinning.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

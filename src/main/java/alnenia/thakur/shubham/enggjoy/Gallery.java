/*
 * Shows the gallery as a vertical stack of images with captions, built in code. onCreate checks
 * for an active network and, if there is none, shows the no-internet text. Otherwise it enqueues a
 * Retrofit request whose callback adds an image, a caption and a divider view to the l1
 * LinearLayout for each entry. Each image is loaded with Picasso and gets pinch-zoom, and the
 * progress bar is hidden at the end.
 */
package alnenia.thakur.shubham.enggjoy;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Gallery extends AppCompatActivity {
    LinearLayout linearLayout1;
    ArrayList<String> values = new ArrayList<>();
    TextView nointernet;
    ProgressBar ilload;
    String url = "http://college-portal.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getSupportActionBar().setTitle("Gallery");
        ilload=(ProgressBar)findViewById(R.id.ilload);
        linearLayout1=(LinearLayout)findViewById(R.id.l1);
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Connected-or-connecting counts as online, so a network that is still coming up also
        // triggers the request; null means there is no active network.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        // Looked up before the branch, although only the offline path uses it.
        nointernet=(TextView)findViewById(R.id.loca);
        if(isConnected)
        {
           getGallery();
        }
        else
        {
            // When offline, no request is made and this code does not hide the progress bar.
            nointernet.setVisibility(View.VISIBLE);
        }
    }

    void getGallery()
    {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AllGalleryAPI service = retrofit1.create(AllGalleryAPI.class);
        Call<List<AllGalleryClass>> call = service.getGallery();
        call.enqueue(new Callback<List<AllGalleryClass>>() {
            @Override
            public void onResponse(Response<List<AllGalleryClass>> response, Retrofit retrofit1) {
                try {
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // On an error status the null body throws at size() before any view is added;
                    // the catch only logs it.
                    List<AllGalleryClass> AllGallery = response.body();
                    for (int i = 0; i < AllGallery.size(); i++) {

                        // Each entry gets three new views, added to l1 in the order image,
                        // caption, divider.
                        ImageView image = new ImageView(Gallery.this);
                        image.setBackgroundResource(R.color.fbutton_color_meow);
                        // Lets the view keep the image's aspect ratio when its size adapts to the
                        // content.
                        image.setAdjustViewBounds(true);
                        // Enables pinch-zoom on the image
                        PhotoViewAttacher mAttacher = new PhotoViewAttacher(image);
                        // Loads asynchronously into a view that already has the zoom helper
                        // attached; a null SRC throws here and stops the remaining entries.
                        Picasso.with(getApplicationContext()).load(AllGallery.get(i).getSRC().toString()).into(image);

                        TextView caption = new TextView(Gallery.this);
                        caption.setBackgroundResource(R.color.fbutton_color_pumpkin3);
                        caption.setTextColor(getResources().getColor(R.color.fbutton_color_meow));
                        caption.setText(AllGallery.get(i).getCAPTION());

                        // A blank two-line TextView in the divider colour spaces the entries
                        // apart.
                        TextView divider = new TextView(Gallery.this);
                        divider.setBackgroundResource(R.color.divider);
                        divider.setText("\n\n");

                        linearLayout1.addView(image);
                        linearLayout1.addView(caption);
                        linearLayout1.addView(divider);
                    }
                    // Hidden only after every entry has been added; an exception in the loop
                    // leaves it visible.
                    ilload.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure is only logged.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

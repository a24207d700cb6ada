/*
 * Shows the details of one sport in three tabs (Chief, Faculty, Info) built by a ViewPager.
 * onCreate reads the sport's fields from the intent extras into TextViews of the activity layout
 * and starts a request for the sport's coordinators, whose text is appended to the coordinators
 * view. The tab fragments share nothing with the activity except static TextView fields: each
 * fragment's onCreateView copies text from the activity's views into its own. A TextWatcher on
 * coordinators pushes later changes into the Faculty tab, because the response can arrive after
 * that tab is built. The activity views must therefore be filled before the tabs build their
 * views.
 */
package alnenia.thakur.shubham.enggjoy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class SportDetail extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    /**
     * Boxed so that toString() can turn it into the path argument of the coordinators request.
     */
    Integer sid;
    private String sname;
    private String ccname;
    private String ccno;
    private String bccname;
    private String bccno;
    private String gccname;
    private String gccno;
    private String venue;
    private String date;

    /**
     * Static, so the static PlaceholderFragment can read the activity's views when it builds a
     * tab.
     */
    private static TextView scdt1, psbccname, psbccno, psgccname, psgccno, psvenue, psdate;

    String url = "http://events-portal.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The tab fragments are only created here; they read the activity's views later, in
        // onCreateView.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            sname = extras.getString("sname");
            // getInt returns 0 when the key is missing, so sid is never null once this branch
            // runs.
            sid = extras.getInt("sid");
            ccname = extras.getString("ccname");
            ccno = extras.getString("ccno");
            bccname = extras.getString("bccname");
            bccno = extras.getString("bccno");
            gccname = extras.getString("gccname");
            gccno = extras.getString("gccno");
            venue = extras.getString("venue");
            date = extras.getString("date");

            getSupportActionBar().setTitle(sname);
            // The response appends to coordinators, which is assigned just below; the callback
            // runs later, after onCreate has finished.
            getSportCoordinators(sid.toString());

            coordinators = (TextView) findViewById(R.id.coordinatorsList);
            scdtc1 = (TextView) findViewById(R.id.scdtc1);
            scdt1 = (TextView) findViewById(R.id.scdt1);
            // The Chief tab copies scdt1 and scdtc1 into its own sdt1 and sdtc1.
            scdt1.setText(ccname);
            scdtc1.setText(ccno);

            // These views hold the values that the Chief tab (the bcc and gcc fields) and the Info
            // tab (date and venue) copy when they are built.
            psbccname = (TextView) findViewById(R.id.psbccname);
            psbccname.setText(bccname);
            psbccno = (TextView) findViewById(R.id.psbccno);
            psbccno.setText(bccno);
            psgccname = (TextView) findViewById(R.id.psgccname);
            psgccname.setText(gccname);
            psgccno = (TextView) findViewById(R.id.psgccno);
            psgccno.setText(gccno);
            psdate = (TextView) findViewById(R.id.psdate);
            psdate.setText(date);
            psvenue = (TextView) findViewById(R.id.psvenue);
            psvenue.setText(venue);
        }

        // Mirrors every change of coordinators into the Faculty tab's sdt2. This is needed because
        // that tab's view may be built before the response appends its text. sdt2 is null until a
        // Faculty tab has been built; that tab then copies coordinators itself.
        coordinators.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the full current text instead of the changed span, so sdt2 always equals
                // coordinators after each append.
                if (sdt2 != null) sdt2.setText(coordinators.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Section numbers start at 1, so pages 0, 1 and 2 become sections 1, 2 and 3.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three titled pages and the three sections handled in
            // onCreateView.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Chief";
                case 1:
                    return "Faculty";
                case 2:
                    return "Info";
            }
            // Returns no title for any position outside 0 to 2.
            return null;
        }
    }

    /**
     * Each of these is set whenever the matching tab builds its view, so it refers to the most
     * recently built instance.
     */
    private static TextView sdt1;
    private static TextView sdt2;

    private static TextView sbccname;
    private static TextView sbccno;
    private static TextView sgccname;
    private static TextView sgccno;
    private static TextView scdtc1;
    private static TextView sdtc1;
    private static TextView coordinators;
    private static TextView svenue;
    private static TextView sdate;

    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key under which newInstance stores the section number that onCreateView reads.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Passes the section through the fragment's arguments so that the value is available again
         * when the fragment is rebuilt.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView;
            // Inflate the layout for this fragment
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                rootView = inflater.inflate(R.layout.fragment_scd1, container, false);
                sdt1 = (TextView) rootView.findViewById(R.id.sdt1);
                sdtc1 = (TextView) rootView.findViewById(R.id.sdtc1);
                sdt1.setText(scdt1.getText().toString());
                sdtc1.setText(scdtc1.getText().toString());
                sbccname = (TextView) rootView.findViewById(R.id.sbccname);
                sgccname = (TextView) rootView.findViewById(R.id.sgccname);
                sbccno = (TextView) rootView.findViewById(R.id.sbccno);
                sgccno = (TextView) rootView.findViewById(R.id.sgccno);
                sbccname.setText(psbccname.getText().toString());
                sgccname.setText(psgccname.getText().toString());
                sbccno.setText(psbccno.getText().toString());
                sgccno.setText(psgccno.getText().toString());
            }else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
                rootView = inflater.inflate(R.layout.fragment_scd2, container, false);
                sdt2 = (TextView) rootView.findViewById(R.id.sdt2);
                sdt2.setText(coordinators.getText().toString());
            }else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
                rootView = inflater.inflate(R.layout.fragment_scd3, container, false);
                svenue = (TextView) rootView.findViewById(R.id.svenue);
                sdate = (TextView) rootView.findViewById(R.id.sdate);
                svenue.setText(psvenue.getText().toString());
                sdate.setText(psdate.getText().toString());
            }
            else {
                rootView = inflater.inflate(R.layout.fragment_scd1, container, false);
            }
            return rootView;
        }
    }

    /**
     * Fetches the coordinators of sport id and appends each one to the coordinators TextView.
     */
    void getSportCoordinators(String id) {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetSportsCDAPI service = retrofit1.create(GetSportsCDAPI.class);
        Call<List<GetSportsCDClass>> call = service.getSportCoordinators(id);
        call.enqueue(new retrofit.Callback<List<GetSportsCDClass>>() {
            @Override
            public void onResponse(Response<List<GetSportsCDClass>> response, Retrofit retrofit1) {
                //Get data from server
                try {
                    List<GetSportsCDClass> SCData = response.body();
                    for(int i = 0; i<SCData.size(); i++){
                        // Each coordinator appends a block of the form "\n" + name + "\nContact:"
                        // + number + "\n\n". For a name A and a number 1 that is
                        // "\nA\nContact:1\n\n". Each setText fires the TextWatcher, which updates
                        // the Faculty tab if it exists.
                        coordinators.setText( coordinators.getText().toString()+ "\n" + SCData.get(i).getCDName() + "\nContact:" + SCData.get(i).getCDMobileNo() + "\n\n");
                    }
                } catch (Exception ex) {
                    Log.d("onResponse", "There is an error");
                    ex.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // On failure the coordinators view keeps whatever text it already has.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

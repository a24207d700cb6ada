/*
 * Shows one committee in three swipeable tabs: chief, faculty members and student members.
 * onCreate reads the committee id, name and chief details from the launching Intent. It then
 * starts two asynchronous Retrofit requests keyed by that id, whose results build up in TextViews
 * of the activity layout. The tab fragments are static, so they reach those views through static
 * fields and copy their text when created. Responses may arrive before or after a tab is built, so
 * a text watcher and a null check push late data into tabs that already exist.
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
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CommitteeDetail extends AppCompatActivity {


    /**
     * Committee id from the Intent, kept boxed so toString() can turn it into the query string.
     */
    Integer cid;
    String cname;
    String ccname;
    String ccno;
    /**
     * Base URL for every Retrofit instance built here; the endpoint paths are appended to it.
     */
    String url="http://college-portal.example/";
    private static TextView cdt1,cdt2,cdt3,mcdt1,membersList,cdtc1,mcdtc1,studList;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();
        // The view lookups and both requests happen only when the launching Intent carries extras.
        if (extras != null) {
            cname = extras.getString("cname");
            // getInt yields 0 when the "cid" key is absent, so both requests would then ask for
            // committee 0.
            cid = extras.getInt("cid");
            ccname = extras.getString("ccname");
            ccno = extras.getString("ccno");

            getSupportActionBar().setTitle(cname);
            // Both calls are only enqueued here; their callbacks run later, after onCreate
            // returns, so the views looked up below are assigned by the time results arrive.
            getCommMembers(cid.toString());
            getStudMembers(cid.toString());

            mcdt1=(TextView)findViewById(R.id.mcdt1);
            membersList=(TextView)findViewById(R.id.membersList);
            studList=(TextView)findViewById(R.id.studList);
            mcdtc1=(TextView)findViewById(R.id.mcdtc1);

            // The chief's name and number go into activity views first; the Chief tab copies them
            // when it is created.
            mcdt1.setText(ccname);
            mcdtc1.setText(ccno);
        }

        // Mirror the loaded faculty members into the Faculty tab
        membersList.addTextChangedListener(new TextWatcher() {

            // Fires once per appended member, because getCommMembers calls setText inside its
            // loop, so an open Faculty tab fills in step by step.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cdt2 is null until a Faculty page has been made; that page then copies
                // membersList itself.
                if (cdt2 != null) cdt2.setText(membersList.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // The pager is set up after the extras block, so the pages it creates find the static
        // activity views already assigned.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies three fixed pages; positions 0 to 2 map to section numbers 1 to 3 for
     * PlaceholderFragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Shifts the position by one: for example, position 1 becomes section 2, the Faculty
            // page.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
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
                    return "Students";
            }
            // Not reached for the three counted pages; any other position gets no title.
            return null;
        }
    }

    /**
     * Static so the framework can recreate it without an outer activity instance; as a result it
     * reaches the activity only through the static TextView fields.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The empty public constructor lets the fragment manager re-create the page; all state
         * lives in the arguments Bundle.
         */
        public PlaceholderFragment() {
        }

        /**
         * The section number is stored in the arguments so it survives re-creation, which a
         * constructor parameter would not.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView;
            // Section 1 copies the chief's name and number, 2 the faculty text and 3 the student
            // text; each copy holds only what the activity views contain at this moment.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1)
            {
                rootView = inflater.inflate(R.layout.fragment_cd1, container, false);
                cdt1=(TextView) rootView.findViewById(R.id.cdt1);
                cdtc1=(TextView) rootView.findViewById(R.id.cdtc1);

                cdt1.setText(mcdt1.getText().toString());
                cdtc1.setText(mcdtc1.getText().toString());
            }
            else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2)
            {
                rootView = inflater.inflate(R.layout.fragment_cd2, container, false);
                cdt2=(TextView) rootView.findViewById(R.id.cdt2);
                // Takes the faculty text loaded so far; later additions come through the
                // activity's TextWatcher, which needs cdt2 set here.
                cdt2.setText(membersList.getText().toString());
            }
            else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3)
            {
                rootView = inflater.inflate(R.layout.fragment_cd3, container, false);
                cdt3=(TextView) rootView.findViewById(R.id.cdt3);
                // Snapshot of the students loaded so far; if the response comes later,
                // getStudMembers refreshes cdt3 after its loop.
                cdt3.setText(studList.getText().toString());
            }
            else
            {
                // Any other section number gets the chief layout without its text filled in.
                rootView = inflater.inflate(R.layout.fragment_cd1, container, false);
            }
            return rootView;
        }
    }

    /**
     * Fetches the faculty members of committee id and appends each one to membersList. Each
     * setText re-reads the current text, so members build up instead of replacing one another, and
     * calling this twice appends the list twice.
     */
    void getCommMembers(String id)
    {
        // Builds a new Retrofit instance for each request, with Gson turning the JSON array into
        // GetCommMembersClass objects.
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetCommMembersAPI service = retrofit1.create(GetCommMembersAPI.class);
        // The id is sent as the cid query parameter: for example, id "7" requests
        // ej/getCommMembers.php?cid=7.
        Call<List<GetCommMembersClass>> call = service.getCommMemberDetails(id);
        call.enqueue(new Callback<List<GetCommMembersClass>>() {
            @Override
            public void onResponse(Response<List<GetCommMembersClass>> response, Retrofit retrofit1) {
                try {

                    // On an error status body() is null, so size() throws and the catch only logs
                    // it; membersList is left unchanged.
                    List<GetCommMembersClass> MemberData = response.body();
                    for (int i = 0; i < MemberData.size(); i++) {
                        // Example: empty text plus member A with number 123 gives
                        // "\nA\nContact:123\n\n"; each setText also fires the watcher that copies
                        // the text to the Faculty tab.
                        membersList.setText(membersList.getText().toString() +"\n" + MemberData.get(i).getMemberName() + "\nContact:" + MemberData.get(i).getMemberMobileNo() + "\n\n");
                      }

                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failures are only logged, and the lists stay as they were.
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Same flow as getCommMembers, but for student members, with the branch added in parentheses.
     * studList has no watcher, so the Students page is updated directly after the loop.
     */
    void getStudMembers(String id)
    {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetStudMembersAPI service = retrofit1.create(GetStudMembersAPI.class);
        Call<List<GetStudMembersClass>> call = service.getStudMemberDetails(id);
        call.enqueue(new Callback<List<GetStudMembersClass>>() {
            @Override
            public void onResponse(Response<List<GetStudMembersClass>> response, Retrofit retrofit1) {
                try {

                    List<GetStudMembersClass> MemberData = response.body();
                    for (int i = 0; i < MemberData.size(); i++) {
                        // Example: name B, branch X and contact 9 append "\nB (X)\nContact:9\n\n".
                        studList.setText(studList.getText().toString() +"\n" + MemberData.get(i).getStudName() + " (" + MemberData.get(i).getStudBranch() +")\nContact:" + MemberData.get(i).getStudContact() + "\n\n");
                    }
                    // The Students page may have been made before the students arrived.
                    if (cdt3 != null) cdt3.setText(studList.getText().toString());

                } catch (Exception e) {
                    Log.d("onResponse", "There is an error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are only logged.
                Log.d("onFailure", t.toString());
            }
        });
    }
}

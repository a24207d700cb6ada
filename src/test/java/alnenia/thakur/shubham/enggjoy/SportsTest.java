/*
 * Drives the sports list and detail screens. The list must show sport names, hide its spinner once
 * rows and header image are in, and on a tap send the tapped row's id and every coordinator, venue
 * and date field as extras. The detail tests check that the Faculty page shows only the
 * coordinators of the requested sid, whether they arrive before or after that page exists, and
 * that the third page shows the intent's fields. The last test points the proxy at a closed port
 * so the list request fails.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

public class SportsTest extends PortalTest {

    @Test
    public void listsSportsUnderTheHeaderAndOpensTheTappedOne() throws Exception {
        // The tapped row is the second, fully filled one; the first carries only the two keys the
        // list shows.
        serve("getSports.json", "[{\"sportID\":4,\"sportName\":\"Chess\"},"
                + "{\"sportID\":9,\"sportName\":\"Kabaddi\",\"sportCC\":\"Nair\",\"sportCCNO\":\"51\",\"sportBCC\":\"Amit\","
                + "\"sportBCCNO\":\"52\",\"sportGCC\":\"Sara\",\"sportGCCNO\":\"53\",\"sportVenue\":\"Ground\",\"sportDate\":\"12 Feb\"}]");
        serve("befungy.jpg", null);
        SportsList activity = Robolectric.setupActivity(SportsList.class);
        final ListView list = (ListView) activity.findViewById(R.id.sportslist);
        final ImageView header = (ImageView) activity.findViewById(R.id.simg);
        // Rows and header image arrive by separate requests, so wait for both before checking the
        // spinner.
        await(() -> list.getCount() == 2 && loaded(header));
        assertEquals(View.GONE, activity.findViewById(R.id.slload).getVisibility());
        assertEquals("Chess", list.getItemAtPosition(0));
        assertEquals("Kabaddi", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportDetail.class.getName(), detail.getComponent().getClassName());
        // sid comes from the tapped row's sportID 9, not from its position 1.
        assertEquals(9, detail.getIntExtra("sid", 0));
        String[][] extras = {{"sname", "Kabaddi"}, {"ccname", "Nair"}, {"ccno", "51"}, {"bccname", "Amit"},
                {"bccno", "52"}, {"gccname", "Sara"}, {"gccno", "53"}, {"venue", "Ground"}, {"date", "12 Feb"}};
        for (String[] extra : extras) {
            // The key doubles as the failure message, naming which extra differs.
            assertEquals(extra[0], extra[1], detail.getStringExtra(extra[0]));
        }
    }

    @Test
    public void showsTheSportsChiefFacultyAndInfo() throws Exception {
        // The sid 4 row must not show: the server keeps only rows whose sid equals the request's,
        // and kabaddi() sets it to 9.
        serve("getSportsCoordinators.json", "[{\"sid\":9,\"CDID\":1,\"CDName\":\"Pillai\",\"CDMobileNo\":\"61\"},"
                + "{\"sid\":4,\"CDID\":2,\"CDName\":\"Other\",\"CDMobileNo\":\"62\"},"
                + "{\"sid\":9,\"CDID\":3,\"CDName\":\"Gupta\",\"CDMobileNo\":\"63\"}]");
        // Held until the first layout has made the Chief and Faculty pages, then released so the
        // update reaches existing views.
        holdAnswers();
        final SportDetail activity = Robolectric.buildActivity(SportDetail.class, kabaddi()).setup().get();
        // The coordinators arrive after the first layout has made the Chief and Faculty pages.
        await(() -> activity.findViewById(R.id.sdt2) != null);
        releaseAnswers();
        final TextView faculty = (TextView) activity.findViewById(R.id.sdt2);
        await(() -> faculty.getText().toString().contains("Gupta"));

        assertEquals("Kabaddi", activity.getSupportActionBar().getTitle());
        // Each coordinator adds a newline, the name, a newline, Contact: with the number, then two
        // newlines.
        assertEquals("\nPillai\nContact:61\n\n\nGupta\nContact:63\n\n", faculty.getText().toString());
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(2);
        // These views sit on the third page and take their text from the intent extras, not from
        // the server.
        int[] ids = {R.id.sdt1, R.id.sdtc1, R.id.sbccname, R.id.sbccno, R.id.sgccname, R.id.sgccno, R.id.svenue, R.id.sdate};
        String[] texts = {"Nair", "51", "Amit", "52", "Sara", "53", "Ground", "12 Feb"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void showsCoordinatorsThatArriveBeforeTheFirstLayout() throws Exception {
        serve("getSportsCoordinators.json", "[{\"sid\":9,\"CDID\":1,\"CDName\":\"Pillai\",\"CDMobileNo\":\"61\"},"
                + "{\"sid\":9,\"CDID\":3,\"CDName\":\"Gupta\",\"CDMobileNo\":\"63\"}]");
        // As in a new process, no Faculty tab exists yet when the coordinators arrive.
        clearStatic(SportDetail.class, "sdt2");
        // Only create() runs, so the coordinators load before any layout builds the Faculty page.
        ActivityController<SportDetail> controller = Robolectric.buildActivity(SportDetail.class, kabaddi()).create();
        final SportDetail activity = controller.get();
        final TextView coordinators = (TextView) activity.findViewById(R.id.coordinatorsList);
        await(() -> coordinators.getText().toString().contains("Gupta"));
        // Layout now builds the Faculty page, which must pick up the coordinators already
        // received.
        controller.start().resume().visible();
        await(() -> activity.findViewById(R.id.sdt2) != null);
        assertEquals("\nPillai\nContact:61\n\n\nGupta\nContact:63\n\n",
                ((TextView) activity.findViewById(R.id.sdt2)).getText().toString());
    }

    /**
     * The extras the list screen sends for the sport with id 9, so detail tests can skip the list.
     */
    static Intent kabaddi() {
        return new Intent().putExtra("sid", 9).putExtra("sname", "Kabaddi").putExtra("ccname", "Nair")
                .putExtra("ccno", "51").putExtra("bccname", "Amit").putExtra("bccno", "52").putExtra("gccname", "Sara")
                .putExtra("gccno", "53").putExtra("venue", "Ground").putExtra("date", "12 Feb");
    }

    @Test
    public void keepsTheSpinnerWhenTheServerCannotBeReached() throws Exception {
        // The socket is closed before the activity starts, so nothing listens on that port and the
        // connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Only the port changes; stopPortal clears the property after the test.
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        SportsList activity = Robolectric.setupActivity(SportsList.class);
        // The failed connection runs the failure callback, which logs under onFailure.
        await(() -> !ShadowLog.getLogsForTag("onFailure").isEmpty());
        assertEquals(0, ((ListView) activity.findViewById(R.id.sportslist)).getCount());
        // With no answer the spinner stays visible and no rows are added.
        assertTrue(activity.findViewById(R.id.slload).getVisibility() == View.VISIBLE);
    }
}

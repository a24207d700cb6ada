/*
 * Drives the committee list and detail screens against JSON written per test. The list must show
 * names and, on a tap, start the detail screen with that row's id and chief fields. The detail
 * pages must end with the same text whether the members arrive before or after the pages exist. A
 * test that serves nothing checks the error path.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class CommitteesTest extends PortalTest {

    @Test
    public void listsCommitteesAndOpensTheTappedOne() throws Exception {
        // The .json name must match the .php path the list requests, since the server answers
        // ej/NAME.php from ej/NAME.json.
        serve("getManagementCommities.json", "[{\"eventID\":3,\"eventName\":\"Stage\",\"eventCC\":\"Rao\",\"eventCCNO\":\"11\"},"
                + "{\"eventID\":7,\"eventName\":\"Food\",\"eventCC\":\"Iyer\",\"eventCCNO\":\"22\"}]");
        ManagementActivity activity = Robolectric.setupActivity(ManagementActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.commList);
        // The rows arrive on a network callback, so the test polls the main looper instead of
        // asserting straight away.
        await(() -> list.getCount() == 2);
        assertEquals("Stage", list.getItemAtPosition(0));
        assertEquals("Food", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitteeDetail.class.getName(), detail.getComponent().getClassName());
        // The second row was tapped, so its eventID 7 must travel as cid, not the first row's 3.
        assertEquals(7, detail.getIntExtra("cid", 0));
        assertEquals("Food", detail.getStringExtra("cname"));
        assertEquals("Iyer", detail.getStringExtra("ccname"));
        assertEquals("22", detail.getStringExtra("ccno"));
    }

    @Test
    public void showsTheCommitteesChiefFacultyAndStudents() throws Exception {
        // The rows with cid 3 must be left out: the server keeps only rows whose cid equals the
        // request's, and food() sets it to 7.
        serve("getCommMembers.json", "[{\"cid\":7,\"memberName\":\"Desai\",\"memberMobileNo\":\"31\"},"
                + "{\"cid\":3,\"memberName\":\"Other\",\"memberMobileNo\":\"32\"},"
                + "{\"cid\":7,\"memberName\":\"Gupta\",\"memberMobileNo\":\"33\"}]");
        serve("getStudCommMembers.json", "[{\"cid\":7,\"studName\":\"Neha\",\"studBranch\":\"IT\",\"studContact\":\"41\"},"
                + "{\"cid\":3,\"studName\":\"Ravi\",\"studBranch\":\"Civil\",\"studContact\":\"42\"}]");
        // Shut before the activity starts, so its member requests wait in the server filter.
        holdAnswers();
        final CommitteeDetail activity = Robolectric.buildActivity(CommitteeDetail.class, food()).setup().get();
        // The members arrive after the first layout has made the Chief and Faculty pages.
        await(() -> activity.findViewById(R.id.cdt2) != null);
        // The held requests now finish and must update pages already laid out.
        releaseAnswers();
        final TextView members = (TextView) activity.findViewById(R.id.membersList);
        final TextView students = (TextView) activity.findViewById(R.id.studList);
        // Faculty text first lands in membersList and student text in studList, so wait for both.
        await(() -> members.getText().toString().contains("Gupta") && students.length() > 0);

        assertEquals("Food", activity.getSupportActionBar().getTitle());
        assertEquals("Iyer", ((TextView) activity.findViewById(R.id.cdt1)).getText().toString());
        assertEquals("22", ((TextView) activity.findViewById(R.id.cdtc1)).getText().toString());
        // Each member adds a newline, the name, a newline, Contact: with the number, then two
        // newlines.
        assertEquals("\nDesai\nContact:31\n\n\nGupta\nContact:33\n\n",
                ((TextView) activity.findViewById(R.id.cdt2)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(2);
        // Selecting the third page makes the pager build it, so wait for cdt3 before reading its
        // text.
        await(() -> activity.findViewById(R.id.cdt3) != null);
        assertEquals("\nNeha (IT)\nContact:41\n\n", ((TextView) activity.findViewById(R.id.cdt3)).getText().toString());
    }

    @Test
    public void keepsTabsMadeBeforeOrAfterTheMembersArriveUpToDate() throws Exception {
        serve("getCommMembers.json", "[{\"cid\":7,\"memberName\":\"Desai\",\"memberMobileNo\":\"31\"},"
                + "{\"cid\":7,\"memberName\":\"Gupta\",\"memberMobileNo\":\"33\"}]");
        serve("getStudCommMembers.json", "[{\"cid\":7,\"studName\":\"Neha\",\"studBranch\":\"IT\",\"studContact\":\"41\"}]");
        // As in a new process, no Faculty page exists yet when the faculty members arrive.
        clearStatic(CommitteeDetail.class, "cdt2");
        // Only create() runs, so no layout has built the pager's pages while the members load.
        ActivityController<CommitteeDetail> controller = Robolectric.buildActivity(CommitteeDetail.class, food()).create();
        final CommitteeDetail activity = controller.get();
        final TextView members = (TextView) activity.findViewById(R.id.membersList);
        await(() -> members.getText().toString().contains("Gupta"));
        // Attaching the window lays out the pager; the Faculty page it now builds must take the
        // text already received.
        controller.start().resume().visible();
        await(() -> activity.findViewById(R.id.cdt2) != null);
        assertEquals("\nDesai\nContact:31\n\n\nGupta\nContact:33\n\n",
                ((TextView) activity.findViewById(R.id.cdt2)).getText().toString());

        // The Students page, made when the user swipes to Faculty, is made before the students arrive.
        holdAnswers();
        // A second activity whose student request is held, since the gate is shut before it
        // starts.
        final CommitteeDetail early = Robolectric.buildActivity(CommitteeDetail.class, food()).setup().get();
        ((ViewPager) early.findViewById(R.id.container)).setCurrentItem(1);
        // With the Faculty page shown, the pager also builds its neighbour, the Students page,
        // while the students are still held.
        await(() -> early.findViewById(R.id.cdt3) != null);
        releaseAnswers();
        final TextView students = (TextView) early.findViewById(R.id.cdt3);
        await(() -> students.length() > 0);
        assertEquals("\nNeha (IT)\nContact:41\n\n", students.getText().toString());
    }

    /**
     * The extras the list screen sends for the committee with id 7, so detail tests can skip the
     * list.
     */
    static Intent food() {
        return new Intent().putExtra("cid", 7).putExtra("cname", "Food").putExtra("ccname", "Iyer").putExtra("ccno", "22");
    }

    @Test
    public void addsNothingOnAnHttpError() throws Exception {
        ManagementActivity activity = Robolectric.setupActivity(ManagementActivity.class);
        // Nothing was served, so the request gets a 404; waiting for the onResponse log makes sure
        // the count is read after the answer was handled.
        await(() -> !ShadowLog.getLogsForTag("onResponse").isEmpty());
        assertEquals(0, ((ListView) activity.findViewById(R.id.commList)).getCount());
    }
}

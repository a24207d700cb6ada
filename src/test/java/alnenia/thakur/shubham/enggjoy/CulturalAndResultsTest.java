/*
 * Checks that the cultural and results screens fill their lists from the served rows, replace the
 * header placeholder with the served image and hide the spinner, and that a body that is not a
 * JSON array leaves the list empty and the spinner up.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class CulturalAndResultsTest extends PortalTest {

    @Test
    public void listsCulturalEventsUnderTheHeader() throws Exception {
        serve("getCultural.json", "[{\"culturalID\":1,\"culturalName\":\"Dance\",\"culturalDATE\":\"12/3\",\"culturalTIME\":\"5pm\",\"culturalPEVENT\":\"Quiz\"},"
                + "{\"culturalID\":2,\"culturalName\":\"Drama\",\"culturalDATE\":\"13/3\",\"culturalTIME\":\"6pm\",\"culturalPEVENT\":\"Poetry\"}]");
        // A null body copies the header image file from stubs/data/ej, so loaded() can see Picasso
        // replace the splash placeholder.
        serve("cultural.jpg", null);
        CulturalList activity = Robolectric.setupActivity(CulturalList.class);
        final ListView list = (ListView) activity.findViewById(R.id.culturallist);
        final ImageView header = (ImageView) activity.findViewById(R.id.cimg);
        // The rows and the header image come from separate requests, so wait for both before
        // checking the spinner.
        await(() -> list.getCount() == 2 && loaded(header));
        // Each row joins name, date, time and parallel event with their labels and a line of
        // underscores; the text is matched exactly, labels included.
        assertEquals("Dance\nDate - 12/3\nTime - 5pm\n Parellel Event - Quiz\n___________________\n", list.getItemAtPosition(0));
        assertEquals("Drama\nDate - 13/3\nTime - 6pm\n Parellel Event - Poetry\n___________________\n", list.getItemAtPosition(1));
        assertEquals(View.GONE, activity.findViewById(R.id.clload).getVisibility());
    }

    @Test
    public void showsResultsInAListTallEnoughForAll() throws Exception {
        serve("getResults.json", "[{\"resultID\":1,\"resultVAL\":\"Chess: IT\"},{\"resultID\":2,\"resultVAL\":\"Kabaddi: Civil\"}]");
        serve("results.jpg", null);
        Results activity = Robolectric.setupActivity(Results.class);
        final ListView list = (ListView) activity.findViewById(R.id.resultsList);
        final ImageView header = (ImageView) activity.findViewById(R.id.rimg);
        await(() -> list.getAdapter() != null && loaded(header));
        assertTrue(list.getAdapter() instanceof ResultsAdapter);
        assertEquals(2, list.getCount());
        // getView builds the row with a null convertView, so each call inflates a fresh TextView
        // holding that result.
        assertEquals("Chess: IT", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Kabaddi: Civil", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // The list's layout height is set once the results load; 800 is the height two results
        // give.
        assertEquals(800, list.getLayoutParams().height);
        assertEquals(View.GONE, activity.findViewById(R.id.rlload).getVisibility());
    }

    @Test
    public void keepsTheSpinnerWhenTheBodyIsNotAList() throws Exception {
        // A JSON object where an array is expected makes Gson fail, so the failure callback runs
        // instead of onResponse.
        serve("getCultural.json", "{\"culturalName\":\"Dance\"}");
        CulturalList activity = Robolectric.setupActivity(CulturalList.class);
        await(() -> !ShadowLog.getLogsForTag("onFailure").isEmpty());
        assertEquals(0, ((ListView) activity.findViewById(R.id.culturallist)).getCount());
        // Failure leaves the spinner visible, so the user sees no empty success.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clload).getVisibility());
    }
}

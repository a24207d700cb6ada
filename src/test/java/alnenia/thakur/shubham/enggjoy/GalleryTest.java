/*
 * Checks the gallery screen. For each served row it must append three views to l1 in order: an
 * image loaded from the row's SRC, a caption and a divider, each with fixed colours. With no
 * active network it must instead show the offline message and send no request at all.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GalleryTest extends PortalTest {

    @Test
    public void addsAnImageCaptionAndDividerPerItem() throws Exception {
        // The SRC URLs are absolute, but every plain http host goes through the local proxy, so
        // their paths resolve under ej/gallery of the data folder.
        serve("gallery/getGallery.json", "[{\"SRC\":\"http://college-portal.example/ej/gallery/stage.jpg\",\"CAPTION\":\"Opening\"},"
                + "{\"SRC\":\"http://college-portal.example/ej/gallery/crowd.jpg\",\"CAPTION\":\"Prizes\"}]");
        serve("gallery/stage.jpg", null);
        serve("gallery/crowd.jpg", null);
        Gallery activity = Robolectric.setupActivity(Gallery.class);
        final LinearLayout l1 = (LinearLayout) activity.findViewById(R.id.l1);
        // Two rows give six children; children 0 and 3 are the images, and both must finish
        // loading before the colours are read.
        await(() -> l1.getChildCount() == 6 && loaded((ImageView) l1.getChildAt(0)) && loaded((ImageView) l1.getChildAt(3)));

        assertEquals("Gallery", activity.getSupportActionBar().getTitle());
        int meow = activity.getResources().getColor(R.color.fbutton_color_meow);
        String[] captions = {"Opening", "Prizes"};
        for (int i = 0; i < 2; i++) {
            // Children come in threes per row, so row i starts at index 3 * i.
            ImageView image = (ImageView) l1.getChildAt(3 * i);
            TextView caption = (TextView) l1.getChildAt(3 * i + 1);
            TextView divider = (TextView) l1.getChildAt(3 * i + 2);
            // PhotoViewAttacher takes over the image's matrix for pinch-zoom.
            assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
            assertEquals(meow, ((ColorDrawable) image.getBackground()).getColor());
            assertEquals(captions[i], caption.getText().toString());
            assertEquals(meow, caption.getCurrentTextColor());
            assertEquals(activity.getResources().getColor(R.color.fbutton_color_pumpkin3),
                    ((ColorDrawable) caption.getBackground()).getColor());
            // The divider is a TextView holding two blank lines over the divider colour.
            assertEquals("\n\n", divider.getText().toString());
            assertEquals(activity.getResources().getColor(R.color.divider), ((ColorDrawable) divider.getBackground()).getColor());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.ilload).getVisibility());
    }

    @Test
    public void showsTheMessageAndAsksNothingWhenOffline() throws Exception {
        serve("gallery/getGallery.json", "[{\"SRC\":\"http://college-portal.example/ej/gallery/stage.jpg\",\"CAPTION\":\"Opening\"}]");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must show the loca message instead of fetching the
        // gallery.
        shadowOf(cm).setActiveNetworkInfo(null);
        Gallery activity = Robolectric.setupActivity(Gallery.class);
        // A real-time wait gives any request the app might send time to reach the server before
        // asked is checked.
        Thread.sleep(500);
        // Runs the main looper once, 20 ms, so posted work settles; the condition is already true.
        await(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loca).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.l1)).getChildCount());
        // asked records every path the server saw, so an empty list means no request left the app.
        assertTrue(asked.isEmpty());
    }
}

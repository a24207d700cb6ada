/*
 * Asks the package manager which of the app's activities answer the launcher intent and requires
 * exactly the five list screens, each with its own launcher entry.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void theFiveListScreensAreLaunchers() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Set<String> names = new TreeSet<String>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Strips the package prefix; the TreeSet sorts the names, so the string comparison
            // ignores declaration order.
            names.add(info.activityInfo.name.replace("alnenia.thakur.shubham.enggjoy.", ""));
        }
        assertEquals("[CulturalList, Gallery, ManagementActivity, Results, SportsList]", names.toString());
    }
}

/*
 * Checks LocationHelper's two formatters: tag groups into a filter string and distances into
 * rounded numbers.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.locations.LocationsTag;
import com.dorvono.peppersdk.model.locations.LocationsTagGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationHelperTest {

    @Test
    public void tagGroupsFormatMatchAllAndAnyAndDropEmptyGroups() {
        // A match-all group lists each tag as group/tag, comma separated, while a match-any group
        // puts its tags in (c|d); the empty group between them is dropped and the others keep
        // their list order.
        LocationsTagGroup all = new LocationsTagGroup("g", "G", true, 0, Arrays.asList(new LocationsTag("a", "A", 0), new LocationsTag("b", "B", 0)));
        LocationsTagGroup any = new LocationsTagGroup("h", "H", false, 1, Arrays.asList(new LocationsTag("c", "C", 0), new LocationsTag("d", "D", 0)));
        LocationsTagGroup empty = new LocationsTagGroup("e", "E", false, 2, Collections.emptyList());
        assertEquals("g/a,g/b,h/(c|d)", LocationHelper.formatTagGroups(Arrays.asList(all, empty, any)));
    }

    @Test
    public void distanceInMilesRoundsFromTenUp() {
        Application context = ApplicationProvider.getApplicationContext();
        // Distances of ten or more become whole numbers (20 gives 12.0), smaller ones keep one
        // decimal (5 gives 3.1), and null gives 0.
        assertEquals(12.0, LocationHelper.INSTANCE.formatDistance(context, 20.0), 1e-9);
        assertEquals(3.1, LocationHelper.INSTANCE.formatDistance(context, 5.0), 1e-9);
        assertEquals(0.0, LocationHelper.INSTANCE.formatDistance(context, null), 1e-9);
    }
}

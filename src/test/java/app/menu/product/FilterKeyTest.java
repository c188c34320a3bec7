/*
 * Checks FilterKey.Converter in both directions. A SelectedFilter becomes a key with the lowercase
 * type "allergen", and the key reads back as an equal filter. A stored type that differs only in
 * case is refused.
 */
package app.menu.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import app.basket.FilterType;
import app.basket.SelectedFilter;

/** Menu filters are stored as keys and read back as the same selection. */
public class FilterKeyTest {

    private final FilterKey.Converter converter = new FilterKey.Converter();

    @Test
    public void storedKeyReadsBackAsTheSameSelection() {
        SelectedFilter oat = new SelectedFilter(FilterType.ALLERGEN, "allergens", "milk");
        FilterKey key = converter.fromFilter(oat);

        assertEquals("allergen", key.getType());
        assertEquals(oat, converter.toFilter(key));
        assertEquals(FilterType.TAG, converter.toFilter(new FilterKey("tag", "diet", "vegan")).getType());
    }

    @Test
    public void unknownStoredTypeIsRefused() {
        // The match is case-sensitive: "tag" converts, but "Tag" throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> converter.toFilter(new FilterKey("Tag", "diet", "vegan")));
    }
}

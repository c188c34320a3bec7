/*
 * Writes SearchFilter objects out with Java serialization and reads them back. The term, included
 * ids, excluded ids and a source set through withSource all survive the round trip. A source
 * assigned straight to the field leaves hasSource false after reading.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

/** A search filter survives being written and read back; a source set as a field is dropped. */
public class SearchFilterTest {

    @Test
    public void termIdsAndSourceRoundTrip() throws Exception {
        SearchFilter filter = new SearchFilter().withTerm("latte").withSource("menu");
        // The id lists are filled through their fields, not through builder methods.
        filter.includedIds.addAll(Arrays.asList(3, 5));
        filter.excludedIds.add(9);
        SearchFilter read = roundTrip(filter);
        assertEquals("latte", read.getTerm());
        assertEquals(Arrays.asList(3, 5), read.getIncludedIds());
        assertEquals(Arrays.asList(9), read.getExcludedIds());
        assertEquals("menu", read.source);

        SearchFilter unflagged = new SearchFilter();
        // Only the field is assigned; the hasSource flag is not set.
        unflagged.source = "menu";
        assertFalse(roundTrip(unflagged).hasSource);
    }

    /**
     * Writes the filter to an in-memory byte array and deserializes a new copy. Closing the output
     * stream, via try-with-resources, flushes it before the bytes are read.
     */
    private static SearchFilter roundTrip(SearchFilter filter) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(filter);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (SearchFilter) in.readObject();
        }
    }
}

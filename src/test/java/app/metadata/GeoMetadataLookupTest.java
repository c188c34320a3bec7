/*
 * Builds a GeoMetadataLookup over the phone-number library's own metadata resources, loaded from
 * the test classpath through a lenient parser. Checks that a region code and a non-geographic
 * calling code resolve, and that a geographic calling code, the non-geographic region code "001"
 * and a malformed key are refused.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

import org.junit.Test;

/** Phone metadata: a region or calling code typed in gives its entry from the library's files. */
public class GeoMetadataLookupTest {

    private final GeoMetadataLookup lookup = new GeoMetadataLookup(
            new PrefixedKeyFormatter("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto"),
            name -> GeoMetadataLookupTest.class.getResourceAsStream(name),
            MetadataParser.newLenientParser());

    @Test
    public void regionAndNonGeoCallingCodeResolve() {
        assertEquals(44, lookup.findByRegionCode("GB").getCountryCode());
        assertEquals(800, lookup.findByCallingCode(800).getCountryCode());
    }

    @Test
    public void geoCallingCodeAndBadKeysAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> lookup.findByCallingCode(44));
        assertThrows(IllegalArgumentException.class, () -> lookup.findByRegionCode("001"));
        // The formatter alone refuses the hyphenated key, with no lookup involved.
        assertThrows(IllegalArgumentException.class, () -> new PrefixedKeyFormatter("x").format("G-B"));
    }
}

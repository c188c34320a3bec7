/*
 * Stores a tip as a scheme name string and an amount, turns the name back into a TipScheme on each
 * read, and formats the tip for display.
 */
package com.dorvono.peppersdk.model.users;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tip implements Serializable {
    @Expose
    @SerializedName("scheme")
    private final String scheme;
    @Expose
    @SerializedName("amount")
    private final double amount;

    public Tip(TipScheme scheme, double amount) {
        // The scheme must not be null, since its name is read here.
        this.scheme = scheme.getName();
        this.amount = amount;
    }

    /**
     * ABSOLUTE puts the symbol first; any other scheme appends a percent sign. Both use two
     * decimals in the device locale, so "£" with 2.5 gives "£2.50" and a percentage of 12.5 gives
     * "12.50%", and some locales use a comma in place of the dot.
     */
    public String asString(String currencySymbol) {
        return getScheme() == TipScheme.ABSOLUTE ?
                String.format(Locale.getDefault(), "%s%.2f", currencySymbol, getAmount()) :
                String.format(Locale.getDefault(), "%.2f%s", getAmount(), "%");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Tip) {
            Tip rhs = (Tip) obj;
            // Compares the resolved schemes, so two tips whose stored names match no scheme count
            // as equal when their amounts match.
            return rhs.getAmount() == this.getAmount() && rhs.getScheme() == this.getScheme();
        } else {
            return false;
        }
    }

    public double getAmount() {
        return amount;
    }

    public TipScheme getScheme() {
        return TipScheme.getByName(scheme);
    }

    public enum TipScheme {
        ABSOLUTE("ABSOLUTE"),
        PERCENTAGE("PERCENTAGE"),
        UNKNOWN("");

        private final String name;

        TipScheme(String name) {
            this.name = name;
        }

        /**
         * Matches ignoring case, in declared order, so "percentage" gives PERCENTAGE; null or any
         * name that does not match gives UNKNOWN.
         */
        public static TipScheme getByName(String name) {
            if (name == null) {
                return UNKNOWN;
            }
            for (final TipScheme scheme : TipScheme.values()) {
                if (scheme.getName().equalsIgnoreCase(name)) {
                    return scheme;
                }
            }
            return UNKNOWN;
        }

        public String getName() {
            return name;
        }
    }
}

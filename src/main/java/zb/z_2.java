/*
 * Abstract base whose no-arg constructor passes a fixed, read-only set of six o_2 values to its
 * h_2 superclass.
 */
package zb;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import app.jose.o_2;

public abstract class z_2 extends h_2
{
    /**
     * Built once when the class initialises and shared by every subclass instance; the
     * unmodifiable view throws UnsupportedOperationException on add or remove.
     */
    public static final Set<o_2> c = getSupportedFeatures();
    
    private static final Set<o_2> getSupportedFeatures() {
        // LinkedHashSet keeps insertion order, so iteration yields the six values in the order
        // they are added below, and a repeated add would be ignored.
        final Set supportedFeatures = new LinkedHashSet();
        supportedFeatures.add(o_2.j);
        supportedFeatures.add(o_2.k);
        supportedFeatures.add(o_2.l);
        supportedFeatures.add(o_2.q);
        supportedFeatures.add(o_2.r);
        supportedFeatures.add(o_2.s);
        
        return Collections.unmodifiableSet(supportedFeatures);
    }
    
    public z_2() {
        // Every instance hands the same static set to the superclass, and no instance can change
        // its contents.
        super(z_2.c);
    }
}

/*
 * Stand-in for com.plattysoft.leonids.modifiers.ParticleModifier of the Leonids particle library,
 * which Maven Central does not serve: what a particle system applies to each particle over time.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {
    void apply(Particle particle, long milliseconds);
}

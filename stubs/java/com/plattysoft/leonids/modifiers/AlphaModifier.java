/*
 * Stand-in for com.plattysoft.leonids.modifiers.AlphaModifier of the Leonids particle library,
 * which Maven Central does not serve: fades a particle's alpha from one value to another between
 * two points of its life.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class AlphaModifier implements ParticleModifier {
    private final int initialValue;
    private final int finalValue;
    private final long startTime;
    private final long endTime;

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startTime = startMillis;
        this.endTime = endMillis;
    }

    @Override
    public void apply(Particle particle, long milliseconds) {
        if (milliseconds < startTime) {
            particle.mAlpha = initialValue;
        } else if (milliseconds > endTime) {
            particle.mAlpha = finalValue;
        } else {
            float interpolation = (milliseconds - startTime) * 1f / (endTime - startTime);
            particle.mAlpha = initialValue + (finalValue - initialValue) * interpolation;
        }
    }
}

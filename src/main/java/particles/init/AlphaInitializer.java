/*
 * Gives each particle a random alpha drawn uniformly from minValue up to, but not including,
 * maxValue; with 100 and 200 and nextFloat 0.25, the alpha is 125.
 */
package particles.init;

import java.util.Random;

public class AlphaInitializer implements ParticleInitializer {
    public float minValue;
    public float maxValue;

    public AlphaInitializer(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void apply(com.plattysoft.leonids.Particle particle, Random random) {
        particle.mAlpha = minValue + random.nextFloat() * (maxValue - minValue);
    }
}

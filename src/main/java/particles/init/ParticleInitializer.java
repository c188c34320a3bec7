/*
 * Contract for setting a particle's starting properties from a caller-supplied Random.
 */
package particles.init;

import java.util.Random;

public interface ParticleInitializer {
    void apply(com.plattysoft.leonids.Particle particle, Random random);
}

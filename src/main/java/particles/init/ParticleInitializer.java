package particles.init;

import java.util.Random;

/**
 * Sets randomized starting values on one particle, drawing only from the given Random.
 */
public interface ParticleInitializer {
    void apply(qh.b_2 particle, Random random);
}

/*
 * Sets each particle's acceleration, not its position, from a random magnitude and direction. The
 * angle is an integer in degrees from minAngle up to, but not including, maxAngle. The magnitude
 * is drawn uniformly between minSpeed and maxSpeed. Unlike AngleSpeedInitializer, the constructor
 * only orders the two angles and does not wrap negative values.
 */
package particles.init;

import java.util.Random;

public class PolarPositionInitializer implements ParticleInitializer {

    public float minSpeed;
    public float maxSpeed;
    public int minAngle;
    public int maxAngle;

    public PolarPositionInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = Math.min(minAngle, maxAngle);
        this.maxAngle = Math.max(minAngle, maxAngle);
    }

    @Override
    public void apply(com.plattysoft.leonids.Particle particle, Random random) {
        float angle = minAngle;
        if (maxAngle != minAngle) {
            angle = minAngle + random.nextInt(maxAngle - minAngle);
        }

        // The value passes through float before widening, so rad keeps only float precision; 90
        // degrees gives about 1.5707964.
        double rad = (float) (angle * Math.PI / 180.0);

        final double speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);

        particle.mAccelerationX = (float) (Math.cos(rad) * speed);
        particle.mAccelerationY = (float) (Math.sin(rad) * speed);
    }
}

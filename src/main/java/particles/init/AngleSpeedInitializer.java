/*
 * Sets each particle's starting velocity from a random speed and direction, and turns the particle
 * to match. The constructor normalizes the angle range. apply draws a speed uniformly between
 * minSpeed and maxSpeed and an integer angle in degrees, then splits the speed into mSpeedX and
 * mSpeedY with cos and sin. With minimum and maximum angles of -90 and 90, they become 270 and 90
 * and are then swapped to 90..270.
 */
package particles.init;

import java.util.Random;

public class AngleSpeedInitializer implements ParticleInitializer {

    public float minSpeed;
    public float maxSpeed;
    public int minAngle;
    public int maxAngle;

    public AngleSpeedInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;

        // Bring both angles into the non-negative range and keep minAngle <= maxAngle
        while (this.minAngle < 0) {
            this.minAngle += 360;
        }

        while (this.maxAngle < 0) {
            this.maxAngle += 360;
        }

        if (this.minAngle > this.maxAngle) {
            int tmp = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = tmp;
        }
    }

    @Override
    public void apply(com.plattysoft.leonids.Particle particle, Random random) {
        final float speedProps = random.nextFloat() * (maxSpeed - minSpeed) + minSpeed;
        int angle = minAngle;
        if (maxAngle != minAngle) {
            // nextInt excludes its bound, so maxAngle itself is never picked; the guard avoids
            // nextInt(0), which throws.
            angle = random.nextInt(maxAngle - minAngle) + minAngle;
        }
        double rad = Math.toRadians(angle);

        particle.mSpeedX = (float) (Math.cos(rad) * speedProps);
        particle.mSpeedY = (float) (Math.sin(rad) * speedProps);

        // Rotation is the travel angle plus 90 degrees, so a particle moving at angle 0 starts
        // rotated to 90.
        particle.mInitialRotation = angle + 90;
    }
}

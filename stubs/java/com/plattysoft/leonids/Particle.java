/*
 * Stand-in for com.plattysoft.leonids.Particle of the Leonids particle library, which Maven Central
 * does not serve. Only the fields the app's particle initializers set; alpha is kept as a float
 * because the app's AlphaInitializer draws it from a float range.
 */
package com.plattysoft.leonids;

public class Particle {
    public float mScale = 1f;
    public float mAlpha = 255f;
    public float mInitialRotation;
    public float mSpeedX;
    public float mSpeedY;
    public float mAccelerationX;
    public float mAccelerationY;
}

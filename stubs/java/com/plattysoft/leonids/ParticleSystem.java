/*
 * Stand-in for com.plattysoft.leonids.ParticleSystem of the Leonids particle library, which Maven
 * Central does not serve. The members PhysicalStampAwardDialog calls; it keeps its settings and
 * whether it is emitting, and draws nothing.
 */
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private boolean emitting;
    private int emitterX;
    private int emitterY;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    /**
     * This setter and the next three ignore their arguments and only return this; in Leonids each
     * adds an initializer for the particles' speed, rotation, scale or acceleration.
     */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public ParticleSystem setAccelerationModuleAndAndAngleRange(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /**
     * Only records the point and the flag; Leonids' emit also starts adding particles to the
     * parent view at the given rate.
     */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        updateEmitPoint(emitterX, emitterY);
        emitting = true;
    }

    public void updateEmitPoint(int emitterX, int emitterY) {
        this.emitterX = emitterX;
        this.emitterY = emitterY;
    }

    /**
     * Emits nothing; Leonids' oneShot emits numParticles at once from the emitter view.
     */
    public void oneShot(View emitter, int numParticles) {
        emitting = false;
    }

    public void stopEmitting() {
        emitting = false;
    }

    public void cancel() {
        emitting = false;
    }
}

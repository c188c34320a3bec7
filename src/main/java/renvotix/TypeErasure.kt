/*
 * Computes a c_2 erasure for a classifier. c_2 values come back unchanged, m_2 values are erased
 * through a chosen upper bound, and any other classifier throws y_2.
 */
package renvotix

import kk.i0_2
import rk.c_2
import rk.d_2
import rk.l_2
import rk.m_2
import tk.w_2
import tk.y_2
import zk.e_2
import zk.f_2

public fun classifierErasure(classifier: d_2): c_2<*> = when (classifier) {
    is c_2<*> -> classifier
    is m_2 -> {
        val upperBounds = classifier.upperBounds
        // Prefer the first bound whose descriptor is a class, not an interface or annotation
        val upperBound = upperBounds
            .firstOrNull {
                val descriptor = (it as w_2).l().H0().o() as? e_2
                descriptor != null && descriptor.g() != f_2.INTERFACE && descriptor.g() != f_2.ANNOTATION_CLASS
            }
            ?: upperBounds.firstOrNull()

        // With no upper bounds, falls back to i0_2.b(Any::class.java). A bound that is itself an
        // m_2 is erased again through typeErasure.
        upperBound?.typeErasure() ?: i0_2.b(Any::class.java)
    }
    else -> throw y_2("Cannot calculate JVM erasure for type: $classifier")
}

/**
 * Throws when c() yields null.
 */
public fun l_2.typeErasure(): c_2<*> = c()?.let { classifierErasure(it) }
    ?: throw y_2("Cannot calculate JVM erasure for type: $this")

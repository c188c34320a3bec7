/*
 * Wraps AccountBinding.inflate as a reusable function object that takes the inflater, an optional
 * parent and the attach-to-parent flag.
 */
package account

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.AccountBinding

object AccountBindingInflater : (LayoutInflater, ViewGroup?, Boolean)
-> AccountBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): AccountBinding = AccountBinding.inflate(p1, p2, p3)
}

package app.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * Base of the app's view holders: inflates the row's binding into the parent list (not attached)
 * and holds the binding for the subclass.
 */
public abstract class BaseViewHolderBinding<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    private final VB binding;

    public BaseViewHolderBinding(ViewGroup parent,
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        this(inflater.invoke(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private BaseViewHolderBinding(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final VB getBinding() {
        return binding;
    }
}

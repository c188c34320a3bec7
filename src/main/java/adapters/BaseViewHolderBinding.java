package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * View holder over a view binding that the given inflate function builds for the parent list.
 */
public abstract class BaseViewHolderBinding<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    private final VB binding;

    public BaseViewHolderBinding(ViewGroup parent, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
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

/*
 * View binding for the rv_item_menu_filter_group layout. inflate builds the views, and bind
 * resolves four required children under a FrameLayout root into final fields. A missing child
 * stops bind with an exception naming its resource, so a returned binding never holds null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuFilterGroupBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final DefaultFontTextView categoryDescriptionTv;
    public final DefaultFontTextView categoryTitleTv;
    public final MaterialCardView contentContainer;
    public final RecyclerView filtersRv;

    public MenuFilterGroupBinding(FrameLayout rootView,
            DefaultFontTextView categoryDescriptionTv,
            DefaultFontTextView categoryTitleTv,
            MaterialCardView contentContainer, RecyclerView filtersRv) {
        this.rootView = rootView;
        this.categoryDescriptionTv = categoryDescriptionTv;
        this.categoryTitleTv = categoryTitleTv;
        this.contentContainer = contentContainer;
        this.filtersRv = filtersRv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MenuFilterGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters derived from
        // parent. attachToParent set to true requires a non-null parent for the later addView.
        View root = inflater.inflate(R.layout.rv_item_menu_filter_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuFilterGroupBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so breaking out leaves it on the first absent view.
        // For example, if filtersRv is missing after the other three are found, R.id.filtersRv is
        // reported.
        missingId: {
            id = R.id.categoryDescriptionTv;
            DefaultFontTextView categoryDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (categoryDescriptionTv == null) {
                break missingId;
            }

            id = R.id.categoryTitleTv;
            DefaultFontTextView categoryTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitleTv == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.filtersRv;
            RecyclerView filtersRv = ViewBindings.findChildViewById(rootView, id);
            if (filtersRv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // FrameLayout, and it runs only after all four children are found.
            return new MenuFilterGroupBinding((FrameLayout) rootView, categoryDescriptionTv,
                    categoryTitleTv, contentContainer, filtersRv);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View binding for the fragment_account layout. inflate creates the view tree and hands the root
 * to bind, which finds each required child by ID and packs the typed references into an immutable
 * AccountBinding. The root must be a ConstraintLayout, and it serves as both rootView and layout.
 * If any required child is absent, bind throws instead of returning a partly filled binding, so
 * callers can use every field without null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.theporter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DefaultFontTextView aboutTv;
    public final RecyclerView accountSectionsRv;
    public final PepperButton actionBtn;
    public final AppCompatImageView avatarIv;
    /**
     * Same object as rootView, because bind casts the root for this field instead of looking up a
     * child.
     */
    public final ConstraintLayout layout;
    public final LinearLayoutCompat credentialContainer;
    public final DefaultFontTextView credentialTv;
    public final ImageView credentialTypeIv;
    public final CustomFontTextView fullNameTv;

    public AccountBinding(ConstraintLayout rootView, DefaultFontTextView aboutTv,
            RecyclerView accountSectionsRv, PepperButton actionBtn,
            AppCompatImageView avatarIv, ConstraintLayout layout,
            LinearLayoutCompat credentialContainer,
            DefaultFontTextView credentialTv, ImageView credentialTypeIv,
            CustomFontTextView fullNameTv) {
        this.rootView = rootView;
        this.aboutTv = aboutTv;
        this.accountSectionsRv = accountSectionsRv;
        this.actionBtn = actionBtn;
        this.avatarIv = avatarIv;
        this.layout = layout;
        this.credentialContainer = credentialContainer;
        this.credentialTv = credentialTv;
        this.credentialTypeIv = credentialTypeIv;
        this.fullNameTv = fullNameTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AccountBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent without adding the view yet. parent may be null only when attachToParent is
        // false, since otherwise addView would be called on null.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountBinding bind(View rootView) {
        int id;
        // Each step stores the ID before its lookup, so after a break id names the first missing
        // view. Lookups search only the root's descendants, and the order here decides which ID is
        // reported when several are absent.
        missingId: {
            id = R.id.aboutTv;
            DefaultFontTextView aboutTv = ViewBindings.findChildViewById(rootView, id);
            if (aboutTv == null) {
                break missingId;
            }

            id = R.id.accountSectionsRv;
            RecyclerView accountSectionsRv = ViewBindings.findChildViewById(rootView, id);
            if (accountSectionsRv == null) {
                break missingId;
            }

            id = R.id.actionBtn;
            PepperButton actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.avatarIv;
            AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, before the
            // remaining lookups run.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.credentialContainer;
            LinearLayoutCompat credentialContainer = ViewBindings.findChildViewById(rootView, id);
            if (credentialContainer == null) {
                break missingId;
            }

            id = R.id.credentialTv;
            DefaultFontTextView credentialTv = ViewBindings.findChildViewById(rootView, id);
            if (credentialTv == null) {
                break missingId;
            }

            id = R.id.credentialTypeIv;
            ImageView credentialTypeIv = ViewBindings.findChildViewById(rootView, id);
            if (credentialTypeIv == null) {
                break missingId;
            }

            id = R.id.fullNameTv;
            CustomFontTextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
            if (fullNameTv == null) {
                break missingId;
            }

            return new AccountBinding((ConstraintLayout) rootView, aboutTv, accountSectionsRv,
                    actionBtn, avatarIv, layout, credentialContainer, credentialTv,
                    credentialTypeIv, fullNameTv);
        }
        // For example, if credentialTv is missing, id still holds R.id.credentialTv and the
        // message ends with that ID's full resource name, including package and type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

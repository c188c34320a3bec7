/*
 * Shows the users of an order as avatar images in a list. The base adapter receives diffCallback,
 * which treats two entries as the same item when their user ids match and reports their contents
 * as equal. Each bind builds an initials placeholder from the user's names and then loads an
 * avatar from a URL built from the user id, passing that placeholder to the image loader. Item ids
 * are derived from the user id's hash.
 */
package torroren;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import com.squareup.picasso.Transformation;
import app.ui.theme.TemplatedUiStyler;
import app.util2.ImageViewExtensionsKt;
import app.widgets.TextDrawable;

import app.databinding.BillUserItemBinding;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.dorvono.peppersdk.model.order.OrderUser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Displays user avatars for a given order.
 */
public final class OrderUserAdapter extends BaseAdapter<OrderUser, OrderUserAdapter.UserViewHolder> {

    public static final Companion Companion = new Companion(null);

    public static final DiffUtil.ItemCallback<OrderUser> diffCallback = new DiffUtil.ItemCallback <OrderUser>() {
        @Override
        public boolean areContentsTheSame(OrderUser oldItem, OrderUser newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents always compare equal, so a matching user id alone tells the diff that no
            // rebind is needed.
            return true;
        }

        @Override
        public boolean areItemsTheSame(OrderUser oldItem, OrderUser newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // areEqual is a null-safe equals, so two null ids also count as the same item.
            return Intrinsics.areEqual(oldItem.getUserId(), newItem.getUserId());
        }
    };

    public final TemplatedUiStyler uiDecorator;

    public OrderUserAdapter(TemplatedUiStyler uiDecorator) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        this.uiDecorator = uiDecorator;
    }

    /*
     * Return a TextDrawable with a user's first and last name initials for use
     * as an avatar image placeholder.
     */
    public final Drawable buildAvatarPlaceholder(OrderUser user) {
        // Takes at most the first character of each name and skips null names. For example, "Ana"
        // and "Lopez" give "AL", a null first name with "Lopez" gives "L", and two null names give
        // "".
        String initials = new StringBuilder()
                .append(user.getFirstName() == null ? "" : StringsKt.take(user.getFirstName(), 1))
                .append(user.getLastName() == null ? "" : StringsKt.take(user.getLastName(), 1))
                .toString();

        // Text and border share the theme's primary color, and the settings' text color is passed
        // as build's second argument.
        return TextDrawable.BUILDER
                .builder().configure()
                .bold() //Enable Bold
                .setTextColor(uiDecorator.getSettings().getPrimaryColor())
                .setBorderWidth(2)
                .setBorderColor(uiDecorator.getSettings().getPrimaryColor())
                .toTextStep()
                .build(initials, uiDecorator.getSettings().getTextColor());
    }

    /**
     * View holder showing one user's avatar.
     */
    public static final class UserViewHolder extends BaseViewHolderBinding<BillUserItemBinding> {

        /**
         * Looked up once from the binding at construction, so each bind reuses it.
         */
        public final ImageView avatarView;

        public UserViewHolder(final ViewGroup parent) {
            // The shared inflater function creates this row's binding inside the given parent.
            super(parent, ViewHolderBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            ImageView imageView = (getBinding()).userImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userIv");
            avatarView = imageView;
        }

        public final ImageView getAvatarView() {
            return this.avatarView;
        }
    }

    @Override
    public OrderUserAdapter.UserViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new OrderUserAdapter.UserViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(OrderUserAdapter.UserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderUser item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        // A single drawable is built per bind and passed to the loader in both drawable positions.
        Drawable placeholder = buildAvatarPlaceholder(item);
        String userId = item.getUserId();
        Intrinsics.checkNotNullExpressionValue(userId, "item.userId");
        // 228 is the mask of the arguments left at their default values
        ImageViewExtensionsKt.load$default(holder.getAvatarView(), AvatarManager.urls.buildUrl(userId),
                true,
                false,
                placeholder,
                placeholder,
                null,
                null,
                false,
                new Transformation[0],
                228,
                null);
    }

    @Override
    public long getItemId(int position) {
        // Uses the user id's hash as a long, so distinct ids can collide, and a null id would
        // throw.
        return getItem(position).getUserId().hashCode();
    }


    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

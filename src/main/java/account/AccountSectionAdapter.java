/*
 * Binds MenuItem2 account sections to RecyclerView rows that show each item's title.
 * SectionViewHolder builds each row by inflating RvItemAccountSectionBinding through the shared
 * SectionBindingInflater reference. onBindViewHolder then styles the title and attaches a click
 * listener only when the item is clickable. Clicks go through handleClick to the onSectionClicked
 * callback given to the constructor. Text colors from uiDecorator are applied once when a holder
 * is created and again on bind.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.menu.product.MenuItem2;
import app.ui.theme.TemplatedUiStyler;

import app.databinding.RvItemAccountSectionBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSectionAdapter extends BaseAdapter<MenuItem2, AccountSectionAdapter.SectionViewHolder> {
    public final TemplatedUiStyler uiDecorator;
    /**
     * Invoked with the tapped section; items that are not clickable never reach it, because their
     * rows carry no listener.
     */
    public final Function1<MenuItem2, Unit> onSectionClicked;

    public AccountSectionAdapter(final TemplatedUiStyler uiDecorator,
                                 final Function1<? super MenuItem2, Unit> onSectionClicked) {
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onSectionClicked, "onSectionClicked");
        this.uiDecorator = uiDecorator;
        // The cast narrows the wildcard type so the callback can be stored and invoked with
        // MenuItem2 values.
        this.onSectionClicked = (Function1<MenuItem2, Unit>) onSectionClicked;
    }

    @Override
    public void onBindViewHolder(final AccountSectionAdapter.SectionViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        final MenuItem2 accountSection = getItem(position);
        viewHolder.getTitle().setText(accountSection.getTitle());
        // Both branches set the listener explicitly because holders are recycled: without clearing
        // it, a row reused for a non-clickable item would keep the previous item's click handler
        // and styling.
        if (accountSection.isClickable()) {
            uiDecorator.applyTextStyle(viewHolder.getTitle());
            viewHolder.itemView.setOnClickListener(view -> AccountSectionAdapter.handleClick(AccountSectionAdapter.this, accountSection, view));
        } else {
            uiDecorator.applyTextColors(viewHolder.getTitle());
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public AccountSectionAdapter.SectionViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                      final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final SectionViewHolder holder = new SectionViewHolder(parent);
        // Gives every new holder the default text colors before any item is bound; bind then
        // restyles the title per item.
        uiDecorator.applyTextColors(holder.getTitle());
        return holder;
    }

    /**
     * Static bridge called by the row listener; it reads the adapter's current onSectionClicked
     * and passes it the section captured at bind time.
     */
    public static final void handleClick(final AccountSectionAdapter adapter,
                                         final MenuItem2 accountSection,
                                         final View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final Function1<MenuItem2, Unit> onSectionClicked = adapter.onSectionClicked;
        Intrinsics.checkNotNullExpressionValue(accountSection, "accountSection");
        onSectionClicked.invoke(accountSection);
    }

    @Override
    public long getItemId(final int position) {
        // Derives the row id from the hash of the item's id, widened from int to long; equal ids
        // always give the same row id.
        return getItem(position).getId().hashCode();
    }

    public static final class SectionViewHolder extends BaseViewHolderBinding<RvItemAccountSectionBinding> {

        public final TextView title;

        public SectionViewHolder(final ViewGroup parent) {
            // Passes the parent and the shared inflater reference to the base holder; getBinding()
            // below reads the binding it produces.
            super(parent, SectionBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            final DefaultFontTextView title = ((RvItemAccountSectionBinding) getBinding()).textView;
            Intrinsics.checkNotNullExpressionValue(title, "binding.title");
            this.title = title;
        }

        public final TextView getTitle() {
            return title;
        }

        /**
         * Function reference to RvItemAccountSectionBinding.inflate taking three arguments
         * (inflater, parent, attach flag); the static initializer creates the one shared INSTANCE.
         */
        public static final class SectionBindingInflater
                extends FunctionReferenceImpl
                implements Function3 {

            public static final SectionBindingInflater INSTANCE;

            public SectionBindingInflater() {
                super(3, RvItemAccountSectionBinding.class, "inflate",
                        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemAccountSectionBinding;",
                        0);
            }

            static {
                INSTANCE = new SectionBindingInflater();
            }

            public final RvItemAccountSectionBinding inflate(final LayoutInflater p0, final ViewGroup group, final boolean attachToParent) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return RvItemAccountSectionBinding.inflate(p0, group, attachToParent);
            }

            @Override
            public Object invoke(final Object p1, final Object p2, final Object p3) {
                // Unboxes the untyped arguments; a third argument that is not a Boolean throws
                // ClassCastException, and a null one fails on unboxing.
                return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
            }
        }
    }
}

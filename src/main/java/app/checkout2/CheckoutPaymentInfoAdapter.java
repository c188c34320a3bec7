/*
 * Lists payment summary lines in a RecyclerView. onCreateViewHolder builds a holder that inflates
 * the item binding, keeps the title and price views and colours both through uiDecorator.
 * onBindViewHolder sets the title, formats the price as currency with cents using the row's
 * resources, and bolds both texts for important lines. Diffing treats a line as the same item only
 * when every field matches, so any edit appears as a replacement rather than an in-place change.
 */
package app.checkout2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.databinding.CheckoutPaymentInfoItemBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.CurrencyFormatter;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPaymentInfoAdapter extends BaseAdapter<CheckoutPaymentInfo, CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder> {
  public final TemplatedUiStyler uiDecorator;

  /**
   * Holds no state or members.
   */
  public static final CheckoutPaymentInfoAdapterCompanion Companion = new CheckoutPaymentInfoAdapterCompanion((DefaultConstructorMarker) null);

  /**
   * Shared by all instances and passed to the base class in the constructor.
   */
  public static final CheckoutPaymentInfoAdapter.CheckoutPaymentInfoDiffCallback DIFF_CALLBACK = new CheckoutPaymentInfoAdapter.CheckoutPaymentInfoDiffCallback();

  public static final class CheckoutPaymentInfoViewHolder extends BaseViewHolderBinding<CheckoutPaymentInfoItemBinding> {
    public final DefaultFontTextView infoPrice;

    public final DefaultFontTextView infoTitle;

    public CheckoutPaymentInfoViewHolder(ViewGroup parent) {
      // Super must run first so the binding exists for the view lookups below.
      super(parent, CheckoutPaymentInfoInflater.INSTANCE);
      Intrinsics.checkNotNullParameter(parent, "parent");
      var infoTitleTv = getBinding().infoTitleTv;
      Intrinsics.checkNotNullExpressionValue(infoTitleTv, "binding.infoTitleTv");
      this.infoTitle = infoTitleTv;
      var infoPriceTv = getBinding().infoPriceTv;
      Intrinsics.checkNotNullExpressionValue(infoPriceTv, "binding.infoPriceTv");
      this.infoPrice = infoPriceTv;
    }

    public final DefaultFontTextView getInfoPrice() {
      return this.infoPrice;
    }

    public final DefaultFontTextView getInfoTitle() {
      return this.infoTitle;
    }

    // Inflates the item binding for the base view holder.
    public static final class CheckoutPaymentInfoInflater extends FunctionReferenceImpl implements Function3 {
      public static final CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder.CheckoutPaymentInfoInflater INSTANCE = new CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder.CheckoutPaymentInfoInflater();

      public CheckoutPaymentInfoInflater() {
        super(3, CheckoutPaymentInfoItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemCheckoutPaymentInfoBinding;", 0);
      }

      /**
       * p1 is the parent and p2 the attach flag, both passed unchanged to the binding's static
       * inflate.
       */
      public final CheckoutPaymentInfoItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return CheckoutPaymentInfoItemBinding.inflate(p0, p1, p2);
      }

      @Override
      public Object invoke(Object obj, Object p1, Object p2) {
        // Unboxes the third argument, so a null flag throws.
        return inflate((LayoutInflater) obj, (ViewGroup) p1, (Boolean) p2);
      }
    }
  }

  public CheckoutPaymentInfoAdapter(TemplatedUiStyler uiDecorator) {
    super(DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
    this.uiDecorator = uiDecorator;
  }

  @Override
  public void onBindViewHolder(CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    var item = (CheckoutPaymentInfo) getItem(position);
    holder.getInfoTitle().setText(item.getTitle());
    DefaultFontTextView defaultFontTextView = holder.getInfoPrice();
    // Resources come from the row's own view, so formatting follows that view's configuration.
    Resources resources = holder.itemView.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
    defaultFontTextView.setText(CurrencyFormatter.formatRegionCurrencyWithCents(resources, item.getPrice()));
    // Bold is set both ways on every bind, so a recycled holder never keeps an earlier row's bold
    // state.
    holder.getInfoTitle().setBold(item.isImportant());
    holder.getInfoPrice().setBold(item.isImportant());
  }

  @Override
  public CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    var holder = new CheckoutPaymentInfoAdapter.CheckoutPaymentInfoViewHolder(parent);
    // Colouring happens once per holder, not on each bind.
    this.uiDecorator.applyTextColors(holder.getInfoTitle());
    this.uiDecorator.applyTextColors(holder.getInfoPrice());
    return holder;
  }

  @Override
  public long getItemId(int position) {
    // The id is the hash of the whole line widened to long, so changing the title, price or flag
    // changes the id.
    return ((CheckoutPaymentInfo) getItem(position)).hashCode();
  }

  private static final class CheckoutPaymentInfoDiffCallback extends DiffUtil.ItemCallback<CheckoutPaymentInfo> {
    @Override
    public boolean areContentsTheSame(CheckoutPaymentInfo oldItem, CheckoutPaymentInfo newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Always true: items that reach this check are already fully equal, so nothing is left to
      // differ.
      return true;
    }

    @Override
    public boolean areItemsTheSame(CheckoutPaymentInfo oldItem, CheckoutPaymentInfo newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Identity is full value equality over title, price and flag.
      return Intrinsics.areEqual(oldItem, newItem);
    }
  }

  public static final class CheckoutPaymentInfoAdapterCompanion {
    public CheckoutPaymentInfoAdapterCompanion() {
    }

    public CheckoutPaymentInfoAdapterCompanion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}

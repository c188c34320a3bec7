/*
 * Shows a list of order notes in a RecyclerView. Each holder inflates the item binding and keeps
 * its title, content and divider views, and onCreateViewHolder colours them once through
 * uiDecorator. onBindViewHolder fills the text, hides blank content, hides the divider on the
 * final row and forwards taps to onItemClick. List updates are diffed with the shared
 * DIFF_CALLBACK, which treats title plus description as identity and content as the part that can
 * change.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.core.optional.ViewUtilsKt;
import app.databinding.CheckoutOrderNoteItemBinding;
import app.ui.theme.TemplatedUiStyler;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CheckoutOrderNoteAdapter extends BaseAdapter<CheckoutOrderNote, CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder> {
  /**
   * May be null, since the constructor does not check it; taps are then ignored.
   */
  public final Function1<CheckoutOrderNote, Unit> onItemClick;

  public final TemplatedUiStyler uiDecorator;

  /**
   * Holds no state or members.
   */
  public static final CheckoutOrderNoteAdapterCompanion Companion = new CheckoutOrderNoteAdapterCompanion((DefaultConstructorMarker) null);

  /**
   * One callback instance shared by every adapter and handed to the base class in the constructor.
   */
  public static final CheckoutOrderNoteAdapter.CheckoutOrderNoteDiffCallback DIFF_CALLBACK = new CheckoutOrderNoteAdapter.CheckoutOrderNoteDiffCallback();

  public static final class CheckoutOrderNoteViewHolder extends BaseViewHolderBinding<CheckoutOrderNoteItemBinding> {
    public final TextView noteContent;

    public final View divider;

    public final TextView noteTitle;

    public CheckoutOrderNoteViewHolder(ViewGroup parent) {
      // Super must run first so that getBinding() has a binding for the view lookups below.
      super(parent, CheckoutOrderNoteInflater.INSTANCE);
      Intrinsics.checkNotNullParameter(parent, "parent");
      DefaultFontTextView noteTitle = getBinding().noteTitleTv;
      Intrinsics.checkNotNullExpressionValue(noteTitle, "binding.noteTitleTv");
      this.noteTitle = noteTitle;
      DefaultFontTextView noteContent = getBinding().noteContentTv;
      Intrinsics.checkNotNullExpressionValue(noteContent, "binding.noteContentTv");
      this.noteContent = noteContent;
      View divider = getBinding().divider;
      Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
      this.divider = divider;
    }

    public final TextView getNoteContent() {
      return this.noteContent;
    }

    public final View getDivider() {
      return this.divider;
    }

    public final TextView getNoteTitle() {
      return this.noteTitle;
    }

    // Inflates the item binding for the base view holder.
    public static final class CheckoutOrderNoteInflater extends FunctionReferenceImpl implements Function3 {
      public static final CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder.CheckoutOrderNoteInflater INSTANCE = new CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder.CheckoutOrderNoteInflater();

      public CheckoutOrderNoteInflater() {
        super(3, CheckoutOrderNoteItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemCheckoutOrderNoteBinding;", 0);
      }

      /**
       * p1 is the parent and p2 the attach flag, both passed unchanged to the binding's static
       * inflate.
       */
      public final CheckoutOrderNoteItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return CheckoutOrderNoteItemBinding.inflate(p0, p1, p2);
      }

      @Override
      public Object invoke(Object obj, Object p1, Object p2) {
        // The untyped third argument is unboxed from Boolean, so a null there throws.
        return inflate((LayoutInflater) obj, (ViewGroup) p1, (Boolean) p2);
      }
    }
  }

  public static final class CheckoutOrderNoteAdapterCompanion {
    public CheckoutOrderNoteAdapterCompanion() {
    }

    public CheckoutOrderNoteAdapterCompanion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public CheckoutOrderNoteAdapter(TemplatedUiStyler uiDecorator, Function1<? super CheckoutOrderNote, Unit> onItemClick) {
    super(DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
    this.uiDecorator = uiDecorator;
    // Stored as given, possibly null; handleItemClick checks for that.
    this.onItemClick = (Function1<CheckoutOrderNote, Unit>) onItemClick;
  }

  @Override
  public void onBindViewHolder(CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    var item = (CheckoutOrderNote) getItem(position);
    holder.getNoteTitle().setText(item.getTitle());
    holder.getNoteContent().setText(item.getContent());
    var contentView = holder.getNoteContent();
    var content = item.getContent();
    // Content is hidden when null or made only of whitespace; for example "  " hides the view
    // while " a" shows it.
    ViewUtilsKt.setVisible(contentView, !(content == null || StringsKt.isBlank((CharSequence) content)));
    // The divider shows on every row but the last: with three notes, positions 0 and 1 show it and
    // position 2 hides it.
    ViewUtilsKt.setVisible(holder.getDivider(), position < getItemCount() - 1);
    var adapter = this;
    // The listener captures the item from this bind, so a recycled view reports the note it was
    // last bound to.
    holder.itemView.setOnClickListener((v) -> handleItemClick(adapter, item, v));
  }

  @Override
  public CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    var holder = new CheckoutOrderNoteAdapter.CheckoutOrderNoteViewHolder(parent);
    // Colours are applied once per holder here rather than on every bind.
    this.uiDecorator.applyTextColors(holder.getNoteTitle());
    this.uiDecorator.applyTextColors(holder.getNoteContent());
    this.uiDecorator.applyPlainBackground(holder.getDivider());
    return holder;
  }

  @Override
  public long getItemId(int position) {
    // Ids come from the title's hash only, so notes with the same title get the same id.
    return ((CheckoutOrderNote) getItem(position)).getTitle().hashCode();
  }

  private static final class CheckoutOrderNoteDiffCallback extends DiffUtil.ItemCallback<CheckoutOrderNote> {
    @Override
    public boolean areContentsTheSame(CheckoutOrderNote oldItem, CheckoutOrderNote newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Only content is compared, because items reaching this call already match on title and
      // description.
      return Intrinsics.areEqual(oldItem.getContent(), newItem.getContent());
    }

    @Override
    public boolean areItemsTheSame(CheckoutOrderNote oldItem, CheckoutOrderNote newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Identity is title and description together, so a note whose title changes is seen as a
      // removal plus an insertion.
      return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getDescription(), newItem.getDescription());
    }
  }

  /**
   * Does nothing when onItemClick is null.
   */
  public static final void handleItemClick(CheckoutOrderNoteAdapter this$0, CheckoutOrderNote item, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    var onItemClick = this$0.onItemClick;
    if (onItemClick != null) {
      Intrinsics.checkNotNullExpressionValue(item, "item");
      onItemClick.invoke(item);
    }
  }
}

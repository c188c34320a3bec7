/*
 * Holds the basket as a list of order items inside a BehaviorSubject seeded with an empty list.
 * The list is exposed as items and as summary, a BasketInfo total of quantity and price that
 * summarize computes on each emission. Mutators read the current value and publish a replacement
 * list with onNext instead of changing the current one. addItem, clear, increaseQuantity and
 * setQuantity2 are synchronized, and addItem and increaseQuantity merge quantities through
 * setQuantity2. Product-level queries and removals decide membership through ProductMatcher.
 */
package app.basket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvono.peppersdk.model.order.OrderV4Item;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import app.menu.product.Product;

public final class BasketStore {
    @NonNull
    public final Observable<List<OrderV4Item>> items;
    public final BehaviorSubject<List<OrderV4Item>> itemsSubject;
    @NonNull
    public final Observable<BasketInfo> summary;

    public BasketStore() {
        super();
        // The empty seed gives new subscribers to items and summary a value at once and keeps
        // getValue() non-null until the subject terminates.
        BehaviorSubject<List<OrderV4Item>> itemProcessor = BehaviorSubject.<List<OrderV4Item>>createDefault(CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(itemProcessor, "createDefault(listOf())");
        this.itemsSubject = itemProcessor;
        // hide() exposes the stream without letting subscribers cast it back to the subject.
        this.items = itemProcessor.hide();
        // map runs per subscription, so each subscriber to summary recomputes BasketInfo for every
        // emitted list.
        Observable itemObservable = items.map(list -> summarizeItems(this, list));
        Intrinsics.checkNotNullExpressionValue(itemObservable, "basketItems.map { getBasketInfo(it) }");
        this.summary = itemObservable;
    }

    /**
     * Each call builds a new matcher bound to product; ProductMatcher describes the matching rule.
     */
    @NonNull
    public final Function1<OrderV4Item, Boolean> productFilter(@NonNull Product product) {
        return new ProductMatcher(product);
    }

    /**
     * Null is ignored. If an item for which isSameItem returns true is already present, its
     * quantity grows by newItem's quantity (2 plus 1 gives 3). Otherwise newItem is appended to a
     * copy of the list, which is then published.
     */
    public final synchronized void addItem(@Nullable OrderV4Item newItem) {
        if(newItem == null) {
            return;
        }

        List<OrderV4Item> items = this.itemsSubject.getValue();
        // Covers a subject holding no value; the fallback list is only read and copied.
        if(items == null) {
            items = new ArrayList<>();
        }

        Iterator<OrderV4Item> iterator = items.iterator();
        OrderV4Item existingItem;
        while(true) {
            if(!iterator.hasNext()) {
                existingItem = null;
                break;
            }

            OrderV4Item element = iterator.next();
            if(element.isSameItem(newItem)) {
                existingItem = element;
                break;
            }

        }

        if(existingItem == null) {
            List<OrderV4Item> newItems = CollectionsKt.toMutableList(items);
            newItems.add(newItem);
            this.itemsSubject.onNext(newItems);
        }
        else {
            // setQuantity2 locates the entry again with PreorderUtils.instance.isSameItem rather
            // than the isSameItem used above. Re-entering the lock works because Java monitors are
            // reentrant.
            setQuantity2(existingItem, existingItem.getQuantity() + newItem.getQuantity());
        }
    }

    /**
     * Static adapter for the map lambda in the constructor; it forwards to summarize.
     */
    public static final BasketInfo summarizeItems(BasketStore basketStore, List list) {
        Intrinsics.checkNotNullParameter(basketStore, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        return basketStore.summarize(list);
    }

    /**
     * summary then emits a BasketInfo with price 0.0 and quantity 0.
     */
    public final synchronized void clear() {
        this.itemsSubject.onNext(CollectionsKt.emptyList());
    }

    /**
     * Unlike addItem, this leaves an item that is not already in the basket out. The argument's
     * own quantity is the amount added, so an argument with quantity 1 raises the stored quantity
     * by one.
     */
    public final synchronized void increaseQuantity(OrderV4Item product) {
        Intrinsics.checkNotNullParameter(product, "product");
        List<OrderV4Item> items = this.itemsSubject.getValue();
        if(items == null) {
            return;
        }

        Iterator<OrderV4Item> iterator = items.iterator();
        OrderV4Item existingItem;
        while(true) {
            if(!iterator.hasNext()) {
                existingItem = null;
                break;
            }

            OrderV4Item element = iterator.next();
            if(element.isSameItem(product)) {
                existingItem = element;
                break;
            }

        }

        if(existingItem == null) {
            return;
        }

        int quantity = existingItem.getQuantity();
        quantity += product.getQuantity();

        setQuantity2(existingItem, quantity);
    }

    /* Updates the quantity of an item in the basket; a quantity of 0 removes the item.
     * @return true iff the basket changed as a result of this action */
    public final synchronized boolean setQuantity2(@NonNull OrderV4Item order, int quantity) {
        Intrinsics.checkNotNullParameter(order, "item");
        List<OrderV4Item> items = this.itemsSubject.getValue();
        if(items == null) {
            return false;
        }

        List<OrderV4Item> newItems = CollectionsKt.toMutableList(items);
        boolean changed = false;
        // Only exactly 0 removes an entry; any other value, negative included, is written as
        // given.
        if(quantity == 0) {
            Iterator<OrderV4Item> iterator = newItems.iterator();
            OrderV4Item entry;
            while(true) {
                if(!iterator.hasNext()) {
                    entry = null;
                    break;
                }

                OrderV4Item element = iterator.next();
                if(PreorderUtils.instance.isSameItem(element, order)) {
                    entry = element;
                    break;
                }

            }

            if(entry != null) {
                // Only the first matching entry is removed, and changed records whether remove
                // found it.
                changed = newItems.remove(entry);
            }
        }
        else {
            Iterator<OrderV4Item> iterator1 = newItems.iterator();
            int index = 0;
            // index counts non-matching entries up to the first match; reaching the end sets it to
            // -1 so that no entry is touched.
            while(true) {
                if(iterator1.hasNext()) {
                    OrderV4Item basketItem = iterator1.next();
                    if(!PreorderUtils.instance.isSameItem(basketItem, order)) {
                        ++index;
                        continue;
                    }
                }
                else {
                    index = -1;
                }

                if(index != -1) {
                    // The entry is rebuilt through alter() and put back at the same position,
                    // which keeps basket order. changed becomes true even if the quantity was
                    // already equal.
                    OrderV4Item updatedEntry = newItems.get(index).alter().setQuantity(quantity).createOrderV4Item();
                    Intrinsics.checkNotNullExpressionValue(updatedEntry, "newItems[index]\n        \u2026     .createOrderV4Item()");
                    newItems.set(index, updatedEntry);
                    changed = true;
                }

                break;
            }
        }

        // Nothing is emitted when no entry matched.
        if(changed) {
            this.itemsSubject.onNext(newItems);
        }

        return changed;
    }

    /**
     * Returns a new list of the items ProductMatcher accepts, empty when none match, and null only
     * when the subject holds no value.
     */
    @Nullable
    public final List<OrderV4Item> getItemsForProduct(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        List<OrderV4Item> items = this.itemsSubject.getValue();
        if(items == null) {
            return null;
        }

        Function1<OrderV4Item, Boolean> predicate = this.productFilter(product);
        List<OrderV4Item> matches = new ArrayList<>();
        Iterator<OrderV4Item> iterator = items.iterator();
        while(iterator.hasNext()) {
            OrderV4Item element = iterator.next();
            if(predicate.invoke(element)) {
                matches.add(element);
            }

        }

        return matches;
    }

    @NonNull
    public final Observable<BasketInfo> getSummary() {
        return this.summary;
    }

    @NonNull
    public final Observable<List<OrderV4Item>> getItems() {
        return this.items;
    }

    /**
     * A null list counts as empty. Quantities add up per item, and price adds
     * BasketPricesKt.itemPrice per item. BasketInfo takes the price first, then the quantity.
     */
    public final BasketInfo summarize(List<? extends OrderV4Item> orders) {
        if(orders == null) {
            return new BasketInfo(0.0, 0);
        }

        int quantity = 0;
        double price = 0.0;
        Iterator<? extends OrderV4Item> iterator = orders.iterator();
        while(iterator.hasNext()) {
            OrderV4Item order = iterator.next();
            quantity += order.getQuantity();
            price += BasketPricesKt.itemPrice(order);
        }

        return new BasketInfo(price, quantity);
    }

    public final boolean isEmpty() {
        Collection<OrderV4Item> current = this.itemsSubject.getValue();
        return current == null || current.isEmpty();
    }

    /**
     * Publishes the caller's list object as is, without copying it.
     */
    public final void setItems(@NonNull List<? extends OrderV4Item> orders) {
        Intrinsics.checkNotNullParameter(orders, "data");
        this.itemsSubject.onNext((List<OrderV4Item>)orders);
    }

    @NonNull
    public final List<OrderV4Item> getItemsOrEmpty() {
        List<OrderV4Item> current = this.itemsSubject.getValue();
        return current == null ? CollectionsKt.emptyList() : current;
    }

    public final int getItemCount() {
        List<OrderV4Item> items = this.itemsSubject.getValue();
        return items == null ? 0 : items.size();
    }

    /**
     * Sums quantities over every item matching product or one of its sub-products; entries with
     * quantities 2 and 3 give 5. Null gives 0.
     */
    public final int getQuantityForProduct(@Nullable Product product) {
        if(product == null) return 0;
        int quantity = 0;
        List<OrderV4Item> items = getItemsForProduct(product);
        if(items != null) {
            for(OrderV4Item item : items) {
                quantity += item.getQuantity();
            }
        }

        return quantity;
    }

    /**
     * Uses OrderV4Item.isSameItem, the same test addItem uses when merging.
     */
    public final boolean containsItem(@Nullable OrderV4Item order) {
        boolean exists = false;
        if(order != null) {
            List<OrderV4Item> items = itemsSubject.getValue();
            if(items != null && !items.isEmpty()) {
                Iterator<OrderV4Item> it = items.iterator();
                while(true) {
                    if(!it.hasNext()) {
                        break;
                    }

                    if(it.next().isSameItem(order)) {
                        exists = true;
                        break;
                    }
                }
            }
        }

        return exists;
    }

    /**
     * Removes every item ProductMatcher accepts, not only the first, and publishes only when at
     * least one item went.
     */
    public final boolean removeProduct(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        List<OrderV4Item> items = itemsSubject.getValue();
        if(items == null) {
            return false;
        }

        List<OrderV4Item> newItems = CollectionsKt.toMutableList(items);
        boolean removed = CollectionsKt.removeAll(newItems, productFilter(product));
        if(removed) {
            itemsSubject.onNext(newItems);
        }

        return removed;
    }

    // Keeps only the basket items that still match one of the given menu products.
    public final boolean removeMenuProducts(@NonNull List<? extends Product> menuProducts) {
        boolean anyRemoved = false;
        Intrinsics.checkNotNullParameter(menuProducts, "menuProducts");
        List<OrderV4Item> items = itemsSubject.getValue();
        if(items == null || items.isEmpty()) {
            return false;
        }

        // itemsToRemove collects the items for which findMatchingProduct returns a product, and
        // that list becomes the new basket value.
        List<OrderV4Item> itemsToRemove = new ArrayList<>();
        for(OrderV4Item item : items) {
            if(PreorderUtils.instance.findMatchingProduct(menuProducts, item) != null) {
                itemsToRemove.add(item);
            }
        }

        // A size difference means at least one item found no match. With 3 items of which 2 match,
        // those 2 are published and true is returned; when all match, nothing is emitted.
        if(itemsToRemove.size() != items.size()) {
            itemsSubject.onNext(CollectionsKt.toMutableList(itemsToRemove));
            anyRemoved = true;
        }

        return anyRemoved;
    }

    /**
     * An item matches when its productId equals the product's productId and its categoryId equals
     * the product's getName(). Failing that, the same pair of checks is tried against each
     * sub-product, stopping at the first hit. A null sub-product list leaves only the top-level
     * check.
     */
    public static final class ProductMatcher extends Lambda<Boolean> implements Function1<OrderV4Item, Boolean> {
        public final Product product;

        public ProductMatcher(@NonNull Product product) {
            super(1);
            this.product = product;
        }

        @Override
        public final Boolean invoke(@NonNull OrderV4Item item) {
            Intrinsics.checkNotNullParameter(item, "basketItem");
            boolean found = false;
            if(Intrinsics.areEqual(item.getProductId(), this.product.getProductId()) && Intrinsics.areEqual(item.getCategoryId(), this.product.getName())) {
                found = true;
            }
            else {
                Iterable subProducts = this.product.getSubProducts();
                if(subProducts != null) {
                    Iterator<Product> it = subProducts.iterator();
                    while(true) {
                        if(!it.hasNext()) {
                            break;
                        }

                        Product subProd = it.next();
                        if(Intrinsics.areEqual(item.getProductId(), subProd.getProductId()) && Intrinsics.areEqual(item.getCategoryId(), subProd.getName())) {
                            found = true;
                            break;
                        }
                    }
                }
            }

            return found;
        }

    }
}

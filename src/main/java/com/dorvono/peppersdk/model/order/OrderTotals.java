/*
 * Holds the money totals of an order or of a user's claimed share, as doubles plus a list of tax
 * parts. The fields are final: add sums two totals field by field, and withBalance and withTips
 * copy every field but one into a new object. getTaxes turns a null tax list into an empty one,
 * and getTaxAdded and getTaxToAdd split the tax amounts by the inclusive flag. equals and hashCode
 * compare all nine fields by value.
 */
package com.dorvono.peppersdk.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTotals implements Serializable {

    /**
     * Read from either cost or itemCost in incoming JSON, but always written as cost.
     */
    @Expose
    @SerializedName(value = "cost", alternate = "itemCost")
    private final double cost;

    @Expose
    @SerializedName("discounts")
    private final double discounts;

    @Expose
    @SerializedName("charges")
    private final double charges;

    @Expose
    @SerializedName("total")
    private final double total;

    @Expose
    @SerializedName("balance")
    private final double balance;

    /**
     * Sent and read under the key splittableTotal.
     */
    @Expose
    @SerializedName("splittableTotal")
    private final double splitTotal;

    /**
     * May be null, for example when a caller passes null to the constructor, so code reads it
     * through getTaxes.
     */
    @Expose
    @SerializedName("taxes")
    private final List<TaxPart> taxes;

    @Expose
    @SerializedName("tips")
    private final double tips;

    @Expose
    @SerializedName("payments")
    private final double payments;

    public OrderTotals(double cost,
                       double discounts,
                       double charges,
                       double total,
                       double balance,
                       double splitTotal,
                       List<TaxPart> taxes,
                       double tips,
                       double payments) {
        this.cost = cost;
        this.discounts = discounts;
        this.charges = charges;
        this.total = total;
        this.balance = balance;
        this.splitTotal = splitTotal;
        this.taxes = taxes;
        this.tips = tips;
        this.payments = payments;
    }

    /**
     * Sums each numeric field and concatenates the tax lists in order, this object's list first,
     * without merging parts of the same name. For example, [VAT 1.0 inclusive] plus [VAT 0.5
     * inclusive] gives two VAT parts and a getTaxAdded of 1.5. A null tax list counts as empty.
     */
    public OrderTotals add(OrderTotals other) {
        List<TaxPart> taxes = new ArrayList<>();
        taxes.addAll(getTaxes());
        taxes.addAll(other.getTaxes());
        return new OrderTotals(
                this.getCost() + other.getCost(),
                this.getDiscounts() + other.getDiscounts(),
                this.getCharges() + other.getCharges(),
                this.getTotal() + other.getTotal(),
                this.getBalance() + other.getBalance(),
                this.getSplitTotal() + other.getSplitTotal(),
                taxes,
                this.getTips() + other.getTips(),
                this.getPayments() + other.getPayments());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderTotals orderTotals = (OrderTotals) o;
        // Double.compare counts NaN as equal to NaN and tells 0.0 from -0.0; taxes match only as
        // lists of equal parts in the same order.
        return Double.compare(orderTotals.cost, cost) == 0 &&
                Double.compare(orderTotals.discounts, discounts) == 0 &&
                Double.compare(orderTotals.charges, charges) == 0 &&
                Double.compare(orderTotals.total, total) == 0 &&
                Double.compare(orderTotals.balance, balance) == 0 &&
                Double.compare(orderTotals.splitTotal, splitTotal) == 0 &&
                Objects.equals(taxes, orderTotals.taxes) &&
                Double.compare(orderTotals.tips, tips) == 0 &&
                Double.compare(orderTotals.payments, payments) == 0;
    }

    /**
     * Sums the amounts of inclusive parts only. With part A of 2.0, inclusive, and part B of 0.5,
     * not inclusive, this returns 2.0; an empty list gives 0.
     */
    public double getTaxAdded() {
        double taxAdded = 0;
        for (TaxPart taxPart : getTaxes()) {
            if (taxPart.isInclusive()) {
                taxAdded += taxPart.getAmount();
            }
        }
        return taxAdded;
    }

    /**
     * Counterpart of getTaxAdded over the parts that are not inclusive; the same two parts give
     * 0.5.
     */
    public double getTaxToAdd() {
        double taxToAdd = 0;
        for (TaxPart taxPart : getTaxes()) {
            if (!taxPart.isInclusive()) {
                taxToAdd += taxPart.getAmount();
            }
        }
        return taxToAdd;
    }

    /**
     * @param balance our new balance
     * @return a new OrderTotals object with only the balance altered.
     */
    public OrderTotals withBalance(double balance) {
        // The tax list is copied, so the new object does not share the list with this one, though
        // both refer to the same TaxPart objects.
        return new OrderTotals(
                getCost(),
                getDiscounts(),
                getCharges(),
                getTotal(),
                balance,
                getSplitTotal(),
                new ArrayList<>(getTaxes()),
                getTips(),
                getPayments()
        );
    }

    /**
     * Same as withBalance, but replaces only tips.
     */
    public OrderTotals withTips(double tips) {
        return new OrderTotals(
                getCost(),
                getDiscounts(),
                getCharges(),
                getTotal(),
                getBalance(),
                getSplitTotal(),
                new ArrayList<>(getTaxes()),
                tips,
                getPayments()
        );
    }

    public OrderTotals() {
        // Sets all amounts to zero with an empty, unmodifiable tax list; add and the with methods
        // copy the list into a new ArrayList rather than changing it.
        this(0d, 0d, 0d, 0d, 0d, 0d, Collections.emptyList(), 0d, 0d);
    }

    public double getBalance() {
        return balance;
    }

    public double getCharges() {
        return charges;
    }

    public double getCost() {
        return cost;
    }

    public double getDiscounts() {
        return discounts;
    }

    public double getPayments() {
        return payments;
    }

    public double getSplitTotal() {
        return splitTotal;
    }

    public List<TaxPart> getTaxes() {
        // Never returns null, so callers can loop without a check.
        return taxes == null ? Collections.emptyList() : taxes;
    }

    public double getTips() {
        return tips;
    }

    public double getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal totals hash alike.
        return Objects.hash(cost, discounts, charges, total, balance, taxes, splitTotal, tips, payments);
    }

    /**
     * One named tax amount; inclusive decides whether OrderTotals counts it in getTaxAdded or in
     * getTaxToAdd.
     */
    public static class TaxPart implements Serializable {

        @Expose
        @SerializedName("name")
        private final String name;

        @Expose
        @SerializedName("amount")
        private final double amount;

        @Expose
        @SerializedName("inclusive")
        private final boolean inclusive;

        public TaxPart(String name, double amount, boolean inclusive) {
            this.name = name;
            this.amount = amount;
            this.inclusive = inclusive;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TaxPart taxPart = (TaxPart) o;
            // Equal when the amount (compared with Double.compare), the inclusive flag and the
            // name all match; name may be null.
            return Double.compare(taxPart.amount, amount) == 0 &&
                    inclusive == taxPart.inclusive &&
                    Objects.equals(name, taxPart.name);
        }

        public double getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, amount, inclusive);
        }

        public boolean isInclusive() {
            return inclusive;
        }
    }
}

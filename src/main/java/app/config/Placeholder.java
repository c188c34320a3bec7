/*
 * Pairs a fixed name with the string form of a value, as a simple name-value holder. The nested
 * Companion, reached through the static Companion field, has one factory per name. Each factory
 * rejects a null argument, calls toString on it once, and pairs the result with its fixed name.
 * Several factories share a name, so which one a caller uses changes only the call site, not the
 * result. toString returns just the value, so a Placeholder can go straight into string
 * concatenation.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Placeholder {

    /**
     * The single shared factory holder; passing null selects the marker constructor, which only
     * delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Fixed key chosen by the factory, such as "orderNumber"; different factories can produce the
     * same key.
     */
    public final String name;
    /**
     * String form of the factory argument, taken at creation, so later changes to the passed
     * object do not show up here.
     */
    public final String value;

    /**
     * Both arguments must be non-null; the Kotlin checks throw before either field is set.
     */
    public Placeholder(String placeholderName, String placeholderValue) {
        Intrinsics.checkNotNullParameter(placeholderName, "placeholderName");
        Intrinsics.checkNotNullParameter(placeholderValue, "placeholderValue");
        this.name = placeholderName;
        this.value = placeholderValue;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Yields only the value, not the name: orderNumber(1042) prints as "1042".
        return this.value;
    }

    /**
     * Each method here takes the same two steps, a null check on the argument and a constructor
     * call with a fixed name.
     */
    public static final class Companion {
        public Companion() {
        }

        public final Placeholder orderNumber(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // toString decides the text: an Integer 1042 becomes "1042" and a Double 2.5 becomes
            // "2.5", so any number formatting must happen before this call.
            return new Placeholder("orderNumber", obj.toString());
        }

        public final Placeholder passphrase(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("passphrase", obj.toString());
        }

        public final Placeholder payment(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("payment", obj.toString());
        }

        public final Placeholder paymentMethod(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("paymentMethod", obj.toString());
        }

        public final Placeholder pin(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("pin", obj.toString());
        }

        public final Placeholder prepTimePadding(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("prepTimePadding", obj.toString());
        }

        public final Placeholder price(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // A raw number keeps Java's default rendering, e.g. 9.9 stays "9.9" with no currency
            // sign or trailing zero; pass already formatted text if it is for display.
            return new Placeholder("price", obj.toString());
        }

        public final Placeholder product(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("product", obj.toString());
        }

        public final Placeholder quantity(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // "quantity" and "count" are separate keys even though both usually hold numbers;
            // count, formatCount and of produce the latter.
            return new Placeholder("quantity", obj.toString());
        }

        public final Placeholder referralCode(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("referralCode", obj.toString());
        }

        public final Placeholder requiredQuantity(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("requiredQuantity", obj.toString());
        }

        public final Placeholder table(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("table", obj.toString());
        }

        public final Placeholder tableNumber(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("tableNumber", obj.toString());
        }

        public final Placeholder threshold(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("threshold", obj.toString());
        }

        public final Placeholder time(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("time", obj.toString());
        }

        public final Placeholder timeslot(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("timeslot", obj.toString());
        }

        public final Placeholder tip(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("tip", obj.toString());
        }

        public final Placeholder to(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key "to", kept apart from the "from" key that from produces.
            return new Placeholder("to", obj.toString());
        }

        public final Placeholder total(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("total", obj.toString());
        }

        public final Placeholder transactionId(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("transactionId", obj.toString());
        }

        public final Placeholder unitName(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("unitName", obj.toString());
        }

        public final Placeholder urlScheme(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("urlScheme", obj.toString());
        }

        public final Placeholder user(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("user", obj.toString());
        }

        public final Placeholder userName(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("userName", obj.toString());
        }

        public final Placeholder year(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("year", obj.toString());
        }

        /**
         * Marker constructor used by the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Placeholder address(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("address", obj.toString());
        }

        public final Placeholder amount(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("amount", obj.toString());
        }

        /**
         * A second amount in the same sentence, such as the balance below which a top-up runs.
         */
        public final Placeholder secondaryAmount(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key kept distinct from the "amount" that amount and ofText both produce.
            return new Placeholder("secondaryAmount", obj.toString());
        }

        public final Placeholder applicationName(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("applicationName", obj.toString());
        }

        public final Placeholder balance(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("balance", obj.toString());
        }

        public final Placeholder cardType(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("cardType", obj.toString());
        }

        public final Placeholder cause(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("cause", obj.toString());
        }

        public final Placeholder checkId(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("checkId", obj.toString());
        }

        public final Placeholder code(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Same key as create and createPlaceholder, so all three give an identical name and
            // value for the same input.
            return new Placeholder("code", obj.toString());
        }

        public final Placeholder count(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Shares the key "count" with formatCount and of.
            return new Placeholder("count", obj.toString());
        }

        public final Placeholder credential(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("credential", obj.toString());
        }

        public final Placeholder credentialType(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("credentialType", obj.toString());
        }

        public final Placeholder date(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("date", obj.toString());
        }

        public final Placeholder dateTime(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("dateTime", obj.toString());
        }

        public final Placeholder delay(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("delay", obj.toString());
        }

        public final Placeholder description(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("description", obj.toString());
        }

        public final Placeholder details(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("details", obj.toString());
        }

        public final Placeholder firstName(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("firstName", obj.toString());
        }

        public final Placeholder from(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("from", obj.toString());
        }

        public final Placeholder instance(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("instance", obj.toString());
        }

        public final Placeholder items(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("items", obj.toString());
        }

        public final Placeholder last4(Object obj) {
            // The argument is stored as given and not shortened: passing "123456" keeps all six
            // characters.
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("last4", obj.toString());
        }

        public final Placeholder lastName(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("lastName", obj.toString());
        }

        public final Placeholder location(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("location", obj.toString());
        }

        public final Placeholder modifier(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("modifier", obj.toString());
        }

        public final Placeholder month(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("month", obj.toString());
        }

        public final Placeholder orderId(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("orderId", obj.toString());
        }

        /**
         * A count shown in a sentence, such as the quantity of an order line.
         */
        public final Placeholder formatCount(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // The method name differs from the key: the result is named "count", as with count and
            // of.
            return new Placeholder("count", obj.toString());
        }

        public final Placeholder ofNumber(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Stores under the key "number", not "ofNumber".
            return new Placeholder("number", obj.toString());
        }

        /**
         * A value with no slot of its own, such as the app's name.
         */
        public final Placeholder format(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // The key is the generic "value".
            return new Placeholder("value", obj.toString());
        }

        public final Placeholder formatId(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // The key is the short "id", separate from the orderId, checkId and transactionId
            // keys.
            return new Placeholder("id", obj.toString());
        }

        public final Placeholder wrap(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key "text"; wrapText below produces the identical pair.
            return new Placeholder("text", obj.toString());
        }

        public final Placeholder wrapText(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            return new Placeholder("text", obj.toString());
        }

        /**
         * An error code reported in a message.
         */
        public final Placeholder create(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key "code", the same as code and createPlaceholder.
            return new Placeholder("code", obj.toString());
        }

        public final Placeholder createPlaceholder(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // A third factory for the "code" key.
            return new Placeholder("code", obj.toString());
        }

        public final Placeholder name(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key "name"; firstName, lastName and userName each have keys of their own.
            return new Placeholder("name", obj.toString());
        }

        public final Placeholder of(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Produces "count", not "of": of(3) and count(3) give the same name and value.
            return new Placeholder("count", obj.toString());
        }

        /**
         * A formatted amount, such as the share each guest pays.
         */
        public final Placeholder ofText(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "value");
            // Key "amount", shared with amount; secondaryAmount is the factory with a distinct
            // key.
            return new Placeholder("amount", obj.toString());
        }
    }
}

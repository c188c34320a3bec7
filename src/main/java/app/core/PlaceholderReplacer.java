/*
 * Replaces fixed {{NAME}} tokens in text with values. A regex alternation built once from all
 * token strings finds each token. resolveValue then picks its value from a caller-supplied map
 * first and otherwise from the user held by the storage helper, and any token left unresolved
 * becomes empty text. buildParams turns Android Pair arguments into the map that the replace
 * methods accept.
 */
package app.core;

import android.util.Pair;

import com.dorvono.peppersdk.model.users.User;

import app.api.service.PepperStorageHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class PlaceholderReplacer {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final PepperStorageHelper storage;

    public PlaceholderReplacer(PepperStorageHelper storageHelper) {
        super();
        Intrinsics.checkNotNullParameter(storageHelper,"storageHelper");
        this.storage = storageHelper;
    }

    /**
     * Both the regex and the reverse lookup are built from these tokens, so a new constant's token
     * is recognised automatically. Only the user-backed cases in resolveValue need a matching
     * branch.
     */
    public static enum PlaceholderKey {
        USER_ID("{{USERID}}"),
        FIRSTNAME("{{FIRSTNAME}}"),
        LASTNAME("{{LASTNAME}}"),
        FULLNAME("{{FULLNAME}}"),
        MOBILE("{{MOBILE}}"),
        EMAIL("{{EMAIL}}"),
        BOOKTABLEID("{{BOOKTABLEID}}"),
        BOOKROOMID("{{BOOKROOMID}}");

        public final String token;

        public static final PlaceholderKey.Companion companion = new PlaceholderKey.Companion((DefaultConstructorMarker)null);

        private PlaceholderKey(String token) {
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }

        public static final class Companion {
            public Companion() {
                super();
            }

            /**
             * Linear search by exact token text that returns null when nothing matches. Tokens
             * found by the shared pattern always match a constant.
             */
            public final PlaceholderReplacer.PlaceholderKey fromToken(String key) {
                Intrinsics.checkNotNullParameter(key,"key");
                for (PlaceholderReplacer.PlaceholderKey candidate : PlaceholderReplacer.PlaceholderKey.values()) {
                    if (Intrinsics.areEqual(candidate.getToken(), key)) {
                        return candidate;
                    }
                }

                return null;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public final String replacePlaceholders(String $this$replacePlaceholders, Map<PlaceholderKey, String> params) {
        StringBuffer resultBuffer = new StringBuffer();
        // The alternation string is built once and cached, but Pattern.compile still runs on every
        // call.
        Matcher matcher = Pattern.compile(companion.getCompiledPattern()).matcher((CharSequence)$this$replacePlaceholders);

        while(matcher.find()) {
            String value = matcher.group();
            Intrinsics.checkNotNullExpressionValue(value,"part");
            // quoteReplacement keeps any $ or backslash in a value literal instead of reading it
            // as a group reference, so a value "$5" is inserted as "$5".
            matcher.appendReplacement(resultBuffer, Matcher.quoteReplacement(this.resolveValue(PlaceholderKey.companion.fromToken(value), params)));
        }
        // Keep the text that follows the last placeholder
        matcher.appendTail(resultBuffer);

        // An empty buffer means the input was empty, or every part of it was a token that resolved
        // to empty text. The input is then returned as given, so "{{EMAIL}}" with no email stays
        // "{{EMAIL}}".
        if (resultBuffer.length() != 0) {
            $this$replacePlaceholders = resultBuffer.toString();
            Intrinsics.checkNotNullExpressionValue($this$replacePlaceholders,"resultBuffer.toString()");
        }

        return $this$replacePlaceholders;
    }

    @SafeVarargs
    public final Map<PlaceholderKey, String> buildParams(Pair<PlaceholderKey, String>... params){
        Intrinsics.checkNotNullParameter(params,"params");
        Iterable iterable = ArraysKt.asList(params);
        // The map is sized for the pair count but never below 16, so two pairs still get capacity
        // 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
        Map map = new LinkedHashMap(capacity);

        // Pairs are copied in order into a LinkedHashMap, so a repeated key keeps the value of its
        // last pair.
        for(Object item : iterable){
            Pair pair=(Pair) item;
            kotlin.Pair entry=TuplesKt.to(pair.first,pair.second);
            map.put(entry.getFirst(),entry.getSecond());
            }

        return map;
    }

    public final String resolveValue(PlaceholderKey key, Map<PlaceholderKey, String> params) {
        String result = "";
        // A null key, which fromToken gives for unknown text, resolves to empty text.
        if (key == null) {
            return result;
        }

        String value;
        // Values passed in take precedence over the stored user's details
        if (params == null || !params.containsKey(key)) {
            User user = this.storage.getUser();
            // Only the six user-backed keys are filled from the user. BOOKTABLEID and BOOKROOMID
            // have no stored source and resolve to empty text unless supplied in params.
            switch (key) {
                case FIRSTNAME:
                    value = user != null ? user.getFirstName() : null;
                    break;
                case LASTNAME:
                    value = user != null ? user.getLastName() : null;
                    break;
                case FULLNAME:
                    value = user != null ? user.getFullName() : null;
                    break;
                case MOBILE:
                    value = user != null ? user.getPhoneNumber() : null;
                    break;
                case EMAIL:
                    value = user != null ? user.getEmail() : null;
                    break;
                case USER_ID:
                    value = user != null ? user.getId() : null;
                    break;
                default:
                    value = null;
                    break;
            }
        } else {
            // A key present with a null value still wins over the user's details and yields empty
            // text.
            value = params.get(key);
        }

        return value != null ? value : result;
    }

    /**
     * Null text stays null. Any other text goes through replacePlaceholders, where null params
     * means every token comes from the stored user.
     */
    public final String replaceIfNotNull(String $this$replaceIfNotNull, Map<PlaceholderKey, String> params) {
        return $this$replaceIfNotNull != null ? replacePlaceholders($this$replaceIfNotNull, params) : null;
    }

    public static String replaceIfNotNull$default(PlaceholderReplacer replacer, String text, Map params, int mask, Object marker) {
        // Bit 2 stands for the omitted params argument and sets it to null; other bits and the
        // marker are not read.
        if ((mask & 2) != 0) {
            params = null;
        }

        return replacer.replaceIfNotNull(text, params);
    }

    public static final Lazy<String> patternLazy = LazyKt.lazy(new Function0<String>() {

        @Override
        public String invoke() {
            return companion.buildKeyAlternation();
        }
    });

    public static final class Companion {
        public Companion() {
        }

        /**
         * Joins the quoted tokens with "|", giving one alternative per constant; Pattern.quote
         * makes the braces match literally.
         */
        public final String buildKeyAlternation() {
            return ArraysKt.joinToString(
                    PlaceholderReplacer.PlaceholderKey.values(),
                    "|", "", "", -1, "...",
                    new Function1<PlaceholderReplacer.PlaceholderKey,CharSequence>() {
                        @Override
                        public CharSequence invoke(PlaceholderKey it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            String quote = Pattern.quote(it.getToken());
                            Intrinsics.checkNotNullExpressionValue(quote, "quote(it.key)");
                            return quote;
                        }
                    });
        }


        private Lazy getPattern(){
            return patternLazy;
        }

        public final String getCompiledPattern() {
            return (String)this.getPattern().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package app.core;

import android.util.Pair;

import com.dorvono.peppersdk.model.users.User;

import app.api.service.PepperStorageHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jk.a_2;
import jk.l_2;

import kk.j_2;
import kk.r_2;

import qk.k_2;

import yj.g_2;
import yj.h_2;
import yj.m_2;
import yj.s_2;

import zj.o_2;
import zj.p0_2;
import zj.v_2;

public final class PlaceholderReplacer {
    public static final Companion companion = new Companion((j_2) null);
    public final PepperStorageHelper storage;

    public PlaceholderReplacer(PepperStorageHelper storageHelper) {
        super();
        r_2.h(storageHelper,"storageHelper");
        this.storage = storageHelper;
    }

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

        public static final PlaceholderKey.Companion companion = new PlaceholderKey.Companion((j_2)null);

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
             * Returns null when no key has exactly this token, braces included.
             */
            public final PlaceholderReplacer.PlaceholderKey fromToken(String key) {
                r_2.h(key,"key");
                for (PlaceholderReplacer.PlaceholderKey candidate : PlaceholderReplacer.PlaceholderKey.values()) {
                    if (r_2.c(candidate.getToken(), key)) {
                        return candidate;
                    }
                }

                return null;
            }

            public Companion(j_2 marker) {
                this();
            }
        }
    }

    /**
     * Only known tokens are matched. "Hi {{FIRSTNAME}}" becomes "Hi " plus the first name, while
     * any other {{...}} text stays as written.
     */
    public final String replacePlaceholders(String $this$replacePlaceholders, Map<PlaceholderKey, String> params) {
        StringBuffer resultBuffer = new StringBuffer();
        Matcher matcher = Pattern.compile(companion.getCompiledPattern()).matcher((CharSequence)$this$replacePlaceholders);

        while(matcher.find()) {
            String value = matcher.group();
            r_2.g(value,"part");
            matcher.appendReplacement(resultBuffer, this.resolveValue(PlaceholderKey.companion.fromToken(value), params));
        }
        // Keep the text that follows the last placeholder
        matcher.appendTail(resultBuffer);

        // An empty result returns the original text. For example, "{{EMAIL}}" with no email gives
        // back "{{EMAIL}}", not "".
        if (resultBuffer.length() != 0) {
            $this$replacePlaceholders = resultBuffer.toString();
            r_2.g($this$replacePlaceholders,"resultBuffer.toString()");
        }

        return $this$replacePlaceholders;
    }

    @SafeVarargs
    public final Map<PlaceholderKey, String> buildParams(Pair<PlaceholderKey, String>... params){
        r_2.h(params,"params");
        Iterable iterable = o_2.p0(params);
        int capacity = k_2.d(p0_2.b(v_2.t(iterable, 10)), 16);
        Map map = new LinkedHashMap(capacity);

        for(Object item : iterable){
            Pair pair=(Pair) item;
            m_2 entry=s_2.a(pair.first,pair.second);
            map.put(entry.c(),entry.d());
            }

        return map;
    }

    /**
     * A null key or a missing value gives "". BOOKTABLEID and BOOKROOMID come only from params. A
     * key in params wins even when it maps to null, which then also gives "".
     */
    public final String resolveValue(PlaceholderKey key, Map<PlaceholderKey, String> params) {
        String result = "";
        if (key == null) {
            return result;
        }

        String value;
        // Values passed in take precedence over the stored user's details
        if (params == null || !params.containsKey(key)) {
            // The stored user is read once per placeholder and may be null, in which case the
            // value is "".
            User user = this.storage.getUser();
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
            value = params.get(key);
        }

        return value != null ? value : result;
    }

    /**
     * Null text stays null rather than becoming "".
     */
    public final String replaceIfNotNull(String $this$replaceIfNotNull, Map<PlaceholderKey, String> params) {
        return $this$replaceIfNotNull != null ? replacePlaceholders($this$replaceIfNotNull, params) : null;
    }

    /**
     * Bit 2 drops params, so only the stored user's details fill the placeholders.
     */
    public static String replaceIfNotNull$default(PlaceholderReplacer replacer, String text, Map params, int mask, Object marker) {
        if ((mask & 2) != 0) {
            params = null;
        }

        return replacer.replaceIfNotNull(text, params);
    }

    /**
     * This static field shares the pattern text across all instances. replacePlaceholders still
     * compiles it on every call.
     */
    public static final g_2<String> patternLazy = h_2.a(new a_2<String>() {

        @Override
        public String invoke() {
            return companion.buildKeyAlternation();
        }
    });

    public static final class Companion {
        public Companion() {
        }

        /**
         * Each token is quoted because { and } are regex metacharacters. The quoted tokens are
         * joined with | into one alternation.
         */
        public final String buildKeyAlternation() {
            return o_2.U(
                    PlaceholderReplacer.PlaceholderKey.values(),
                    "|", null, null, 0, null,
                    new l_2<PlaceholderReplacer.PlaceholderKey,CharSequence>() {
                        @Override
                        public CharSequence invoke(PlaceholderKey it) {
                            r_2.h(it, "it");
                            String quote = Pattern.quote(it.getToken());
                            r_2.g(quote, "quote(it.key)");
                            return quote;
                        }
                    }, 30, null);
        }


        private g_2 getPattern(){
            return patternLazy;
        }

        public final String getCompiledPattern() {
            return (String)this.getPattern().getValue();
        }

        public Companion(j_2 marker) {
            this();
        }
    }
}

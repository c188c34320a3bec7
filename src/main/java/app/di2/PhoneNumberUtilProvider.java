/*
 * Factory with no dependencies that exposes the phonenumbers library's PhoneNumberUtil through
 * AppModule.providePhoneNumberUtil.
 */
package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneNumberUtilProvider implements Factory<PhoneNumberUtil>
{
    public PhoneNumberUtilProvider() {
    }

    @Override
    public PhoneNumberUtil get() {
        // Repeated get() calls return one shared object, because the creator hands back the
        // library's single instance rather than building one.
        return createPhoneNumberUtil();
    }

    /**
     * Yields the library-wide PhoneNumberUtil instance, passed through Preconditions.checkNotNullFromProvides.
     */
    public static PhoneNumberUtil createPhoneNumberUtil() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhoneNumberUtil());
    }
}

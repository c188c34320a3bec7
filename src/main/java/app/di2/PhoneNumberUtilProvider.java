package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kj.e_2;
import kj.h_2;

public final class PhoneNumberUtilProvider implements e_2<PhoneNumberUtil>
{
    /**
     * Yields the library-wide PhoneNumberUtil instance, passed through h_2.d.
     */
    public static PhoneNumberUtil createPhoneNumberUtil() {
        return h_2.d(AppModule.INSTANCE.providePhoneNumberUtil());
    }
}

package app.main.dob_enrollment;

/**
 * The base fragment casts the object from u() to this type, so a mismatch throws
 * ClassCastException.
 */
public interface PickupInjector {

    void inject(DOBEnrollmentDialog dobEnrollmentDialog);

}

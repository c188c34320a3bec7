package app.main.dob_enrollment;

/**
 * The base fragment casts the object from generatedComponent() to this type, so a mismatch throws
 * ClassCastException.
 */
public interface PickupInjector {

    void inject(DOBEnrollmentDialog dobEnrollmentDialog);

}

package app.fenrotec;

/**
 * Injects the split-by-share screen; HiltBaseViewFragment casts its fragment component to this
 * type.
 */
public interface FenroTecByPercentFragment_GeneratedInjector {
    void injectFenroTecByPercentFragment(FenroTecByPercentFragment fragment);
}

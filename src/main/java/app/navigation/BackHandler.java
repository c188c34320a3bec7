package app.navigation;

/**
 * Consulted only for the top back-stack fragment.
 */
public interface BackHandler {

    /**
     * @return true if the back press was handled
     */
    boolean handleBack();
}

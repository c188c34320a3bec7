/*
 * Callback interface that hands a FenroTecByItemFragment to whoever implements it.
 */
package app.ui.base;

public interface FenroTecFragmentListener {
    void onFragmentAttached(FenroTecByItemFragment fragment);
}

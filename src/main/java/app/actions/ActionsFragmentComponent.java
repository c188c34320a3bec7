/*
 * Declares the injection entry point that ActionsBaseFragment calls once per fragment instance.
 */
package app.actions;

public interface ActionsFragmentComponent {

    void inject(ActionsListFragment fragment);
}

/*
 * Declares the injection entry point HiltBaseFragment calls for MarkdownFragment.
 */
package app.markdown;

public interface MarkdownFragmentInjector {
    void injectFragment(MarkdownFragment fragment);

}

/*
 * Markdown presenter with no members of its own beyond MarkdownBasePresenter.
 */
package app.markdown;

public final class MarkdownScreenPresenter extends MarkdownBasePresenter {
}

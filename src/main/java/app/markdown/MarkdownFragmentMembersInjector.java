package app.markdown;

import app.core.DocumentRepository;

public final class MarkdownFragmentMembersInjector implements zi.b_2<MarkdownFragment> {

  /**
   * Writes the field directly, so markdownManager must stay accessible.
   */
  public static void injectMarkdownManager(MarkdownFragment instance,
      DocumentRepository markdownManager) {
    instance.markdownManager = markdownManager;
  }
}

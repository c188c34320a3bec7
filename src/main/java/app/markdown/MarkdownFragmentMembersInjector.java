/*
 * Dagger members injector that sets MarkdownFragment's markdownManager field from a provider.
 */
package app.markdown;

import app.core.DocumentRepository;

import javax.inject.Provider;

public final class MarkdownFragmentMembersInjector implements dagger.MembersInjector<MarkdownFragment> {
  private final Provider<DocumentRepository> markdownManagerProvider;

  public MarkdownFragmentMembersInjector(Provider<DocumentRepository> markdownManagerProvider) {
    this.markdownManagerProvider = markdownManagerProvider;
  }

  @Override
  public void injectMembers(MarkdownFragment instance) {
    // Fetches a repository from the provider on each injection, then assigns it through the static
    // helper.
    injectMarkdownManager(instance, markdownManagerProvider.get());
  }

  public static void injectMarkdownManager(MarkdownFragment instance,
      DocumentRepository markdownManager) {
    instance.markdownManager = markdownManager;
  }
}

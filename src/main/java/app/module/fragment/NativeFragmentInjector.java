/*
 * Dagger MembersInjector that fills a NativeModuleFragment's two fields from providers. The
 * document repository is resolved once, at injection time. For the placeholder replacer, the
 * Provider itself is stored, so the fragment calls get() each time it opens a URL.
 */
package app.module.fragment;

import app.core.DocumentRepository;
import app.core.PlaceholderReplacer;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeFragmentInjector implements MembersInjector<NativeModuleFragment> {
  private final Provider<DocumentRepository> markdownManagerProvider;
  private final Provider<PlaceholderReplacer> urlWrapManagerProvider;

  public NativeFragmentInjector(Provider<DocumentRepository> markdownManagerProvider,
      Provider<PlaceholderReplacer> urlWrapManagerProvider) {
    this.markdownManagerProvider = markdownManagerProvider;
    this.urlWrapManagerProvider = urlWrapManagerProvider;
  }

  @Override
  public void injectMembers(NativeModuleFragment instance) {
    injectMarkdownManager(instance, markdownManagerProvider.get());
    injectUrlWrapManager(instance, urlWrapManagerProvider);
  }

  /**
   * Public and static, so a field can be set without building an injector instance.
   */
  public static void injectMarkdownManager(NativeModuleFragment instance,
      DocumentRepository markdownManager) {
    instance.markdownManager = markdownManager;
  }

  public static void injectUrlWrapManager(NativeModuleFragment instance,
      Provider<PlaceholderReplacer> urlWrapManager) {
    instance.urlWrapManager = urlWrapManager;
  }
}

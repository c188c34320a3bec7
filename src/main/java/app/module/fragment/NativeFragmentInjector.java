package app.module.fragment;

import app.core.DocumentRepository;
import app.core.PlaceholderReplacer;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Plain field setters that check nothing; an unset field only fails later, when its getter runs.
 */
public final class NativeFragmentInjector implements MembersInjector<NativeModuleFragment> {

  public static void injectMarkdownManager(NativeModuleFragment instance,
      DocumentRepository markdownManager) {
    instance.markdownManager = markdownManager;
  }

  public static void injectUrlWrapManager(NativeModuleFragment instance,
      Provider<PlaceholderReplacer> urlWrapManager) {
    instance.urlWrapManager = urlWrapManager;
  }
}

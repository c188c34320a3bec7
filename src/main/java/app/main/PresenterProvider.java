/*
 * Produces a FragmentViewFactory, the type MainFragment holds as viewBinder, by passing a
 * LayoutEngineProvider and TemplatedUiSettings to UiComponentFactory.createLayoutEngineProvider.
 * get() resolves both providers on every call, and a null from the module raises a
 * NullPointerException.
 */
package app.main;

import app.core.FragmentViewFactory;
import app.core.LayoutEngineProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.ui.theme.TemplatedUiSettings;

public final class PresenterProvider implements Factory<FragmentViewFactory> {
  private final UiComponentFactory module;
  private final Provider<LayoutEngineProvider> interactorProvider;
  private final Provider<TemplatedUiSettings> templateManagerProvider;

  public PresenterProvider(UiComponentFactory module, Provider<LayoutEngineProvider> interactorProvider, Provider<TemplatedUiSettings> templateManagerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.templateManagerProvider = templateManagerProvider;
  }

  @Override
  public FragmentViewFactory get() {
    // Nothing is cached, so each get() resolves a LayoutEngineProvider again and calls the module
    // afresh.
    return providePresenter(module, interactorProvider.get(), templateManagerProvider.get());
  }

  public static FragmentViewFactory providePresenter(UiComponentFactory module,
      LayoutEngineProvider interactor,
      TemplatedUiSettings templateManager) {
    return Preconditions.checkNotNullFromProvides(module.createLayoutEngineProvider(interactor, templateManager));
  }
}

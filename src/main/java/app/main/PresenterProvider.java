package app.main;

import app.core.FragmentViewFactory;
import app.core.LayoutEngineProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ui.theme.TemplatedUiSettings;

/**
 * Returns a FragmentViewFactory from createLayoutEngineProvider, using the LayoutEngineProvider
 * from InteractorProvider as input.
 */
public final class PresenterProvider implements Factory<FragmentViewFactory> {
  public static FragmentViewFactory providePresenter(UiComponentFactory module,
      LayoutEngineProvider interactor,
      TemplatedUiSettings templateManager) {
    return Preconditions.checkNotNullFromProvides(module.createLayoutEngineProvider(interactor, templateManager));
  }
}

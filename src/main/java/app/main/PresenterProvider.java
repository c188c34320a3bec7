package app.main;

import app.core.FragmentViewFactory;
import app.core.LayoutEngineProvider;

import kj.e_2;
import kj.h_2;

import app.ui.theme.TemplatedUiSettings;

/**
 * Returns a FragmentViewFactory from createLayoutEngineProvider, using the LayoutEngineProvider
 * from InteractorProvider as input.
 */
public final class PresenterProvider implements e_2<FragmentViewFactory> {
  public static FragmentViewFactory providePresenter(UiComponentFactory module,
      LayoutEngineProvider interactor,
      TemplatedUiSettings templateManager) {
    return h_2.d(module.createLayoutEngineProvider(interactor, templateManager));
  }
}

package app.markdown;

import app.base3.BasePresenter;
import app.base3.MvpView;

/**
 * Presenter base for the markdown screen. Its view is any MvpView.
 */
public abstract class MarkdownBasePresenter extends BasePresenter<MvpView> {}

package app.markdown;

import app.base3.BasePresenter;

/**
 * Presenter base for the markdown screen. Its view type is left as Object.
 */
public abstract class MarkdownBasePresenter extends BasePresenter<Object> {}

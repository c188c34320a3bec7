package app.module.fragment;

import app.base3.BasePresenter;

/**
 * Presenter base with an Object view type, used as NativeModuleFragment's presenter.
 */
public abstract class BaseModuleFragment extends BasePresenter<Object> {

}

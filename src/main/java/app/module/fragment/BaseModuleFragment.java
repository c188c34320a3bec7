/*
 * Abstract presenter type that fixes the view type to MvpView; declares nothing else.
 */
package app.module.fragment;

import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class BaseModuleFragment extends BasePresenter<MvpView> {

}

/*
 * Final presenter class for MvpView types, used as BaseScreen's presenter holder.
 */
package app.base4;

import app.base3.BasePresenter;
import app.base3.MvpView;

public final class ScreenHolder<V extends MvpView> extends BasePresenter<V> {

}

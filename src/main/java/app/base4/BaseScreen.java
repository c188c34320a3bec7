/*
 * Base fragment type that pairs a view binding with a ScreenHolder presenter, acting as its own
 * MvpView.
 */
package app.base4;

import app.base3.BasePresenterFragment;
import app.base3.MvpView;

public abstract class BaseScreen<VB extends androidx.viewbinding.ViewBinding> extends BasePresenterFragment<BaseScreen<VB>, ScreenHolder<BaseScreen<VB>>, VB> implements MvpView {

}

/*
 * Defines what a presenter for the split-by-percent fragment must provide. It has five tap
 * handlers that the fragment calls from its buttons, and ten Observable streams the fragment
 * subscribes to in setupViews. Those streams carry amounts, counts, covers-selector visibility and
 * the enabled state of the four stepper buttons.
 */
package app.fenrotec;

import io.reactivex.Observable;

import app.base3.BasePresenter;

public abstract class FenroTecPresenter extends BasePresenter<FenroTecView> {

  public abstract void onPayTapped();

  public abstract void onPercentDownTapped();

  public abstract void onPercentUpTapped();

  public abstract void onAddCoverTapped();

  public abstract void onRemoveCoverTapped();

  public abstract Observable<Double> observeSplitAmount();

  public abstract Observable<Double> observePerGuestAmount();

  public abstract Observable<Integer> getSplitCount();

  public abstract Observable<Integer> observeCoverCount();

  /**
   * Each canInc/canDec stream sets the enabled state of exactly one stepper button in the
   * fragment.
   */
  public abstract Observable<Boolean> getCanDecSplitCount();

  public abstract Observable<Boolean> getCanDecSplitCovers();

  public abstract Observable<Boolean> getCanIncSplitCount();

  public abstract Observable<Boolean> getCanIncSplitCovers();

  public abstract Observable<Double> observePayAmount();

  public abstract Observable<Boolean> observeCoversSelectorVisible();
}

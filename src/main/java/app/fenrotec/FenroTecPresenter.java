package app.fenrotec;

import io.reactivex.q_2;

import app.base3.BasePresenter;

/**
 * Tap handlers take no arguments, so the presenter owns all split state. It publishes that state
 * only through the observe streams the fragment subscribes to.
 */
public abstract class FenroTecPresenter extends BasePresenter<FenroTecView> {

  public abstract void onPayTapped();

  public abstract void onPercentDownTapped();

  public abstract void onPercentUpTapped();

  public abstract void onAddCoverTapped();

  public abstract void onRemoveCoverTapped();

  public abstract q_2<Double> observeSplitAmount();

  public abstract q_2<Double> observeRemainingAmount();

  public abstract q_2<Integer> observePercentage();

  public abstract q_2<Integer> observeCoverCount();

  public abstract q_2<Boolean> observeAddCoverEnabled();

  public abstract q_2<Boolean> observeRemoveCoverEnabled();

  public abstract q_2<Boolean> observePercentUpEnabled();

  public abstract q_2<Boolean> observePercentDownEnabled();

  public abstract q_2<Double> observePayAmount();

  public abstract q_2<Boolean> observeCoversSelectorVisible();
}

/*
 * Presenter contract for the open-or-join screen; the fragment calls each method from clicks, pin
 * entry and retries.
 */
package app.opentab;

import app.base3.BasePresenter;

public abstract class OpenTabPresenter extends BasePresenter<OpenTabView> {
  public abstract void setLocationId(String locationId);

  public abstract boolean validatePin(String pin);

  public abstract void dranoLio(String pin);

  public abstract void dranoLioClicked();

  public abstract void openTabClicked();
}

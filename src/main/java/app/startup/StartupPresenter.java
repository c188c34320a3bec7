/*
 * Abstract startup presenter over StartupView whose only added operation is startBoot.
 */
package app.startup;

import app.base3.BasePresenter;

public abstract class StartupPresenter extends BasePresenter<StartupView> {
    public abstract void startBoot();
}

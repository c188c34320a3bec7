package com.elnono.secretdj.ui;

/**
 * The host's progress indicator, which the Secret DJ screens show while they load.
 */
public interface UIProgress
{
    void showProgress();

    void hideProgress();
}

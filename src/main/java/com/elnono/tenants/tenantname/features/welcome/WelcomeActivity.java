package com.elnono.tenants.tenantname.features.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseActivity;
import app.base3.BasePresenter;
import app.base3.MvpView;
import app.databinding.WelcomeBinding;
import app.onboarding.OnboardingFragment;

import com.theporter.app.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

/**
 * Landing screen of a user who is not logged in, opened by BootActivity. It shows
 * OnboardingFragment (sign in, join, Google sign-in, skip) in its content frame; the sign-in
 * screens that the navigator opens from there go into the same frame, over it.
 */
public final class WelcomeActivity extends BaseActivity<WelcomeActivity, WelcomeActivity.Presenter, WelcomeBinding>
        implements MvpView, GeneratedComponentManager<Object> {

    public final String screenName = "WelcomeActivity";
    public final int contentFrameId = R.id.contentFrame;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public WelcomeActivity() {
        // Injected as soon as a context exists, so the fields are set before onCreate runs.
        addOnContextAvailableListener(context -> inject());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((WelcomeActivityInjector) generatedComponent()).inject((WelcomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager has put the onboarding back itself.
        if (savedInstanceState == null) {
            OnboardingFragment onboarding = OnboardingFragment.factory.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(contentFrameId, onboarding, onboarding.getScreenName())
                    .commit();
        }
    }

    @Override
    public void initViews() {
        WelcomeBinding binding = getBinding();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        updateBackButton();
    }

    /**
     * The toolbar's back arrow shows while a sign-in screen is over the onboarding.
     */
    @Override
    public void onBackStackChanged() {
        updateBackButton();
    }

    private void updateBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0);
        }
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> getBindingInflater() {
        return WelcomeBinding::inflate;
    }

    @Override
    public int getLayoutRes() {
        return contentFrameId;
    }

    @Override
    public WelcomeActivity createView() {
        return this;
    }

    /**
     * The welcome screen has no work of its own; its fragments have their presenters.
     */
    public static final class Presenter extends BasePresenter<WelcomeActivity> {
        @Inject
        public Presenter() {
        }
    }
}

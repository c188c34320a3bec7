package com.elnono.tenants.tenantname.data.versioning;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.h_2;
import androidx.lifecycle.m0_2;

import bus.AppEventBus;

import com.dorvono.peppersdk.model.error.RestError;

import core.ConfigDataManager;
import core.Logger;

import events.Events;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.b_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.x_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import provider.GsonProvider;

import rx.SchedulerTransformers;

import util.RxTransformers;

import app.version.VersionApi;

/**
 * This is a wrapper for business logic related to version checking
 */
public final class VersioningProvider {
    public final GsonProvider<VersionApi> versioningService;
    public final GsonProvider<ConfigDataManager> configDataManager;
    public final GsonProvider<RxTransformers> rxUtils;
    public final GsonProvider<AppEventBus> eventBus;
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * Starts true and is false only while a gate from createUpdateGate is subscribed.
     */
    public final AtomicBoolean checkAllowed = new AtomicBoolean(true);
    public final h_2 lifecycleObserver = new h_2() {
        @Override
        public void b(LifecycleOwner owner) {
            checkVersion();
        }

        @Override
        public void e(LifecycleOwner owner) {
            disposables.f();
        }
    };

    public VersioningProvider(GsonProvider<VersionApi> versioningService,
            GsonProvider<ConfigDataManager> configDataManager,
            GsonProvider<RxTransformers> rxUtils,
            GsonProvider<AppEventBus> eventBus) {
        this.versioningService = versioningService;
        this.configDataManager = configDataManager;
        this.rxUtils = rxUtils;
        this.eventBus = eventBus;
    }

    public interface UpdateStatus {
        final class NoUpdate implements UpdateStatus {
            public static final NoUpdate INSTANCE = new NoUpdate();
        }

        final class ForceUpdate implements UpdateStatus {
            public static final ForceUpdate INSTANCE = new ForceUpdate();
        }

        final class OptionalUpdate implements UpdateStatus {
            public static final OptionalUpdate INSTANCE = new OptionalUpdate();
        }

        final class ErrorStatus implements UpdateStatus {
            public final Throwable reason;

            public ErrorStatus(Throwable reason) {
                this.reason = reason;
            }

            public final Throwable getReason() {
                return reason;
            }
        }
    }

    public final x_2<UpdateStatus> fetchVersionStatus() {
        return x_2.u(() -> configDataManager.get().getApplicationId())
                .q(it -> versioningService.get().getAppVersion(it))
                .c(SchedulerTransformers.io())
                .c(RxTransformers.applySchedulers$default(rxUtils.get(), false, 1, null))
                .x(it -> {
                    // Builds are compared against the hard-coded current build 1144. For example,
                    // mustBuild 1150 forces an update whatever shouldBuild is. A mustBuild of 1144
                    // with a shouldBuild of 1145 gives OptionalUpdate.
                    if (it.getMustBuild() > 1144) {
                        return UpdateStatus.ForceUpdate.INSTANCE;
                    } else if (it.getShouldBuild() > 1144) {
                        return UpdateStatus.OptionalUpdate.INSTANCE;
                    } else {
                        return UpdateStatus.NoUpdate.INSTANCE;
                    }
                })
                .A(it -> {
                    // A RestError counts as no update. Any other throwable becomes an ErrorStatus
                    // carrying it, which checkVersion ignores.
                    if (it instanceof RestError) {
                        return UpdateStatus.NoUpdate.INSTANCE;
                    } else {
                        return new UpdateStatus.ErrorStatus(it);
                    }
                });
    }

    public final void checkVersion() {
        // Skipped entirely while a gate is active, so no request is made.
        if (!checkAllowed.get()) {
            return;
        }
        Disposable disposable = fetchVersionStatus()
                .y(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Checked again because a gate may have opened while the request was in
                    // flight. A forced update is then not posted.
                    if (Objects.equals(it, UpdateStatus.ForceUpdate.INSTANCE) && checkAllowed.get()) {
                        eventBus.get().post(new Events.RefreshEvent());
                    }
                }, it -> Logger.INSTANCE.error("Failed to check if app requires force update", it));
        io.reactivex.rxkotlin.a_2.a(disposables, disposable);
    }

    /**
     * Suspends version checks while subscribed and allows them again once it ends.
     */
    public final b_2 createUpdateGate() {
        // Gates are not counted: with two overlapping gates, the first to end re-enables checks.
        return b_2.t()
                .o(it -> checkAllowed.set(false))
                .j(() -> checkAllowed.set(true));
    }

    public final void register() {
        m0_2.h().getLifecycle().a(lifecycleObserver);
    }

    public final void unregister() {
        // Clears pending checks only. The lifecycle observer added by register stays attached.
        disposables.f();
    }
}

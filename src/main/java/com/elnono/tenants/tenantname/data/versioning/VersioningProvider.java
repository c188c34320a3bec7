/*
 * Checks whether the installed build must or should be updated and posts a refresh event when an
 * update is forced. register ties checks to the process lifecycle: each time the app reaches the
 * foreground checkVersion runs, and going to the background disposes any pending checks.
 * createUpdateGate lets callers pause checks through the shared checkAllowed flag, which
 * checkVersion reads both before it starts and again before it posts. Dependencies are resolved
 * through providers at check time rather than held directly.
 */
package com.elnono.tenants.tenantname.data.versioning;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import eventbus.EventBus;

import com.dorvono.peppersdk.model.error.RestError;

import app.core.TenantSettingsRepository;
import app.core.Logger;

import events.Events;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import rx.SchedulerTransformers;

import app.util2.ErrorHandler;

import app.version.VersionApi;

/**
 * This is a wrapper for business logic related to version checking
 */
public final class VersioningProvider {
    public final Provider<VersionApi> versioningService;
    public final Provider<TenantSettingsRepository> configDataManager;
    public final Provider<ErrorHandler> rxUtils;
    public final Provider<EventBus> eventBus;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Shared gate between createUpdateGate and checkVersion; it starts as true so checks run until
     * a gate is subscribed.
     */
    public final AtomicBoolean checkAllowed = new AtomicBoolean(true);
    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            checkVersion();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            // clear disposes in-flight checks but keeps the container usable, so the next onStart
            // can add to it again.
            disposables.clear();
        }
    };

    public VersioningProvider(Provider<VersionApi> versioningService,
            Provider<TenantSettingsRepository> configDataManager,
            Provider<ErrorHandler> rxUtils,
            Provider<EventBus> eventBus) {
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

    public final Single<UpdateStatus> fetchVersionStatus() {
        // The application id is read lazily inside fromCallable, so settings are read on subscribe
        // and any failure flows into onErrorReturn.
        return Single.fromCallable(() -> configDataManager.get().getApplicationId())
                .flatMap(it -> versioningService.get().getAppVersion(it))
                .compose(SchedulerTransformers.io())
                .compose(rxUtils.get().createSingleRetry(false))
                .map(it -> {
                    // A forced update wins over an optional one, e.g. mustBuild 1150 with
                    // shouldBuild 1200 gives ForceUpdate, and mustBuild 1100 with shouldBuild 1200
                    // gives OptionalUpdate; values equal to 1144 count as no update.
                    if (it.getMustBuild() > 1144) {
                        return UpdateStatus.ForceUpdate.INSTANCE;
                    } else if (it.getShouldBuild() > 1144) {
                        return UpdateStatus.OptionalUpdate.INSTANCE;
                    } else {
                        return UpdateStatus.NoUpdate.INSTANCE;
                    }
                })
                .onErrorReturn(it -> {
                    // REST errors are treated as no update, so a server-side failure never blocks
                    // the app; other errors become ErrorStatus, which means the Single itself
                    // never fails.
                    if (it instanceof RestError) {
                        return UpdateStatus.NoUpdate.INSTANCE;
                    } else {
                        return new UpdateStatus.ErrorStatus(it);
                    }
                });
    }

    public final void checkVersion() {
        // Skips starting a request while a gate is active.
        if (!checkAllowed.get()) {
            return;
        }
        Disposable disposable = fetchVersionStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // The flag is read again because a gate may have been subscribed while the
                    // request was in flight; every status other than ForceUpdate, including
                    // ErrorStatus, is ignored here.
                    if (Objects.equals(it, UpdateStatus.ForceUpdate.INSTANCE) && checkAllowed.get()) {
                        eventBus.get().post(new Events.RefreshEvent());
                    }
                }, it -> Logger.INSTANCE.logError("Failed to check if app requires force update", it));
        // Tracked so that onStop and unregister can cancel it.
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, disposable);
    }

    /**
     * Suspends version checks while subscribed and allows them again once it ends.
     */
    public final Completable createUpdateGate() {
        // Never completes on its own, so checks stay suspended until the subscriber disposes;
        // doFinally then re-enables them on dispose or error alike.
        return Completable.never()
                .doOnSubscribe(it -> checkAllowed.set(false))
                .doFinally(() -> checkAllowed.set(true));
    }

    public final void register() {
        // If the process is already started, the lifecycle dispatches onStart to the new observer
        // at once, which triggers an immediate check.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    public final void unregister() {
        // Clears pending checks and detaches the lifecycle observer added by register.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        disposables.clear();
    }
}

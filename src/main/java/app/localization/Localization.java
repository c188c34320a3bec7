package app.localization;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import app.api.service.PepperApiRepository;
import app.core.TenantSettingsRepository;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

/**
 * The server's copy of the app's texts (GET /apps/localization), keyed by the keys of TextKey and
 * PluralUnit. It overrides the built-in texts through LocalizedResources. whenReady completes once
 * the first load has ended, with or without the server's texts.
 */
public class Localization {
    public static final Localization instance = new Localization();

    private final CompletableSubject ready = CompletableSubject.create();
    private volatile Map<String, String> strings = Collections.emptyMap();
    private PepperApiRepository sdkHelper;
    private TenantSettingsRepository configDataManager;
    private Disposable loading;

    public void init(Context context, PepperApiRepository sdkHelper, TenantSettingsRepository configDataManager) {
        this.sdkHelper = sdkHelper;
        this.configDataManager = configDataManager;
    }

    /**
     * Loads the server's texts again. A failed load keeps the texts already held. The request is
     * made from the main thread's queue, so a reload asked for while the application starts runs
     * once the API's base URL is set.
     */
    public void reload() {
        if (loading != null) {
            loading.dispose();
        }
        loading = Single.defer(() -> sdkHelper.getSettingsMap(configDataManager.getTenantId(), null)
                        .subscribeOn(Schedulers.io()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    strings = map;
                    ready.onComplete();
                }, throwable -> ready.onComplete());
    }

    public Completable whenReady() {
        return ready;
    }

    /**
     * The server's text under a key, or null when it has none.
     */
    public String get(String name) {
        return strings.get(name);
    }
}

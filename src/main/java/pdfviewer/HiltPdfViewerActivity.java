/*
 * Hilt base activity for the PDF viewer that injects the instance as soon as a context is
 * available. The constructor registers a context-available listener, which calls inject().
 * inject() creates the activity component lazily under componentLock and casts it to
 * PdfViewerInjector. The view model factory is wrapped so Hilt view models can be created.
 */
package pdfviewer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base class that injects the PDF viewer once a context is available.
 */
public abstract class HiltPdfViewerActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes repeated context callbacks inject only once.
     */
    public boolean injected = false;


    public HiltPdfViewerActivity() {
        super();
        // Registered in the constructor so the listener is in place before onCreate, when
        // ComponentActivity notifies these listeners that a context is available.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // The cast assumes the concrete activity is a PDFViewerActivity.
            injected = true;
            ((PdfViewerInjector) generatedComponent()).injectPdfViewer(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

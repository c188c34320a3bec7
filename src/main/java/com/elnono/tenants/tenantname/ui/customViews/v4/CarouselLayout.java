package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleDisplay;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.TenantSettingsRepository;

import ui.home.ItemSizeCalculator;
import ui.home.ModuleViewFactory;
import ui.home.ModuleView;
import ui.modules.AwardsModuleAdapter;
import ui.modules.FavouritesModuleAdapter;
import ui.modules.ModuleGridAdapter;
import ui.modules.ModuleItemsAdapter;
import ui.modules.ModuleSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Horizontal pager of one module's items, for the module types LayoutType shows as a carousel.
 * Each page is one item of the module's source, getItemsPerWidth of them sharing the width.
 */
public final class CarouselLayout extends ViewPager implements ModuleView {
    public Module module;
    public ModuleSource source;

    public CarouselLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    /**
     * The source that fills the pages of the module's type; null for a type that is never shown
     * as a carousel.
     */
    public static ModuleSource createSource(Module module, ModuleViewFactory moduleItemFactory,
                                            PepperStorageHelper storageHelper, PepperApiRepository pepperSdk,
                                            TenantSettingsRepository configDataManager) {
        if (module.getType() == null) {
            return null;
        }
        switch (module.getType()) {
            case AWARDS:
                return new AwardsModuleAdapter(pepperSdk, module, moduleItemFactory, storageHelper, configDataManager);
            case FAVOURITES:
                return new FavouritesModuleAdapter(moduleItemFactory, storageHelper, pepperSdk, configDataManager);
            case PRIMARY_ACTION:
                return new ModuleItemsAdapter(module, moduleItemFactory);
            case MARKETING:
                return new ModuleGridAdapter(module, moduleItemFactory, storageHelper);
            default:
                return null;
        }
    }

    @Override
    public void bind(Module module, ModuleViewFactory moduleItemFactory, PepperStorageHelper storageHelper,
                     PepperApiRepository pepperSdk, TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.module = module;
        this.source = createSource(module, moduleItemFactory, storageHelper, pepperSdk, configDataManager);
        if (source == null) {
            return;
        }
        final Pages pages = new Pages(source);
        setAdapter(pages);
        // The sources complete on the main thread, right after their contents change, and may
        // complete more than once; each completion redraws the pages.
        source.load(() -> {
            pages.notifyDataSetChanged();
            // Every page stays instantiated: the sources cap their counts, and the view factory
            // keeps the CTA views it made to update them later.
            setOffscreenPageLimit(Math.max(1, source.getCount()));
        });
    }

    /**
     * Height from the width one item gets, as FlowLayout measures its items.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (source == null) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        ModuleDisplay display = module.getDisplay();
        super.onMeasure(widthMeasureSpec, ItemSizeCalculator.calculateMeasureSpec(display.getItemShape(),
                display.getBannerSize(), source.getItemsPerWidth(), MeasureSpec.getSize(widthMeasureSpec)));
    }

    /**
     * The pager's view of a module source; the pages are redrawn whole when the source loads.
     */
    static final class Pages extends PagerAdapter {
        private final ModuleSource source;

        Pages(ModuleSource source) {
            this.source = source;
        }

        @Override
        public int getCount() {
            return source.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            return source.instantiateItem(collection, position);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object object) {
            collection.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f / source.getItemsPerWidth();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

/*
 * Horizontal row that turns one bound Module into child views and sizes its own height from its
 * width. The caller must call bind first: it stores the module and the factory, then
 * addModuleViews picks a factory method from the module's type and adds the views it returns to
 * this row. onMeasure reads the stored module again later, so measuring before bind throws instead
 * of laying out.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvono.peppersdk.model.view.BannerSize;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleDisplayItemShape;
import com.dorvono.peppersdk.model.view.ModuleItem;
import com.dorvono.peppersdk.model.view.ModuleType;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.TenantSettingsRepository;

import ui.home.ItemSizeCalculator;
import ui.home.ModuleViewFactory;
import ui.home.ModuleView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlowLayout extends LinearLayout implements ModuleView {
    /**
     * Set by bind and read by onMeasure; it is null until bind runs.
     */
    public Module module;
    /**
     * Set by bind; each branch of addModuleViews that creates a view reads it and throws if bind
     * has not set it.
     */
    public ModuleViewFactory moduleItemFactory;

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    public final void init(Context context){
        // Children are laid out side by side, so the views for one module form a single row.
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * MARKETING and PRIMARY_ACTION add one view per item, while SECRET_DJ, LOYALTY_BALANCE and
     * LOCATIONS add exactly one view, and any other type adds nothing. No existing child is
     * removed, so a second call appends a second set of views.
     */
    public final void addModuleViews(Module module){
        ModuleType type = module.getType();
        // Modules without a type get no views
        if (type == null) {
            return;
        }
        switch (type){
            case MARKETING:{
                Iterable<ModuleItem> items = module.getItems();
                // A null item list adds no views and is not treated as an error.
                if (items != null) {
                    for (ModuleItem item : items) {
                        // The factory field is read again for each item; if bind never ran it is
                        // null and the call throws before any view is added.
                        ModuleViewFactory moduleItemFactory = this.moduleItemFactory;
                        if (moduleItemFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("moduleItemFactory");
                        }
                        Intrinsics.checkNotNullExpressionValue(item, "it");
                        addView(moduleItemFactory.createStaticItemView(module, item, this));
                    }
                }
                break;
            }
            case SECRET_DJ:{
                ModuleViewFactory moduleItemFactory = this.moduleItemFactory;
                if (moduleItemFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleItemFactory");
                }
                addView(moduleItemFactory.createSecretDjModuleCard(this));
                break;
            }
            case PRIMARY_ACTION:{
                Iterable<ModuleItem> items = module.getItems();
                if (items != null) {
                    for (ModuleItem item : items) {
                        ModuleViewFactory moduleItemFactory = this.moduleItemFactory;
                        if (moduleItemFactory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("moduleItemFactory");
                        }
                        Intrinsics.checkNotNullExpressionValue(item, "it");
                        addView(moduleItemFactory.createCtaItem(module, item, this));
                    }
                }
                break;
            }

            case LOYALTY_BALANCE:{
                ModuleViewFactory moduleItemFactory = this.moduleItemFactory;
                if (moduleItemFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moduleItemFactory");
                }
                addView(moduleItemFactory.createAwardsModuleView(module, this));
                break;
            }
                case LOCATIONS:{
                    ModuleViewFactory moduleItemFactory = this.moduleItemFactory;
                    if (moduleItemFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moduleItemFactory");
                    }
                    addView(moduleItemFactory.createMapItem(module, this));
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void bind(Module module, ModuleViewFactory moduleItemFactory,

                     PepperStorageHelper storageHelper,

                     PepperApiRepository pepperSdk,

                     TenantSettingsRepository configDataManager){
        // All five arguments must be non-null or this throws before any state changes. The module
        // and factory are stored before addModuleViews runs because that method reads the factory
        // from the field.
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(moduleItemFactory, "moduleItemFactory");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(pepperSdk, "pepperSdk");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.module = module;
        this.moduleItemFactory = moduleItemFactory;
        addModuleViews(module);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring before bind throws here, since the module is still null.
        Module Module = this.module;
        if (Module == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
        }
        ModuleType type = Module.getType();
        // Map and loyalty modules are always measured as a double-size rectangle, whatever their
        // display settings say. The height spec is always derived from the width's size, so the
        // row keeps a fixed shape as its width changes.
        if (type == ModuleType.LOCATIONS || type == ModuleType.LOYALTY_BALANCE) {
            // The mask 4 follows the Kotlin default-argument convention, so the null third
            // argument is replaced by that parameter's default.
            super.onMeasure(widthMeasureSpec, ItemSizeCalculator.calculateMeasureSpec$default(ModuleDisplayItemShape.RECTANGLE, BannerSize.DOUBLE, null, MeasureSpec.getSize(widthMeasureSpec), 4, null));
        } else {
            ModuleDisplayItemShape moduleDisplayItemShape = ModuleDisplayItemShape.RECTANGLE;
            Module Module2 = this.module;
            if (Module2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("module");
            }
            BannerSize BannerSize = Module2.getDisplay().getBannerSize();
            // A null banner size throws here rather than reaching the size calculation.
            Intrinsics.checkNotNullExpressionValue(BannerSize, "module.display.bannerSize");
            super.onMeasure(widthMeasureSpec, ItemSizeCalculator.calculateMeasureSpec$default(moduleDisplayItemShape, BannerSize, null, MeasureSpec.getSize(widthMeasureSpec), 4, null));
        }
    }


    public FlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.init(context);
    }

    // Set bits in mask select the default value for attributeSet (2) and i (4)
    public FlowLayout(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet because 4 & 2 is 0, and it replaces i with 0 because 4 & 4 is
        // not 0. This makes the call the same as FlowLayout(context, attributeSet, 0).
        this(context, attributeSet, 0, 4, null);
    }

}

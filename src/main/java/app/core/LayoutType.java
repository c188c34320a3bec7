/*
 * Names the two layouts a module can use and maps a module type to one of them: four types get the
 * carousel, and every other type, or a null type, gets the flow layout.
 */
package app.core;

import com.dorvono.peppersdk.model.view.ModuleType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum  LayoutType {
    FLOW_LAYOUT, CAROUSEL_LAYOUT;

    /**
     * Returns values(), which gives back a new array on each call, so callers may change it
     * without affecting the enum.
     */
    public static LayoutType[] allLayouts(){
        return values();
    }

    public static final Companion companion = new Companion(null);


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LayoutType fromModuleType(ModuleType type) {
            if (type == null) {
                return FLOW_LAYOUT;
            }

            // These module types are shown in a horizontal carousel, everything else flows
            switch (type) {

                case MARKETING:
                case PRIMARY_ACTION:
                case FAVOURITES:
                case AWARDS:
                    return LayoutType.CAROUSEL_LAYOUT;
                default:
                    return LayoutType.FLOW_LAYOUT;
            }
        }
    }
}

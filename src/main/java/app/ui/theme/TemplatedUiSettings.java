/*
 * Turns a UIProperties template into ready ARGB color ints and corner settings, and keeps a map
 * from screen classes to renderer providers. The constructor and setUiProperties both run
 * computeColors, which parses the template's hex strings and derives the muted, light, ripple,
 * mixed and contrast colors from them. The getters only return these cached fields, so they go
 * stale if the properties object changes without another setUiProperties call. The renderer map is
 * filled by registerRenderer and read by getRenderer and hasRenderer. The later getters return the
 * same fields under the names the screens use.
 */
package app.ui.theme;

import androidx.fragment.app.Fragment;

import app.modules.RendererProvider;
import app.util2.ColorUtils;
import app.util2.Logger;

import com.dorvono.peppersdk.model.view.UIProperties;

import java.util.HashMap;
import java.util.Map;

public class TemplatedUiSettings {

    /**
     * Keyed by raw Class, so registerRenderer accepts any class while the lookups take Fragment
     * subclasses. A second registration for the same class replaces the first.
     */
    public final Map<Class, RendererProvider> renderers = new HashMap<>();
    public UIProperties uiProperties;
    public int tintColor;
    public int bodyTextColor;
    public int mutedTextColor;
    public int backgroundColor;
    public int backgroundColorLight;
    public int titleTextColor;
    public int mutedTitleTextColor;

    public int disabledColor;
    public int primaryActionTextColor;
    public int primaryActionBackgroundColor;
    public int primaryActionRippleColor;
    public int dividerColor;
    public int mixedColor;
    public int mixedRippleColor;
    public int contrastColor;
    public int strokeColor;
    public boolean useRoundedCorners;
    public Integer cornerRadius;

    public TemplatedUiSettings(UIProperties uiProperties) {
        this.uiProperties = uiProperties;
        computeColors();
    }

    /**
     * Sources are computed before the values derived from them: body text before muted and title
     * text, background before its light variant, and primary action background before its ripple
     * and the mixed color. Moving a derived line above its source would read the previous or zero
     * value.
     */
    public final void computeColors(){
        try {
            tintColor = ColorUtils.parseHexColor(uiProperties.getTintColor());
            // Falls back to the anchor text color when the template gives no body text color.
            bodyTextColor = uiProperties.getBodyTextColor() != null ? ColorUtils.parseHexColor(uiProperties.getBodyTextColor()) : ColorUtils.parseHexColor(uiProperties.getAnchorTextColor());
            mutedTextColor = ColorUtils.withAlpha(bodyTextColor, 0.3f);
            backgroundColor = ColorUtils.parseHexColor(uiProperties.getAnchorBackgroundColor());
            backgroundColorLight = ColorUtils.withAlpha(backgroundColor, 0.9f);
            // Falls back to the body text color just computed, so a template without a title color
            // shows titles and body alike.
            titleTextColor = uiProperties.getTitleTextColor() != null ? ColorUtils.parseHexColor(uiProperties.getTitleTextColor()) : bodyTextColor;
            mutedTitleTextColor = ColorUtils.withAlpha(titleTextColor, 0.3f);
            primaryActionTextColor = ColorUtils.parseHexColor(uiProperties.getPrimaryActionTextColor());
            disabledColor = ColorUtils.parseHexColor("#a5a5a5");

            primaryActionBackgroundColor = ColorUtils.parseHexColor(uiProperties.getPrimaryActionBackgroundColor());
            primaryActionRippleColor = ColorUtils.darkenColor(primaryActionBackgroundColor, 0.1f);
            dividerColor = ColorUtils.parseHexColor("#dfdfdf");

            // Mixes the background with the primary action background at ratio 0.1 as
            // ColorUtils.blendColors defines it; the ripple for that surface is the mix darkened
            // by 0.1.
            mixedColor = ColorUtils.blendColors(backgroundColor, primaryActionBackgroundColor, 0.1f);
            mixedRippleColor = ColorUtils.darkenColor(mixedColor, 0.1f);
            strokeColor = ColorUtils.parseHexColor("#dfdfdf");

            this.useRoundedCorners = uiProperties.isUseRoundedCorners();
            this.cornerRadius = uiProperties.getCornerRadius();
            // Only very dark backgrounds, with luminance under 0.05, get a separate contrast
            // surface: 10% of the way from background to body text. For example, a black
            // background with white text gives channels of about 25. Any other background is used
            // as it is.
            contrastColor = androidx.core.graphics.ColorUtils.calculateLuminance(backgroundColor) < 0.05 ? androidx.core.graphics.ColorUtils.blendARGB(backgroundColor, bodyTextColor, 0.1f) : backgroundColor;
        }catch (IllegalArgumentException e){
            Logger.log("TemplatedUiSettings", "Could not parse colour: " + e.getMessage(), null);
        }
    }

    /**
     * Replaces the template and recomputes every color field; the renderer map is left as it was.
     */
    public void setUiProperties(UIProperties uiProperties) {
        this.uiProperties = uiProperties;
        computeColors();
    }

    /**
     * Providers added through this method are ModuleListModel instances, so getRenderer hands them
     * back reporting RendererType.V4.
     */
    public void registerRenderer(Class productsClass, ModuleListModel productList) {
        renderers.put(productsClass, productList);
    };

    /**
     * Returns null for an unregistered class and also for a class registered with a null model;
     * hasRenderer tells the two apart.
     */
    public RendererProvider getRenderer(Class<? extends Fragment> productsClass){
        return renderers.get(productsClass);
    };

    public int getBackgroundColorLight() {
        return backgroundColorLight;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public int getContrastColor() {
        return contrastColor;
    }

    public int getPrimaryActionBackgroundColor() {
        return primaryActionBackgroundColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getPrimaryActionRippleColor() {
        return primaryActionRippleColor;
    }

    public int getPrimaryActionTextColor() {
        return primaryActionTextColor;
    }

    public int getDisabledColor() {
        return disabledColor;
    }

    public int getMixedColor() {
        return mixedColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getMixedRippleColor() {
        return mixedRippleColor;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getMutedTextColor() {
        return mutedTextColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getMutedTitleTextColor() {
        return mutedTitleTextColor;
    }

    public UIProperties getUiProperties() {
        return uiProperties;
    }

    public boolean hasRenderer(Class<? extends Fragment> key) {
        return renderers.containsKey(key);
    }

    public boolean isUseRoundedCorners() {
        return useRoundedCorners;
    }

    // The screens read the template's colors under their own names too.

    public int getTextColor() {
        return bodyTextColor;
    }

    public int primaryTextColor() {
        return bodyTextColor;
    }

    public int getBackground() {
        return backgroundColor;
    }

    public int accentColor() {
        return tintColor;
    }

    public int getPrimaryColor() {
        return primaryActionBackgroundColor;
    }

    public int getOnPrimaryColor() {
        return primaryActionTextColor;
    }

    /**
     * The secondary color is the muted body text (body color passed through withAlpha 0.3), not a
     * separate template color.
     */
    public int getSecondaryColor() {
        return mutedTextColor;
    }

    /**
     * Equals the background unless the background is very dark, as computed at the end of
     * computeColors.
     */
    public int getTextBackgroundColor() {
        return contrastColor;
    }

    public int getPrimaryTextColor() {
        return bodyTextColor;
    }

    public int getAccentColor() {
        return tintColor;
    }

    /**
     * The screen overlay dims content with the background color.
     */
    public int getOverlayColor() {
        // TemplatedUiStyler.getOverlayColor returns a blend of body text and background instead,
        // so the two overlay getters give different colors.
        return backgroundColor;
    }

}

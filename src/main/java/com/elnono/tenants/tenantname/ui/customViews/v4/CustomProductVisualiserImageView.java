package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig;
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig.ContainerModel;
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig.ImageModel;
import com.dorvono.peppersdk.model.menu.ProductModifier;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.menu.product.Product;

/**
 * A square card that draws a product from its parts: the base image of the product's dynamic
 * image configuration, then the image of every selected modifier option that the configuration
 * names, in the order of their sort. LAYER imagery stacks every part over the whole card. BOX
 * imagery puts each part into the first container suitable for it (all are when a container names
 * none), at the container's place and size as fractions of the card; a container holds at most
 * its count of parts (no limit at 0) and splits its area among them along its division.
 */
public final class CustomProductVisualiserImageView extends MaterialCardView {

    private final FrameLayout canvas;

    private Product product;

    /**
     * The parts drawn and the area of each, as fractions of the card: x, y, width, height.
     */
    private final List<ImageModel> shownModels = new ArrayList<>();
    private final List<float[]> shownAreas = new ArrayList<>();

    public CustomProductVisualiserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        canvas = new FrameLayout(context);
        addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUpWithProduct(Product product) {
        this.product = product;
        getImageModels();
    }

    /**
     * Reads the current selection of the product's modifiers, draws the parts again and returns
     * them in drawing order. Empty before setUpWithProduct or without a configuration.
     */
    public List<ImageModel> getImageModels() {
        shownModels.clear();
        shownAreas.clear();
        ProductDynamicImageConfig config = product != null ? product.getImageConfig() : null;
        if (config != null) {
            collectParts(config);
        }
        render();
        return new ArrayList<>(shownModels);
    }

    private void collectParts(ProductDynamicImageConfig config) {
        if (!TextUtils.isEmpty(config.getBaseImageUrl())) {
            shownModels.add(new ImageModel(config.getBaseImageUrl(), Integer.MIN_VALUE));
            shownAreas.add(new float[]{0f, 0f, 1f, 1f});
        }

        Map<String, ImageModel> images = config.getImageModels();
        List<ProductModifier> modifiers = product.getModifiers();
        if (images == null || modifiers == null) return;

        List<String> keys = new ArrayList<>();
        for (ProductModifier modifier : modifiers) {
            for (String optionId : modifier.getSelectedOptions()) {
                if (images.containsKey(optionId) && images.get(optionId).getImageUrl() != null) {
                    keys.add(optionId);
                }
            }
        }
        Collections.sort(keys, Comparator.comparingInt(key -> images.get(key).getSort()));

        if (config.getType() == ProductDynamicImageConfig.DynamicImageType.LAYER || config.getContainers() == null) {
            for (String key : keys) {
                shownModels.add(images.get(key));
                shownAreas.add(new float[]{0f, 0f, 1f, 1f});
            }
            return;
        }

        for (ContainerModel container : config.getContainers()) {
            List<String> parts = new ArrayList<>();
            for (String key : new ArrayList<>(keys)) {
                if (container.getCount() > 0 && parts.size() == container.getCount()) break;
                if (container.getSuitableFor() == null || container.getSuitableFor().isEmpty() || container.getSuitableFor().contains(key)) {
                    parts.add(key);
                    keys.remove(key);
                }
            }
            for (int i = 0; i < parts.size(); i++) {
                shownModels.add(images.get(parts.get(i)));
                shownAreas.add(slot(container, i, parts.size()));
            }
        }
    }

    /**
     * Slot i of n in the container: vertical divisions stack the parts from top to bottom,
     * horizontal ones put them side by side, layered ones give each the whole container.
     */
    private static float[] slot(ContainerModel container, int i, int n) {
        float x = container.getX(), y = container.getY(), w = container.getWidth(), h = container.getHeight();
        switch (container.getOrientation()) {
            case HORIZONTAL:
                return new float[]{x + w * i / n, y, w / n, h};
            case LAYERED:
                return new float[]{x, y, w, h};
            default:
                return new float[]{x, y + h * i / n, w, h / n};
        }
    }

    private void render() {
        canvas.removeAllViews();
        for (ImageModel model : shownModels) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            canvas.addView(imageView);
            Picasso.get().load(model.getImageUrl()).into(imageView);
        }
        placeParts(getWidth(), getHeight());
    }

    private void placeParts(int width, int height) {
        for (int i = 0; i < canvas.getChildCount() && i < shownAreas.size(); i++) {
            float[] area = shownAreas.get(i);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (area[2] * width), (int) (area[3] * height));
            params.leftMargin = (int) (area[0] * width);
            params.topMargin = (int) (area[1] * height);
            canvas.getChildAt(i).setLayoutParams(params);
        }
    }

    /**
     * Square: the height follows the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: the children's layout params may not change during this layout pass.
        post(() -> placeParts(w, h));
    }
}

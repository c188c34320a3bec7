/*
 * Builds one ShadowConfig and hands the same instance to the drawer and the style reader at
 * construction, so attributes read from XML shape what is drawn, while measure passes the config
 * field on each call.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import pageindicator.config.ShadowConfig;

import pageindicator.animation.data.ShadowDecorator;

import app.ui.shadow.ShadowDrawer;
import app.ui.shadow.ShadowMeasurer;
import app.ui.shadow.ShadowStyleReader;

/**
 * Holds a view's configuration and delegates its drawing, measuring, touch handling and
 * attribute reading.
 */
public class CustomViewHelper {

    public ShadowConfig config = new ShadowConfig();

    public ShadowDrawer drawer = new ShadowDrawer(config);

    public ShadowMeasurer measurer = new ShadowMeasurer();

    public ShadowStyleReader styleReader = new ShadowStyleReader(config);

    public ShadowConfig getConfig() {
        // A replacement created here reaches measure but not the drawer or style reader, which
        // keep the instance from construction.
        if (config == null) {
            config = new ShadowConfig();
        }
        return config;
    }

    public void draw(Canvas canvas) {
        drawer.draw(canvas);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // Attribute values land in the shared config, so drawing and measuring after this call
        // reflect them.
        styleReader.initAttributes(context, attrs);
    }

    public Pair<Integer, Integer> measure(int widthMeasureSpec, int heightMeasureSpec) {
        return measurer.measure(config, widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(ShadowDrawer.Listener listener) {
        drawer.setListener(listener);
    }

    public void handleTouch(MotionEvent event) {
        drawer.handleTouch(event);
    }

    public void setDecorator(ShadowDecorator decorator) {
        drawer.setDecorator(decorator);
    }
}

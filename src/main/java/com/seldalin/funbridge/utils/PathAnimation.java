/*
 * For each frame, turns the interpolated fraction into a distance along the path and translates
 * the view to that point.
 */
package com.seldalin.funbridge.utils;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view along a path: at each frame the view is translated to the point of the path
 * reached at that fraction of its length (path coordinates are offsets from the view's place).
 */
public class PathAnimation extends Animation {

    private final PathMeasure measure;
    /**
     * Reused every frame to avoid an allocation per frame.
     */
    private final float[] position = new float[2];

    public PathAnimation(Path path) {
        measure = new PathMeasure(path, false);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For a 300-pixel path at fraction 0.5, the view moves to the point 150 pixels along.
        // PathMeasure clamps distances outside the path to its ends.
        measure.getPosTan(measure.getLength() * interpolatedTime, position, null);
        t.getMatrix().setTranslate(position[0], position[1]);
    }
}

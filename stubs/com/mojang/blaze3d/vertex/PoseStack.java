// Stand-in for the game's PoseStack: a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /**
     * Drops z; the game's PoseStack keeps 3D matrices.
     */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    /**
     * {offsetX, offsetY, scaleX, scaleY}: a point (x, y) lands at (offsetX + scaleX * x, offsetY + scaleY * y).
     */
    public float[] last() {
        return poses.peek();
    }

    public void m_85836_() {
        poses.push(last().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        last()[0] += last()[2] * x;
        last()[1] += last()[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        last()[2] *= x;
        last()[3] *= y;
    }
}

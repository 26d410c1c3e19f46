/*
 * A PointF vector that can normalize itself and give the signed angle, in degrees, between two
 * vectors.
 */
package com.jalsavo.collage.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D first, Vector2D second) {
        // Both arguments are changed in place.
        first.normalize();
        second.normalize();
        return (float) ((Math.atan2(second.y, second.x) - Math.atan2(first.y, first.x)) * 57.29577951308232);
    }
    public void normalize() {
        float len = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= len;
        this.y /= len;
    }
}

/*
 * Builds Matrix values from one shared Camera, either rotations about the X axis or translations.
 * Each call saves the camera, applies one transform, copies the result into the caller's matrix
 * and restores the camera, so calls do not add up. Matrices for 0, 90 and 180 degrees are computed
 * once when the class loads.
 */
package com.peltetia.lib.jackpot;

import android.graphics.Camera;
import android.graphics.Matrix;

public class CameraMatrices {
    public final static Camera camera = new Camera();
    public static final Matrix rotated180 = new Matrix();
    public static final Matrix identityMatrix;
    public static final Matrix rotated90;

    static {
        rotateMatrix(rotated180, 180);
        identityMatrix = new Matrix();
        rotateMatrix(identityMatrix, 0);
        rotated90 = new Matrix();
        rotateMatrix(rotated90, 90);
    }

    public static void rotateMatrix(Matrix matrix, int flipAngle) {
        // The lock stops two threads from mixing their save, transform and restore steps on the
        // one static camera, which would copy the wrong transform.
        synchronized (camera) {
            camera.save();
            camera.rotateX(flipAngle);
            camera.getMatrix(matrix);
            camera.restore();
        }
    }

    public static void translateMatrix(Matrix matrix, float x, float y, float z) {
        synchronized (camera) {
            camera.save();
            camera.translate(x, y, z);
            camera.getMatrix(matrix);
            camera.restore();
        }
    }


}

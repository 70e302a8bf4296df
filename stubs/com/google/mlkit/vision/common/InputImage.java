// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, served only by Google's
// Maven repository): a camera frame's size and rotation, the members the app reads.
package com.google.mlkit.vision.common;

public class InputImage {
    private final int width;
    private final int height;
    private final int rotationDegrees;

    public InputImage(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

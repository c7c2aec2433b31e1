package media;

// The reusable 4x4 matrices of the overlay drawing and the output size.
public class OverlayMatrices {
    public float[] sizeScaleMatrix;
    public float[] translateMatrix;
    public float[] anchorTranslateMatrix;
    public float[] rotateMatrix;
    public float[] scaleMatrix;
    public float[] scaleInverseMatrix;
    public float[] aspectRatioMatrix;
    public float[] aspectRatioInverseMatrix;
    public float[] transformationMatrix;
    public Size backgroundSize;
}

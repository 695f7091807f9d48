/*
 * Styleable attribute table for an image crop view: the array lists attribute resource ids, and
 * each index constant, from 0 to 8, names a position in it for reading values from a TypedArray
 * obtained with that array.
 */
package imagecrop.res;

public final class ImageCropViewAttrs {

    public static final int[] ImageCropView = new int[]{2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903509, 2130903831, 2130903912, 2130903913};
    public static final int ImageCropView_gridInnerColor = 0;
    public static final int ImageCropView_gridInnerStroke = 1;
    public static final int ImageCropView_gridLeftRightMargin = 2;
    public static final int ImageCropView_gridOuterColor = 3;
    public static final int ImageCropView_gridOuterStroke = 4;
    public static final int ImageCropView_gridTopBottomMargin = 5;
    public static final int ImageCropView_outsideLayerColor = 6;
    public static final int ImageCropView_setInnerGridMode = 7;
    public static final int ImageCropView_setOuterGridMode = 8;
}

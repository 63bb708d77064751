/*
 * Holds the CountdownView attribute array for obtainStyledAttributes and the index of each
 * attribute in the TypedArray it returns.
 */
package app.resources2;

/**
 * CountdownView's styleable and the indexes of its attributes in it.
 */
public final class StyleableIds {
    /**
     * Shares R's array rather than copying it.
     */
    public static int[] countdownStyleable = R.styleable.CountdownView;
    public static int layoutModeAttr = R.styleable.CountdownView_layoutMode;
    public static int startColorAttr = R.styleable.CountdownView_startColor;
    public static int endColorAttr = R.styleable.CountdownView_endColor;
    public static int gradientOrientationAttr = R.styleable.CountdownView_gradientOrientation;
    public static int digitTextSizeAttr = R.styleable.CountdownView_digitTextSize;
}

package com.zalvidor.appbase.utils.Img;

/**
 * UIL displayer that shows the image cut to a circle; ImageLoad names it from this package.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}

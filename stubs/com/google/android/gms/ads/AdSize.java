// Stand-in for AdMob: an ad's size.
package com.google.android.gms.ads;

/**
 * Has none of the library's preset sizes, such as BANNER or FULL_WIDTH.
 */
public class AdSize {

    private final int _width;
    private final int _height;

    public AdSize(int width, int height) {
        _width = width;
        _height = height;
    }

    @Override
    public String toString() {
        return _width + "x" + _height;
    }
}

/*
 * Side of the top edge that AngleDrawable measures its pointer from; any value other than RIGHT
 * uses the left-hand layout.
 */
package com.obrinia.ui.part;

public enum EDGE {
    LEFT, RIGHT;
}

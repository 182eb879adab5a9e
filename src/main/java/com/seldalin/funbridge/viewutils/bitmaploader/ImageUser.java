/*
 * Callback that ImageAccess invokes on the main thread after a card-face or card-back load
 * finishes, so the implementer can redraw with the new bitmaps.
 */
package com.seldalin.funbridge.viewutils.bitmaploader;

public interface ImageUser {
    void refreshImages();
}

/*
 * Receives removal and click callbacks, each passing the FloatingMagnetView involved.
 */
package com.zennolor.mobile.newsyun.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}

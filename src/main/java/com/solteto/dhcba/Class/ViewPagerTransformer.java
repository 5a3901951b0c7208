/*
 * Scales and fades ViewPager pages by their distance from the centre.
 */
package com.solteto.dhcba.Class;

import android.support.v4.view.ViewPager;
import android.view.View;

// fades and shrinks the page that slides out
public class ViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // At offset 0.1, scale and alpha are both 0.9. From offset 0.15 on, scale stays at 0.85
        // while alpha keeps falling, reaching 0 at offset 1 in either direction.
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
    }
}

/*
 * Gives ViewPager2 swipes a depth effect: the page on the left moves off normally, while the page
 * on the right is held in place, sent behind, faded and shrunk; pages more than one width away are
 * hidden.
 */
package com.example.indiandailysoaplover;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DepthPageTransformer implements ViewPager2.PageTransformer{

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if(position < -1){
            page.setAlpha(0);
        }else if(position<=0){
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setTranslationZ(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }else if(position<=1){
            page.setAlpha(1-position);
            page.setTranslationX(pageWidth * -position);
            page.setTranslationZ(-1f);
            // Scale runs linearly from 1 at the centre to MIN_SCALE one page away; at position 0.5
            // it is 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }else{
            page.setAlpha(0);
        }
    }

}

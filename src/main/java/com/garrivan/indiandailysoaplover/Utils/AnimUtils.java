/*
 * Loads one of six animation resources on request with AnimationUtils.loadAnimation and returns
 * it. Each getter builds a fresh Animation from the given context on every call. It stores the
 * result in a static field, overwriting the earlier one, so each field holds only the last
 * animation loaded and is shared by all instances.
 */
package com.garrivan.indiandailysoaplover.Utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrivan.indiandailysoaplover.R;

public class AnimUtils {

    private static Animation fadeIn;
    private static Animation fadeOut;
    private static Animation expand;
    private static Animation shortExpand;
    private static Animation longFadeOut;
    private static Animation moveFadeOut;

    /**
     * loadAnimation throws Resources.NotFoundException if the resource id cannot be found.
     */
    public Animation getFadeIn(final Context context) {
        fadeIn=AnimationUtils.loadAnimation(context,R.anim.fade_in);
        return fadeIn;
    }

    public Animation getFadeOut(final Context context){
        fadeOut= AnimationUtils.loadAnimation(context,R.anim.fade_out);
        return fadeOut;
    }

    public Animation getExpand(final Context context){
        expand= AnimationUtils.loadAnimation(context,R.anim.expand);
        return expand;
    }

    public Animation getShortExpand(final Context context) {
        shortExpand=AnimationUtils.loadAnimation(context,R.anim.short_expand);
        return shortExpand;
    }

    public Animation getLongFadeOut(final Context context) {
        longFadeOut=AnimationUtils.loadAnimation(context,R.anim.long_fade_out);
        return longFadeOut;
    }

    public Animation getMoveFadeOut(final Context context) {
        moveFadeOut=AnimationUtils.loadAnimation(context,R.anim.move_fade_out);
        return moveFadeOut;
    }
}

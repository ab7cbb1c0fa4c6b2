/*
 * Each method makes a fresh MediaPlayer for one bundled raw sound using MediaPlayer.create, which
 * returns a player ready to start. Nothing is cached: every call builds a new player that the
 * caller owns and must release, and create returns null when the player cannot be made. These are
 * instance methods, so callers need a SoundUtils object.
 */
package com.garrivan.indiandailysoaplover.Utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.garrivan.indiandailysoaplover.R;

public class SoundUtils {


    //Negative Sound
    public MediaPlayer getNegativeSound(Context context) {
        return MediaPlayer.create(context, R.raw.negative);
    }

    public MediaPlayer getPositiveSound(Context context) {
        return MediaPlayer.create(context, R.raw.positive);
    }

    public MediaPlayer getButtonSound(Context context) {
        return MediaPlayer.create(context, R.raw.button_clicked);
    }

    public MediaPlayer getAchievementSound(Context context) {
        return MediaPlayer.create(context, R.raw.achievement);
    }

    public MediaPlayer getBackgroundTheme(Context context) {
        return MediaPlayer.create(context, R.raw.background_theme);
    }

    public MediaPlayer getScoreScreenSound(Context context) {
        return MediaPlayer.create(context, R.raw.entry_of_score_screen);
    }

    public MediaPlayer getOutOfCoinsSound(Context context){
        return MediaPlayer.create(context,R.raw.out_of_coins);
    }

    public MediaPlayer getDialogBoxSound(Context context){
        return MediaPlayer.create(context,R.raw.dialog_box_sound);
    }

    public MediaPlayer getGainingSound(Context context){
        return MediaPlayer.create(context,R.raw.gained);
    }

    public MediaPlayer getItemSelectedSound(Context context){
        return MediaPlayer.create(context,R.raw.item_clicked);
    }

    public MediaPlayer getBeginningBackgroundSound(Context context){
        return MediaPlayer.create(context,R.raw.chooser_sound);
    }
}

/*
 * Shows the splash screen, then after 1.5 seconds opens ChooserActivity and finishes itself.
 * Before that, on the very first launch, it seeds all stored game state: coins, stars, serials,
 * achievements, lifelines and the sound setting. The pending start is posted on a Handler kept in
 * a field, so onDestroy can cancel it. A click handler, taking the View parameter that layout
 * onClick attributes use, also opens the chooser at once with an expand animation.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

public class Splash_Activity extends AppCompatActivity{
    /**
     * Created with the activity on the main thread, so the delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // Seeding runs before the delay is scheduled, so the chooser and later screens always find
        // initialized preferences.
        checkIfAppStartedNewly();

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash_Activity.this,ChooserActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                finish();
            }
        },1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the wait cancels the delayed start.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Opens the chooser at once but does not finish the splash. The delayed start stays pending
     * until this activity is destroyed.
     */
    public void logIN_logOut_clickListener(View view) {
        AnimUtils animUtils = new AnimUtils();
        view.startAnimation(animUtils.getExpand(this));
        Intent intent = new Intent(Splash_Activity.this,ChooserActivity.class);
        startActivity(intent);
    }

    /**
     * Seeds 100 coins, 0 stars, the serial list, four achievement sets, one of each basic
     * lifeline, zero of each rewarded lifeline, and sounds on.
     */
    private void checkIfAppStartedNewly() {
    if(PreferenceUtils.checkIfAppStartedForTheFirstTime(getApplicationContext())){
        PreferenceUtils.saveCoins(this,100);

        PreferenceUtils.saveStars(this,0);

        PreferenceUtils.createSerials(this);

        PreferenceUtils.createLevelsAchievements(this);
        PreferenceUtils.createMoneyAchievements(this);
        PreferenceUtils.createSelectiveAchievements(this);
        PreferenceUtils.createStarsAchievements(this);

        PreferenceUtils.setFiftyLifeline(this,1);
        PreferenceUtils.setSkipLifeline(this,1);
        PreferenceUtils.setCorrectAnswerLifeline(this,1);
        PreferenceUtils.setRewardedSkipLifeline(this,0);
        PreferenceUtils.setRewardedCorrectAnswerLifeline(this,0);
        PreferenceUtils.setRewardedFiftyLifeline(this,0);
        PreferenceUtils.setSoundsOn(this);

        // The first-run flag is cleared last, so a launch interrupted before this point seeds
        // everything again on the next start.
        PreferenceUtils.setAppStartedForTheFirstTimeToFalse(getApplicationContext());
    }
}
}

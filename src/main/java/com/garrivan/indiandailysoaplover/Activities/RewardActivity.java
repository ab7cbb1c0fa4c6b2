/*
 * Lets the player turn rewarded lifelines (50-50, correct answer, skip) into usable ones. onCreate
 * loads both sets of counts from PreferenceUtils into fields before initViews prints the rewarded
 * counts. Each use button moves one unit from the rewarded pool to the usable pool when allowed
 * and saves both values. The click handler never sets the labels itself. They are refreshed in
 * onSharedPreferenceChanged when keys with the matching names change in the default preferences.
 * That listener is registered in onCreate and unregistered in onDestroy.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

public class RewardActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Usable counts are cached from preferences once in onCreate. The click handler compares and
     * increments these fields, not fresh reads.
     */
    private int fiftyLifeline;
    private int correctAnswerLifeline;
    private int skipLifeline;
    private int switchLifeline;
    /**
     * Rewarded counts are waiting to be converted and are cached the same way; initViews displays
     * them.
     */
    private int rewardedFiftyLifeline;
    private int rewardedCorrectAnswerLifeline;
    private int rewardedSkipLifeline;
    private TextView fiftyReward,correctReward,skipReward;
    private Toolbar toolbar;
    SharedPreferences preferences;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_layout);

        // Both loads must come before initViews, which writes the rewarded fields into the labels.
        getTheValueOfLifelines();
        getTheValueOfRewardedLifelines();
        initViews();
        initRewardToolbar();

        // The reference is kept so that onDestroy can unregister the same listener.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);

        //changing status bar color

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.grey));
        }
    }

    private void initViews(){
        fiftyReward = findViewById(R.id.text_showing_rewarded_fifty);
        correctReward = findViewById(R.id.text_showing_rewarded_correct_answer);
        skipReward = findViewById(R.id.text_showing_rewarded_skip);
        fiftyReward.setText(String.valueOf(rewardedFiftyLifeline));
        correctReward.setText(String.valueOf(rewardedCorrectAnswerLifeline));
        skipReward.setText(String.valueOf(rewardedSkipLifeline));
    }

    private void getTheValueOfLifelines(){
        fiftyLifeline = PreferenceUtils.getFiftyLifeline(this);
        correctAnswerLifeline = PreferenceUtils.getCorrectAnswerLifeline(this);
        skipLifeline = PreferenceUtils.getSkipLifeline(this);
    }

    private void getTheValueOfRewardedLifelines(){
        rewardedFiftyLifeline = PreferenceUtils.getRewardedFiftyLifeline(this);
        rewardedCorrectAnswerLifeline = PreferenceUtils.getRewardedCorrectAnswerLifeline(this);
        rewardedSkipLifeline = PreferenceUtils.getRewardedSkipLifeline(this);
    }

    /**
     * Click handler for the three use buttons. For example, with 9 usable and 2 rewarded 50-50
     * lifelines, one tap gives 10 and 1, and both are saved. The next tap fails the under-10 check
     * and shows the "No 50-50" toast even though one reward remains.
     */
    public void rewardButtonClicked(View view){
        view.startAnimation(new AnimUtils().getShortExpand(this));
        // The button sound plays only when sounds are turned on in preferences.
        if (PreferenceUtils.getSounds(this)) {
            SoundUtils sounds = new SoundUtils();
            sounds.getButtonSound(this).start();
        }
        switch (view.getId()){
            case R.id.correct_use_button : {
                // Usable lifelines are capped at 10, and a transfer needs at least one reward.
                if (this.correctAnswerLifeline < 10 && this.rewardedCorrectAnswerLifeline>0){
                    this.correctAnswerLifeline++;
                    this.rewardedCorrectAnswerLifeline--;
                    // Both counts are saved. Saving the rewarded count is what triggers the
                    // listener that updates the visible label.
                    PreferenceUtils.setCorrectAnswerLifeline(this,this.correctAnswerLifeline);
                    PreferenceUtils.setRewardedCorrectAnswerLifeline(this,this.rewardedCorrectAnswerLifeline);
                }
                else
                    Toast.makeText(this, "No Correct Answer lifeline Rewards", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.fifty_use_button : {
                if (this.fiftyLifeline < 10 && this.rewardedFiftyLifeline>0){
                    this.fiftyLifeline++;
                    this.rewardedFiftyLifeline--;
                    PreferenceUtils.setFiftyLifeline(this,this.fiftyLifeline);
                    PreferenceUtils.setRewardedFiftyLifeline(this,this.rewardedFiftyLifeline);
                }
                else
                    Toast.makeText(this, "No 50-50 lifeline Rewards", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.skip_use_button : {
                if (this.skipLifeline < 10 && this.rewardedSkipLifeline>0){
                    this.skipLifeline++;
                    this.rewardedSkipLifeline--;
                    PreferenceUtils.setSkipLifeline(this,this.skipLifeline);
                    PreferenceUtils.setRewardedSkipLifeline(this,this.rewardedSkipLifeline);
                }
                else
                    Toast.makeText(this, "No Skip lifeline Rewards", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    private void initRewardToolbar(){
        toolbar = findViewById(R.id.toolbar_in_reward_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        switch (s){
            case "rewardedFiftyLifeline" : {
                fiftyReward.setText(String.valueOf(PreferenceUtils.getRewardedFiftyLifeline(this)));
                break;
            }
            case "rewardedSkipLifeline" : {
                skipReward.setText(String.valueOf(PreferenceUtils.getRewardedSkipLifeline(this)));
                break;
            }
            case "rewardedCorrectAnswerLifeline" : {
                correctReward.setText(String.valueOf(PreferenceUtils.getRewardedCorrectAnswerLifeline(this)));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops change callbacks from reaching this activity's views after it is
        // destroyed.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void finish() {
        // Every finish, including the Up path, ends with the fade transition.
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}

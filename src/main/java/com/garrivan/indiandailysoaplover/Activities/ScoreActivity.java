/*
 * Result screen shown after a level or a serial quiz; the intent extras decide which mode it runs
 * in. In level mode it records stars and play coins on the level, adds any newly gained stars to
 * the star total and index number, and grants star achievements. It then saves the level list and
 * may unlock further levels. In serial mode it turns a score out of 30 into an index increase and
 * a coin change. All saving happens in onCreate before initTextViews, so the displayed totals
 * already include this result.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SerialUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

import java.util.ArrayList;

public class ScoreActivity extends AppCompatActivity {

    private TextView stars,coins,userTag , levelScore ,coinsGainedFromSerials,title;
    private CardView returnButton;
    Level level;
    String serialTitle;
    /**
     * totalSerialScore doubles as the mode flag: -1 means level mode, and any other value is a
     * serial score.
     */
    private int levelNumber , levelStars , levelPreviousStars , levelPositionInArray , indexPosition , totalAmount , totalSerialScore;
    private String listKeyTag;
    private boolean areSerials;
    private Context context = this;
    SoundUtils sounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_screen);
        sounds = new SoundUtils();
        if (PreferenceUtils.getSounds(this))
        sounds.getScoreScreenSound(this).start();

        // extractBundle must run first. It resets the mode flag and loads the values the save
        // methods use.
        extractBundle();
        if (totalSerialScore > -1)
        saveTheSerialData();
        else
        savingTheLevelData();
        // The views are filled after saving, so the coin, star and tag values shown include this
        // game.
        initTextViews();

        //changing status bar color

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.grey));
        }
    }

    private void extractBundle(){
        // If neither expected extra is present, the flag stays -1 and the level path is taken.
        totalSerialScore = -1;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("listTagInScoreActivityBundle")) {
            levelNumber = intent.getIntExtra("scoreActivityBundleLevelNumber", -1);
            levelStars = intent.getIntExtra("scoreActivityBundleLevelStars", -1);
            levelPreviousStars = intent.getIntExtra("scoreActivityBundlePreviousLevelStars", -1);
            listKeyTag = intent.getStringExtra("listTagInScoreActivityBundle");
            // Levels are stored 15 to a list, so this gives the index within the list. Level 17
            // gives 17%15-1 = 1, and level 30 gives -1, which the next check turns into 14.
            levelPositionInArray = levelNumber % 15 - 1;
            if (levelPositionInArray == -1)
                levelPositionInArray = 14;
        }
        else if (intent !=null && intent.hasExtra("totalScoreSerial")){
            // A missing or mistyped value defaults to -1, which sends the screen down the level
            // path.
            totalSerialScore = intent.getIntExtra("totalScoreSerial" , -1);
            serialTitle = intent.getStringExtra("serialNameViaBundle");
            areSerials = true;
        }
    }

    private void initTextViews(){
        coins = findViewById(R.id.textView_containingUserCoins_scoreScreen);
        stars = findViewById(R.id.textView_containingUserStars_scoreScreen);
        userTag = findViewById(R.id.dummy_tag_inside_score_screen);
        levelScore = findViewById(R.id.levelScore);
        title = findViewById(R.id.title_in_score_activity);
        coinsGainedFromSerials = findViewById(R.id.coinsGainedFromSerials);

        coins.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
        stars.setText(String.valueOf(PreferenceUtils.retriveStars(this)));

        if (totalSerialScore == -1) {
            levelScore.setText(String.valueOf(levelStars + "/5"));
            // level was set by savingTheLevelData, which runs before this in onCreate.
            title.setText("LEVEL "+String.valueOf(level.getLevelNumber()));
        }
        else{
            // Serial scores are out of 30, and the coins gained (which can be negative) are shown
            // only in this mode.
            levelScore.setText(String.valueOf(totalSerialScore+"/30"));
            title.setText(serialTitle);
            coinsGainedFromSerials.setVisibility(View.VISIBLE);
            coinsGainedFromSerials.setText("+ "+String.valueOf(totalAmount));
        }

        // The tag is read after saving, so an index gain from this game can change the tag shown.
        indexPosition = ExtraUtils.getIntAttachedWithIndexNumber(PreferenceUtils.getIndexNumber(this));
        if (indexPosition != -1){
            userTag.setText(SerialUtils.getTagNames().get(indexPosition));
        }
    }

    public void buttonClicked(View v){
        if (PreferenceUtils.getSounds(this))
        sounds.getButtonSound(this).start();
        Animation animation = new AnimUtils().getShortExpand(this);
        v.startAnimation(animation);
        switch (v.getId()){
            case R.id.return_button : {
                // Disabling the button stops repeated taps from starting the target screen more
                // than once.
                v.setClickable(false);
                returnBack();
                break;
            }
        }
    }

    public void returnBack(){
        // Serial results go back to the serials list and level results to the levels list.
        if (totalSerialScore > -1) {
            Intent intent = new Intent(this, SerialsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
        else {
            Intent intent = new Intent(this, LevelsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    private void savingTheLevelData(){
        // The level list for this group is read from the "allPages" preferences under listKeyTag.
        ArrayList<Level> levels = PreferenceUtils.extractLevels(context.getSharedPreferences("allPages",MODE_PRIVATE),listKeyTag);
        try {
            level = levels.get(levelPositionInArray);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        // Only an improvement counts. With 2 stars before and 4 now, 2 stars are added to both the
        // star total and the index number; replaying for fewer stars adds nothing.
        if (this.levelStars > this.levelPreviousStars){
            level.setLevelStars(this.levelStars);
            int obtainedStars = this.levelStars - this.levelPreviousStars;
            int totalStars = obtainedStars + PreferenceUtils.retriveStars(this);
            int totalIndex = obtainedStars + PreferenceUtils.getIndexNumber(this);
            PreferenceUtils.saveStars(this,totalStars);
            PreferenceUtils.saveIndexNumber(this,totalIndex);
        }
        // Each completed play adds 10 to the level's coinsForPlaying, whatever the star result.
        level.setCoinsForPlaying(level.getCoinsForPlaying() + 10);
        levels.set(levelPositionInArray,level);


        // Achievements are checked against the star total already saved above. The updated level
        // list is saved right after.
        checkIfStarsAchievementIsUnlocked();
        PreferenceUtils.levelCompleted(context , this.listKeyTag , this.levelNumber , levels);

        // Unlocking runs only below level 60.
        if (level.getLevelNumber() < 60) {
            findIfNextLevelWillBeUnlockedOrNot();
        }
    }


    private void findIfNextLevelWillBeUnlockedOrNot(){
        int stars = PreferenceUtils.retriveStars(context);
        // i comes from the current star total. For -1 or 10 nothing is unlocked; otherwise every
        // tag from 0 to i inclusive gets an unlock pass with the current stars.
        int i = ExtraUtils.getNumberAssociatedWithStars(context);
        if (i >-1 && i != 10){
            for (int j=0 ; j<=i ; j++){
                String levelTag = ExtraUtils.getTagAttachedWithInt(j);
                if (levelTag != null)
                PreferenceUtils.unLockLevels(context,stars,levelTag);
            }

        }
    }

    private void saveTheSerialData(){
        // Integer division means a score of 25 adds 4 to the index, and any score below 6 adds
        // nothing.
        int indexValue = PreferenceUtils.getIndexNumber(this) + (totalSerialScore/6);
        PreferenceUtils.saveIndexNumber(this,indexValue);
        // Each correct answer earns 5 coins and each miss costs 2. A score of 25 gives 125 - 10 =
        // 115, and a score of 0 gives -60, which lowers the saved coins.
        totalAmount = (totalSerialScore)*5 - (30 - totalSerialScore)*2;
        PreferenceUtils.saveCoins(this,totalAmount+ PreferenceUtils.retriveCoins(this));

    }

    private void checkIfStarsAchievementIsUnlocked(){
        ArrayList<Achievement> achievements = PreferenceUtils.getStarsAchievement(this);
        int stars = PreferenceUtils.retriveStars(this);
        boolean isSavingRequired = false;
        for (int j=0;j<achievements.size();j++){
            // An achievement fires when the star total reaches its threshold and it is not yet
            // activated. The activation flag ensures each one fires and pays out only once.
            if (achievements.get(j).getAchievementNum() <= stars && !achievements.get(j).isActivated()) {
                achievements.get(j).setActivated(true);
                showAchievementUnlockedDialog(achievements.get(j));
                isSavingRequired = true;
            }
        }
        // The achievement list is written back only when at least one achievement changed.
        if (isSavingRequired)
        PreferenceUtils.saveStarsAchievements(this , achievements);
    }


    private void showAchievementUnlockedDialog(Achievement achievement){
        if (PreferenceUtils.getSounds(this))
            sounds.getAchievementSound(this).start();
        // The Snackbar shows on the activity's root content view.
        String title = "Achievement Unlocked -\t"+achievement.getTitle();
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content) , title , Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.grey));
        snackbar.show();

        giveAchievementReward(achievement);
    }

    /**
     * Coins go straight to the total. Lifeline rewards are added to the rewarded pools that the
     * reward screen later converts into usable lifelines.
     */
    private void giveAchievementReward(Achievement achievement){
        int coins = PreferenceUtils.retriveCoins(this)+achievement.getCoinsRewardAmount();
        int fifty = PreferenceUtils.getRewardedFiftyLifeline(this)+achievement.getFiftyRewardAmount();
        int correctAnswer = PreferenceUtils.getRewardedCorrectAnswerLifeline(this)+achievement.getCorrectAnswerRewardAmount();
        int skip = PreferenceUtils.getRewardedSkipLifeline(this)+achievement.getSkipRewardAmount();
        PreferenceUtils.saveCoins(this , coins);
        PreferenceUtils.setRewardedFiftyLifeline(this,fifty);
        PreferenceUtils.setRewardedCorrectAnswerLifeline(this,correctAnswer);
        PreferenceUtils.setRewardedSkipLifeline(this,skip);

    }
    @Override
    public void onBackPressed() {
        // Besides the default back behaviour, this also navigates to the matching list screen, the
        // same way the return button does.
        super.onBackPressed();
        returnBack();
    }
}

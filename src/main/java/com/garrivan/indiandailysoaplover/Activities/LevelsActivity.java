/*
 * Quest screen: a ViewPager2 of four level pages using the depth transformer, a header of coins,
 * stars and user tag read through PreferenceUtils, and rewarded video ads that add coins. While
 * registered, from onResume to onDestroy, the activity listens to the default preferences: a
 * change of currentLevel scrolls the pager to that level's page, and a change of coinsAmount
 * refreshes the coin count and checks the money achievements. The ad is first loaded in onCreate
 * and reloaded after every close; both watch-ad buttons show it only when one is loaded.
 * Background music is created on each resume and released on each pause.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.indiandailysoaplover.DepthPageTransformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.garrivan.indiandailysoaplover.Adapters.Levels_Fragment_Adapter;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Four;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_One;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Three;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Two;
import com.garrivan.indiandailysoaplover.Database.DatabaseHelper;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SerialUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: preference changes, rewarded video ad events, and the out-of-coins
 * request declared in ChooserActivity.
 */
public class LevelsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, RewardedVideoAdListener, ChooserActivity.OutOfCoinsListener {

    private ViewPager2 levelsViewPager;
    private Levels_Fragment_Adapter adapter;

    private View backgroundView;

    private SharedPreferences preferences;
    private SharedPreferences listPreferences;

    private TextView levelName;
    private TextView questionNumber;
    private TextView userTag;

    private TextView coinsTextView;
    private TextView starsTextView;

    private CardView moneyCard;
    private CardView starCard;
    private CardView treasureCard;
    private MediaPlayer backgroundMusic;

    private DatabaseHelper helper;
    private SoundUtils sounds;
    /**
     * Refers to this activity; used as the Context inside anonymous listeners, where this means
     * the listener.
     */
    private Context context = this;
    private List<Level> requiredLevel;

    /**
     * Rewarded ad instance from MobileAds, with this activity as its listener; null until
     * initVideoAd runs in onCreate.
     */
    private RewardedVideoAd videoAd;

    /**
     * Ad unit id passed to MobileAds.initialize and to every loadAd request.
     */
    private String rewardId = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest);
        requiredLevel = new ArrayList<>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        listPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        sounds = new SoundUtils();
        backgroundView = findViewById(R.id.background_in_questActivity);
        AnimUtils animUtils = new AnimUtils();
        // Fades the background view out over the long fade animation as the screen opens.
        backgroundView.startAnimation(animUtils.getLongFadeOut(LevelsActivity.this));
        // The pager and header views are bound here, before onResume reads levelsViewPager and
        // before any click can reach videoAd.
        initiatingViewPager();
        initViews();
        init_money_star();
        initVideoAd();

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }
    }

    private void init_money_star() {

            moneyCard = findViewById(R.id.card_containingUserCoins_gameScreen);
            starCard = findViewById(R.id.card_containingUserStars_gameScreen);
            treasureCard = findViewById(R.id.treasure_cardView);

            // Opens the coins and stars dialog, whose button offers a rewarded ad.
            moneyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PreferenceUtils.getSounds(LevelsActivity.this)){
                        sounds.getButtonSound(LevelsActivity.this).start();
                    }
                    showMoneyDialogBox();
                }
            });
            // Opens the reward screen with the same fade transition used elsewhere.
            treasureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PreferenceUtils.getSounds(LevelsActivity.this)){
                        sounds.getButtonSound(LevelsActivity.this).start();
                    }
                    Intent i = new Intent(context,RewardActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            });

    }

    private void initiatingViewPager(){
            adapter = new Levels_Fragment_Adapter(LevelsActivity.this,gettingAllFragments());
            levelsViewPager = findViewById(R.id.levels_viewPager);
            levelsViewPager.setUserInputEnabled(true);
            // With four pages, a limit of 4 keeps every page created, so swiping never rebuilds a
            // level page.
            levelsViewPager.setOffscreenPageLimit(4);
            levelsViewPager.setAdapter(adapter);
            levelsViewPager.setPageTransformer(new DepthPageTransformer());

    }

    private ArrayList<Fragment> gettingAllFragments() {
        // Pager position follows insertion order: index 0 is Page_One through index 3 Page_Four,
        // and these indexes are what setCurrentItem receives.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {{
            add(new Page_One());
            add(new Page_Two());
            add(new Page_Three());
            add(new Page_Four());
        }};
        return fragments;
    }
    private void initViews(){
            coinsTextView = findViewById(R.id.textView_containingUserCoins_gameScreen);
            starsTextView = findViewById(R.id.textView_containingUserStars_gameScreen);
            levelName = findViewById(R.id.levelName);
            userTag = findViewById(R.id.userTagInsideGameScreen);
            questionNumber = findViewById(R.id.questionNumber_gameScreen);
            // Hides the question counter and sets the title to QUEST, with the title and tag in
            // grey.
            questionNumber.setVisibility(View.INVISIBLE);
            levelName.setText("QUEST");
            levelName.setTextColor(getResources().getColor(R.color.grey));
            userTag.setTextColor(getResources().getColor(R.color.grey));
            // Coin and star counts are read once here; later coin changes arrive through
            // onSharedPreferenceChanged, while the star count is not refreshed there.
            int amount = PreferenceUtils.retriveCoins(LevelsActivity.this);
            coinsTextView.setText(String.valueOf(amount));
            int stars = PreferenceUtils.retriveStars(LevelsActivity.this);
            starsTextView.setText(String.valueOf(stars));
            int userTagIndex = PreferenceUtils.getIndexNumber(LevelsActivity.this);
            // The stored index is mapped through ExtraUtils to a position in
            // SerialUtils.getTagNames(); -1 means no mapping, and the tag keeps its layout text.
            userTagIndex = ExtraUtils.getIntAttachedWithIndexNumber(userTagIndex);
            if(userTagIndex!=-1){
                userTag.setText(SerialUtils.getTagNames().get(userTagIndex));
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(PreferenceUtils.getSounds(LevelsActivity.this)){
            backgroundMusic = sounds.getBackgroundTheme(this);
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
        // Registered on each resume and removed only in onDestroy, so preference changes are still
        // handled while paused or behind another screen.
        preferences.registerOnSharedPreferenceChangeListener(this);
                // Scrolls, with animation, to the page of the stored current level; a page number
                // of -1 leaves the pager where it is.
                int currentLevel = PreferenceUtils.getTheCurrentLevel(LevelsActivity.this);
                int number = ExtraUtils.getNumberAttachedToLevelNumber(currentLevel);
                if(number != -1) {
                    levelsViewPager.setCurrentItem(number, true);
                }

    }

    @Override
    public void onBackPressed() {
        // Finishes through the default back handling, then navigates up to the declared parent
        // activity via NavUtils.
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(LevelsActivity.this);
        finish();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Same page sync as in onResume, run whenever the currentLevel key changes while
            // registered.
            if(key.equals("currentLevel")){
                int currentLevel = PreferenceUtils.getTheCurrentLevel(LevelsActivity.this);
                int number = ExtraUtils.getNumberAttachedToLevelNumber(currentLevel);
                if(number != -1) {
                    levelsViewPager.setCurrentItem(number,true);
                }
            }
        // Refreshes the header count and re-checks the money achievements on every coinsAmount
        // change.
        if(key.equals("coinsAmount")){
            int amount = PreferenceUtils.retriveCoins(LevelsActivity.this);
            coinsTextView.setText(String.valueOf(amount));
            checkIfMoneyAchievementIsUnlocked();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player made in onResume; a new one is created on the next resume.
        if (PreferenceUtils.getSounds(LevelsActivity.this)){
            backgroundMusic.stop();
            backgroundMusic.release();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * Out-of-coins callback: opens the dialog offering a rewarded ad.
     */
    @Override
    public void outOfCoinsClicked() {
        outOfCoinsDialogBox();
    }

    private void showMoneyDialogBox(){
        final Dialog moneyDialog = new Dialog(LevelsActivity.this);
        moneyDialog.setContentView(R.layout.money_and_stars_dialog_layout);
        // Clears the default dialog window background so only the layout's views are drawn.
        moneyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView containsMoneyTextView = moneyDialog.findViewById(R.id.text_showing_money_dialog);
        TextView containsStarTextView = moneyDialog.findViewById(R.id.text_showing_star_dialog);
        Button showAd = moneyDialog.findViewById(R.id.show_ad);
        // Counts are read when the dialog opens and are not updated while it is shown.
        int coin = PreferenceUtils.retriveCoins(LevelsActivity.this);
        containsMoneyTextView.setText(String.valueOf(coin));
        int star = PreferenceUtils.retriveStars(LevelsActivity.this);
        containsStarTextView.setText(String.valueOf(star));
        showAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PreferenceUtils.getSounds(LevelsActivity.this)){
                    sounds.getButtonSound(LevelsActivity.this).start();
                }
                // The dialog is dismissed first, so the ad or the toast appears over the quest
                // screen.
                moneyDialog.dismiss();
                if(videoAd.isLoaded()){
                    videoAd.show();
                }
                else{
                    // No ad is ready yet: shows a long toast restyled with a grey background and
                    // white text instead.
                    Toast t = Toast.makeText(LevelsActivity.this,"Be Patient - Time Is Required For Loading",Toast.LENGTH_LONG);
                    View toast_view = t.getView();
                    toast_view.setBackgroundColor(getResources().getColor(R.color.grey));
                    TextView textView = toast_view.findViewById(android.R.id.message);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    t.show();
                }
            }
        });
        // The dialog sound plays just before the dialog appears, and only with sounds on.
        if(PreferenceUtils.getSounds(LevelsActivity.this))
            sounds.getDialogBoxSound(LevelsActivity.this).start();
        moneyDialog.show();
    }
    public void outOfCoinsDialogBox(){
        final Dialog dialog = new Dialog(LevelsActivity.this);
        dialog.setContentView(R.layout.out_of_money_dialog_view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button showAd = dialog.findViewById(R.id.show_ad_only);
        showAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no ad is loaded, the tap just closes the dialog with no message.
                if(videoAd.isLoaded())
                    videoAd.show();
                dialog.dismiss();
            }
        });

        if(PreferenceUtils.getSounds(LevelsActivity.this)){
            sounds.getOutOfCoinsSound(LevelsActivity.this).start();
        }
        dialog.show();
    }

    /**
     * Index 0 of the stored list is the zero-coins achievement and index 1 the 1000-coins one; the
     * list needs a second entry once coins reach 1000. The else-if unlocks at most one per call,
     * and the activated flag, saved only when something unlocked, stops a repeat unlock. Example:
     * coins rise from 950 to 1000 with entry 1 inactive, so it is flagged, announced, rewarded and
     * the list is saved.
     */
    private void checkIfMoneyAchievementIsUnlocked() {
        boolean toBeRewarded = false;
        ArrayList<Achievement> achievements = PreferenceUtils.getMoneyAchievement(LevelsActivity.this);
        int coinsAmount = PreferenceUtils.retriveCoins(LevelsActivity.this);
        if(coinsAmount == 0 && !achievements.get(0).isActivated()){
            toBeRewarded = true;
            achievements.get(0).setActivated(true);
            showAchievementUnlockedDialog(achievements.get(0));
        }
        else if(coinsAmount>=1000 && !achievements.get(1).isActivated()){
            toBeRewarded = true;
            achievements.get(1).setActivated(true);
            showAchievementUnlockedDialog(achievements.get(1));
        }
        if(toBeRewarded){
            PreferenceUtils.saveMoneyAchievements(LevelsActivity.this,achievements);
        }
    }
    /**
     * Shows the title in a long grey snackbar with the achievement sound, then grants the reward.
     */
    private void showAchievementUnlockedDialog(Achievement achievement){
        String text = "Achievement Unlocked -\t" + achievement.getTitle();

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),text,Snackbar.LENGTH_LONG);
        View snackbar_view = snackbar.getView();
        snackbar_view.setBackgroundColor(getResources().getColor(R.color.grey));
        if(PreferenceUtils.getSounds(LevelsActivity.this)){
            sounds.getAchievementSound(LevelsActivity.this).start();
        }
        snackbar.show();

        giveAchievementReward(achievement);

    }

    /**
     * Adds each of the achievement's four reward amounts to its stored total and saves it; for
     * example, a coin reward of 100 on 1000 stored coins saves 1100.
     */
    private void giveAchievementReward(Achievement achievement) {
        int coins = achievement.getCoinsRewardAmount() + PreferenceUtils.retriveCoins(LevelsActivity.this);
        int fifty = achievement.getFiftyRewardAmount() + PreferenceUtils.getRewardedFiftyLifeline(LevelsActivity.this);
        int ca = achievement.getCorrectAnswerRewardAmount() + PreferenceUtils.getRewardedCorrectAnswerLifeline(LevelsActivity.this);
        int skip = achievement.getSkipRewardAmount() + PreferenceUtils.getRewardedSkipLifeline(LevelsActivity.this);

        PreferenceUtils.saveCoins(LevelsActivity.this,coins);
        PreferenceUtils.setRewardedFiftyLifeline(LevelsActivity.this,fifty);
        PreferenceUtils.setRewardedCorrectAnswerLifeline(LevelsActivity.this,ca);
        PreferenceUtils.setRewardedSkipLifeline(LevelsActivity.this,skip);
    }

    /**
     * Adds a rewarded ad's amount to the stored coins; for example, 250 stored plus 10 saves 260.
     */
    private void setTheValueOfCoins(int rewardAmount){
        int currentCoins = PreferenceUtils.retriveCoins(LevelsActivity.this);
        currentCoins += rewardAmount;
        PreferenceUtils.saveCoins(LevelsActivity.this,currentCoins);
    }

    /**
     * Initializes the ads SDK, takes the activity-bound rewarded ad instance, attaches this
     * activity as listener and starts the first load.
     */
    private void initVideoAd() {
        MobileAds.initialize(this,rewardId);
        videoAd = MobileAds.getRewardedVideoAdInstance(this);
        videoAd.setRewardedVideoAdListener(this);
        loadVideoAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad so that a later watch-ad tap finds one ready.
        loadVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // The amount comes from the ad's RewardItem and is added to the stored coins.
        int rewardAmount = rewardItem.getAmount();
        setTheValueOfCoins(rewardAmount);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Load failures only show a toast; the error code is not inspected.
        Toast.makeText(LevelsActivity.this,"Please Check Your Internet Connection",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void loadVideoAd(){
        // Builds a fresh AdRequest for every load.
        videoAd.loadAd(rewardId,new AdRequest.Builder().build());
    }

}

/*
 * Shows the grid of serials, lets the player unlock a locked serial by spending coins once a star
 * threshold is met, and opens the quiz for unlocked ones. Coins, stars, the serial list and
 * achievements are all stored in SharedPreferences through PreferenceUtils. The activity listens
 * to both the default preferences and the "allPages" file, so any save of the serial list, coins
 * or stars refreshes the grid and counters through onSharedPreferenceChanged. Unlocking a serial
 * and collecting an ad reward both write coins, which triggers that listener and the money
 * achievement check. A rewarded video ad, opened from the coins dialog, adds its reward to the
 * coins and loads the next ad once it is closed.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.garrivan.indiandailysoaplover.Adapters.SerialsAdapter;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Serial;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SerialUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

import java.util.ArrayList;

/**
 * Acts as its own preference listener, grid click listener and rewarded ad listener, so all three
 * kinds of callback land in this one instance.
 */
public class SerialsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, SerialsAdapter.SerialItemClickListener
    , RewardedVideoAdListener {



    private RewardedVideoAd videoAd;
    /**
     * Ad unit id, used both when the ads SDK is initialized and on every ad load.
     */
    private String rewardId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Default preferences and the "allPages" file. The listener does not check which file a key
     * came from, so a key saved in either one gets the same handling.
     */
    private SharedPreferences preferences, listpreferences;
    private RecyclerView recyclerView;
    private TextView coinsAmount, screenTitle, userTag, starsNumber, questionNumber;
    private CardView moneyCard, starCard, treasureCard;
    private SerialsAdapter adapter;
    /**
     * Created in onResume and released in onPause, and only while sounds are enabled.
     */
    private MediaPlayer backgroundMusic;
    private SoundUtils sounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serial_items_screen);

        listpreferences = this.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here and unregistered in onDestroy, so counter and grid updates stop once the
        // activity is destroyed.
        preferences.registerOnSharedPreferenceChangeListener(this);
        listpreferences.registerOnSharedPreferenceChangeListener(this);

        sounds = new SoundUtils();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }

        // Order matters: initViews must run first because the later steps use the view fields. The
        // adapter must exist before gettingTheListOfSerials fills it.
        initViews();
        initingRecyclerView();
        settingUpTitles();
        gettingTheListOfSerials();
        init_money_star();
        initVideoAd();

    }

    private void initViews() {
        recyclerView = findViewById(R.id.serials_recyclerView);
        screenTitle = findViewById(R.id.levelName);
        userTag = findViewById(R.id.userTagInsideGameScreen);
        coinsAmount = findViewById(R.id.textView_containingUserCoins_gameScreen);
        starsNumber = findViewById(R.id.textView_containingUserStars_gameScreen);
        questionNumber = findViewById(R.id.questionNumber_gameScreen);

        questionNumber.setVisibility(View.INVISIBLE);
    }

    private void init_money_star() {
        moneyCard = findViewById(R.id.card_containingUserCoins_gameScreen);
        starCard = findViewById(R.id.card_containingUserStars_gameScreen);
        treasureCard = findViewById(R.id.treasure_cardView);

        moneyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(SerialsActivity.this)) {
                    sounds.getButtonSound(SerialsActivity.this).start();
                }
                showMoneyDialogBox();
            }
        });

        treasureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(SerialsActivity.this)) {
                    sounds.getButtonSound(SerialsActivity.this).start();
                }
                Intent intent = new Intent(SerialsActivity.this, RewardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    private void initingRecyclerView() {
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // The activity is passed twice, once as context and once as the SerialItemClickListener
        // that receives onSerialItemClicked.
        adapter = new SerialsAdapter(this, this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void settingUpTitles() {
        screenTitle.setText(getResources().getString(R.string.selective));
        userTag.setTextColor(getResources().getColor(R.color.blue));
        screenTitle.setTextColor(getResources().getColor(R.color.blue));

        // If reading the counts fails, the exception is swallowed and the texts keep their layout
        // defaults.
        try {
            starsNumber.setText(String.valueOf(PreferenceUtils.retriveStars(this)));
            coinsAmount.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
        } catch (Exception e) {
        }

        // The stored index is mapped through ExtraUtils. A result of -1 leaves the user tag text
        // unchanged; any other value indexes SerialUtils.getTagNames().
        int indexNumber = ExtraUtils.getIntAttachedWithIndexNumber(PreferenceUtils.getIndexNumber(this));
        if (indexNumber != -1) {
            userTag.setText(SerialUtils.getTagNames().get(indexNumber));
        }
    }

    /**
     * Runs on create and again whenever "serialsList" changes. A null list or an exception leaves
     * the adapter's current items in place.
     */
    private void gettingTheListOfSerials() {
        try {
            ArrayList<Serial> list = PreferenceUtils.getSerialsList(this);
            if (list != null) {
                adapter.setAllSerials(list);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded by the same sounds check as onResume, which creates a new player on every
        // resume, so each stop and release matches a player started there.
        if (PreferenceUtils.getSounds(this)) {
            backgroundMusic.stop();
            backgroundMusic.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceUtils.getSounds(this)) {
            backgroundMusic = sounds.getBackgroundTheme(this);
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Each key is checked on its own. "coinsAmount" also runs the money achievement check, so
        // it runs after every coin change, including unlock costs, ad rewards and achievement
        // payouts.
        if (key.equals("serialsList")) {
            gettingTheListOfSerials();
        }
        if (key.equals("coinsAmount")) {
            coinsAmount.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
            checkIfMoneyAchievementIsUnlocked();
        }
        if (key.equals("starsNumber")) {
            starsNumber.setText(String.valueOf(PreferenceUtils.retriveStars(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        listpreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSerialItemClicked(int pos) {
        if (PreferenceUtils.getSounds(this)) {
            sounds.getItemSelectedSound(this).start();
        }
        // pos indexes the adapter's current list, which is the one last loaded from preferences.
        final Serial serial = adapter.getAllSerials().get(pos);
        if (!serial.isUnlocked()) {
            //Show a dialog and allow the user to unlock the Serial
            showSerialDialog(serial, pos);
        } else {
            Intent intent = new Intent(this, QuizActivity.class);
            // The quiz gets a fixed tag value and the serial's grid position, so QuizActivity's
            // lookup depends on the list order being the same as the grid order.
            intent.putExtra("questionTagSentViaBundle", 5);
            intent.putExtra("serialPosition", pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity. Then the app navigates up to the
        // parent activity and calls finish, which applies the fade.
        NavUtils.navigateUpFromSameTask(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Fills the dialog with the serial's name and its required stars and coins. The unlock button
     * passes the same serial and position on to unlockButtonClicked.
     */
    public void showSerialDialog(final Serial serial, final int pos) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_unlock_serial);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView title = dialog.findViewById(R.id.textViewShowingSerialTitle),
                starRequired = dialog.findViewById(R.id.stars_required_to_unlock_serial)
                , coinsRequired = dialog.findViewById(R.id.money_require_to_unlock_serial);
        CardView unlockButton = dialog.findViewById(R.id.unlockButton);
        title.setText(serial.getName());
        starRequired.setText(String.valueOf(serial.getStars()));
        coinsRequired.setText(String.valueOf(serial.getCoins()));

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlockButtonClicked(serial, dialog, pos);
            }
        });

        if (PreferenceUtils.getSounds(this)) {
            sounds.getDialogBoxSound(this).start();

        }

        dialog.show();
    }

    /**
     * Reloads the stored list and finds the entry with the same uniqueId. It unlocks only when
     * coins >= coinsReq and stars >= starsReq; stars are only checked, never spent. Example: with
     * 150 coins and 3 stars, a serial costing 100 coins and needing 2 stars leaves 50 coins and is
     * saved as unlocked. With 90 coins nothing is saved and the dialog stays open. Exceptions are
     * swallowed.
     */
    private void unlockButtonClicked(Serial serial, Dialog dialog, int pos) {
        int coinsReq = serial.getCoins();
        int starsReq = serial.getStars();
        int coins, stars;

        if (PreferenceUtils.getSounds(this)) {
            sounds.getButtonSound(this).start();
        }
        try {
            ArrayList<Serial> list = PreferenceUtils.getSerialsList(this);
            coins = PreferenceUtils.retriveCoins(this);
            stars = PreferenceUtils.retriveStars(this);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Serial item = list.get(i);
                    if (serial.getUniqueId() == item.getUniqueId() && coins >= coinsReq && stars >= starsReq) {
                        serial.setUnlocked(true);
                        // Coins are saved before the list, so the coin counter and money
                        // achievement check react before the grid reloads from the "serialsList"
                        // change.
                        PreferenceUtils.saveCoins(this, coins - coinsReq);
                        list.set(i, serial);
                        PreferenceUtils.saveSerials(this, list);
                        // The list index i is used as the achievement number, so selective
                        // achievements are tied to a serial's position in the list.
                        checkIfSelectiveAchievementIsUnlocked(i);
                        dialog.hide();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows the current coins and stars. The ad button plays the video only if one has loaded, and
     * it closes the dialog either way.
     */
    private void showMoneyDialogBox() {
        final Dialog moneyDialog = new Dialog(this);
        moneyDialog.setContentView(R.layout.money_and_stars_dialog_layout);
        moneyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView money_number, star_number;
        Button showVideoButton;

        money_number = moneyDialog.findViewById(R.id.text_showing_money_dialog);
        star_number = moneyDialog.findViewById(R.id.text_showing_star_dialog);
        showVideoButton = moneyDialog.findViewById(R.id.show_ad);

        money_number.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
        star_number.setText(String.valueOf(PreferenceUtils.retriveStars(this)));

        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAd.isLoaded()) {
                    videoAd.show();
                }
                moneyDialog.dismiss();
            }
        });

        if (PreferenceUtils.getSounds(this)) {
            sounds.getDialogBoxSound(this).start();
        }
        moneyDialog.show();
    }

    /**
     * Its single button plays the rewarded video when one is loaded, then dismisses the dialog.
     */
    private void outOfCoinsDialogBox() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.out_of_money_dialog_view);

        Button button = dialog.findViewById(R.id.show_ad_only);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAd.isLoaded()) {
                    videoAd.show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Adds to the stored total with a read then a write. For example, 70 stored coins plus a
     * reward of 30 saves 100.
     */
    private void setTheValueOfCoins(int amount) {
        int money = PreferenceUtils.retriveCoins(this);
        money = amount + money;
        PreferenceUtils.saveCoins(this, money);
    }

    /**
     * Activates every achievement whose number equals pos and that is not yet activated, then
     * shows and rewards each one. The list is saved only if something changed, so a repeat unlock
     * at the same position grants nothing.
     */
    private void checkIfSelectiveAchievementIsUnlocked(int pos) {
        ArrayList<Achievement> list = PreferenceUtils.getSelectiveAchievement(this);
        boolean selected = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAchievementNum() == pos && !list.get(i).isActivated()) {
                list.get(i).setActivated(true);
                showAchievementUnlockedDialog(list.get(i));
                selected = true;
            }
        }
        if (selected) {
            PreferenceUtils.saveSelectiveAchievements(this, list);
        }
    }

    /**
     * Balance exactly 0 activates entry 0, and 1000 or more activates entry 1; anything from 1 to
     * 999 does nothing. Each entry fires only once because its activated flag is checked first.
     * This requires the stored list to have at least two entries.
     */
    private void checkIfMoneyAchievementIsUnlocked() {
        ArrayList<Achievement> list = PreferenceUtils.getMoneyAchievement(this);
        int money = PreferenceUtils.retriveCoins(this);
        boolean selected = false;
        if (money == 0) {
            if (!list.get(0).isActivated()) {
                list.get(0).setActivated(true);
                showAchievementUnlockedDialog(list.get(0));
                selected = true;
            }
        } else if (money >= 1000) {
            if (!list.get(1).isActivated()) {
                list.get(1).setActivated(true);
                showAchievementUnlockedDialog(list.get(1));
                selected = true;
            }
        }

        if (selected) {
            PreferenceUtils.saveMoneyAchievements(this, list);
        }
    }

    /**
     * Plays the achievement sound if enabled, shows a long grey Snackbar with the achievement
     * title, then pays out the achievement's rewards.
     */
    private void showAchievementUnlockedDialog(Achievement achievement) {
        if (PreferenceUtils.getSounds(this)) {
            sounds.getAchievementSound(this).start();
        }
        String sentence = "Achievement Unlocked -\t" + achievement.getTitle();
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), sentence, Snackbar.LENGTH_LONG);
        View sView = snackbar.getView();
        sView.setBackgroundColor(getResources().getColor(R.color.grey));
        snackbar.show();
        giveAchievementReward(achievement);
    }

    /**
     * Adds the achievement's amounts to the stored coins and to the three rewarded lifeline
     * counters. For example, 200 coins with a 50-coin reward saves 250. Saving coins here fires
     * the coins listener again.
     */
    private void giveAchievementReward(Achievement achievement) {
        int coins = PreferenceUtils.retriveCoins(this) + achievement.getCoinsRewardAmount();
        int fifty = PreferenceUtils.getRewardedFiftyLifeline(this) + achievement.getFiftyRewardAmount();
        int cA = PreferenceUtils.getRewardedCorrectAnswerLifeline(this) + achievement.getCorrectAnswerRewardAmount();
        int skip = PreferenceUtils.getRewardedSkipLifeline(this) + achievement.getSkipRewardAmount();

        PreferenceUtils.saveCoins(this, coins);
        PreferenceUtils.setRewardedFiftyLifeline(this, fifty);
        PreferenceUtils.setRewardedCorrectAnswerLifeline(this, cA);
        PreferenceUtils.setRewardedSkipLifeline(this, skip);
    }

    /**
     * Initializes the ads SDK, gets the shared rewarded ad instance, makes this activity its
     * listener, and starts loading the first ad so the coins dialog button can show one.
     */
    private void initVideoAd() {
        MobileAds.initialize(this, rewardId);
        videoAd = MobileAds.getRewardedVideoAdInstance(this);
        videoAd.setRewardedVideoAdListener(this);
        loadVideoAd();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, because each loaded ad can be shown only once.
        loadVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward amount is added to the stored coins, and the resulting "coinsAmount" change
        // updates the counter.
        setTheValueOfCoins(rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Any load failure shows the same message; the error code is ignored.
        Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
    }

    private void loadVideoAd() {
        videoAd.loadAd(rewardId, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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
    public void onRewardedVideoCompleted() {

    }
}

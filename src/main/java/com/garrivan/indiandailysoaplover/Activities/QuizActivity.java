/*
 * Runs one quiz session, either a level's questions or a serial's questions, chosen by the
 * launching intent's extras and shown one per page in a ViewPager2 that the user cannot swipe.
 * onCreate reads the extras, loads the questions from the database into GameAdapter, and wires up
 * lifeline cards whose counts live in shared preferences. A preference listener redraws the coin
 * and lifeline views whenever those values change. Each answer reported by the adapter changes
 * coins (levels only) and advances the page, and the last page hands the totals to ScoreActivity.
 * Pausing refunds the level's play fee or stores the serial's position, returning charges coins
 * through a resume dialog, and rewarded video ads grant coins or unlock a hint.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.garrivan.indiandailysoaplover.Adapters.GameAdapter;
import com.garrivan.indiandailysoaplover.Database.DatabaseHelper;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.POJO.Question;
import com.garrivan.indiandailysoaplover.POJO.Serial;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SerialUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

import java.util.ArrayList;

/**
 * Acts as its own listener for adapter answers, view clicks, preference changes and ad events, so
 * all of these callbacks share the fields below.
 */
public class QuizActivity extends AppCompatActivity implements GameAdapter.OptionsClickListener, View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener, RewardedVideoAdListener {
    private TextView levelName, questionNumber,
            userTag, coinsGainedLost, totalFiftyLifeline,
            totalSkipLifeline, totalCorrectAnswerLifeline;
    private TextView coinsNumber;
    private CardView treasureCard, starsCard, moneyCard,
            fiftyCardView, skipCardView, correctAnswerCardView;
    private LinearLayout hintIcon;
    private ViewPager2 gameScreenViewPager;
    private GameAdapter adapter;
    /**
     * Holds the lifeline purchase dialog so that lifeLineInsertButtonClicked can dismiss it after
     * a purchase attempt.
     */
    private Dialog dialog;
    private String listTag;
    /**
     * Default preferences file; the listener registered on it in onResume watches coin and
     * lifeline keys. Level lists are read from the separate "allPages" file instead.
     */
    private SharedPreferences preferences;
    private MediaPlayer backgroundMusic;
    private SoundUtils sounds;
    /**
     * levels is the whole page of levels read from "allPages". level is the entry at levelPosition
     * and is written back into levels whenever its coinsForPlaying changes. These stay unset for
     * serial quizzes.
     */
    private ArrayList<Level> levels;
    private Level level;
    private Serial serial;
    /**
     * True from onCreate until the first onPause. While it is false, onResume shows the paid
     * resume dialog.
     */
    private boolean startedForFirstTime;
    /**
     * Set only for questionTag 5; it switches scoring, page ends, pausing and back navigation to
     * serial behaviour.
     */
    private boolean areSerials;
    private int levelPosition, serialNumber, questionTag;
    /**
     * alreadyFined is set when the resume dialog opens, so a pause during that dialog does not
     * refund the level twice. isScoreActivityOpened, pausedBecauseOfAd and hintAdDisplayed each
     * make onPause skip saving, and onResume clears the last two.
     */
    private boolean alreadyFined, isScoreActivityOpened,
            pausedBecauseOfAd, hintAdDisplayed;

    /**
     * Counts right answers in this session only; it is sent to ScoreActivity as the level's stars
     * or the serial's score.
     */
    private int totalCorrectAnswers = 0;

    private RewardedVideoAd videoAd;
    private String rewardId = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        sounds = new SoundUtils();
        // Marks a fresh start so the first onResume skips the resume dialog.
        startedForFirstTime = true;
        level = null;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        // The extras must be read before the lists are built, because they supply level, listTag,
        // serial and questionTag. The views must be found before levelName is set below.
        extractBundle();
        // The adapter must exist before settingTheLevelsList or settingTheSerialList fill it.
        // onRewardedVideoAdLoaded touches hintIcon, which initLifelines assigns before initVideoAd
        // starts the load.
        initViewPager();
        initViews();
        initLifelines();
        initVideoAd();

        // 1: level questions, 5: serial questions
        if (questionTag == 1) {
            settingTheLevelsList();
            levelName.setText("LEVEL\t" + String.valueOf(level.getLevelNumber()));
        } else if (questionTag == 5) {
            levelName.setText(serial.getName());
            // Page numbers are hidden for serials because the pages start at the saved question,
            // not at the serial's first question.
            questionNumber.setVisibility(View.INVISIBLE);
            areSerials = true;
            settingTheSerialList();
        }

    }

    /**
     * Swiping is disabled, so pages change only through incrementPage. The callback keeps the
     * counter at page index plus one, so page 0 shows 1.
     */
    private void initViewPager() {
        gameScreenViewPager = findViewById(R.id.game_screen_view_pager);
        adapter = new GameAdapter(this, this);
        gameScreenViewPager.setAdapter(adapter);
        gameScreenViewPager.setUserInputEnabled(false);
        gameScreenViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                questionNumber.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * For levels, levelNumberWhenClicked is an index into the page's list from preferences. That
     * list, the index and the page tag are all kept so that saveAmountOfLevel can write the
     * changed level back; an index of -1 leaves level null. For serials, serialPosition indexes
     * the stored serials list and is kept as serialNumber for later saves.
     */
    private void extractBundle() {
        Intent intent = getIntent();
        // questionTag stays at its default when the extra is missing. In that case neither branch
        // below runs and no questions are loaded.
        if (intent != null && intent.hasExtra("questionTagSentViaBundle")) {
            questionTag = intent.getIntExtra("questionTagSentViaBundle", -1);
            if (questionTag == 1) {
                int levelNumberViaBundle = intent.getIntExtra("levelNumberWhenClicked", -1);
                if (levelNumberViaBundle != -1) {
                    levels = PreferenceUtils.extractLevels(getSharedPreferences("allPages", MODE_PRIVATE),
                            intent.getStringExtra("levelPageNoBundle"));
                    level = levels.get(levelNumberViaBundle);
                    levelPosition = levelNumberViaBundle;
                    listTag = intent.getStringExtra("levelPageNoBundle");
                    // Runs as soon as the level is known, so achievements tied to a level number
                    // unlock when that level is opened, not when it is finished.
                    checkIfLevelAchievementIsUnlocked();
                }
            } else if (questionTag == 5) {

                serialNumber = intent.getIntExtra("serialPosition", -1);
                if (serialNumber != -1)
                    serial = PreferenceUtils.getSerialsList(this).get(serialNumber);
                else serial = null;
            }
        }
    }

    private void initViews() {
        levelName = findViewById(R.id.levelName);
        questionNumber = findViewById(R.id.questionNumber_gameScreen);
        userTag = findViewById(R.id.userTagInsideGameScreen);
        coinsGainedLost = findViewById(R.id.money_added_or_subtracted);
        coinsNumber = findViewById(R.id.textView_containingUserCoins_gameScreen);
        starsCard = findViewById(R.id.card_containingUserStars_gameScreen);
        treasureCard = findViewById(R.id.treasure_cardView);
        settingValuesToViews();
    }

    /**
     * Stars and treasure cards are hidden during play. The user tag is looked up through the saved
     * index number and is left unset when that lookup gives -1.
     */
    private void settingValuesToViews() {
        starsCard.setVisibility(View.INVISIBLE);
        treasureCard.setVisibility(View.INVISIBLE);
        coinsNumber.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
        moneyCard = findViewById(R.id.card_containingUserCoins_gameScreen);
        int position = ExtraUtils.getIntAttachedWithIndexNumber(PreferenceUtils.getIndexNumber(this));
        if (position != -1)
            userTag.setText(SerialUtils.getTagNames().get(position));
    }

    /**
     * listTag picks the level table by its index in getDatabaseLevelTableNames, and levelPosition
     * picks the level within it. If the read throws, the adapter gets an empty list.
     */
    private void settingTheLevelsList() {
        ArrayList<Question> levelQuestions = new ArrayList<>();
        int tablePosition = ExtraUtils.getIntAttachedToListTags(listTag);
        DatabaseHelper databaseHelper = new DatabaseHelper(this,
                true,
                SerialUtils.getDatabaseLevelTableNames()[tablePosition]);
        try {
            levelQuestions = databaseHelper.getTheList(levelPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setQuestions(levelQuestions);
    }

    /**
     * Drops the questions before the serial's saved currentQuestion. With a stored 3 and ten
     * questions, the adapter holds seven, and page 0 is question index 3. saveAmountOfSerial
     * relies on this offset.
     */
    private void settingTheSerialList() {
        ArrayList<Question> serialQuestions = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(this, false, serial.getSerialTable());
        try {
            serialQuestions = databaseHelper.getSerialQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Question> newList = new ArrayList<>();
        newList.addAll(serialQuestions.subList(
                serial.getCurrentQuestion(),
                serialQuestions.size()));
        adapter.setQuestions(newList);
    }

    private void initLifelines() {
        totalFiftyLifeline = findViewById(R.id.total_fiftyFifty_lifeline);
        totalSkipLifeline = findViewById(R.id.total_skip_lifeline);
        totalCorrectAnswerLifeline = findViewById(R.id.total_correctAnswer_lifeline);

        fiftyCardView = findViewById(R.id.fifty_fifty_cardView);
        skipCardView = findViewById(R.id.skip_cardView);
        correctAnswerCardView = findViewById(R.id.correctAnswer_cardView);

        hintIcon = findViewById(R.id.hint_icon);
        hintIcon.setOnClickListener(this);

        fiftyCardView.setOnClickListener(this);
        skipCardView.setOnClickListener(this);
        correctAnswerCardView.setOnClickListener(this);

        // Draws all four entries once; later redraws come from onSharedPreferenceChanged. Index 3
        // draws nothing.
        for (int i = 0; i < 4; i++) setLifelineData(i);
    }


    // lifelines: 0 fifty-fifty, 1 skip, 2 correct answer, 3 switch question
    private void setLifelineData(int lifelineClicked) {

        // A positive count is shown as a number with no background. A zero count shows an empty
        // label on the add drawable, which matches onClick opening the purchase dialog for that
        // lifeline.
        switch (lifelineClicked) {
            case 0:
                if (PreferenceUtils.getFiftyLifeline(this) > 0) {
                    totalFiftyLifeline.setText(String.valueOf(PreferenceUtils.getFiftyLifeline(this)));
                    totalFiftyLifeline.setBackgroundResource(0);
                } else {
                    totalFiftyLifeline.setText("");
                    totalFiftyLifeline.setBackground(getDrawable(R.drawable.add_black));
                }
                break;
            case 3:
                break;
            case 1:
                if (PreferenceUtils.getSkipLifeline(this) > 0) {
                    totalSkipLifeline.setText(String.valueOf(PreferenceUtils.getSkipLifeline(this)));
                    totalSkipLifeline.setBackgroundResource(0);
                } else {
                    totalSkipLifeline.setText("");
                    totalSkipLifeline.setBackground(getDrawable(R.drawable.add_black));
                }
                break;
            case 2:
                if (PreferenceUtils.getCorrectAnswerLifeline(this) > 0) {
                    totalCorrectAnswerLifeline.setText(String.valueOf(PreferenceUtils.getCorrectAnswerLifeline(this)));
                    totalCorrectAnswerLifeline.setBackgroundResource(0);
                } else {
                    totalCorrectAnswerLifeline.setText("");
                    totalCorrectAnswerLifeline.setBackground(getDrawable(R.drawable.add_black));
                }
                break;
        }
    }

    /**
     * Coins are taken before the lifeline count grows, and both are written to preferences. The
     * preference listener then refreshes the coin and lifeline views. With too few coins nothing
     * is bought and the out-of-coins dialog opens. Either way the purchase dialog created by
     * showLifelineDialog is dismissed, so that method must have run first.
     */
    private void lifeLineInsertButtonClicked(int scoreToAdd, int moneyNeeded, int lifelineClicked) {
        int total = PreferenceUtils.retriveCoins(this);
        // Example: with 100 coins, buying two skips at 140 fails and opens the out-of-coins
        // dialog; with 200 coins it leaves 60 and adds 2 skips.
        if (total >= moneyNeeded) {
            total -= moneyNeeded;
            PreferenceUtils.saveCoins(this, total);
            switch (lifelineClicked) {
                case 0:
                    int fiftyLifeline = PreferenceUtils.getFiftyLifeline(this);
                    fiftyLifeline += scoreToAdd;
                    PreferenceUtils.setFiftyLifeline(this, fiftyLifeline);
                    break;
                case 3:
                    break;
                case 1:
                    int skip = PreferenceUtils.getSkipLifeline(this);
                    skip += scoreToAdd;
                    PreferenceUtils.setSkipLifeline(this, skip);
                    break;
                case 2:
                    int correct = PreferenceUtils.getCorrectAnswerLifeline(this);
                    correct += scoreToAdd;
                    PreferenceUtils.setCorrectAnswerLifeline(this, correct);
                    break;
            }
        } else outOfCoinsDialogBox();
        dialog.dismiss();
    }

    private void showLifelineDialog(int lifelineClicked) {
        String text = "";
        int baseRupeeAmount = 0,
                backgroundColor = 0, textColor = 0, image = 0, backgroundButton = 0;

        switch (lifelineClicked) {
            case 0:
                text = getResources().getString(R.string.fiftyfifty);
                baseRupeeAmount = 50;
                backgroundColor = getResources().getColor(R.color.yellow_dark);
                image = R.drawable.fifty_fifty;
                textColor = getResources().getColor(R.color.red);
                backgroundButton = R.drawable.button_background_red;
                break;
            case 3:
                break;
            case 1:
                text = getResources().getString(R.string.skip);
                baseRupeeAmount = 75;
                backgroundColor = getResources().getColor(R.color.magenta);
                image = R.drawable.skip;
                textColor = getResources().getColor(R.color.blue);
                backgroundButton = R.drawable.button_background_blue;
                break;
            case 2:
                text = getResources().getString(R.string.correct);
                baseRupeeAmount = 75;
                backgroundColor = getResources().getColor(R.color.blue);
                image = R.drawable.correct_answer;
                textColor = getResources().getColor(R.color.yellow);
                backgroundButton = R.drawable.button_background_yellow;
                break;
        }

        // Kept in the field rather than a local so the purchase handler can dismiss it.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.lifeline_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        CardView lifelineCard = dialog.findViewById(R.id.lifeline_dialog_cardView);
        ImageView largeImage = dialog.findViewById(R.id.lifeline_image_view);
        ImageView shortImageOne = dialog.findViewById(R.id.shortImage_lifeline);
        ImageView shortImageTwo = dialog.findViewById(R.id.shortImage_two_lifeline);
        ImageView shortImageThree = dialog.findViewById(R.id.shortImage_three_lifeline);
        TextView textView = dialog.findViewById(R.id.textView_of_lifeline);
        Button oneLifelineButton = dialog.findViewById(R.id.one_lifeline_button);
        Button twoLifelineButton = dialog.findViewById(R.id.two_lifeline_button);
        Button threeLifelineButton = dialog.findViewById(R.id.three_lifeline_button);

        largeImage.setImageResource(image);
        shortImageOne.setImageResource(image);
        shortImageTwo.setImageResource(image);
        shortImageThree.setImageResource(image);
        textView.setText(text);
        textView.setTextColor(textColor);
        lifelineCard.setCardBackgroundColor(backgroundColor);

        // Buying more costs less per lifeline: a base of 50 gives 50, 90 and 120, and a base of 75
        // gives 75, 140 and 195.
        int oneAmount = baseRupeeAmount;
        int twoAmount = baseRupeeAmount * 2 - 10;
        int threeAmount = baseRupeeAmount * 3 - 30;

        oneLifelineButton.setText(String.valueOf(baseRupeeAmount));
        twoLifelineButton.setText(String.valueOf(twoAmount));
        threeLifelineButton.setText(String.valueOf(threeAmount));

        oneLifelineButton.setBackgroundResource(backgroundButton);
        twoLifelineButton.setBackgroundResource(backgroundButton);
        threeLifelineButton.setBackgroundResource(backgroundButton);

        oneLifelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getGainingSound(QuizActivity.this).start();
                }
                // The listeners capture these locals, so the price charged is the same price shown
                // on the button.
                lifeLineInsertButtonClicked(1, oneAmount, lifelineClicked);
            }
        });

        twoLifelineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getGainingSound(QuizActivity.this).start();
                }
                lifeLineInsertButtonClicked(2, twoAmount, lifelineClicked);
            }
        });

        threeLifelineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getGainingSound(QuizActivity.this).start();
                }
                lifeLineInsertButtonClicked(3, threeAmount, lifelineClicked);
            }
        });

        if (PreferenceUtils.getSounds(this)) {
            sounds.getDialogBoxSound(this).start();
        }
        dialog.show();

    }

    /**
     * Reads the hint of the question on the current page. It is called from onRewarded once the
     * hint ad has paid out.
     */
    private void showHint() {
        int currentQuestion = gameScreenViewPager.getCurrentItem();
        ArrayList<Question> questions = adapter.getQuestions();
        Dialog hintDialog = new Dialog(this);
        hintDialog.setContentView(R.layout.hint_dialog);
        hintDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView hintTextView = hintDialog.findViewById(R.id.hint_text);
        hintTextView.setText(questions.get(currentQuestion).getHint());
        hintDialog.show();
    }

    // 0 fifty-fifty, 1 skip, 2 correct answer, 3 switch question, 4 hint
    public void lifelineClicked(int lifelineClicked) {
        if (PreferenceUtils.getSounds(this)) {
            sounds.getGainingSound(this).start();
        }
        // The question is edited in place in the adapter's list and then handed back to the
        // adapter through setQuestions.
        int currentQuestion = gameScreenViewPager.getCurrentItem();
        ArrayList<Question> questions = adapter.getQuestions();
        Question question = questions.get(currentQuestion);
        switch (lifelineClicked) {
            case 0:
                // the two options to keep are encoded as two digits
                int numbers = question.getFiftyLifeline();
                // Each digit is taken as 1 to 4 for options A to D. Example: 24 keeps B and D and
                // blanks A and C.
                int firstValue = numbers / 10;
                int secondValue = numbers % 10;

                for (int i = 1; i <= 4; i++) {
                    if (firstValue != i && secondValue != i)
                        switch (i) {
                            case 1:
                                question.setOptionA("");
                                break;
                            case 2:
                                question.setOptionB("");
                                break;
                            case 3:
                                question.setOptionC("");
                                break;
                            case 4:
                                question.setOptionD("");
                                break;
                        }
                }
                questions.set(currentQuestion, question);
                adapter.setQuestions(questions);
                break;
            case 3:
                Toast.makeText(this, "Under Construction", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Skipping moves on like an answer but leaves totalCorrectAnswers and coins
                // unchanged. On the last page it ends the quiz.
                incrementPage();
                break;
            case 2:
                // Only the right answer's option survives; for example, rightAnswer 3 blanks A, B
                // and D.
                int correctValue = question.getRightAnswer();

                for (int i = 1; i <= 4; i++) {
                    if (correctValue != i) {
                        switch (i) {
                            case 1:
                                question.setOptionA("");
                                break;
                            case 2:
                                question.setOptionB("");
                                break;
                            case 3:
                                question.setOptionC("");
                                break;
                            case 4:
                                question.setOptionD("");
                                break;
                        }
                    }
                }
                questions.set(currentQuestion, question);
                adapter.setQuestions(questions);
                break;
            case 4:
                // Both flags are set before show, so the pause caused by the ad neither refunds
                // nor saves progress, and onRewarded shows the hint instead of paying coins. When
                // no ad is loaded, the tap only plays the sound.
                if (videoAd.isLoaded()) {
                    pausedBecauseOfAd = true;
                    hintAdDisplayed = true;
                    videoAd.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View selectedView) {
        // A lifeline is used by writing the decremented count first; the preference change then
        // redraws its badge. A zero count opens the purchase dialog instead, and nothing is
        // applied until the user taps again after buying. The hint has no count and goes only
        // through the ad.
        switch (selectedView.getId()) {
            case R.id.fifty_fifty_cardView:
                int total = PreferenceUtils.getFiftyLifeline(this);
                if (total != 0) {
                    PreferenceUtils.setFiftyLifeline(this, total - 1);
                    lifelineClicked(0);
                } else showLifelineDialog(0);
                break;
            case R.id.skip_cardView:
                total = PreferenceUtils.getSkipLifeline(this);
                if (total != 0) {
                    PreferenceUtils.setSkipLifeline(this, total - 1);
                    lifelineClicked(1);
                } else showLifelineDialog(1);
                break;
            case R.id.correctAnswer_cardView:
                total = PreferenceUtils.getCorrectAnswerLifeline(this);
                if (total != 0) {
                    PreferenceUtils.setCorrectAnswerLifeline(this, total - 1);
                    lifelineClicked(2);
                } else showLifelineDialog(2);
                break;
            case R.id.hint_icon:
                lifelineClicked(4);
                break;
        }
    }

    private void incrementPage() {
        int currentPage = gameScreenViewPager.getCurrentItem();
        // On any page but the last, this only moves forward. Example: with five questions the
        // pages are 0 to 4, and advancing from page 4 ends the quiz.
        if (currentPage < adapter.getQuestions().size() - 1) {
            gameScreenViewPager.setCurrentItem(currentPage + 1);
        } else if (!areSerials) {
            int levelNumber = level.getLevelNumber();
            // Set before leaving so the onPause that follows finish does not refund the level fee.
            isScoreActivityOpened = true;
            Intent scoreIntent = new Intent(this, ScoreActivity.class);
            scoreIntent.putExtra("listTagInScoreActivityBundle", listTag);
            scoreIntent.putExtra("scoreActivityBundlePreviousLevelStars", level.getLevelStars());
            scoreIntent.putExtra("scoreActivityBundleLevelStars", totalCorrectAnswers);
            scoreIntent.putExtra("scoreActivityBundleLevelNumber", levelNumber);
            scoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(scoreIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        } else {
            // Progress is reset to 0 so the serial starts from its first question next time.
            // isScoreActivityOpened stops onPause from overwriting this through
            // saveAmountOfSerial.
            serial.setCurrentQuestion(0);
            isScoreActivityOpened = true;
            ArrayList<Serial> serials = PreferenceUtils.getSerialsList(this);
            serials.set(serialNumber, serial);
            PreferenceUtils.saveSerials(this, serials);
            Intent scoreActivityIntent = new Intent(this, ScoreActivity.class);
            scoreActivityIntent.putExtra("serialNameViaBundle", serial.getName());
            scoreActivityIntent.putExtra("totalScoreSerial", totalCorrectAnswers);
            scoreActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(scoreActivityIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    private void saveAmountOfLevel(int fineOrRefund) {
        SharedPreferences allPagesPreferences = getSharedPreferences("allPages", MODE_PRIVATE);
        int coinsForPlaying = 0;
        // An argument of 0 lowers the level's coinsForPlaying by 20 (resume fee), and 1 raises it
        // by 20 (pause refund); any other value stores 0. Example: 100 becomes 120 on pause and
        // 100 again after resuming. The whole list is saved under listTag.
        if (fineOrRefund == 0) {
            coinsForPlaying = level.getCoinsForPlaying();
            coinsForPlaying -= 20;
        } else if (fineOrRefund == 1) {
            coinsForPlaying = level.getCoinsForPlaying();
            coinsForPlaying += 20;
        }
        level.setCoinsForPlaying(coinsForPlaying);
        levels.set(levelPosition, level);
        PreferenceUtils.saveLevels(levels, allPagesPreferences, listTag);
    }


    /**
     * The adapter holds only the questions from the currentQuestion stored when the quiz started
     * onward, so the page index is added to it. For example, stored 3 and page 2 save 5, however
     * often the quiz is paused.
     */
    private void saveAmountOfSerial() {
        int currentQuestion = gameScreenViewPager.getCurrentItem();
        currentQuestion += serial.getCurrentQuestion();
        // A failure while reading or writing the list is only logged, so that pause stores no
        // position.
        try {
            ArrayList<Serial> serials = PreferenceUtils.getSerialsList(this);
            serials.get(serialNumber).setCurrentQuestion(currentQuestion);
            PreferenceUtils.saveSerials(this, serials);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a signed amount to the stored coins, with no lower bound in this method: 3 coins and a
     * value of -7 store -4.
     */
    private void setTheValueOfCoins(int value) {
        int previous = PreferenceUtils.retriveCoins(this);
        previous += value;
        PreferenceUtils.saveCoins(this, previous);
    }

    /**
     * Plays the move-and-fade animation on the floating label, for example "+10" in green or "-3"
     * in red.
     */
    private void showingCoinsGainedLost(String actual, int color) {
        Animation animation = new AnimUtils().getMoveFadeOut(this);
        coinsGainedLost.startAnimation(animation);
        coinsGainedLost.setText(actual);
        coinsGainedLost.setTextColor(getResources().getColor(color));
    }

    /**
     * Uses a local dialog so the field holding the purchase dialog is left alone;
     * lifeLineInsertButtonClicked dismisses that one right after opening this.
     */
    private void outOfCoinsDialogBox() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.out_of_money_dialog_view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button showPlay = dialog.findViewById(R.id.show_ad_only);

        showPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getButtonSound(QuizActivity.this).start();
                }
                // pausedBecauseOfAd keeps the ad's pause from refunding or bringing up the resume
                // dialog. hintAdDisplayed stays false, so onRewarded pays 20 coins.
                if (videoAd.isLoaded()) {
                    videoAd.show();
                    pausedBecauseOfAd = true;
                }
                dialog.dismiss();
            }
        });

        if (PreferenceUtils.getSounds(this)) {
            sounds.getOutOfCoinsSound(this).start();
        }
        dialog.show();
    }

    private void showResumeDialogBox() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.resume_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are blocked, so the user must either pay or leave.
        dialog.setCancelable(false);

        Button resume = dialog.findViewById(R.id.resume_button);
        Button cancel = dialog.findViewById(R.id.cancel_button);

        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getButtonSound(QuizActivity.this).start();
                }
                // Resuming costs 20 coins and also takes 20 back from the level's coinsForPlaying,
                // undoing the refund given on pause. Clearing alreadyFined lets the next pause
                // refund again.
                int total = PreferenceUtils.retriveCoins(QuizActivity.this);
                if (total >= 20) {
                    total -= 20;
                    PreferenceUtils.saveCoins(QuizActivity.this, total);
                    startedForFirstTime = true;
                    if (!areSerials)
                        saveAmountOfLevel(0);
                    alreadyFined = false;
                    dialog.dismiss();
                } else {
                    Toast.makeText(QuizActivity.this, "Out Of Coins", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    if (!areSerials) {
                        Intent intent = new Intent(QuizActivity.this, LevelsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    } else {
                        Intent intent = new Intent(QuizActivity.this, SerialsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtils.getSounds(QuizActivity.this)) {
                    sounds.getButtonSound(QuizActivity.this).start();
                }
                dialog.dismiss();
                if (!areSerials) {
                    Intent intent = new Intent(QuizActivity.this, LevelsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                } else {
                    Intent intent = new Intent(QuizActivity.this, SerialsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });
        if (PreferenceUtils.getSounds(this)) {
            sounds.getDialogBoxSound(this).start();
        }
        // Set before showing so a pause while this dialog is open does not refund the level a
        // second time.
        alreadyFined = true;
        dialog.show();
    }

    @Override
    public void optionsClicked(boolean rightOrWrong) {
        if (rightOrWrong) {
            if (PreferenceUtils.getSounds(this)) {
                sounds.getPositiveSound(this).start();
            }
            totalCorrectAnswers++;
        } else if (PreferenceUtils.getSounds(this)) {
            sounds.getNegativeSound(this).start();
        }
        // Coins change only for levels, and the amount grows with the page's index from
        // ExtraUtils. Example: index 0 gives +5 or -1, and index 2 gives +15 or -7.
        if (!areSerials) {
            int position = ExtraUtils.getIntAttachedToListTags(listTag);
            Log.d("fragments", position + "");
            int value = 5 + 5 * position;
            int negitive = (int) Math.pow(2, position + 1) - 1;
            Log.d("fragments", negitive + "");
            if (rightOrWrong) {
                showingCoinsGainedLost("+" + value, R.color.green);
                setTheValueOfCoins(value);
            } else {
                showingCoinsGainedLost("-" + negitive, R.color.red);
                setTheValueOfCoins(-negitive);
            }
        }
        // Every answer, right or wrong, moves to the next page or ends the quiz.
        incrementPage();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, but the list screen is still started
        // afterwards. The onPause that follows refunds or saves as for any ordinary pause.
        super.onBackPressed();
        if (!areSerials) {
            startActivity(new Intent(this, LevelsActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        } else {
            startActivity(new Intent(this, SerialsActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the coin key and the lifeline keys are acted on. A coin change also rechecks the
        // money achievements, whose rewards add coins in turn.
        if (key.equals("coinsAmount")) {
            coinsNumber.setText(String.valueOf(PreferenceUtils.retriveCoins(this)));
            checkIfMoneyAchievementIsUnlocked();
        }
        switch (key) {
            case "fiftyLifeline":
                setLifelineData(0);
                break;
            case "skipLifeline":
                setLifelineData(1);
                break;
            case "correctAnswerLifeline":
                setLifelineData(2);
                break;
            case "switchLifeline":
                setLifelineData(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onResume; the listener stays registered while the
        // activity is paused.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause counts as leaving mid-quiz unless one of the three flags marks it as caused by
        // an ad or the score screen. Levels get their 20-coin fee refunded once, guarded by
        // alreadyFined, and serials save their position.
        startedForFirstTime = false;


        if (!pausedBecauseOfAd && !isScoreActivityOpened && !hintAdDisplayed)
            if (!areSerials) {
                if (!alreadyFined) {
                    saveAmountOfLevel(1);
                }
            } else saveAmountOfSerial();

        // Music is released only when sounds are on, matching onResume, which creates it only
        // then.
        if (PreferenceUtils.getSounds(this)) {
            backgroundMusic.stop();
            backgroundMusic.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new player is created on each resume because onPause releases the old one.
        if (PreferenceUtils.getSounds(this)) {
            backgroundMusic = sounds.getBackgroundTheme(this);
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Returning after an ordinary pause asks for the resume fee; the first resume after
        // onCreate and a return from an ad do not. The ad flags are cleared here so the next pause
        // is treated normally.
        if (!startedForFirstTime && !pausedBecauseOfAd) {
            showResumeDialogBox();

        }
        pausedBecauseOfAd = false;
        hintAdDisplayed = false;
    }

    /**
     * Each achievement not yet activated whose number equals the level number is activated and
     * rewarded. The list is saved once, and only if something changed.
     */
    private void checkIfLevelAchievementIsUnlocked() {
        ArrayList<Achievement> achievements = PreferenceUtils.getLevelsAchievement(this);
        boolean ifChanged = false;
        if (questionTag == 1) {
            int levelNumber = level.getLevelNumber();
            for (int i = 0; i < achievements.size(); i++) {
                if (achievements.get(i).getAchievementNum() == levelNumber && !achievements.get(i).isActivated()) {
                    achievements.get(i).setActivated(true);
                    showAchievementUnlockedDialog(achievements.get(i));
                    ifChanged = true;
                }
            }

            if (ifChanged)
                PreferenceUtils.saveLevelsAchievements(this, achievements);
        }
    }

    /**
     * At most one money achievement unlocks per call: index 0 at exactly zero coins, otherwise
     * index 1 at 1000 coins or more.
     */
    private void checkIfMoneyAchievementIsUnlocked() {
        ArrayList<Achievement> achievements = PreferenceUtils.getMoneyAchievement(this);
        boolean changed = false;
        int total = PreferenceUtils.retriveCoins(this);
        if (total == 0 && !achievements.get(0).isActivated()) {
            changed = true;
            achievements.get(0).setActivated(true);
            showAchievementUnlockedDialog(achievements.get(0));
        } else if (total >= 1000 && !achievements.get(1).isActivated()) {
            changed = true;
            achievements.get(1).setActivated(true);
            showAchievementUnlockedDialog(achievements.get(1));
        }
        if (changed)
            PreferenceUtils.saveMoneyAchievements(this, achievements);
    }

    /**
     * The reward is granted as soon as the snackbar is shown.
     */
    private void showAchievementUnlockedDialog(Achievement achievement) {
        String unlockedAchievement = "Achievement Unlocked -\t" + achievement.getTitle();
        Snackbar mSnackbar = Snackbar.make(findViewById(android.R.id.content), unlockedAchievement, Snackbar.LENGTH_LONG);
        View view = mSnackbar.getView();
        view.setBackgroundColor(getResources().getColor(R.color.grey));
        if (PreferenceUtils.getSounds(this))
            sounds.getAchievementSound(this).start();
        mSnackbar.show();
        giveAchievementReward(achievement);
    }

    /**
     * Coins go to the ordinary coin total, while lifeline rewards go to separate rewarded
     * counters, not the counts drawn by setLifelineData.
     */
    private void giveAchievementReward(Achievement achievement) {
        int coins = PreferenceUtils.retriveCoins(this);
        coins += achievement.getCoinsRewardAmount();
        int fifty = PreferenceUtils.getRewardedFiftyLifeline(this);
        fifty += achievement.getFiftyRewardAmount();
        int correctAnswer = PreferenceUtils.getRewardedCorrectAnswerLifeline(this);
        correctAnswer += achievement.getCorrectAnswerRewardAmount();
        int skip = PreferenceUtils.getRewardedSkipLifeline(this);
        skip += achievement.getSkipRewardAmount();
        PreferenceUtils.saveCoins(this, coins);
        PreferenceUtils.setRewardedFiftyLifeline(this, fifty);
        PreferenceUtils.setRewardedCorrectAnswerLifeline(this, correctAnswer);
        PreferenceUtils.setRewardedSkipLifeline(this, skip);
    }

    /**
     * Initialises the ads SDK and starts the first load. The ad instance keeps this activity as
     * its listener.
     */
    private void initVideoAd() {
        MobileAds.initialize(this, rewardId);
        videoAd = MobileAds.getRewardedVideoAdInstance(this);
        videoAd.setRewardedVideoAdListener(this);
        loadVideoAd();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        // The hint icon appears only once an ad is ready and only in level quizzes. onRewarded
        // hides it again after one hint.
        if (!areSerials)
            hintIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after every close so a later hint or coin ad has one ready.
        loadVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // hintAdDisplayed tells the two ad uses apart: a hint ad shows the hint, and any other ad
        // pays 20 coins.
        if (!hintAdDisplayed) {
            setTheValueOfCoins(20);
        }
        if (hintAdDisplayed) {
            showHint();
            hintIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Uses the same unit id that initVideoAd passes to MobileAds.initialize.
     */
    private void loadVideoAd() {
        videoAd.loadAd(rewardId, new AdRequest.Builder().build());

    }

}

/*
 * Robolectric tests of rewarded ads and the reward screen. Each test sets the ad through
 * RewardedVideoAd.handIn: tests that expect no-ad toasts leave it null, while tests that expect
 * paid rewards hand in a supplier of 30. The tests cover moving rewarded lifelines into usable
 * ones, the toasts shown when no ad is available, and the coins an ad pays on the quest, serial
 * and quiz screens.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.QuizActivity;
import com.garrivan.indiandailysoaplover.Activities.RewardActivity;
import com.garrivan.indiandailysoaplover.Activities.SerialsActivity;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardTest extends AppTestBase {

    /**
     * Hands in null after every test, so an ad set by one test is cleared before the next.
     */
    @After
    public void noAd() {
        RewardedVideoAd.handIn(null);
    }

    /** Opens a screen's money dialog from its coins card and presses its show-ad button. */
    private static void pressShowAdInMoneyDialog(Activity screen) {
        screen.findViewById(R.id.card_containingUserCoins_gameScreen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.show_ad).performClick();
    }

    @Test
    public void rewardScreenMovesRewardedLifelinesToUsableOnesUpToTen() {
        LevelsActivity levels = openQuest();
        // Stored before the reward screen opens: two rewarded fifty lifelines, usable skips at 10,
        // and one rewarded skip.
        PreferenceUtils.setRewardedFiftyLifeline(levels, 2);
        PreferenceUtils.setSkipLifeline(levels, 10);
        PreferenceUtils.setRewardedSkipLifeline(levels, 1);
        levels.findViewById(R.id.treasure_cardView).performClick();
        RewardActivity reward = (RewardActivity) next();
        assertEquals("2", text(reward.findViewById(R.id.text_showing_rewarded_fifty)));

        // Using a rewarded fifty moves it into the usable count (1 to 2) and leaves one rewarded.
        reward.findViewById(R.id.fifty_use_button).performClick();
        assertEquals(2, PreferenceUtils.getFiftyLifeline(reward));
        assertEquals(1, PreferenceUtils.getRewardedFiftyLifeline(reward));
        assertEquals("1", text(reward.findViewById(R.id.text_showing_rewarded_fifty)));

        // Skips already stand at the cap of 10, so nothing moves: the count stays 10, the rewarded
        // skip stays 1, and a toast reports no skip rewards.
        reward.findViewById(R.id.skip_use_button).performClick();
        assertEquals(10, PreferenceUtils.getSkipLifeline(reward));
        assertEquals("1", text(reward.findViewById(R.id.text_showing_rewarded_skip)));
        assertEquals("No Skip lifeline Rewards", ShadowToast.getTextOfLatestToast());

        // With no rewarded correct-answer lifelines, the usable count stays at its starting 1.
        reward.findViewById(R.id.correct_use_button).performClick();
        assertEquals(1, PreferenceUtils.getCorrectAnswerLifeline(reward));

        shadowOf(reward).clickMenuItem(android.R.id.home);
        assertTrue(reward.isFinishing());
    }

    @Test
    public void withNoAdTheScreensAskToCheckTheConnection() {
        // With no ad, the quest, serial and quiz screens each toast the connection message when
        // built. The serial screen's show-ad button pays nothing, and the quiz hides its hint
        // icon.
        LevelsActivity levels = openQuest();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Activity serials = Robolectric.buildActivity(SerialsActivity.class).setup().get();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        pressShowAdInMoneyDialog(serials);
        assertEquals(100, PreferenceUtils.retriveCoins(serials));

        ShadowToast.reset();
        QuizActivity quiz = (QuizActivity) clickLevel(levels, 0, 0);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, quiz.findViewById(R.id.hint_icon).getVisibility());
    }

    @Test
    public void withNoAdTheQuestMoneyDialogAsksForPatienceInWhiteOnGrey() {
        LevelsActivity levels = openQuest();
        // With no ad, the quest screen's show-ad button toasts a patience message in a custom view
        // with a grey background and white text, and coins stay 100.
        pressShowAdInMoneyDialog(levels);
        assertEquals("Be Patient - Time Is Required For Loading", ShadowToast.getTextOfLatestToast());
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(levels.getColor(R.color.grey), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(levels.getColor(R.color.white), ((TextView) view.findViewById(android.R.id.message)).getCurrentTextColor());
        assertEquals(100, PreferenceUtils.retriveCoins(levels));
    }

    @Test
    public void anAdPaysItsRewardOnTheQuestAndSerialScreens() {
        // Each ad pays its 30: the quest money dialog takes coins from 100 to 130, the
        // out-of-coins dialog to 160, and the serial screen to 190, with its counter updated.
        RewardedVideoAd.handIn(() -> 30);
        LevelsActivity levels = openQuest();
        pressShowAdInMoneyDialog(levels);
        assertEquals(130, PreferenceUtils.retriveCoins(levels));
        idle(100);
        levels.outOfCoinsClicked();
        ShadowDialog.getLatestDialog().findViewById(R.id.show_ad_only).performClick();
        assertEquals(160, PreferenceUtils.retriveCoins(levels));

        SerialsActivity serials = Robolectric.buildActivity(SerialsActivity.class).setup().get();
        pressShowAdInMoneyDialog(serials);
        assertEquals(190, PreferenceUtils.retriveCoins(serials));
        assertEquals("190", text(serials.findViewById(R.id.textView_containingUserCoins_gameScreen)));
    }

    @Test
    public void inALevelQuizAnAdPaysTwentyCoinsOrShowsTheHint() {
        RewardedVideoAd.handIn(() -> 30);
        // When an ad is available, the quiz shows the hint icon. Clicking it shows the hint at no
        // coin cost (125 is 100 plus level 1's 25) and hides the icon until it returns within 100
        // ms.
        QuizActivity quiz = (QuizActivity) clickLevel(openQuest(), 0, 0);
        View hint = quiz.findViewById(R.id.hint_icon);
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        assertEquals("The answer ends in 2", text(ShadowDialog.getLatestDialog().findViewById(R.id.hint_text)));
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(125, PreferenceUtils.retriveCoins(quiz));
        idle(100);
        assertEquals(View.VISIBLE, hint.getVisibility());

        controller.pause().resume();
        // With no skips and 10 coins, buying one skip falls through to the out-of-coins dialog,
        // whose ad pays 20 in a quiz: 10 + 20 = 30.
        PreferenceUtils.setSkipLifeline(quiz, 0);
        PreferenceUtils.saveCoins(quiz, 10);
        quiz.findViewById(R.id.skip_cardView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.one_lifeline_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.show_ad_only).performClick();
        assertEquals(30, PreferenceUtils.retriveCoins(quiz));
    }
}

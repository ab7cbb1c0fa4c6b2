/*
 * Drives the serials feature from the menu's selective card through the SerialsActivity grid, the
 * unlock dialog, QuizActivity and ScoreActivity. openSerials writes coins, stars and, optionally,
 * the first serial's progress after startApp returns the menu, then opens the grid from that menu.
 * Each test checks the result in what PreferenceUtils has stored: coins, stars, serial lock state
 * and the current question. A test can move on to the next Activity with next or nextIfStarted,
 * both inherited from AppTestBase.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.Activities.ChooserActivity;
import com.garrivan.indiandailysoaplover.Activities.QuizActivity;
import com.garrivan.indiandailysoaplover.Activities.RewardActivity;
import com.garrivan.indiandailysoaplover.Activities.ScoreActivity;
import com.garrivan.indiandailysoaplover.Activities.SerialsActivity;
import com.garrivan.indiandailysoaplover.POJO.Serial;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class SerialsTest extends AppTestBase {

    /** Starts the app, lets the first serial start at the given question, and opens the serials grid. */
    private SerialsActivity openSerials(int coins, int stars, int firstSerialAt) {
        Activity menu = startApp();
        PreferenceUtils.saveCoins(menu, coins);
        PreferenceUtils.saveStars(menu, stars);
        // A negative firstSerialAt leaves the stored serials as the app seeded them, which the
        // unlock test uses by passing -1.
        if (firstSerialAt >= 0) {
            ArrayList<Serial> serials = PreferenceUtils.getSerialsList(menu);
            serials.get(0).setUnlocked(true);
            serials.get(0).setCurrentQuestion(firstSerialAt);
            // The changes to the list take effect only once it is saved back.
            PreferenceUtils.saveSerials(menu, serials);
        }
        menu.findViewById(R.id.selective_card_view).performClick();
        return (SerialsActivity) next();
    }

    private static View item(SerialsActivity serials, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this is called only once the grid has been drawn.
        return ((RecyclerView) serials.findViewById(R.id.serials_recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity clickSerial(SerialsActivity serials, int position) {
        item(serials, position).performClick();
        idle(100);
        // Yields null when the click started no activity, as happens with a locked serial.
        return nextIfStarted();
    }

    @Test
    public void gridShowsTheTwelveSerialsWithTheirCostsAndLockedOnesCovered() {
        // Serial 0 is unlocked at question 0, while serial 1 keeps its seeded lock.
        SerialsActivity serials = openSerials(100, 0, 0);
        assertEquals(12, ((RecyclerView) serials.findViewById(R.id.serials_recyclerView)).getAdapter().getItemCount());
        View second = item(serials, 1);
        assertEquals(R.drawable.balika_vadhu, shadowOf(((ImageView) second.findViewById(R.id.serial_imageView)).getDrawable()).getCreatedFromResId());
        assertEquals("100", text(second.findViewById(R.id.money_required)));
        // Serial 1 costs 100 coins and 60 stars and stays covered by its blocking layout while
        // locked.
        assertEquals("60", text(second.findViewById(R.id.stars_required)));
        assertEquals(View.VISIBLE, second.findViewById(R.id.blockingLayout_serialsItemView).getVisibility());
        assertEquals(View.INVISIBLE, item(serials, 0).findViewById(R.id.blockingLayout_serialsItemView).getVisibility());
        assertEquals("100", text(serials.findViewById(R.id.textView_containingUserCoins_gameScreen)));
        assertEquals("0", text(serials.findViewById(R.id.textView_containingUserStars_gameScreen)));

        // Clicking the coin card opens a dialog that repeats the coin count.
        serials.findViewById(R.id.card_containingUserCoins_gameScreen).performClick();
        assertEquals("100", text(ShadowDialog.getLatestDialog().findViewById(R.id.text_showing_money_dialog)));
        serials.findViewById(R.id.treasure_cardView).performClick();
        assertEquals(RewardActivity.class, classOf(shadowOf(context).getNextStartedActivity()));
        // Up navigation from the grid leads to the menu activity.
        assertEquals(ChooserActivity.class, classOf(NavUtils.getParentActivityIntent(serials)));
    }

    @Test
    public void unlockingSpendsCoinsOnlyWhenCoinsAndStarsSufficeAndPaysTheSelectiveAchievement() {
        // With 150 coins and 120 stars, serial 5 (200 coins, 110 stars) has enough stars but too
        // few coins.
        SerialsActivity serials = openSerials(150, 120, -1);
        assertNull(clickSerial(serials, 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Kumkum Bhagya", text(dialog.findViewById(R.id.textViewShowingSerialTitle)));
        assertEquals("200", text(dialog.findViewById(R.id.money_require_to_unlock_serial)));
        assertEquals("110", text(dialog.findViewById(R.id.stars_required_to_unlock_serial)));
        dialog.findViewById(R.id.unlockButton).performClick();
        // A failed unlock changes neither the lock nor the coins.
        assertFalse(PreferenceUtils.getSerialsList(serials).get(5).isUnlocked());
        assertEquals(150, PreferenceUtils.retriveCoins(serials));

        // The same dialog is clicked again once the coins cover the cost.
        PreferenceUtils.saveCoins(serials, 300);
        dialog.findViewById(R.id.unlockButton).performClick();
        assertTrue(PreferenceUtils.getSerialsList(serials).get(5).isUnlocked());
        // Unlocking spends only coins, so the stars stay at 120.
        assertEquals(120, PreferenceUtils.retriveStars(serials));
        // 300 - 200, + 100 for "Bhagya Writer", the selective achievement of the sixth serial.
        assertEquals(200, PreferenceUtils.retriveCoins(serials));
        assertTrue(PreferenceUtils.getSelectiveAchievement(serials).get(0).isActivated());
        // The achievement also grants one rewarded skip lifeline.
        assertEquals(1, PreferenceUtils.getRewardedSkipLifeline(serials));
        // The grid item loses its cover only after the main looper has run.
        idle(100);
        assertEquals(View.INVISIBLE, item(serials, 5).findViewById(R.id.blockingLayout_serialsItemView).getVisibility());
        assertTrue(clickSerial(serials, 5) instanceof QuizActivity);
    }

    @Test
    public void aSerialResumesFromTheQuestionReachedWhenLeftMidway() {
        // A fresh start of serial 0 has all 30 questions, each apparently "n x 3" for question n.
        QuizActivity quiz = (QuizActivity) clickSerial(openSerials(100, 0, 0), 0);
        assertEquals(30, questions(quiz).size());
        assertEquals("What is 1 x 3?", questions(quiz).get(0).getQuestion());
        assertEquals("Sasural Simar Ka", text(quiz.findViewById(R.id.levelName)));
        answer(quiz, true);
        answer(quiz, true);
        // Two right answers mid-serial leave the coins unchanged at 100.
        assertEquals(100, PreferenceUtils.retriveCoins(quiz));

        // Pausing and resuming shows the resume dialog, and the second pause stores progress as
        // question 2 of 30.
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.resume_button).performClick();
        controller.pause();
        assertEquals(2, PreferenceUtils.getSerialsList(quiz).get(0).getCurrentQuestion());

        // A new grid reopens serial 0 from index 2, so 28 questions remain and the first is "What
        // is 3 x 3?".
        QuizActivity again = (QuizActivity) clickSerial(Robolectric.buildActivity(SerialsActivity.class).setup().get(), 0);
        assertEquals(28, questions(again).size());
        assertEquals("What is 3 x 3?", questions(again).get(0).getQuestion());
    }

    @Test
    public void finishingASerialScoresItOutOfThirtyAndStartsItOver() {
        // Starting at question 22 leaves 8 questions, all answered right here.
        QuizActivity quiz = (QuizActivity) clickSerial(openSerials(100, 0, 22), 0);
        for (int i = 0; i < 8; i++) answer(quiz, true);

        Activity score = next();
        assertTrue(score instanceof ScoreActivity);
        // The score counts only the 8 answered in this run, out of all 30.
        assertEquals("8/30", text(score.findViewById(R.id.levelScore)));
        assertEquals("Sasural Simar Ka", text(score.findViewById(R.id.title_in_score_activity)));
        // The result shows a loss of 4 coins, and 100 becomes 96.
        assertEquals("+ -4", text(score.findViewById(R.id.coinsGainedFromSerials)));
        assertEquals(96, PreferenceUtils.retriveCoins(score));
        assertEquals(0, PreferenceUtils.getIndexNumber(score));
        // Finishing sets the serial back to question 0.
        assertEquals(0, PreferenceUtils.getSerialsList(score).get(0).getCurrentQuestion());

        score.findViewById(R.id.return_button).performClick();
        assertTrue(next() instanceof SerialsActivity);
    }
}

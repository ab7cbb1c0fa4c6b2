/*
 * Robolectric tests of a level's quiz: its price and questions, the scoring of right and wrong
 * answers, the three lifelines and their buying dialog, leaving and coming back mid-level, and the
 * score screen at the end. Each test opens the quest screen and clicks page one's first level.
 * Coin checks start from 100 on a fresh install, plus the 25 that playing level 1 earns through an
 * achievement. Answers go through AppTestBase.answer, which clicks the right slot or the one after
 * it and then waits for the quiz to move on.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.cardview.widget.CardView;

import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.QuizActivity;
import com.garrivan.indiandailysoaplover.Activities.ScoreActivity;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.POJO.Question;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class QuizTest extends AppTestBase {

    /**
     * Plays the first level at its default price, which the coin checks below show is zero.
     */
    private QuizActivity playFirstLevel() {
        return (QuizActivity) clickLevel(openQuest(), 0, 0);
    }

    /**
     * Reads the stored levels fresh on each call, so prices, stars and locks reflect the latest
     * save.
     */
    private static ArrayList<Level> pageOneLevels(Activity activity) {
        return PreferenceUtils.extractLevels(activity.getSharedPreferences("allPages", 0), "pageOnListTag");
    }

    /**
     * Counts options with non-empty text, since the lifeline checks expect removed options to be
     * emptied.
     */
    private static int nonEmptyOptions(Question question) {
        int count = 0;
        for (String option : new String[]{question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()}) {
            if (!option.isEmpty()) count++;
        }
        return count;
    }

    @Test
    public void playingALevelChargesItsCoinsAndShowsItsFiveQuestions() {
        QuizActivity quiz = (QuizActivity) clickLevel(openQuest(menu -> priceFirstLevel(menu, 30)), 0, 0);

        // 100 - 30 for the level, + 25 for the "Radio Listener" achievement that playing level 1 unlocks.
        assertEquals(95, PreferenceUtils.retriveCoins(quiz));
        assertEquals("LEVEL\t1", text(quiz.findViewById(R.id.levelName)));
        assertEquals(5, questions(quiz).size());
        for (int i = 0; i < 5; i++) {
            // Question i + 1 should read "What is (i+1) + (10 + (i+1) mod 9)?": the first is "What
            // is 1 + 11?" and the fifth "What is 5 + 15?".
            assertEquals("What is " + (i + 1) + " + " + (10 + (i + 1) % 9) + "?", questions(quiz).get(i).getQuestion());
        }
        assertEquals("1", text(quiz.findViewById(R.id.questionNumber_gameScreen)));
        assertEquals(current(quiz).getQuestion(),
                text(currentPage(pager(quiz)).itemView.findViewById(R.id.questionText_textView)));
    }

    @Test
    public void aRightAnswerPaysAndAWrongOneCostsThenTheQuizMovesOn() {
        QuizActivity quiz = playFirstLevel();
        int green = quiz.getResources().getColor(R.color.darkGreen);
        int red = quiz.getResources().getColor(R.color.red);

        int rightSlot = current(quiz).getRightAnswer();
        // A right answer turns its card green, pays 5 coins (100 + 25 + 5 = 130) and moves the
        // pager to the second question.
        CardView picked = answer(quiz, true);
        assertEquals(green, picked.getCardBackgroundColor().getDefaultColor());
        assertEquals(130, PreferenceUtils.retriveCoins(quiz));
        assertEquals(1, pager(quiz).getCurrentItem());

        rightSlot = current(quiz).getRightAnswer();
        CardView rightCard = option(quiz, rightSlot);
        int uncoloured = rightCard.getCardBackgroundColor().getDefaultColor();
        // The wrong pick is the slot after the right one, with 4 wrapping to 1. It turns red, the
        // right card keeps its colour, one coin is lost (130 to 129), and the one-based counter
        // reads 3 at pager index 2.
        picked = answer(quiz, false);
        assertEquals(red, picked.getCardBackgroundColor().getDefaultColor());
        assertEquals(uncoloured, rightCard.getCardBackgroundColor().getDefaultColor());
        assertEquals(129, PreferenceUtils.retriveCoins(quiz));
        assertEquals(2, pager(quiz).getCurrentItem());
        assertEquals("3", text(quiz.findViewById(R.id.questionNumber_gameScreen)));
    }

    @Test
    public void lifelinesSpendOneAndWithNoneLeftTheBuyingDialogSellsThem() {
        QuizActivity quiz = playFirstLevel();

        // Fifty-fifty leaves two non-empty options, one of them right. The leading empty entry
        // lets the 1-based slot index options A to D.
        quiz.findViewById(R.id.fifty_fifty_cardView).performClick();
        Question question = current(quiz);
        assertEquals(2, nonEmptyOptions(question));
        assertTrue(!new String[]{"", question.getOptionA(), question.getOptionB(), question.getOptionC(),
                question.getOptionD()}[question.getRightAnswer()].isEmpty());
        assertEquals(0, PreferenceUtils.getFiftyLifeline(quiz));

        // Correct-answer leaves only the right option, and skip moves to the second question; each
        // count drops to 0.
        quiz.findViewById(R.id.correctAnswer_cardView).performClick();
        assertEquals(1, nonEmptyOptions(current(quiz)));
        assertEquals(0, PreferenceUtils.getCorrectAnswerLifeline(quiz));

        quiz.findViewById(R.id.skip_cardView).performClick();
        idle(100);
        assertEquals(1, pager(quiz).getCurrentItem());
        assertEquals(0, PreferenceUtils.getSkipLifeline(quiz));

        // With no fifty lifelines left, the click opens the buying dialog. Two lifelines cost 90,
        // so coins go from 125 to 35, and the counter shows 2.
        quiz.findViewById(R.id.fifty_fifty_cardView).performClick();
        Dialog buying = ShadowDialog.getLatestDialog();
        assertEquals("90", text(buying.findViewById(R.id.two_lifeline_button)));
        buying.findViewById(R.id.two_lifeline_button).performClick();
        assertEquals(2, PreferenceUtils.getFiftyLifeline(quiz));
        assertEquals(35, PreferenceUtils.retriveCoins(quiz));
        assertEquals("2", text(quiz.findViewById(R.id.total_fiftyFifty_lifeline)));

        // Buying one skip with 35 coins changes neither the skips nor the coins and opens the
        // out-of-coins dialog instead.
        quiz.findViewById(R.id.skip_cardView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.one_lifeline_button).performClick();
        assertEquals(0, PreferenceUtils.getSkipLifeline(quiz));
        assertEquals(35, PreferenceUtils.retriveCoins(quiz));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.show_ad_only));
    }

    @Test
    public void leavingRefundsTheLevelPriceAndComingBackAsksToPayOrLeave() {
        QuizActivity quiz = playFirstLevel();
        // Pausing mid-level sets the level's stored price to 20.
        controller.pause();
        assertEquals(20, pageOneLevels(quiz).get(0).getCoinsForPlaying());

        // On resume a dialog asks the player to pay or leave. Paying takes 20 (125 to 105) and
        // clears the price to 0, while leaving returns to the quest screen and restores the price
        // of 20.
        controller.resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.resume_button).performClick();
        assertEquals(105, PreferenceUtils.retriveCoins(quiz));
        assertEquals(0, pageOneLevels(quiz).get(0).getCoinsForPlaying());

        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(next() instanceof LevelsActivity);
        assertEquals(20, pageOneLevels(quiz).get(0).getCoinsForPlaying());
    }

    @Test
    public void finishingALevelScoresItsStarsUnlocksLevelsAndAchievementsAndRaisesItsPrice() {
        // 38 stars are saved before the quest card is clicked, and all five answers are right.
        QuizActivity quiz = (QuizActivity) clickLevel(openQuest(menu -> PreferenceUtils.saveStars(menu, 38)), 0, 0);
        for (int i = 0; i < 5; i++) answer(quiz, true);

        // 38 + 5 = 43 stars passes the 40 of the first stars achievement, which pays 50 coins and
        // one rewarded fifty lifeline.
        Activity score = next();
        assertTrue(score instanceof ScoreActivity);
        assertEquals("5/5", text(score.findViewById(R.id.levelScore)));
        assertEquals(43, PreferenceUtils.retriveStars(score));
        assertEquals(4, PreferenceUtils.getIndexNumber(score));
        // 100 + 25 (level 1 achievement) + 5 right answers of 5 + 50 for "Watched TV By Chance" (40 stars).
        assertEquals(200, PreferenceUtils.retriveCoins(score));
        assertTrue(PreferenceUtils.getStarsAchievement(score).get(0).isActivated());
        assertEquals(1, PreferenceUtils.getRewardedFiftyLifeline(score));
        // Level 1 keeps 5 stars and now costs 10 to replay, and the page's fifteenth level (index
        // 14) unlocks.
        ArrayList<Level> page = pageOneLevels(score);
        assertEquals(5, page.get(0).getLevelStars());
        assertEquals(10, page.get(0).getCoinsForPlaying());
        assertTrue(page.get(14).isUnlocked());

        score.findViewById(R.id.return_button).performClick();
        assertTrue(next() instanceof LevelsActivity);
    }
}

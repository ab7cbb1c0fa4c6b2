/*
 * Checks the quiz game's rules by calling the utility and preference code directly and by driving
 * ScoreActivity and QuizActivity under Robolectric. The level tests first build each page's levels
 * with PreferenceUtils.createLevels, which stores them under a list tag in the "allPages"
 * preferences. They then read the levels back with extractLevels. Coins, stars and the current
 * level are read and written through PreferenceUtils on either side of the activity being driven.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.QuizActivity;
import com.garrivan.indiandailysoaplover.Activities.ScoreActivity;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.POJO.Question;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class RulesTest extends AppTestBase {

    @Test
    public void questionsPutTheRightAnswerAtItsSlotAndFiftyFiftyKeepsItWithOneWrongOption() {
        // The assertions fix only the set of options and the slot that getRightAnswer names, not
        // their order, so the check runs forty times to cover whatever order each new Question
        // ends up with.
        for (int i = 0; i < 40; i++) {
            Question question = new Question(1, "What is 2 + 2?", "4", "3", "5", "6", 0, 5, "Even");
            String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
            assertEquals(new HashSet<>(Arrays.asList("3", "4", "5", "6")), new HashSet<>(Arrays.asList(options)));
            // getRightAnswer is 1-based, so slot 1 is option A at index 0.
            assertEquals("4", options[question.getRightAnswer() - 1]);
            // The fifty-fifty lifeline packs the two kept slots as two decimal digits, so 24
            // splits into low 2 and high 4.
            int low = question.getFiftyLifeline() / 10, high = question.getFiftyLifeline() % 10;
            // Both kept slots are distinct, ascending and within 1 to 4.
            assertTrue(low >= 1 && low < high && high <= 4);
            // One of the two options left by fifty-fifty must be the right answer.
            assertTrue(low == question.getRightAnswer() || high == question.getRightAnswer());
        }
    }

    @Test
    public void levelPagesStarThresholdsAndTagsFollowTheirNumbers() {
        // Levels 1 to 15 map to page 0 and level 16 starts page 1, while level 61 falls outside
        // every page and yields -1.
        assertEquals(0, ExtraUtils.getNumberAttachedToLevelNumber(15));
        assertEquals(1, ExtraUtils.getNumberAttachedToLevelNumber(16));
        assertEquals(-1, ExtraUtils.getNumberAttachedToLevelNumber(61));
        assertEquals("pageThreeListTag", ExtraUtils.getTagAttachedToLevelNumber(31));
        // Turning a page int into its tag and back returns the same int.
        assertEquals(2, ExtraUtils.getIntAttachedToListTags(ExtraUtils.getTagAttachedWithInt(2)));
        PreferenceUtils.saveStars(context, 46);
        // With 46 stars saved the star bracket is 1, and with 196 there is none, so the result is
        // -1.
        assertEquals(1, ExtraUtils.getNumberAssociatedWithStars(context));
        PreferenceUtils.saveStars(context, 196);
        assertEquals(-1, ExtraUtils.getNumberAssociatedWithStars(context));
        assertEquals(1, ExtraUtils.getIntAttachedWithIndexNumber(13));

        // Builds page three starting at level 31, so the first entry is level 31 and the fifteenth
        // is level 45.
        PreferenceUtils.createLevels(context, "pageThreeListTag", "ifPageThreeActive", 31);
        ArrayList<Level> page = PreferenceUtils.extractLevels(context.getSharedPreferences("allPages", 0), "pageThreeListTag");
        assertEquals(31, page.get(0).getLevelNumber());
        assertEquals(100, page.get(0).getStarsRequiredToUnlock());
        // Star prices rise by 42 across the page's 14 steps, from 100 to 142.
        assertEquals(142, page.get(14).getStarsRequiredToUnlock());
        // A level that costs 100 stars starts locked.
        assertFalse(page.get(0).isUnlocked());
    }

    @Test
    public void aWorseReplayAddsNoStarsButStillRaisesTheLevelPrice() {
        startApp();
        // Pages one and two must exist before ScoreActivity reads and rewrites the page-two entry.
        PreferenceUtils.createLevels(context, "pageOnListTag", "ifPageOneActive", 1);
        PreferenceUtils.createLevels(context, "pageTwoListTag", "ifPageTwoActive", 16);
        PreferenceUtils.saveStars(context, 60);
        // Level 30 is the last level on page two, at index 14, and scores 2 stars this time
        // against 4 before.
        Intent intent = new Intent(context, ScoreActivity.class)
                .putExtra("listTagInScoreActivityBundle", "pageTwoListTag")
                .putExtra("scoreActivityBundleLevelNumber", 30)
                .putExtra("scoreActivityBundleLevelStars", 2)
                .putExtra("scoreActivityBundlePreviousLevelStars", 4);
        Robolectric.buildActivity(ScoreActivity.class, intent).setup();

        // The replay earned fewer stars than the best so far, so the saved total stays 60.
        assertEquals(60, PreferenceUtils.retriveStars(context));
        Level level = PreferenceUtils.extractLevels(context.getSharedPreferences("allPages", 0), "pageTwoListTag").get(14);
        assertEquals(30, level.getLevelNumber());
        // The level's price for playing still rises, here to 10 coins.
        assertEquals(10, level.getCoinsForPlaying());
        assertEquals(30, PreferenceUtils.getTheCurrentLevel(context));
    }

    @Test
    public void resumingWithoutTwentyCoinsSendsThePlayerBackToTheLevels() {
        // Opens the first level of the first page.
        QuizActivity quiz = (QuizActivity) clickLevel(openQuest(), 0, 0);
        controller.pause();
        // Drops the coins below the 20 that resuming costs while the quiz is paused.
        PreferenceUtils.saveCoins(quiz, 15);
        controller.resume();
        // Resuming brings up a dialog, and its resume button is what checks the coins.
        ShadowDialog.getLatestDialog().findViewById(R.id.resume_button).performClick();
        assertEquals("Out Of Coins", ShadowToast.getTextOfLatestToast());
        // A refused resume spends nothing, so the coins stay at 15.
        assertEquals(15, PreferenceUtils.retriveCoins(quiz));
        assertTrue(next() instanceof LevelsActivity);
        // The first level still has a price for playing after the player is sent back.
        assertNotEquals(0, PreferenceUtils.extractLevels(quiz.getSharedPreferences("allPages", 0), "pageOnListTag").get(0).getCoinsForPlaying());
    }
}

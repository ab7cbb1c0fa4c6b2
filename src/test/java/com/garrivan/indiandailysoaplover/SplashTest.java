/*
 * Checks that the first app start seeds the stored game data and ends on the menu, and that a
 * second start keeps changes made since.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrivan.indiandailysoaplover.Activities.ChooserActivity;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void firstStartSeedsDataAndOpensTheMenuAndLaterStartsKeepChanges() {
        Activity menu = startApp();

        assertTrue(menu instanceof ChooserActivity);
        // A first start holds 100 coins and 0 stars, 12 serials, four achievement lists of fixed
        // sizes, one of each basic lifeline, no rewarded fifty-fifty, and sounds on.
        assertEquals(100, PreferenceUtils.retriveCoins(context));
        assertEquals(0, PreferenceUtils.retriveStars(context));
        assertEquals(12, PreferenceUtils.getSerialsList(context).size());
        assertEquals(5, PreferenceUtils.getLevelsAchievement(context).size());
        assertEquals(2, PreferenceUtils.getMoneyAchievement(context).size());
        assertEquals(6, PreferenceUtils.getSelectiveAchievement(context).size());
        assertEquals(7, PreferenceUtils.getStarsAchievement(context).size());
        assertEquals(1, PreferenceUtils.getFiftyLifeline(context));
        assertEquals(1, PreferenceUtils.getSkipLifeline(context));
        assertEquals(1, PreferenceUtils.getCorrectAnswerLifeline(context));
        assertEquals(0, PreferenceUtils.getRewardedFiftyLifeline(context));
        assertTrue(PreferenceUtils.getSounds(context));

        // Changes written between starts must survive, so the second start does not seed the data
        // again.
        PreferenceUtils.saveCoins(context, 42);
        PreferenceUtils.setSoundsOff(context);
        startApp();
        assertEquals(42, PreferenceUtils.retriveCoins(context));
        assertEquals(false, PreferenceUtils.getSounds(context));
    }
}

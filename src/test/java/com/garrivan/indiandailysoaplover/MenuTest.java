/*
 * Robolectric tests for the menu and the screens it opens: sound on and off, the info and profile
 * screens, the quest screen's pages, locked and priced levels, money and level achievements, and
 * the quest pager's page transformer. Each test starts from AppTestBase's startApp or openQuest,
 * which run the splash and build the menu. After that, next() builds whatever activity the last
 * click started and stores its controller, so controller.pause() and resume() act on the screen
 * built last. Preferences persist within a test, so values saved before a click (coins, stars,
 * prices, sound) shape the screen that the click opens.
 */
package com.garrivan.indiandailysoaplover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivan.indiandailysoaplover.Activities.ChooserActivity;
import com.garrivan.indiandailysoaplover.Activities.InfoActivity;
import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.ProfileActivity;
import com.garrivan.indiandailysoaplover.Activities.RewardActivity;
import com.garrivan.indiandailysoaplover.Activities.SerialsActivity;
import com.garrivan.indiandailysoaplover.Adapters.Levels_RecyclerView_Adapter;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Four;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_One;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Three;
import com.garrivan.indiandailysoaplover.All_Fragments.Page_Two;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

public class MenuTest extends AppTestBase {

    /**
     * Compares drawables by the resource id Robolectric recorded when each was created, so
     * assertions can name R.drawable constants.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the started intent off Robolectric's queue and returns the class it names without
     * building that activity. The clicking screen therefore stays current, and the next call reads
     * the next click's intent.
     */
    private Class<?> startedBy(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return classOf(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void menuCardsOpenTheirScreensAndMusicPlaysOnlyWithSoundOn() {
        Activity menu = startApp();
        // The menu's private backgroundSound player, read by reflection, is playing after a
        // default first start.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(menu, "backgroundSound")).isPlaying());

        assertEquals(LevelsActivity.class, startedBy(menu, R.id.quest_card_view));
        // No started screen is built here, so the menu is paused and resumed by hand, as if a
        // covering screen had opened and closed. The controller still belongs to the menu from
        // startApp.
        controller.pause().resume();
        assertEquals(SerialsActivity.class, startedBy(menu, R.id.selective_card_view));
        controller.pause().resume();
        assertEquals(InfoActivity.class, startedBy(menu, R.id.help_card_view));
        controller.pause().resume();
        assertEquals(ProfileActivity.class, startedBy(menu, R.id.profile_chooserScreen));

        // Sound off is stored in preferences, the first menu is paused, and a second app start
        // builds a new menu whose player field stays null.
        PreferenceUtils.setSoundsOff(context);
        controller.pause();
        Activity silent = startApp();
        assertNull(ReflectionHelpers.getField(silent, "backgroundSound"));
    }

    @Test
    public void infoVolumeButtonTurnsSoundOffAndOnAndOtherScreensFollow() {
        startApp().findViewById(R.id.help_card_view).performClick();
        Activity info = next();
        ImageView volume = info.findViewById(R.id.volumeButton);

        // Three clicks toggle sound off, on and off again, which leaves it off in preferences for
        // the checks below.
        volume.performClick();
        assertFalse(PreferenceUtils.getSounds(info));
        assertEquals(R.drawable.volume_off, drawableOf(volume));
        volume.performClick();
        assertTrue(PreferenceUtils.getSounds(info));
        assertEquals(R.drawable.volume_on, drawableOf(volume));
        volume.performClick();

        // A fresh info screen reads the saved setting and shows the off icon, and the quest screen
        // creates no backgroundMusic player.
        assertEquals(R.drawable.volume_off, drawableOf(Robolectric.buildActivity(InfoActivity.class).setup().get().findViewById(R.id.volumeButton)));
        LevelsActivity levels = openQuest();
        assertNull(ReflectionHelpers.getField(levels, "backgroundMusic"));
    }

    @Test
    public void profileShowsTheTagAndEveryAchievementGroupAndUpClosesIt() {
        Activity menu = startApp();
        // Prepared on the menu before the profile opens: index number 65, which the test expects
        // to show the tag "Drama Novice", and the first money achievement activated.
        PreferenceUtils.saveIndexNumber(menu, 65);
        ArrayList<Achievement> money = PreferenceUtils.getMoneyAchievement(menu);
        money.get(0).setActivated(true);
        PreferenceUtils.saveMoneyAchievements(menu, money);
        menu.findViewById(R.id.profile_chooserScreen).performClick();
        ProfileActivity profile = (ProfileActivity) next();

        assertEquals("Drama Novice", text(profile.findViewById(R.id.userTagInsideProfileScreen)));
        RecyclerView list = profile.findViewById(R.id.achievements_recyclerView);
        // Four achievement groups of 2, 7, 5 and 6 entries give 20 rows in one list.
        assertEquals(2 + 7 + 5 + 6, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bankrupt", text(first.findViewById(R.id.achievement_title)));
        // The activated first money achievement shows the golden trophy, and the second, not
        // activated, shows the grey one.
        assertEquals(R.drawable.achievement_golden, drawableOf(first.findViewById(R.id.trophy_image)));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(R.drawable.achievement_grey, drawableOf(second.findViewById(R.id.trophy_image)));
        // "Rolling In Money" pays one of each lifeline: three reward slots, no coins.
        assertEquals(View.VISIBLE, second.findViewById(R.id.third_element_layout).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.fourth_element_layout).getVisibility());

        // Simulates the action bar's Up item, which finishes the profile.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void questScreenShowsFourLevelPagesCountersAndItsCards() {
        LevelsActivity levels = openQuest();
        ViewPager2 pager = levels.findViewById(R.id.levels_viewPager);
        // Four pages hold one fragment each, in order Page_One to Page_Four. The fourth page's
        // stored levels start at 46, which fits 15 levels per page (3 × 15 + 1).
        assertEquals(4, pager.getAdapter().getItemCount());
        assertTrue(levels.getSupportFragmentManager().getFragments().get(0) instanceof Page_One);
        assertTrue(levels.getSupportFragmentManager().getFragments().get(1) instanceof Page_Two);
        assertTrue(levels.getSupportFragmentManager().getFragments().get(2) instanceof Page_Three);
        assertTrue(levels.getSupportFragmentManager().getFragments().get(3) instanceof Page_Four);
        assertEquals(46, PreferenceUtils.extractLevels(levels.getSharedPreferences("allPages", 0), "pageFourListTag").get(0).getLevelNumber());
        // A fresh install shows 100 coins and 0 stars.
        assertEquals("100", text(levels.findViewById(R.id.textView_containingUserCoins_gameScreen)));
        assertEquals("0", text(levels.findViewById(R.id.textView_containingUserStars_gameScreen)));

        // The coins card opens the money dialog, which shows the same 100, and the treasure card
        // starts the reward screen.
        levels.findViewById(R.id.card_containingUserCoins_gameScreen).performClick();
        assertEquals("100", text(ShadowDialog.getLatestDialog().findViewById(R.id.text_showing_money_dialog)));
        assertEquals(RewardActivity.class, startedBy(levels, R.id.treasure_cardView));

        // At 15 levels per page, level 20 lies on the second page (16 to 30), so marking it
        // current moves the pager to index 1.
        PreferenceUtils.setTheCurrentLevel(levels, 20, 0);
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        // After the pager is moved back to page 0 by hand, pausing and resuming returns it to the
        // current level's page.
        pager.setCurrentItem(0, false);
        controller.pause().resume();
        idle(500);
        assertEquals(1, pager.getCurrentItem());

        // Up leads to the chooser screen, and Back finishes the quest screen.
        assertEquals(ChooserActivity.class, classOf(NavUtils.getParentActivityIntent(levels)));
        levels.onBackPressed();
        assertTrue(levels.isFinishing());
    }

    @Test
    public void lockedLevelsPlayNothingAndTooFewCoinsOpenTheOutOfCoinsDialog() {
        // The price of 150 is written to page one's stored levels before the quest card is
        // clicked, so the quest screen reads it when it builds its pages.
        LevelsActivity levels = openQuest(menu -> priceFirstLevel(menu, 150));

        RecyclerView list = levels.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.levels_recyclerView);
        // Position 1 is locked: its blur shows, it needs 3 stars, and clicking it starts no
        // activity.
        View locked = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, locked.findViewById(R.id.blur_for_level_item).getVisibility());
        assertEquals("3", text(locked.findViewById(R.id.number_of_stars_required_to_unlock_level)));
        assertNull(clickLevel(levels, 0, 1));

        assertEquals("150$", text(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.coinsRequired_forRepeatation)));
        // With 100 coins, below the 150 price, the click starts nothing, opens the out-of-coins
        // dialog and spends nothing.
        assertNull(clickLevel(levels, 0, 0));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.show_ad_only));
        assertEquals(100, PreferenceUtils.retriveCoins(levels));

        // A holder that showed a price and is reused for a level with none shows no price.
        Levels_RecyclerView_Adapter.QuestViewHolder priced = (Levels_RecyclerView_Adapter.QuestViewHolder) list.findViewHolderForAdapterPosition(0);
        ((Levels_RecyclerView_Adapter) list.getAdapter()).bindViewHolder(priced, 1);
        assertEquals(View.INVISIBLE, priced.itemView.findViewById(R.id.coinsRequired_forRepeatation).getVisibility());
    }

    @Test
    public void moneyAndLevelAchievementsUnlockOnceAndPayTheirRewards() {
        LevelsActivity levels = openQuest();
        // 1000 coins activate the second money achievement, which pays one rewarded skip. Then 0
        // coins activate the first, which pays 50.
        PreferenceUtils.saveCoins(levels, 1000);
        assertTrue(PreferenceUtils.getMoneyAchievement(levels).get(1).isActivated());
        assertEquals(1, PreferenceUtils.getRewardedSkipLifeline(levels));
        PreferenceUtils.saveCoins(levels, 0);
        assertTrue(PreferenceUtils.getMoneyAchievement(levels).get(0).isActivated());
        assertEquals(50, PreferenceUtils.retriveCoins(levels));
        // Reaching 1200 leaves rewarded skips at 1, so the second achievement pays only once.
        PreferenceUtils.saveCoins(levels, 1200);
        assertEquals(1, PreferenceUtils.getRewardedSkipLifeline(levels));

        // Level 1, free by default, activates only the first level achievement, which pays 25:
        // 1200 + 25 = 1225.
        clickLevel(levels, 0, 0);
        assertTrue(PreferenceUtils.getLevelsAchievement(levels).get(0).isActivated());
        assertFalse(PreferenceUtils.getLevelsAchievement(levels).get(1).isActivated());
        assertEquals(1225, PreferenceUtils.retriveCoins(levels));
    }

    @Test
    public void theQuestPagerSwipesThroughTheDepthTransformer() {
        ViewPager2 pager = openQuest().findViewById(R.id.levels_viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View second = pages.findViewHolderForAdapterPosition(1).itemView;

        // Dragging half a page width left brings in the second page. Halfway, it is at alpha 0.5
        // and scale 0.875, while the first page keeps scale 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(-second.getWidth() / 2f);
        assertEquals(0.5f, second.getAlpha(), 0.01f);
        assertEquals(0.875f, second.getScaleX(), 0.01f);
        assertEquals(1f, pages.findViewHolderForAdapterPosition(0).itemView.getScaleX(), 0.01f);
        pager.endFakeDrag();
    }
}

package com.garrivan.indiandailysoaplover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.Splash_Activity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** Registers the app's sounds with Robolectric's media player and starts screens as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void registerSounds() throws IllegalAccessException {
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + context.getPackageName() + "/" + field.getInt(null)), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
    }

    /** Runs the splash as on a first start, then the menu that it opens. */
    protected Activity startApp() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        idle(1500);
        return next();
    }

    /** The controller of the activity that next() built last. */
    protected ActivityController<? extends Activity> controller;

    /** Builds and shows the activity that the last started intent names. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the quest screen from the menu's quest card. */
    protected LevelsActivity openQuest() {
        startApp().findViewById(R.id.quest_card_view).performClick();
        LevelsActivity levels = (LevelsActivity) next();
        idle(100);
        return levels;
    }

    /** Clicks a level item of a quest page (0 to 3) and returns the activity that the click starts. */
    protected Activity clickLevel(LevelsActivity levels, int page, int position) {
        Fragment fragment = levels.getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = fragment.getView().findViewById(R.id.levels_recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null ? null : next();
    }

    protected static RecyclerView.ViewHolder currentPage(ViewPager2 pager) {
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.garrivan.indiandailysoaplover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivan.indiandailysoaplover.Activities.LevelsActivity;
import com.garrivan.indiandailysoaplover.Activities.Splash_Activity;
import com.garrivan.indiandailysoaplover.Adapters.GameAdapter;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.POJO.Question;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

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
import java.util.ArrayList;
import java.util.function.Consumer;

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
        Intent intent = shadowOf(context).getNextStartedActivity();
        controller = Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup();
        return controller.get();
    }

    /** The class that an intent names. */
    protected static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /** Opens the quest screen from the menu's quest card. */
    protected LevelsActivity openQuest() {
        return openQuest(menu -> { });
    }

    /** Opens the quest screen from the menu's quest card, after preparing the menu's data. */
    protected LevelsActivity openQuest(Consumer<Activity> beforeClick) {
        Activity menu = startApp();
        beforeClick.accept(menu);
        menu.findViewById(R.id.quest_card_view).performClick();
        LevelsActivity levels = (LevelsActivity) next();
        idle(100);
        return levels;
    }

    /** Creates the first page's levels, the first one costing the given coins to play. */
    protected static void priceFirstLevel(Activity activity, int coins) {
        PreferenceUtils.createLevels(activity, "pageOnListTag", "ifPageOneActive", 1);
        ArrayList<Level> page = PreferenceUtils.extractLevels(activity.getSharedPreferences("allPages", 0), "pageOnListTag");
        page.get(0).setCoinsForPlaying(coins);
        PreferenceUtils.saveLevels(page, activity.getSharedPreferences("allPages", 0), "pageOnListTag");
    }

    /** Clicks a level item of a quest page (0 to 3) and returns the activity that the click starts. */
    protected Activity clickLevel(LevelsActivity levels, int page, int position) {
        Fragment fragment = levels.getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = fragment.getView().findViewById(R.id.levels_recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        return nextIfStarted();
    }

    /** The activity that the last action started, shown, or null when it started none. */
    protected Activity nextIfStarted() {
        return shadowOf(context).peekNextStartedActivity() == null ? null : next();
    }

    protected static ViewPager2 pager(Activity quiz) {
        return quiz.findViewById(R.id.game_screen_view_pager);
    }

    protected static ArrayList<Question> questions(Activity quiz) {
        return ((GameAdapter) pager(quiz).getAdapter()).getQuestions();
    }

    protected static Question current(Activity quiz) {
        return questions(quiz).get(pager(quiz).getCurrentItem());
    }

    private static final int[] OPTIONS = {R.id.optionOne, R.id.optionTwo, R.id.optionThree, R.id.optionFour};

    protected static CardView option(Activity quiz, int slot) {
        return currentPage(pager(quiz)).itemView.findViewById(OPTIONS[slot - 1]);
    }

    /** Picks the right option, or a wrong one, and waits for the quiz to take the answer. */
    protected static CardView answer(Activity quiz, boolean right) {
        int rightSlot = current(quiz).getRightAnswer();
        CardView card = option(quiz, right ? rightSlot : rightSlot % 4 + 1);
        card.performClick();
        idle(1600);
        return card;
    }

    protected static RecyclerView.ViewHolder currentPage(ViewPager2 pager) {
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

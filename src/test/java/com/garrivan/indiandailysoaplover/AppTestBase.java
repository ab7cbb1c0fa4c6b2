package com.garrivan.indiandailysoaplover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garrivan.indiandailysoaplover.Activities.Splash_Activity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
                    + context.getPackageName() + "/" + field.getInt(null)), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    /** Runs the splash as on a first start, then the menu that it opens. */
    protected Activity startApp() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        idle(1500);
        return next();
    }

    /** Builds and shows the activity that the last started intent names. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

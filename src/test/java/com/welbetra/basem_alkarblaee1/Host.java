package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: starting screens as Android would, and letting time pass. */
final class Host {
    private Host() {
    }

    /**
     * Runs the main looper until the condition holds, for about ten seconds at most (counted in
     * rounds: Robolectric's clock stands still while the looper is idle).
     */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, round < 500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen that another one covered: it stops, then restarts. */
    static void comeBack(Activity screen) {
        screens.get(screen).pause().stop().restart().start().resume();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the screen that `from` asked for, checking that it is `screen`. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Marks the songs at these List positions as favourites, then opens favorite from List. */
    static favorite favoritesFromList(int... positions) {
        List list = start(List.class);
        for (int position : positions) {
            list.ls.getAdapter().getView(position, null, list.ls).findViewById(R.id.favoraite_button).performClick();
        }
        list.findViewById(R.id.to_favorites).performClick();
        return follow(list, favorite.class);
    }

    static ArrayList<String> rows(ListView list) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A device decodes these sources; Robolectric's player is told their length instead. */
    static void playable(String... paths) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int song : Player.built_in_songs) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + song),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        for (String path : paths) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    /** Makes an activity answer the intent, as an installed app would. */
    static void answer(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "answers." + intent.getAction();
        info.activityInfo.name = "Answer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static boolean playing() {
        MediaPlayer player = Player.mediaPlayer;
        return player != null && player.isPlaying();
    }
}

package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherOpensListAfterTwoTicksAndClearsLeftovers() {
        SharedPreferences play = app.getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);
        play.edit().putString("id_play_song_is_playing", "1").putString("other", "x").commit();
        SharedPreferences enqueue = app.getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
        enqueue.edit().putString("id_enqueue_1", "4").putString("id_enqueue_2", "5").commit();

        Intent launch = launcher();
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Host.start(Splash.class, launch);
        assertFalse(splash.isFinishing());
        Host.waitFor("List", () -> splash.isFinishing());

        assertEquals(2, splash.count_splash);
        List list = Host.follow(splash, List.class);
        assertEquals(21, list.ls.getAdapter().getCount());
        assertTrue(play.getAll().isEmpty());
        assertTrue(enqueue.getAll().isEmpty());
    }

    @Test
    public void onePendingIdIsKept() {
        SharedPreferences enqueue = app.getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
        enqueue.edit().putString("id_enqueue_1", "4").commit();
        Splash splash = Host.start(Splash.class, launcher());
        Host.waitFor("List", () -> splash.isFinishing());
        assertEquals("4", enqueue.getString("id_enqueue_1", null));
    }

    @Test
    public void backDuringSplashOpensNoList() throws InterruptedException {
        Splash splash = Host.start(Splash.class, launcher());
        splash.onBackPressed();
        Thread.sleep(2500);
        Host.waitFor("ticks", () -> splash.count_splash > 1);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences play = app.getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    private DataSource builtIn(int song) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + Player.built_in_songs[song - 1]);
    }

    private static String shown(Player player) {
        return player.song_name_player.getText().toString();
    }

    private static Object source() {
        return shadowOf(Player.mediaPlayer).getDataSource();
    }

    /** A tap on List's row at this position, as a user plays a built-in song. */
    private static Player playFromList(int position) {
        Host.playable();
        List list = Host.start(List.class);
        tap(list.ls, position);
        Player player = Host.follow(list, Player.class);
        stays(list);
        return player;
    }

    /** Coming back to the screen that opened Player leaves the user there. */
    private static void stays(Activity caller) {
        Host.comeBack(caller);
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void tapOnABuiltInSongPlaysItAndNextAndPreviousMove() {
        Player player = playFromList(2);
        assertEquals(" اكتب عذابي", shown(player));
        assertEquals(builtIn(3), source());
        assertTrue(Host.playing());
        assertEquals("1", play.getString("id_play_song_is_playing", null));

        player.findViewById(R.id.player_next).performClick();
        assertEquals(" يبويه", shown(player));
        assertEquals(builtIn(4), source());
        player.findViewById(R.id.player_previous).performClick();
        player.findViewById(R.id.player_previous).performClick();
        assertEquals(" مهلاً بنات النبي", shown(player));
        assertEquals(builtIn(2), source());
        assertTrue(Host.playing());
    }

    @Test
    public void pauseAndPlayFromPlayerAndThenFromListsButton() {
        Player player = playFromList(0);
        pausesAndPlays(player.play_pause_player);

        player.onBackPressed();
        List back = Host.follow(player, List.class);
        assertEquals(View.VISIBLE, back.media_player_play_pause_list.getVisibility());
        pausesAndPlays(back.media_player_play_pause_list);
    }

    /** Two taps on a play/pause button pause the song and play it again, storing each state. */
    private void pausesAndPlays(View button) {
        button.performClick();
        assertFalse(Host.playing());
        assertEquals("0", play.getString("id_play_song_is_playing", null));
        button.performClick();
        assertTrue(Host.playing());
        assertEquals("1", play.getString("id_play_song_is_playing", null));
    }

    @Test
    public void tapOnADownloadedFilePlaysItAndShowsItsLyrics() throws IOException {
        File songs = app.getExternalFilesDir("songs");
        File alpha = new File(songs, "Alpha" + ApiHelper.my_f_u_j_ext_s);
        File beta = new File(songs, "Beta" + ApiHelper.my_f_u_j_ext_s);
        Files.write(alpha.toPath(), new byte[]{1});
        Files.write(beta.toPath(), new byte[]{2});
        Files.write(new File(app.getExternalFilesDir("lyrics"), "Beta" + ApiHelper.my_f_u_j_ext_t).toPath(),
                "first line\nsecond line".getBytes(StandardCharsets.UTF_8));
        Host.playable(alpha.getPath(), beta.getPath());

        List list = Host.start(List.class);
        list.findViewById(R.id.all_downloaded_list).performClick();
        already_downloaded downloaded = Host.follow(list, already_downloaded.class);
        tap(downloaded.ls2, 1);
        Player player = Host.follow(downloaded, Player.class);
        assertEquals("Beta", shown(player));
        assertEquals(DataSource.toDataSource(beta.getPath()), source());
        assertTrue(Host.playing());
        assertEquals("first line\nsecond line", player.lyrics_player.getText().toString());

        player.findViewById(R.id.player_next).performClick();
        assertEquals(DataSource.toDataSource(alpha.getPath()), source());
        assertEquals("", player.lyrics_player.getText().toString());
        stays(downloaded);
    }

    @Test
    public void tapOnAFavouritePlaysThatBuiltInSong() {
        Host.playable();
        favorite favourites = Host.favoritesFromList(6, 11);
        tap(favourites.lsfavorite, 1);
        Player player = Host.follow(favourites, Player.class);
        assertEquals(" شبيها امي", shown(player));
        assertEquals(builtIn(12), source());
        assertTrue(Host.playing());
        stays(favourites);
    }
}

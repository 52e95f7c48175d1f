/*
 * Robolectric tests of the List screen. It lists the built-in songs, keeps favourites in
 * "favorite_list_db_new" under keys ending in the song's id, and counts favourites-button clicks
 * in "play_pause_data". The tests also cover the more-apps intents, the two-step exit on back and
 * the hidden mini play button.
 */
package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Favourites are stored under favorite_song_nameN and favorite_song_idN, where N is the song's
     * 1-based id.
     */
    private final SharedPreferences favourites = app.getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
    /**
     * Shared with Player, which writes id_play_song_is_playing here; List also keeps its click
     * counter in it.
     */
    private final SharedPreferences play = app.getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);

    @Test
    public void searchFiltersTheBuiltInSongsAndAnEmptyQueryShowsAll() {
        List list = Host.start(List.class);
        // One row for each entry of Player.built_in_songs.
        assertEquals(21, list.ls.getAdapter().getCount());
        assertEquals(" 2021 سولف ويه جفه", list.ls.getAdapter().getItem(0));

        list.search_place_list.setQuery("المو", false);
        Host.waitFor("filter", () -> list.ls.getAdapter().getCount() == 2);
        assertEquals(java.util.List.of(" المو ارتبك", " اجه المو"), Host.rows(list.ls));
        // Item ids are 1-based places in the full list, so the second match, at position 15, has
        // id 16.
        assertEquals(16, list.ls.getAdapter().getItemId(1));

        list.search_place_list.setQuery("", false);
        // An empty query brings back all 21 rows.
        Host.waitFor("all rows", () -> list.ls.getAdapter().getCount() == 21);
    }

    private Button favouriteButton(List list, int position) {
        return list.ls.getAdapter().getView(position, null, list.ls).findViewById(R.id.favoraite_button);
    }

    private int icon(Button button) {
        // The drawable resource the background was made from tells the two icons apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void favouriteButtonStoresTheSongAndANewListShowsIt() {
        List list = Host.start(List.class);
        // Position 4 is song id 5, so its keys end in 5.
        Button button = favouriteButton(list, 4);
        assertEquals(R.drawable.favorite_icon1, icon(button));

        button.performClick();
        assertEquals(" تدري لو متدري", favourites.getString("favorite_song_name5", null));
        assertEquals("5", favourites.getString("favorite_song_id5", null));
        assertEquals(R.drawable.favorite_icon2, icon(button));
        assertEquals(app.getString(R.string.favorite_added_true), Host.lastToast());

        List again = Host.start(List.class);
        Button shown = favouriteButton(again, 4);
        assertEquals(R.drawable.favorite_icon2, icon(shown));
        // A new List reads the stored favourites to choose each row's icon: only row 4 shows as
        // marked.
        assertEquals(R.drawable.favorite_icon1, icon(favouriteButton(again, 3)));

        shown.performClick();
        // A second click removes both keys.
        assertFalse(favourites.contains("favorite_song_name5"));
        assertFalse(favourites.contains("favorite_song_id5"));
        assertEquals(R.drawable.favorite_icon1, icon(shown));
        assertEquals(app.getString(R.string.favorite_added_false), Host.lastToast());
    }

    @Test
    public void favouritesButtonOpensFavoriteAndCountsTheClick() {
        play.edit().putString("id_total_clickes", "3").commit();
        List list = Host.start(List.class);
        list.findViewById(R.id.to_favorites).performClick();
        assertEquals("4", play.getString("id_total_clickes", null));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(favorite.class.getName(), next.getComponent().getClassName());
        // favorite gets the full song count and an add_songs_check of 0, so its rows keep the
        // built-in ids unshifted.
        assertEquals(21, next.getIntExtra("contents_size_list", -1));
        assertEquals(0, next.getIntExtra("add_songs_check", -1));

        // The fifth counted click resets the counter; the stand-in has no ad, so List goes on at once.
        List fifth = Host.start(List.class);
        fifth.findViewById(R.id.to_favorites).performClick();
        // The counter went from 4 to 0 instead of 5.
        assertEquals("0", play.getString("id_total_clickes", null));
        assertEquals(favorite.class.getName(), shadowOf(fifth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheStoreOrElseItsWebPage() {
        // Only intents that Host.answer registers can be started, so the test controls which
        // target List finds.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/developer?id=sample+developer";
        String store = "market://developer?id=sample+developer";
        Host.answer(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        List list = Host.start(List.class);
        list.findViewById(R.id.more_apps_list).performClick();
        // With only the web page answered, List opens it.
        assertEquals(web, shadowOf(list).getNextStartedActivity().getDataString());

        Host.answer(new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
        list.findViewById(R.id.more_apps_list).performClick();
        // Once the store intent is answered, List prefers it.
        assertEquals(store, shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadsButtonWithNoSongsShowsTheNoDownloadsToast() {
        List list = Host.start(List.class);
        list.findViewById(R.id.all_downloaded_list).performClick();
        assertEquals(app.getString(R.string.toast_no_downloads), Host.lastToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnceWarnsAndTwiceEndsTheApp() {
        List list = Host.start(List.class);
        list.onBackPressed();
        assertEquals(app.getString(R.string.toast_exit), Host.lastToast());
        // The first back only warns.
        assertFalse(list.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into an exception so the test JVM keeps running; the empty
        // checkPermission lets every other check, including restoring the old manager, pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            list.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The app exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so a failed assertion cannot leave exit blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        // finish ran before the exit call.
        assertTrue(list.isFinishing());
    }

    @Test
    public void miniPlayButtonIsHiddenWithoutAPlayingState() {
        // Nothing in "play_pause_data" says a song is playing, so the mini play button stays
        // hidden.
        assertEquals(View.GONE, Host.start(List.class).media_player_play_pause_list.getVisibility());
    }
}

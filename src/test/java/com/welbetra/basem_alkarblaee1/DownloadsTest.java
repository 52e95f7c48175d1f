/*
 * Robolectric tests of the download screens. Each test writes songs and lyrics into a temporary
 * folder, serves it over HTTP with SongsServer, then opens new_old from List's button and waits
 * for its catalogue call. Taps are checked through the DownloadManager requests they record and
 * the pending keys in "dm_enqueue_data". fetch acts as the device's download of a request, and
 * complete sends the broadcast the app listens for. Screens that a screen starts are taken up with
 * Host.follow, which also checks their class, and the server is stopped after each test.
 */
package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import songsserver.SongsServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * A fresh folder for each test; serve fills it before the server starts.
     */
    @Rule
    public TemporaryFolder serverFolder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The pending download: id_enqueue_1 holds the lyrics request's id, id_enqueue_2 the song's,
     * and id_enqueue_song_name its name; a completed download empties all three.
     */
    private final SharedPreferences enqueue = app.getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
    private HttpServer server;

    @After
    public void stopServer() {
        // Stays null in tests that never call serve, and in the down-server test until serve runs.
        if (server != null) {
            server.stop(0);
        }
    }

    /** The server's folder: each song with its lyrics. */
    private void serve(String... songs) throws IOException {
        for (String song : songs) {
            // Two files per song whose contents differ ("tone of" and "words of"), so the test can
            // tell which file landed where after fetch.
            Files.writeString(serverFolder.getRoot().toPath().resolve(song + ApiHelper.my_f_u_j_ext_s), "tone of " + song);
            Files.writeString(serverFolder.getRoot().toPath().resolve(song + ApiHelper.my_f_u_j_ext_t), "words of " + song);
        }
        // Started after the files are written, so the first catalogue call already sees them.
        server = SongsServer.start(serverFolder.getRoot(), SongsServer.port());
    }

    private File downloaded(String song) throws IOException {
        // A file in the "songs" folder counts as downloaded: new_old leaves that song out of its
        // catalogue and already_downloaded lists it.
        File file = new File(app.getExternalFilesDir("songs"), song + ApiHelper.my_f_u_j_ext_s);
        Files.writeString(file.toPath(), song);
        return file;
    }

    private void pending(String song) {
        // Only the name is checked by these tests: it is named in the unfinished-download toast
        // and left out of the downloaded list.
        enqueue.edit().putString("id_enqueue_1", "7").putString("id_enqueue_2", "8").putString("id_enqueue_song_name", song).commit();
    }

    /** new_old as List's button opens it, once its catalogue call has answered. */
    private new_old openNewOld() {
        List list = Host.start(List.class);
        list.findViewById(R.id.new_old_list).performClick();
        new_old screen = Host.follow(list, new_old.class);
        // The spinner hides once the call has answered, whether or not the server was reachable.
        Host.waitFor("the catalogue", () -> screen.my_spinner_new_old.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void catalogueListsTheSongsNotYetDownloadedAndSearchFilters() throws IOException {
        serve("Gamma", "Beta", "alpha song");
        downloaded("Beta");
        new_old screen = openNewOld();
        assertEquals(app.getString(R.string.toast_Hi), Host.lastToast());
        // Beta is already on disk, so only the other two are offered.
        assertEquals(java.util.List.of("Gamma", "alpha song"), Host.rows(screen.ls1));
        assertEquals(View.GONE, screen.button_retray.getVisibility());

        // The filter ignores case: "ALPHA" matches "alpha song".
        screen.search_place_newold.setQuery("ALPHA", false);
        Host.waitFor("filter", () -> screen.ls1.getAdapter().getCount() == 1);
        assertEquals("alpha song", screen.ls1.getAdapter().getItem(0));
        // An item id is the row's 1-based place in the unfiltered list: alpha song is second of
        // two, so 2.
        assertEquals(2, screen.ls1.getAdapter().getItemId(0));
    }

    @Test
    public void withTheServerDownRetryFetchesAgainOnceItIsUp() throws IOException {
        new_old screen = openNewOld();
        assertEquals(app.getString(R.string.toast_week_connection), Host.lastToast());
        // The retry button shows only after a failed call.
        assertEquals(View.VISIBLE, screen.button_retray.getVisibility());

        serve("Alpha");
        screen.button_retray.performClick();
        // Retry hides itself at once, before the new call answers.
        assertEquals(View.GONE, screen.button_retray.getVisibility());
        // While the server was down no list was built, so a non-null ls1 means the retried call
        // has answered.
        Host.waitFor("the catalogue", () -> screen.ls1 != null);
        assertEquals(java.util.List.of("Alpha"), Host.rows(screen.ls1));
    }

    /** The device's part: DownloadManager fetching a request into its destination. */
    private static void fetch(DownloadManager.Request request) throws IOException {
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        // Robolectric's DownloadManager only records requests, so the copy from the request's URL
        // to its destination is done here.
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            Files.copy(in, new File(shadow.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void tapDownloadsTheSongAndItsLyricsAndCompletionClearsThePendingIds() throws IOException {
        serve("Alpha", "Beta", "Gamma");
        new_old screen = openNewOld();
        // Row 1 is Beta of Alpha, Beta, Gamma.
        screen.ls1.performItemClick(null, 1, screen.ls1.getAdapter().getItemId(1));

        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // One tap queues two requests, the lyrics and the song.
        assertEquals(2, manager.getRequestCount());
        assertEquals("Beta", enqueue.getString("id_enqueue_song_name", null));
        long lyricsId = Long.parseLong(enqueue.getString("id_enqueue_1", null));
        long songId = Long.parseLong(enqueue.getString("id_enqueue_2", null));
        DownloadManager.Request lyrics = manager.getRequest(lyricsId);
        DownloadManager.Request song = manager.getRequest(songId);
        assertEquals(Uri.parse(ApiHelper.my_f_u_s + "Beta" + ApiHelper.my_f_u_j_ext_t), shadowOf(lyrics).getUri());
        assertEquals(Uri.parse(ApiHelper.my_f_u_s + "Beta" + ApiHelper.my_f_u_j_ext_s), shadowOf(song).getUri());
        File lyricsFile = new File(app.getExternalFilesDir("lyrics"), "Beta" + ApiHelper.my_f_u_j_ext_t);
        File songFile = new File(app.getExternalFilesDir("songs"), "Beta" + ApiHelper.my_f_u_j_ext_s);
        // Lyrics go to the "lyrics" folder, where Player looks for them, and the song to the
        // "songs" folder.
        assertEquals(Uri.fromFile(lyricsFile), shadowOf(lyrics).getDestination());
        assertEquals(Uri.fromFile(songFile), shadowOf(song).getDestination());
        assertEquals(java.util.List.of("Alpha", "Gamma"), Host.rows(screen.ls1));
        // Beta's row leaves as soon as it is queued, and ids follow the new order: Gamma is now
        // second, so 2.
        assertEquals(2, screen.ls1.getAdapter().getItemId(1));

        screen.ls1.performItemClick(null, 0, screen.ls1.getAdapter().getItemId(0));
        // While one download is pending another tap only names the pending song in a toast and
        // queues nothing more.
        assertEquals("Beta : " + app.getString(R.string.toast_download_unfineshed), Host.lastToast());
        assertEquals(2, manager.getRequestCount());

        fetch(lyrics);
        fetch(song);
        assertEquals("words of Beta", Files.readString(lyricsFile.toPath()));
        assertEquals("tone of Beta", Files.readString(songFile.toPath()));
        complete(lyricsId);
        // The condition is already true; the call only runs the looper once so the broadcast is
        // handled before the next check.
        Host.waitFor("the broadcast", () -> true);
        // Completing just the lyrics leaves the pending keys in place.
        assertTrue(enqueue.contains("id_enqueue_2"));
        complete(songId);
        Host.waitFor("pending ids cleared", () -> enqueue.getAll().isEmpty());
    }

    private void complete(long download) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download));
    }

    @Test
    public void aTapInASearchTakesItsRowAwayAndTheNextTapGetsTheRightSong() throws IOException {
        serve("Alpha", "Beta", "Delta");
        new_old screen = openNewOld();
        // "ta" matches Beta and Delta.
        screen.search_place_newold.setQuery("ta", false);
        Host.waitFor("filter", () -> screen.ls1.getAdapter().getCount() == 2);
        screen.ls1.performItemClick(null, 0, screen.ls1.getAdapter().getItemId(0));
        // A tap on filtered row 0 resolves through the filtered list to Beta, not to Alpha at
        // unfiltered row 0.
        assertEquals("Beta", enqueue.getString("id_enqueue_song_name", null));
        Host.waitFor("filter", () -> screen.ls1.getAdapter().getCount() == 1);
        // The queued song leaves the list while the filter is still applied.
        assertEquals(java.util.List.of("Delta"), Host.rows(screen.ls1));

        // Completing the song's id alone clears the pending keys.
        complete(Long.parseLong(enqueue.getString("id_enqueue_2", null)));
        Host.waitFor("pending ids cleared", () -> enqueue.getAll().isEmpty());
        screen.ls1.performItemClick(null, 0, screen.ls1.getAdapter().getItemId(0));
        // After the removal row 0 is Delta, and the tap gets Delta rather than a stale entry.
        assertEquals("Delta", enqueue.getString("id_enqueue_song_name", null));
    }

    @Test
    public void aSongThatCannotBeQueuedStaysListedAndLeavesNothingPending() throws IOException {
        serve("Alpha", "Beta");
        new_old screen = openNewOld();
        screen.ls1.performItemClick(null, 0, screen.ls1.getAdapter().getItemId(0));
        complete(Long.parseLong(enqueue.getString("id_enqueue_2", null)));
        Host.waitFor("pending ids cleared", () -> enqueue.getAll().isEmpty());

        // The download manager turned off after that: it takes the lyrics but refuses the song.
        ShadowContextImpl context = Shadow.extract(screen.getBaseContext());
        // Swapped in on the screen's own base context, where its getSystemService lookup resolves;
        // it accepts the lyrics request and throws on the song, as a disabled download manager
        // does.
        context.setSystemService(Context.DOWNLOAD_SERVICE, new DownloadManager(app) {
            @Override
            public long enqueue(Request request) {
                if (shadowOf(request).getUri().toString().endsWith(ApiHelper.my_f_u_j_ext_s)) {
                    throw new IllegalArgumentException("Unknown URL content://downloads/my_downloads");
                }
                return super.enqueue(request);
            }
        });
        screen.ls1.performItemClick(null, 0, screen.ls1.getAdapter().getItemId(0));
        assertEquals(app.getString(R.string.toast_enable_dm), Host.lastToast());
        // The refused song leaves no pending keys behind, even though its lyrics request was
        // accepted.
        assertTrue(enqueue.getAll().isEmpty());
        // The row is removed only once both requests are queued.
        assertEquals(java.util.List.of("Beta"), Host.rows(screen.ls1));
    }

    @Test
    public void withEverySongOnDiskItGoesOnToTheDownloadedList() throws IOException {
        serve("Alpha", "Beta");
        downloaded("Alpha");
        downloaded("Beta");
        new_old screen = openNewOld();
        // With nothing left to download new_old toasts and moves on to already_downloaded.
        assertEquals(app.getString(R.string.toast_all_downloads_done), Host.lastToast());
        Host.follow(screen, already_downloaded.class);
    }

    @Test
    public void downloadedListIsSortedLeavesOutThePendingSongFiltersAndGoesBack() throws IOException {
        downloaded("b song");
        downloaded("c song");
        downloaded("a song");
        pending("c song");
        List list = Host.start(List.class);
        list.findViewById(R.id.all_downloaded_list).performClick();
        // The downloads button names the pending song but still opens the list.
        assertEquals("c song : " + app.getString(R.string.toast_download_unfineshed_continue), Host.lastToast());
        already_downloaded screen = Host.follow(list, already_downloaded.class);
        // Written as b, c, a, listed sorted, with the pending "c song" left out.
        assertEquals(java.util.List.of("a song", "b song"), Host.rows(screen.ls2));

        screen.search_place_already.setQuery("B S", false);
        Host.waitFor("filter", () -> screen.ls2.getAdapter().getCount() == 1);
        // "B S" matches "b song" regardless of case; its id is its 1-based place in the unfiltered
        // list, 2.
        assertEquals(2, screen.ls2.getAdapter().getItemId(0));

        screen.onBackPressed();
        Host.follow(screen, List.class);
    }

    @Test
    public void downloadsButtonsToastOrOpenTheDownloadedList() throws IOException {
        // An empty catalogue, so new_old stays open with no rows.
        serve();
        new_old screen = openNewOld();
        screen.all_downloaded_newold.performClick();
        // No song files: a toast and no screen.
        assertEquals(app.getString(R.string.toast_no_downloads), Host.lastToast());

        downloaded("Alpha");
        pending("Beta");
        String unfinished = "Beta : " + app.getString(R.string.toast_download_unfineshed_continue);
        List list = Host.start(List.class);
        list.findViewById(R.id.all_downloaded_list).performClick();
        screen.all_downloaded_newold.performClick();
        assertEquals(unfinished, Host.lastToast());
        // A pending song with no file yet blocks both buttons, although Alpha is on disk.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());

        downloaded("Beta");
        screen.all_downloaded_newold.performClick();
        assertEquals(unfinished, Host.lastToast());
        // Once the pending song's file exists the toast still shows, but the list opens.
        Host.follow(screen, already_downloaded.class);

        enqueue.edit().clear().commit();
        screen.all_downloaded_newold.performClick();
        // With no pending keys the list opens.
        Host.follow(screen, already_downloaded.class);
    }

    @Test
    public void infoDialogOpensTheDownloadSettingsAndClosesAndBackOpensList() throws IOException {
        serve();
        // Makes startActivity fail for an intent that no activity answers, so only answered
        // intents can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.answer(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        new_old screen = openNewOld();
        screen.info_downloaded.performClick();
        Host.waitFor("the dialog", () -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);

        dialog.getView().findViewById(R.id.btu_dm_sittings).performClick();
        // With only the applications list answered, the dialog's button opens it.
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.android.providers.downloads"));
        Host.answer(details);
        dialog.getView().findViewById(R.id.btu_dm_sittings).performClick();
        // Once the download provider's own details page is answered, the button opens that page.
        assertTrue(details.filterEquals(shadowOf(screen).getNextStartedActivity()));

        dialog.getView().findViewById(R.id.btu_exit1).performClick();
        // The exit button dismisses the dialog.
        Host.waitFor("the dialog to close", () -> screen.getSupportFragmentManager().getFragments().isEmpty());

        screen.onBackPressed();
        Host.follow(screen, List.class);
        // Back starts List without finishing new_old.
        assertFalse(screen.isFinishing());
        Host.comeBack(screen);
        // Coming back to new_old after List covered it starts no further screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

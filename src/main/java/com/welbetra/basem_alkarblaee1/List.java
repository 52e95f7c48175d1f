/*
 * Shows a fixed catalogue of songs as a searchable list with a favorite toggle on each row. Every
 * way out of this screen (play a song, the other listing, downloads, favorites) passes through an
 * interstitial-ad gate. Each click handler bumps a click counter saved in the "play_pause_data"
 * preferences, decides whether a loaded interstitial may be kept, records a pending action code in
 * count_ad_list_int, and calls showAdslist1. That method either starts the target screen at once
 * or shows the ad, and then onResume starts the screen when the ad returns focus. The same
 * preferences file holds the play/pause state this screen toggles on Player's shared media player,
 * and a separate file holds favorites keyed by each song's favorite id.
 */
package com.welbetra.basem_alkarblaee1;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.onesignal.OneSignal;

import java.io.File;
import java.util.ArrayList;

public class List extends AppCompatActivity {
    /**
     * Sent to Player under "play_song_id" with every song launch; what the value means is up to
     * Player.
     */
    final int play_song_id_list = 1;
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    Button media_player_play_pause_list;
    /**
     * Starts at 1 and is never reset, so the first back press raises it to 2 and only warns, and
     * every later press exits.
     */
    int doubleBackToExitPressed = 1;
    /**
     * 1 while playing and 0 while paused, loaded from the saved "id_play_song_is_playing" value;
     * play_pause_list acts only on these two values.
     */
    int play_song_is_playing_list;
    /**
     * Shared ad counter, saved as a string under "id_total_clickes" so its count carries over to
     * any screen that reads the same key.
     */
    int id_total_clickes_list;
    final int to_code_mp3_number_list = 21;
    /**
     * Also sizes isButtonClickedfavorite, giving 22 slots for the 21 catalogue rows.
     */
    final int to_code_mp3_number_on_click_list = 22;
    int song_number_list;
    String song_name_txt_list;
    SearchView search_place_list;
    /**
     * Song names in catalogue order, handed to Player as "array_name_contents", with the length
     * sent as "contents_size_num".
     */
    String[] content_name_list;
    int contents_size_list;
    Button new_old_list, all_downloaded_list, more_apps_list, list_to_favorite;
    Bundle bundle1_list;

    /**
     * The full catalogue in order. Entry n (1-based) has song_id and song_id_fav both equal to n,
     * which the item click relies on to find a song by its id.
     */
    ArrayList<Songinfofavorite> fullsongpath;
    /**
     * Counts catalogue entries whose favorite id exceeds 200; with the 21 entries built in
     * onCreate it stays 0. It is passed to the favorite screen as "add_songs_check".
     */
    int add_songs_check = 0;

    File applictionFile_list, applictionFile_list1;

    /**
     * Per-row favorite flag, indexed by the row's position in the adapter's current list and
     * refreshed from preferences whenever the row is drawn.
     */
    boolean isButtonClickedfavorite[] = new boolean[to_code_mp3_number_on_click_list];
    SharedPreferences settings_favorite;
    /**
     * Name saved with a pending download, shown in the unfinished-download toast by action 3.
     */
    String id_enqueue_song_name_list;
    ListView ls;
    /**
     * Non-null only between a successful load and the moment the ad is shown, fails to show, or is
     * dropped by a click handler; showAdslist1 treats null as "navigate now".
     */
    private InterstitialAd mInterstitialAdlist;
    private AdView mAdViewlist;
    /**
     * Pending action to run once the interstitial is gone: 1 opens Player, 2 opens new_old, 3
     * opens already_downloaded with the unfinished-download toast, 33 opens it without the toast,
     * 4 only reloads the interstitial, 5 opens favorite. showAdslist1 runs it at once when no ad
     * is loaded; otherwise onResume runs it after the full-screen ad returns focus to this
     * activity. Either way it is then cleared to 0, so coming back to the list stays here.
     */
    private int count_ad_list_int = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        list_to_favorite = findViewById(R.id.to_favorites);
        list_to_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                list_to_favorites();
            }
        });

        media_player_play_pause_list = findViewById(R.id.media_player_play_pause_list);
        media_player_play_pause_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                play_pause_list();
            }
        });

        all_downloaded_list = findViewById(R.id.all_downloaded_list);
        all_downloaded_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                all_downloaded_list();
            }
        });

        new_old_list = findViewById(R.id.new_old_list);
        new_old_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new_old_list();

            }
        });

        more_apps_list = findViewById(R.id.more_apps_list);
        more_apps_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                more_apps_list();
            }
        });

        bundle1_list = new Bundle();


        mAdViewlist = findViewById(R.id.adViewlist);
        // The banner is requested before its listener is attached, so the listener may miss events
        // from this first request.
        showbanneradslist();
        mAdViewlist.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("TAG_benner_list", "banner onAdLoaded");


            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("TAG_benner_list", "banner failed to Load  " + error.getMessage());


            }

            @Override
            public void onAdOpened() {
                Log.i("TAG_benner_list", "banner ad opened");


            }

            @Override
            public void onAdClicked() {
                Log.i("TAG_benner_list", "banner ad clicked");


            }

            @Override
            public void onAdClosed() {
                Log.i("TAG_benner_list", "banner ad closed");
                // Requests a fresh banner whenever one closes its overlay.
                showbanneradslist();

            }
        });
        // Preloads the interstitial so that a later counted click can show it.
        showAdslist();


        // Play state and click count saved by this or other screens. With no play state saved,
        // nothing has been played yet, so the play/pause button stays hidden.
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data",
                MODE_PRIVATE);
        String id_total_clickes_list_str = settings_pause.getString("id_total_clickes", null);
        String checkplay = settings_pause.getString("id_play_song_is_playing", null);

        if (checkplay != null) {

            // Stored values here are "0" or "1", as written by play_pause_1_list.
            play_song_is_playing_list = Integer.parseInt(checkplay);
            media_player_play_pause_list.setVisibility(View.VISIBLE);

        } else {
            media_player_play_pause_list.setVisibility(View.GONE);
        }
        if (id_total_clickes_list_str != null) {

            id_total_clickes_list = Integer.parseInt(id_total_clickes_list_str);


        } else {
            id_total_clickes_list = 0;

        }


        search_place_list = findViewById(R.id.search_place);

        // Each entry gets its 1-based place as both its song id and its favorite id. Adding a song
        // needs the next number in both fields, because item clicks look songs up at id - 1 and
        // favorites are keyed by the favorite id.
        fullsongpath = new ArrayList<>();
        fullsongpath.add(new Songinfofavorite(" 2021 سولف ويه جفه", 1, 1));
        fullsongpath.add(new Songinfofavorite(" مهلاً بنات النبي", 2, 2));
        fullsongpath.add(new Songinfofavorite(" اكتب عذابي", 3, 3));
        fullsongpath.add(new Songinfofavorite(" يبويه", 4, 4));
        fullsongpath.add(new Songinfofavorite(" تدري لو متدري", 5, 5));
        fullsongpath.add(new Songinfofavorite(" المو ارتبك", 6, 6));
        fullsongpath.add(new Songinfofavorite(" وداعاً يا علي", 7, 7));
        fullsongpath.add(new Songinfofavorite(" يا زينب", 8, 8));
        fullsongpath.add(new Songinfofavorite(" يمه ذكريني", 9, 9));
        fullsongpath.add(new Songinfofavorite(" هذا الغريب امنين", 10, 10));
        fullsongpath.add(new Songinfofavorite(" قلي يا الميمون", 11, 11));
        fullsongpath.add(new Songinfofavorite(" شبيها امي", 12, 12));
        fullsongpath.add(new Songinfofavorite(" تجرحني نسمة هوه", 13, 13));
        fullsongpath.add(new Songinfofavorite(" ألم سبي حرم", 14, 14));
        fullsongpath.add(new Songinfofavorite(" إشهدوله", 15, 15));
        fullsongpath.add(new Songinfofavorite(" اجه المو", 16, 16));
        fullsongpath.add(new Songinfofavorite(" وين أمشي", 17, 17));
        fullsongpath.add(new Songinfofavorite(" يليله يرمله", 18, 18));
        fullsongpath.add(new Songinfofavorite(" يشبه عمه عباس", 19, 19));
        fullsongpath.add(new Songinfofavorite(" جرية قت", 20, 20));
        fullsongpath.add(new Songinfofavorite(" اهز مهدك", 21, 21));


        contents_size_list = fullsongpath.size();
        content_name_list = new String[contents_size_list];


        // Fills the name array in list order, so index i holds song i + 1.
        for (int i = 0; i < fullsongpath.size(); i++) {


            content_name_list[i] = fullsongpath.get(i).song_name;

            if (fullsongpath.get(i).song_id_fav > 200)
                add_songs_check++;

        }


        // The adapter starts with the same list object as fullsongpath; filtering replaces only
        // the adapter's own reference, never this activity's list.
        MyCustomAdapter myadapter = new MyCustomAdapter(fullsongpath);
        ls = findViewById(R.id.l_v);
        ls.setAdapter(myadapter);

        search_place_list.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs asynchronously, and the list refreshes when publishResults posts
                // back.
                myadapter.getFilter().filter(newText);
                return false;
            }
        });
        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id here is the song_id returned by getItemId, not the row position, so it
                // stays right after filtering; the loop accepts only ids 0 to 21. Example: a
                // search leaves one row, song_id 7, at position 0; id is 7, so the song is
                // fullsongpath.get(6), the seventh entry.
                for (int i = 0; i < to_code_mp3_number_on_click_list; i++) {

                    if (i == id) {

                        song_number_list = (int) id; // have to be the song number
                        song_name_txt_list = fullsongpath.get(song_number_list - 1).song_name;
                        // The bundle is reused across launches; each key is overwritten before
                        // Player is started.
                        bundle1_list.putInt("play_song_id", play_song_id_list);
                        bundle1_list.putInt("contents_size_num", contents_size_list);
                        bundle1_list.putStringArray("array_name_contents", content_name_list);
                        bundle1_list.putInt("play_song_number", song_number_list);
                        bundle1_list.putString("play_song_name", song_name_txt_list);

                        search_place_list.clearFocus();

                        // Counted click. From 0, clicks one to four clear any loaded interstitial,
                        // so showAdslist1 navigates at once. The fifth takes the count to 5, which
                        // resets it to 0 and keeps any loaded ad so showAdslist1 can show it. The
                        // count is saved before the pending action is set.
                        id_total_clickes_list++;


                        if (id_total_clickes_list > 4) {

                            id_total_clickes_list = 0;
                        } else {
                            if (mInterstitialAdlist != null)
                                mInterstitialAdlist = null;
                        }


                        total_clickes_function_list();

                        count_ad_list_int = 1;
                        showAdslist1();

                        break;
                    }
                }
            }
        });


    }

    /**
     * Same counted-click gate as a list item, then action 2 opens the new_old screen, either at
     * once or after the interstitial closes.
     */
    public void new_old_list() {


        id_total_clickes_list++;
        if (id_total_clickes_list > 4) {
            id_total_clickes_list = 0;
        } else {
            if (mInterstitialAdlist != null)
                mInterstitialAdlist = null;
        }

        total_clickes_function_list();

        count_ad_list_int = 2;
        showAdslist1();

    }


    /**
     * Passes the catalogue size and the count of favorite ids above 200 to the favorite screen,
     * then goes through the same counted-click gate with action 5.
     */
    public void list_to_favorites() {

        bundle1_list.putInt("contents_size_list", contents_size_list);
        bundle1_list.putInt("add_songs_check", add_songs_check);
        id_total_clickes_list++;
        if (id_total_clickes_list > 4) {
            id_total_clickes_list = 0;
        } else {
            if (mInterstitialAdlist != null)
                mInterstitialAdlist = null;
        }

        total_clickes_function_list();

        count_ad_list_int = 5;
        showAdslist1();


    }


    /**
     * Up to API 18 the app-specific external folders read next need WRITE_EXTERNAL_STORAGE, so the
     * check is made only there; later versions go straight on.
     */
    public void all_downloaded_list() {


        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (ismyPermissionGrantedlist()) {
                alldownloadsintent();
            } else {

                Toast.makeText(getApplicationContext(), getString(R.string.toast_permission), Toast.LENGTH_SHORT).show();

            }

        } else {
            alldownloadsintent();
        }


    }

    /**
     * Counts files in the app's "songs" external folder and picks an outcome from that count and
     * the pending-download record. A missing or empty folder gives a no-downloads toast. With a
     * record (both enqueue ids set) and exactly one file, only the unfinished-download toast
     * appears and nothing opens. With a record and two or more files, action 3 opens the downloads
     * screen with that toast. With no record, action 33 opens it without the toast.
     */
    public void alldownloadsintent() {

        applictionFile_list = new File(String.valueOf(getExternalFilesDir("songs")));
        applictionFile_list1 = new File(String.valueOf(getExternalFilesDir("lyrics")));


        SharedPreferences settings_enqueue = getSharedPreferences("dm_enqueue_data",
                MODE_PRIVATE);
        String id___enqueue_1 = settings_enqueue.getString("id_enqueue_1", null);
        String id___enqueue_2 = settings_enqueue.getString("id_enqueue_2", null);
        id_enqueue_song_name_list = settings_enqueue.getString("id_enqueue_song_name", null);
        int id___enqueue_3 = 0;

        if (applictionFile_list.exists()) {

            // listFiles returns null when the path is not a readable directory, which leaves the
            // count at 0.
            File[] f_list = applictionFile_list.listFiles();

            if (f_list != null)
                id___enqueue_3 = f_list.length;


            if (id___enqueue_3 > 0) {

                if (id___enqueue_1 != null && id___enqueue_2 != null) {


                    if (id___enqueue_3 == 1) {
                        Toast.makeText(getApplicationContext(), id_enqueue_song_name_list + " : " + getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();
                    } else {
                        // The click counter is bumped only on the two paths that open the
                        // downloads screen.
                        id_total_clickes_list++;
                        if (id_total_clickes_list > 4) {
                            id_total_clickes_list = 0;
                        } else {
                            if (mInterstitialAdlist != null)
                                mInterstitialAdlist = null;
                        }
                        total_clickes_function_list();

                        count_ad_list_int = 3;
                        showAdslist1();
                    }
                } else {

                    id_total_clickes_list++;
                    if (id_total_clickes_list > 4) {
                        id_total_clickes_list = 0;
                    } else {
                        if (mInterstitialAdlist != null)
                            mInterstitialAdlist = null;
                    }
                    total_clickes_function_list();

                    count_ad_list_int = 33;
                    showAdslist1();

                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_no_downloads), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_no_downloads), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onPause() {
        // Pauses the banner while the screen is hidden; onResume resumes it.
        if (mAdViewlist != null) {
            mAdViewlist.pause();
        }
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mAdViewlist != null) {
            mAdViewlist.resume();
        }

        // Runs the pending action once the full-screen interstitial returns focus. The same codes
        // are handled in showAdslist1 for the no-ad case, so a new code must be added in both
        // places. Actions that open a screen destroy the banner first.
        if (count_ad_list_int == 1) {

            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            Intent intent_play_list = new Intent(this, Player.class);
            intent_play_list.putExtras(bundle1_list);
            startActivity(intent_play_list);
        } else if (count_ad_list_int == 2) {
            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            Intent intent_new_old = new Intent(this, new_old.class);
            startActivity(intent_new_old);


        } else if (count_ad_list_int == 3) {
            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            Toast.makeText(getApplicationContext(), id_enqueue_song_name_list + " : " + getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();
            Intent intentalld = new Intent(this, already_downloaded.class);
            startActivity(intentalld);
        } else if (count_ad_list_int == 33) {
            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            Intent intentalld = new Intent(this, already_downloaded.class);
            startActivity(intentalld);
        } else if (count_ad_list_int == 4) {
            // Action 4 only reloads. After the ad was shown, onAdShowedFullScreenContent cleared
            // its reference, so a new one is requested.
            if (mInterstitialAdlist == null) {


                showAdslist();
            }

        } else if (count_ad_list_int == 5) {
            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            Intent intent = new Intent(this, favorite.class);
            intent.putExtras(bundle1_list);
            startActivity(intent);
        }
        // Clearing the action means an ordinary return to this screen, such as coming back from
        // Player, starts nothing.
        count_ad_list_int = 0;


    }

    /**
     * Loads a new request into the layout's banner view; also called from the banner's onAdClosed.
     */
    public void showbanneradslist() {


        Log.i("TAG_benner_list", "banner requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewlist.loadAd(adRequest);

    }

    /**
     * Starts an asynchronous interstitial load with the ad unit id from resources. On success the
     * ad is stored in mInterstitialAdlist with a full-screen callback attached. On failure the
     * reference stays null and no retry is made here, so clicks navigate without an ad until this
     * runs again.
     */
    public void showAdslist() {


        Log.i("TAG_int_list", "int requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(List.this, getString(R.string.int_id), adRequest, new InterstitialAdLoadCallback() {


            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAdlist = interstitialAd;
                Log.i("TAG_int_list", "onAdLoaded");


                mInterstitialAdlist.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG_int_list", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        if (mInterstitialAdlist != null)
                            mInterstitialAdlist = null;

                        Log.d("TAG_int_list", "The ad failed to show.");

                        // With the count at 4, the next counted click takes it to 5, which keeps
                        // the next ad. The count is saved, then showAdslist1 runs the pending
                        // action directly because the reference is now null.
                        id_total_clickes_list = 4;

                        total_clickes_function_list();
                        showAdslist1();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        if (mInterstitialAdlist != null)
                            mInterstitialAdlist = null;
                        Log.d("TAG_int_list", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                if (mInterstitialAdlist != null)
                    mInterstitialAdlist = null;
                Log.i("TAG_int_list", "The int ad failed to load " + loadAdError.getMessage());


            }


        });
    }

    /**
     * If an interstitial is loaded, shows it and leaves count_ad_list_int set for onResume to act
     * on; otherwise runs the pending action now and clears it.
     */
    public void showAdslist1() {

        if (mInterstitialAdlist != null) {


            mInterstitialAdlist.show(this);
        } else {
            Log.d("TAG_int_list", "The interstitial ad wasn't ready yet.");
            if (count_ad_list_int == 1) {

                if (mAdViewlist != null) {
                    mAdViewlist.destroy();
                }


                Intent intent_play_list = new Intent(this, Player.class);
                intent_play_list.putExtras(bundle1_list);
                startActivity(intent_play_list);
            } else if (count_ad_list_int == 2) {
                if (mAdViewlist != null) {
                    mAdViewlist.destroy();
                }


                Intent intent_new_old = new Intent(this, new_old.class);
                startActivity(intent_new_old);


            } else if (count_ad_list_int == 3) {
                if (mAdViewlist != null) {
                    mAdViewlist.destroy();
                }


                Toast.makeText(getApplicationContext(), id_enqueue_song_name_list + " : " + getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();
                Intent intentalld = new Intent(this, already_downloaded.class);
                startActivity(intentalld);
            } else if (count_ad_list_int == 33) {
                if (mAdViewlist != null) {
                    mAdViewlist.destroy();
                }


                Intent intentalld = new Intent(this, already_downloaded.class);
                startActivity(intentalld);
            } else if (count_ad_list_int == 4) {
                // With no ad loaded, action 4 only requests a new interstitial.
                if (mInterstitialAdlist == null) {
                    count_ad_list_int = 0;
                    showAdslist();
                }

            } else if (count_ad_list_int == 5) {
                if (mAdViewlist != null) {
                    mAdViewlist.destroy();
                }


                Intent intent = new Intent(this, favorite.class);
                intent.putExtras(bundle1_list);
                startActivity(intent);
            }
            count_ad_list_int = 0;


        }


    }


    /**
     * Opens the developer page through the market: scheme. If no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and the web page is opened instead,
     * over http up to API 20 and over https above that.
     */
    public void more_apps_list() {


        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(Uri.parse("market://developer?id=sample+developer"));

            startActivity(intent1);
        } catch (ActivityNotFoundException e) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("http://play.google.com/store/apps/developer?id=sample+developer"));

                startActivity(intent2);

            } else {
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=sample+developer"));

                startActivity(intent3);
            }

        }


    }


    /**
     * The first press only warns. The second destroys the banner, finishes this activity and those
     * below it in the task with the same affinity, then ends the process with System.exit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressed == 2) {
            if (mAdViewlist != null) {
                mAdViewlist.destroy();
            }


            finishAffinity();
            System.exit(0);
        } else {
            doubleBackToExitPressed += 1;
            Toast.makeText(getApplicationContext(), getString(R.string.toast_exit), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Toggles playback on the static Player.mediaPlayer, which this screen never creates, and
     * saves the new state through play_pause_1_list.
     */
    public void play_pause_list() {
        if (play_song_is_playing_list == 1) {


            Player.mediaPlayer.pause();
            play_song_is_playing_list = 0;
            play_pause_1_list();

            // Only pauses are counted here, against a lower limit than the navigation clicks.
            // Example: the shared count is 3 from earlier clicks; one pause makes it 4, which is
            // over 3, so the count resets and action 4 shows a loaded ad or else requests one.
            // Below the limit the new count is kept in memory only.
            id_total_clickes_list++;
            if (id_total_clickes_list > 3) {
                id_total_clickes_list = 0;
                total_clickes_function_list();
                count_ad_list_int = 4;
                showAdslist1();
            }

        } else if (play_song_is_playing_list == 0) {

            Player.mediaPlayer.start();
            play_song_is_playing_list = 1;
            play_pause_1_list();


        }

    }

    /**
     * Writes the in-memory count to "id_total_clickes" as a string, which onCreate parses back.
     * commit() writes synchronously, so the value is stored before the next screen starts and
     * reads it.
     */
    public void total_clickes_function_list() {

        SharedPreferences settings_pause = getSharedPreferences("play_pause_data",
                MODE_PRIVATE);
        String previous_total_clickes = settings_pause.getString("id_total_clickes", null);
        if (previous_total_clickes != null) {
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_total_clickes");
            edit_pause.commit();

        }
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_total_clickes", String.valueOf(id_total_clickes_list));
        edit_pause.commit();


    }

    /**
     * Clears the old play state, then stores the current one as "0" or "1"; onCreate shows the
     * play/pause button whenever this key exists.
     */
    public void play_pause_1_list() {


        play_pause_2_list();
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data",
                MODE_PRIVATE);
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_play_song_is_playing", String.valueOf(play_song_is_playing_list));
        edit_pause.commit();


    }

    /**
     * Removes the saved play state if there is one.
     */
    public void play_pause_2_list() {

        SharedPreferences settings_pause = getSharedPreferences("play_pause_data",
                MODE_PRIVATE);
        String previous_play_state = settings_pause.getString("id_play_song_is_playing", null);
        if (previous_play_state != null) {
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_play_song_is_playing");
            edit_pause.commit();

        }


    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; called only on API 18 and below.
     */
    public boolean ismyPermissionGrantedlist() {
        return PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED;
    }


    /**
     * Holds two references. fullsongpath is what the rows show and is swapped by the filter, while
     * filterfullsongpath always points at the list given to the constructor and is what every
     * search runs over. Row ids are song ids, not positions.
     */
    public class MyCustomAdapter extends BaseAdapter implements Filterable {
        ArrayList<Songinfofavorite> fullsongpath, myfiltered1;
        final ArrayList<Songinfofavorite> filterfullsongpath;
        CustomFilter filter;

        MyCustomAdapter(ArrayList<Songinfofavorite> fullsongpath) {
            this.fullsongpath = fullsongpath;
            this.filterfullsongpath = fullsongpath;
        }

        @Override
        public int getCount() {
            return fullsongpath.size();
        }

        @Override
        public Object getItem(int position) {
            return fullsongpath.get(position).song_name;
        }

        @Override
        public long getItemId(int position) {
            // Returning song_id lets the item click find the song in the activity's full list even
            // after filtering.
            return fullsongpath.get(position).song_id;
        }

        /**
         * Inflates a fresh row on every call without reusing convertView, so each row gets its own
         * click listener bound to its position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            convertView = inflater.inflate(R.layout.items, parent, false);

            TextView txt = convertView.findViewById(R.id.textView);
            txt.setText(fullsongpath.get(position).song_name);

            Button fvrt = convertView.findViewById(R.id.favoraite_button);

            // The flag is reset first and then set from preferences, so a row never keeps a flag
            // left by the song that earlier sat at the same position.
            isButtonClickedfavorite[position] = false;

            settings_favorite = getSharedPreferences("favorite_list_db_new",
                    MODE_PRIVATE);

            // Favorites live in "favorite_list_db_new" under two keys built from the favorite id;
            // for song_id_fav 3 these are "favorite_song_name3" and "favorite_song_id3". A song
            // counts as a favorite only when the name key exists and the stored id matches.
            String checkfavoriteSongname = settings_favorite.getString("favorite_song_name" + fullsongpath.get(position).song_id_fav,
                    null);

            String Previousfavoriteid = settings_favorite.getString("favorite_song_id" + fullsongpath.get(position).song_id_fav,
                    null);


            // parseInt needs the id key to exist whenever the name key does; the toggle below
            // always writes both keys together and removes both together.
            if (checkfavoriteSongname != null && (Integer.parseInt(Previousfavoriteid) == fullsongpath.get(position).song_id_fav)) {

                isButtonClickedfavorite[position] = true;
                fvrt.setBackgroundResource(R.drawable.favorite_icon2);

            }

            fvrt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (v.getId() == R.id.favoraite_button) {

                        // Flips the row's flag and its icon. Adding writes both keys; removing
                        // deletes both only if the name key is present.
                        isButtonClickedfavorite[position] = !isButtonClickedfavorite[position];

                        v.setBackgroundResource(isButtonClickedfavorite[position] ? R.drawable.favorite_icon2 : R.drawable.favorite_icon1);

                        if (isButtonClickedfavorite[position]) {

                            settings_favorite = getSharedPreferences("favorite_list_db_new",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor edit_favorite = settings_favorite.edit();
                            edit_favorite.putString("favorite_song_name" + fullsongpath.get(position).song_id_fav,
                                    fullsongpath.get(position).song_name);
                            edit_favorite.putString("favorite_song_id" + fullsongpath.get(position).song_id_fav,
                                    String.valueOf(fullsongpath.get(position).song_id_fav));
                            edit_favorite.commit();
                            Toast.makeText(getApplicationContext(), getString(R.string.favorite_added_true), Toast.LENGTH_SHORT).show();
                        } else {
                            String checkfavoriteSongname = settings_favorite.getString("favorite_song_name" + fullsongpath.get(position).song_id_fav,
                                    null);
                            if (checkfavoriteSongname != null) {
                                settings_favorite = getSharedPreferences("favorite_list_db_new",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor edit_favorite = settings_favorite.edit();
                                edit_favorite.remove("favorite_song_name" + fullsongpath.get(position).song_id_fav);
                                edit_favorite.remove("favorite_song_id" + fullsongpath.get(position).song_id_fav);
                                edit_favorite.commit();

                            }


                            Toast.makeText(getApplicationContext(), getString(R.string.favorite_added_false), Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            });


            return convertView;
        }

        @Override
        public Filter getFilter() {
            // One filter per adapter, created on first use.
            if (filter == null) {

                filter = new CustomFilter();

            }
            return filter;
        }

        /**
         * Case-insensitive substring search over song names.
         */
        class CustomFilter extends Filter {


            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // performFiltering runs off the main thread. Matches go back through the field
                // myfiltered1 rather than results.values, and publishResults installs them on the
                // main thread.
                myfiltered1 = new ArrayList<>();
                if (constraint != null && constraint.length() > 0)

                {
                    // Query and names are both upper-cased, so matching ignores case in scripts
                    // that have it; for example, "ab" matches a name containing "AB" or "Ab".
                    constraint = constraint.toString().toUpperCase();
                    ArrayList<Songinfofavorite> filter2 = new ArrayList<>();

                    for (int i = 0; i < filterfullsongpath.size(); i++) {

                        if (filterfullsongpath.get(i).song_name.toUpperCase().contains(constraint)) {
                            // Matches are copies carrying the same name, song id and favorite id,
                            // so clicks and favorite keys still resolve.
                            filter2.add(new Songinfofavorite(filterfullsongpath.get(i).song_name, filterfullsongpath.get(i).song_id, filterfullsongpath.get(i).song_id_fav));

                        }

                    }
                    myfiltered1 = filter2;
                    results.count = filter2.size();
                } else {

                    // A null or empty query restores the original list.
                    myfiltered1 = filterfullsongpath;
                    results.count = filterfullsongpath.size();

                }


                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // notifyDataSetChanged makes the ListView call getView again for the new rows.
                fullsongpath = myfiltered1;
                notifyDataSetChanged();

            }
        }
    }


}

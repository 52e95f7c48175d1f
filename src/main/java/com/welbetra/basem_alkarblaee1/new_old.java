/*
 * Fetches a song catalogue as JSON with Volley, lists only the songs not yet saved in the app's
 * external "songs" folder, and queues a tapped song's lyrics and audio with DownloadManager.
 * onCreate wires the buttons and restores the play/pause and click counters from the
 * "play_pause_data" preferences. It then calls my_json_call, whose response fills
 * check_songs_array and hands off to listnewold, which builds the visible list. Pending download
 * ids live in the "dm_enqueue_data" preferences: while both are present, taps are refused, and the
 * onComplete receiver clears them when the second download ends. Every exit from the screen goes
 * through showAdsnewold1, and count_ad_newold_int records which screen that method, or onResume
 * after an interstitial, should open next.
 */
package com.welbetra.basem_alkarblaee1;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class new_old extends AppCompatActivity {



    /**
     * Per-tap arrays of length two: index 0 is the lyrics download and index 1 the song download,
     * so the same index selects URL, target folder and suffix.
     */
    String[] path_songs_lyrics_file_newold;
    String[] path_songs_lyrics_extinsion_newold;
    String[] path_songs_lyrics_newold;
    Button media_player_play_pause_newold,button_retray;

    ListView ls1;

    String song_name_txt_newold,song_name_download_newold,server_song_name_newold,server_song_path_download_newold;


    /**
     * Point at the app's external "songs" and "lyrics" folders; on API 20 and below without
     * storage permission they stay null.
     */
    File applictionFilesongs_newold,applictionFile_newold;
    /**
     * to_server_songs_number_newold is the catalogue's declared count; the tap loop is bounded by
     * that count plus one, and the other field is that count minus the songs already on disk.
     */
    int to_server_songs_number_newold,after_chech_to_server_songs_number_newold,to_code_mp3_number_on_click_newold;



    /**
     * id_url_change counts catalogue attempts for the fallback-URL switch in button_retray;
     * id_dm_started is 1 when the tapped song's enqueue succeeded; array_downloaded_all_newold
     * counts songs already on disk plus those queued here; play_song_is_playing_newold is 1 while
     * playing and 0 while paused; id_total_clickes_newold paces interstitials.
     */
    int id_url_change=0,
            id_dm_started=0,array_downloaded_all_newold=0,song_number_newold,play_song_is_playing_newold,id_total_clickes_newold;

    /**
     * Replaced by each onCreate and registered only after a successful enqueue.
     */
    static BroadcastReceiver onComplete;

    /**
     * Slot 0 holds the lyrics download id and slot 1 the song download id; only the id in slot 1
     * is matched on completion.
     */
    final long[] enqueue = new long[2];

    /**
     * Pending song name read back from preferences for the toasts in
     * function_to_already_downloaded, onResume and showAdsnewold1.
     */
    String id_enqueue_song_name_newold_to_alreay;


    private InterstitialAd mInterstitialAdnewold;
    private AdView mAdViewnewold;
    /**
     * Chosen destination after an interstitial: 1 opens List, 2 and 22 open already_downloaded (2
     * also shows the unfinished-download toast), 3 reloads the interstitial, 0 does nothing.
     */
    private int count_ad_newold_int=0;

    Button all_downloaded_newold,info_downloaded,more_apps_new_old;


    /**
     * The catalogue URL and the prefix of download URLs, each with a fallback, and the suffixes of
     * lyrics and song files.
     */
    private static final String
            TAG_json = "MyTag_json",
    download_url_prefix = ApiHelper.my_f_u_s,
            catalogue_url = ApiHelper.my_f_u_j,
            lyrics_suffix = ApiHelper.my_f_u_j_ext_t,
            song_suffix = ApiHelper.my_f_u_j_ext_s,
    download_url_prefix_fallback = ApiHelper.my_f_u_s1,
    catalogue_url_fallback = ApiHelper.my_f_u_j1;

    /**
     * The catalogue URL used by my_json_call and the prefix used for download URLs; both may be
     * switched to their fallbacks on API 20 and below.
     */
    private String catalogue_url_in_use,download_url_prefix_in_use ;




    ProgressBar my_spinner_new_old;
    RequestQueue requestQueue;


    /**
     * Every catalogue song in server order, with song_id 1000 when the song file is already on
     * disk and its 1-based position otherwise.
     */
    ArrayList<Songinfonewold> check_songs_array;


    /**
     * Songs still to download, numbered 1..n without gaps so that song_id minus one is the list
     * position; the adapter reads this same object.
     */
    final ArrayList<Songinfonewold> fullsongpathnewold = new ArrayList<>();


    /**
     * Built over the same list object, so items added to fullsongpathnewold later are seen without
     * handing a new list to the adapter.
     */
    final MyCustomAdapter1 myadapter1 = new MyCustomAdapter1(fullsongpathnewold);

    SearchView search_place_newold;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_new_old);


        button_retray =findViewById(R.id.button_retray);
        button_retray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_retray();
            }
        });

        media_player_play_pause_newold=findViewById(R.id.media_player_play_pause_newold);
        media_player_play_pause_newold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        play_pause_new_old();
                    }
                });


        all_downloaded_newold=findViewById(R.id.all_downloaded_newold);
        all_downloaded_newold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                function_to_already_downloaded();
            }
        });


        info_downloaded=findViewById(R.id.info_downloaded);
        info_downloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                info_downloaded();

            }
        });

        more_apps_new_old=findViewById(R.id.more_apps_new_old);
        more_apps_new_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                more_apps_new_old();


            }
        });


        // Only API 20 and below check storage permission here; when it is missing, the user is
        // sent to List and to this app's settings page, and the folder fields stay null.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            if (ismyPermissionGranted()) {
                applictionFilesongs_newold = new File(String.valueOf(getExternalFilesDir("songs")));
                applictionFile_newold = new File(String.valueOf(getExternalFilesDir("lyrics")));

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_permission), Toast.LENGTH_LONG).show();

                Intent intent_list = new Intent(this, List.class);
                startActivity(intent_list);

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                // Needed because the settings screen is launched as a separate task from this
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            }
        }else{
            applictionFilesongs_newold = new File(String.valueOf(getExternalFilesDir("songs")));
            applictionFile_newold = new File(String.valueOf(getExternalFilesDir("lyrics")));
        }


        // Start with the primary catalogue URL and download prefix; the fallbacks are chosen later
        // only on API 20 and below.
        catalogue_url_in_use=catalogue_url;
        download_url_prefix_in_use=download_url_prefix;


        requestQueue=Volley.newRequestQueue(this);
        my_spinner_new_old=findViewById(R.id.my_spinner_new_old);


        Toast.makeText(getApplicationContext(), getString(R.string.toast_loading), Toast.LENGTH_SHORT).show();




        search_place_newold= findViewById(R.id.search_place);




        mAdViewnewold=findViewById(R.id.adViewnewold);
        showbanneradsnewold();


        // The banner listener only logs, except that closing a banner requests a fresh one.
        mAdViewnewold.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("TAG_banner_newold","banner onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("TAG_banner_newold","banner failed to Load  "+adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                Log.i("TAG_banner_newold","banner ad opened");
            }

            @Override
            public void onAdClicked() {
                Log.i("TAG_banner_newold","banner ad clicked");
            }


            @Override
            public void onAdClosed() {
                Log.i("TAG_banner_newold","banner ad closed");
                showbanneradsnewold();
            }
        });




        // Preloads the interstitial early so it may already be loaded when showAdsnewold1 is first
        // called.
        showAdsnewold();




        // Both values are stored as strings; a missing play state means nothing was ever played or
        // paused here, so the play/pause button is hidden.
        final SharedPreferences settings_pause = getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);
        String checkplay = settings_pause.getString("id_play_song_is_playing",null);
        String id_total_clickes_newold_str = settings_pause.getString("id_total_clickes",null);


        if(checkplay == null) {



            media_player_play_pause_newold.setVisibility(View.GONE);


        }else {

            play_song_is_playing_newold=Integer.parseInt(checkplay);

            media_player_play_pause_newold.setVisibility(View.VISIBLE);

        }





        // With no stored counter, pacing starts from zero.
        if(id_total_clickes_newold_str == null) {



            id_total_clickes_newold=0;



        }else {

            id_total_clickes_newold=Integer.parseInt(id_total_clickes_newold_str);


        }



        // The download id defaults to -1 when the extra is absent, which matches no slot that
        // holds a real enqueue id.
        onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {



                if (enqueue[1]==intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {


                    SharedPreferences mSharedPref = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSharedPref.edit();
                    // Clearing removes both ids and the song name, which is what lets onItemClick
                    // accept a new tap and function_to_already_downloaded take its no-pending
                    // path.
                    editor.clear();
                    editor.commit();


                }
            }
        };

        // installIfNeeded updates the platform security provider through Google Play services
        // before the HTTPS fetch; on success id_url_change goes from 0 to 1 and the primary URL is
        // used.
        try{

            ProviderInstaller.installIfNeeded(this);

            Log.d("TAG_KKK_TAG0","  ok ");



                    id_url_change=id_url_change+1;
                    my_json_call();



        }
        catch (GooglePlayServicesRepairableException e) {

            // Whichever provider error occurs, API 20 and below switch to the fallback catalogue
            // URL and the fetch still runs, so the list can load without the provider update.
            GoogleApiAvailability.getInstance().showErrorNotification(this,
                    e.getConnectionStatusCode());


            Log.d("TAG_KKK_TAG1","  "+e.getConnectionStatusCode());

            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                catalogue_url_in_use=catalogue_url_fallback;
            }


            my_json_call();


        }
        catch (GooglePlayServicesNotAvailableException e) {

            Log.d("TAG_KKK_TAG2","  "+e.toString());

            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                catalogue_url_in_use=catalogue_url_fallback;
            }

            my_json_call();

        }



    }





    /**
     * Expects an object with a "songs_number" array whose first entry holds
     * "to_server_songs_number", and a "server_songs" array of objects each with "server_song_name"
     * and "server_song_path_download".
     */
    public void my_json_call() {


        Log.d("TAG_myFiles_j","value1  "+catalogue_url_in_use);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, catalogue_url_in_use , null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            JSONArray songs_number = response.getJSONArray("songs_number");

                            JSONObject songs_number_obj = songs_number.getJSONObject(0);

                            to_server_songs_number_newold =songs_number_obj.getInt("to_server_songs_number");



                            // Plus one because the tap loop counts iss from 0 and must reach the
                            // last 1-based id: for 5 songs the bound is 6, so iss runs 0..5 and id
                            // 5 can match.
                            to_code_mp3_number_on_click_newold=to_server_songs_number_newold+1;


                            // Starts at the declared total and loses one per song found on disk: 5
                            // songs with 2 on disk leave 3.
                            after_chech_to_server_songs_number_newold = to_server_songs_number_newold;

                            // A fresh list on every response, so a repeated fetch does not append
                            // to an earlier result.
                            check_songs_array=new ArrayList<>();

                            JSONArray server_songs = response.getJSONArray("server_songs");

                            for(int i = 0; i<server_songs.length(); i++){

                                JSONObject server_song = server_songs.getJSONObject(i);


                                server_song_name_newold =server_song.getString("server_song_name");
                                server_song_path_download_newold =server_song.getString("server_song_path_download");

                                // The file name is the server song name plus the song suffix, the
                                // same name the download step writes into the "songs" folder, so a
                                // finished download is recognised here.
                                File file = new File(applictionFilesongs_newold, server_song_name_newold+song_suffix);

                                if(applictionFilesongs_newold != null && applictionFilesongs_newold.exists() && file.exists()){


                                    after_chech_to_server_songs_number_newold=after_chech_to_server_songs_number_newold-1;

                                    // 1000 is the sentinel listnewold uses to skip downloaded
                                    // songs; other songs get i+1 here, but listnewold renumbers
                                    // them anyway.
                                    check_songs_array.add(new Songinfonewold(server_song_name_newold,1000, server_song_path_download_newold));

                                }else{
                                    check_songs_array.add(new Songinfonewold(server_song_name_newold,i+1,server_song_path_download_newold));
                                }


                            }


                            Toast.makeText(getApplicationContext(), getString(R.string.toast_Hi), Toast.LENGTH_SHORT).show();

                            my_spinner_new_old.setVisibility(View.GONE);

                            listnewold();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            my_spinner_new_old.setVisibility(View.GONE);
                            button_retray.setVisibility(View.VISIBLE);
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        error.printStackTrace();

                        Log.e("TAG_kkk", error.toString());

                        Toast.makeText(getApplicationContext(), getString(R.string.toast_week_connection), Toast.LENGTH_SHORT).show();

                        my_spinner_new_old.setVisibility(View.GONE);

                        button_retray.setVisibility(View.VISIBLE);


                    }
                });


        // 5000 ms per attempt, with Volley's default retry count and backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The tag lets button_retray, onBackPressed and function_to_already_downloaded cancel a
        // request that is still pending.
        jsObjRequest.setTag(TAG_json);


        requestQueue.add(jsObjRequest);


    }



    /**
     * Cancels any pending fetch, then repeats the provider install and fetch. On API 20 and below
     * the attempt counter picks the URL: after onCreate it is 1, the first retry raises it to 2
     * with the primary URL, the second finds 2, switches to the fallback, resets and raises to 1,
     * and nothing shown switches back.
     */
    public void button_retray(){


        if(requestQueue!=null){requestQueue.cancelAll(TAG_json);}

        button_retray.setText(getString(R.string.button_retray));

        button_retray.setVisibility(View.GONE);



        try{

            ProviderInstaller.installIfNeeded(this);
            Log.d("TAG_KKK_TAG0","  ok ");


            my_spinner_new_old.setVisibility(View.VISIBLE);


            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {

                if(id_url_change == 2){

                    catalogue_url_in_use=catalogue_url_fallback;
                    id_url_change=0;
                }

            }


           id_url_change=id_url_change+1;
                    my_json_call();





        }
        catch (GooglePlayServicesRepairableException e) {

            // As in onCreate, a provider failure still shows the spinner and fetches, using the
            // fallback URL on API 20 and below.
            GoogleApiAvailability.getInstance().showErrorNotification(this,
                    e.getConnectionStatusCode());



            Log.d("TAG_KKK_TAG1","  "+e.getConnectionStatusCode());

            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                catalogue_url_in_use=catalogue_url_fallback;
            }



            my_spinner_new_old.setVisibility(View.VISIBLE);

            my_json_call();



        }
        catch (GooglePlayServicesNotAvailableException e) {

            Log.d("TAG_KKK_TAG2","  "+e.toString());


            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                catalogue_url_in_use=catalogue_url_fallback;
            }


            my_spinner_new_old.setVisibility(View.VISIBLE);

            my_json_call();

        }


    }



    /**
     * Splits check_songs_array into a count of downloaded songs and a renumbered list of the rest:
     * [1000, 2, 1000, 4] gives a count of 2 and two list items with ids 1 and 2.
     */
    public void listnewold(){


        int is=0;
        int id=1;
        while (is < check_songs_array.size()) {
            if (check_songs_array.get(is).song_id == 1000){

                array_downloaded_all_newold=array_downloaded_all_newold+1;

                // When every catalogue song is already on disk, the count reaches the list size,
                // so the user is sent on to the downloaded list and the scan stops.
                if(array_downloaded_all_newold == check_songs_array.size()){

                Toast.makeText(getApplicationContext(), getString(R.string.toast_all_downloads_done), Toast.LENGTH_SHORT).show();


                    function_to_already_downloaded();

                    break;

                }


            }else{
                fullsongpathnewold.add(new Songinfonewold(check_songs_array.get(is).song_name, id,check_songs_array.get(is).song_path));
                id++;
            }

            is++;
        }


        // Attaching the adapter after filling the list lets the first layout show every remaining
        // song.
        ls1=findViewById(R.id.l_v_n_o);

        ls1.setAdapter(myadapter1);


        // Each keystroke refilters; returning false leaves the SearchView's own handling in place.
        search_place_newold.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                myadapter1.getFilter().filter(newText);

                return false;
            }
        });

        // The id passed in is getItemId, which is the song's song_id even in a filtered view,
        // because filtered copies keep it; id 3 therefore always selects
        // fullsongpathnewold.get(2).
        ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {




                // Both stored ids being present means an earlier pair of downloads has not
                // finished, so the tap only shows a toast with that song's name.
                String id_enqueue_1 = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_1",null);
                String id_enqueue_2 = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_2",null);
                String id_enqueue_song_name = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_song_name",null);


                if(id_enqueue_1 == null || id_enqueue_2 == null) {



                    /*
                    *
                    *
                    * base function on click Item
                    *
                    *
                    * */

                    int iss = 0;
                    // Scans for an iss equal to the tapped id; the body runs at most once, and ids
                    // at or above the loop bound are ignored.
                    while (iss < to_code_mp3_number_on_click_newold) {
                        if (iss == id) {

                            // API 20 and below download from the alternate prefix.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {download_url_prefix_in_use=download_url_prefix_fallback;}
                            id_dm_started=0;

                            song_number_newold = (int) id;
                            song_name_txt_newold = fullsongpathnewold.get(song_number_newold - 1).song_name;
                            song_name_download_newold = fullsongpathnewold.get(song_number_newold - 1).song_path;


                            path_songs_lyrics_newold=new String[2];

                            // Each download URL is the prefix, the server's download path and the
                            // lyrics or song suffix.
                            path_songs_lyrics_newold[0]=download_url_prefix_in_use+song_name_download_newold+lyrics_suffix;
                            path_songs_lyrics_newold[1]=download_url_prefix_in_use+song_name_download_newold+song_suffix;


                            path_songs_lyrics_file_newold=new String[2];

                            path_songs_lyrics_file_newold[0]="lyrics";
                            path_songs_lyrics_file_newold[1]="songs";

                            path_songs_lyrics_extinsion_newold=new String[2];

                            path_songs_lyrics_extinsion_newold[0]=lyrics_suffix;
                            path_songs_lyrics_extinsion_newold[1]=song_suffix;





                            int isss=0;
                            while(isss < path_songs_lyrics_newold.length) {

                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path_songs_lyrics_newold[isss]));
                            request.setTitle(song_name_txt_newold);
                            // Saved under the display name plus suffix in the app's own "lyrics"
                            // or "songs" folder, the naming my_json_call checks for.
                            request.setDestinationInExternalFilesDir(new_old.this, path_songs_lyrics_file_newold[isss],song_name_txt_newold+path_songs_lyrics_extinsion_newold[isss]);

                                // Only the song request sets notification visibility explicitly;
                                // the lyrics request keeps the DownloadManager default.
                                if(isss == 1){
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                }


                                DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);


                                try {

                                    // The id is kept in the slot of the same index, so slot 1 is
                                    // the song download the receiver waits for.
                                    enqueue[isss] = manager.enqueue(request);


                                    if(isss == 1){id_dm_started=1;}



                                } catch (SecurityException e) {


                                    Log.e("Error", e.toString());


                                    Toast.makeText(getApplicationContext(), getString(R.string.toast_permission), Toast.LENGTH_LONG).show();


                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {



                                            Intent intent_dl = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            intent_dl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent_dl);

                                        } else {


                                            ActivityCompat.requestPermissions(new_old.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


                                            Intent intent_dl = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            intent_dl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent_dl);


                                        }
                                    }

                                } catch (IllegalArgumentException e) {

                                    Toast.makeText(getApplicationContext(), getString(R.string.toast_enable_dm), Toast.LENGTH_LONG).show();



                                    try {
                                        final Intent intent_d2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent_d2.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                                        intent_d2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent_d2);
                                    } catch (ActivityNotFoundException e1) {



                                        e1.printStackTrace();
                                        final Intent intent_d3 = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                        intent_d3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent_d3);

                                    }


                                }


                                isss++;
                            }



                            // Runs only if this tap's song enqueue succeeded, since the receiver
                            // waits for the id in slot 1.
                            if(id_dm_started == 1){


                                SharedPreferences mSharedPref = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mSharedPref.edit();
                                editor.putString("id_enqueue_1", String.valueOf(enqueue[0]));
                                editor.putString("id_enqueue_2", String.valueOf(enqueue[1]));
                                editor.putString("id_enqueue_song_name", song_name_txt_newold);
                                editor.commit();






                                // Registered only now, so completion broadcasts are handled only
                                // after this screen has queued something.
                                registerReceiver(onComplete,
                                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));



                                search_place_newold.clearFocus();



                                // song_number_newold minus one is the tapped song's position,
                                // because the list ids were contiguous before this removal.
                                fullsongpathnewold.remove(song_number_newold - 1);


                                array_downloaded_all_newold=array_downloaded_all_newold+1;

                                // Once the queued plus on-disk count equals the catalogue size,
                                // nothing is left to list, so the screen exits through
                                // onBackPressed.
                                if(array_downloaded_all_newold == check_songs_array.size()){

                                    Toast.makeText(getApplicationContext(), getString(R.string.toast_all_downloads_done), Toast.LENGTH_SHORT).show();


                                    onBackPressed();


                                }else{

                                    // Renumbers from 1 so that id minus one is still a position:
                                    // removing id 2 from ids [1,2,3] leaves [1,3], which becomes
                                    // [1,2].
                                    int iss3=0;
                                    int new_id=1;

                                    while (iss3 < fullsongpathnewold.size()) {

                                        fullsongpathnewold.get(iss3).song_id = new_id;

                                        iss3++;
                                        new_id++;

                                    }

                                    myadapter1.notifyDataSetChanged();
                                    myadapter1.getFilter().filter(search_place_newold.getQuery());
                                }




                            }




                            // Stops the scan after the matching id has been handled.
                            break;

                        }
                        iss++;
                    }




                }else {

                    Toast.makeText(getApplicationContext(), id_enqueue_song_name+" : "+getString(R.string.toast_download_unfineshed), Toast.LENGTH_SHORT).show();

                }




            }
        }
        );

    }





    /**
     * Holds two references: fullsongpathnewold is what the list shows and is swapped by filtering,
     * and filterfullsongpath is always the activity's master list; the constructor points both at
     * the same object.
     */
    public class MyCustomAdapter1 extends BaseAdapter implements Filterable{

        ArrayList<Songinfonewold> fullsongpathnewold, myfiltered1;

        final ArrayList<Songinfonewold> filterfullsongpath;

        CustomFilter filter;

        MyCustomAdapter1(ArrayList<Songinfonewold> fullsongpathnewold) {
            this.fullsongpathnewold = fullsongpathnewold;
            this.filterfullsongpath = fullsongpathnewold;

        }

        @Override
        public int getCount() {

            return fullsongpathnewold.size();
        }

        @Override
        public Object getItem(int i) {

            return fullsongpathnewold.get(i).song_name;
        }

        @Override
        public long getItemId(int i) {

            // Hands song_id to onItemClick as its id argument, which is how a tap in a filtered
            // view finds the right song in the master list.
            return fullsongpathnewold.get(i).song_id;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a new row on every call instead of reusing the recycled view.
            view = getLayoutInflater().inflate(R.layout.items1,viewGroup,false);

            TextView textview = view.findViewById(R.id.textView);

            textview.setText(fullsongpathnewold.get(i).song_name);


            return view;
        }

        @Override
        public Filter getFilter() {

            // Created once and reused for every query.
            if(filter == null){

                filter = new CustomFilter();

            }


            return filter;
        }


        class CustomFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                myfiltered1 = new ArrayList<>();



                if(constraint != null && constraint.length() > 0){


                    constraint = constraint.toString().toUpperCase();

                    ArrayList<Songinfonewold> filters1 = new ArrayList<Songinfonewold>();


                    for(int i = 0; i<filterfullsongpath.size(); i++){

                        if(filterfullsongpath.get(i).song_name.toUpperCase().contains(constraint)){

                            // Copies keep the original song_id, so a tap on a filtered row still
                            // maps to its master position.
                            filters1.add(new Songinfonewold(filterfullsongpath.get(i).song_name, filterfullsongpath.get(i).song_id,filterfullsongpath.get(i).song_path));
                        }

                    }

                    myfiltered1 = filters1 ;

                    // The matches go through the myfiltered1 field rather than results.values, and
                    // publishResults reads that field.
                    results.count = myfiltered1.size();


                }else {


                    myfiltered1 = filterfullsongpath;
                    results.count = filterfullsongpath.size();


                }


                return results;


            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Switches the displayed list to the filter result and redraws.
                fullsongpathnewold = myfiltered1;
                notifyDataSetChanged();

            }
        }

    }







    /**
     * Needs at least one file in the songs folder. With no pending download it pays one ad-pacing
     * step and goes to already_downloaded (code 22). With one pending, a folder holding one file
     * only shows a toast, while more files lead to already_downloaded with the unfinished-download
     * toast (code 2).
     */
    public void function_to_already_downloaded(){


                 String id_enqueue_1 = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_1",null);
                 String id_enqueue_2 = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_2",null);
                 id_enqueue_song_name_newold_to_alreay = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE).getString("id_enqueue_song_name",null);





                if (applictionFilesongs_newold.exists()) {


                    File[] files = applictionFilesongs_newold.listFiles();



                    if ((files != null ? files.length : 0) > 0) {


                        if(id_enqueue_1 == null || id_enqueue_2 == null) {
                            if(requestQueue!=null){requestQueue.cancelAll(TAG_json);}
                            // Pacing rule: a counter that passes 4 resets to 0 and keeps the
                            // loaded interstitial; otherwise the interstitial is dropped so
                            // showAdsnewold1 navigates at once. With the counter at 4, this action
                            // makes it 5, resets it and may show the ad, so one action in five can
                            // show one.
                            id_total_clickes_newold=id_total_clickes_newold+1;

                            if(id_total_clickes_newold>4){

                                id_total_clickes_newold=0;
                            }else{

                                if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}

                            }



                            // The counter is saved on each of these actions so the pacing carries
                            // over into the next onCreate.
                            total_clickes_function_newold();


                            count_ad_newold_int=22;

                            showAdsnewold1();


                        }else{

                            if(files.length == 1){



                                // Shows only the pending song's name and a notice, without leaving
                                // the screen or counting the action.
                                Toast.makeText(getApplicationContext(), id_enqueue_song_name_newold_to_alreay+" : "+getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();

                            }else{

                                if(requestQueue!=null){requestQueue.cancelAll(TAG_json);}
                                id_total_clickes_newold=id_total_clickes_newold+1;

                                if(id_total_clickes_newold>4){

                                    id_total_clickes_newold=0;

                                }else{

                                    if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}
                                }

                                total_clickes_function_newold();

                                count_ad_newold_int=2;
                                showAdsnewold1();

                            }

                        }



                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.toast_no_downloads), Toast.LENGTH_SHORT).show();
                    }



                } else {

                    Toast.makeText(getApplicationContext(), getString(R.string.toast_no_downloads), Toast.LENGTH_SHORT).show();

                }


    }




    public void info_downloaded(){

        // Opens the info_download dialog fragment with no tag.
        new info_download().show(getSupportFragmentManager(), null);
    }







    @Override
    protected void onPause() {
        // Pauses the banner while the activity is in the background; onResume resumes it.
        if (mAdViewnewold != null) {
            mAdViewnewold.pause();

        }
        super.onPause();
    }


    /**
     * Does not call super, so back always leaves through the pacing and ad path, with code 1
     * leading to List.
     */
    @Override
    public void onBackPressed() {

        if(requestQueue!=null){requestQueue.cancelAll(TAG_json);}

        id_total_clickes_newold=id_total_clickes_newold+1;

        if(id_total_clickes_newold>4){

            id_total_clickes_newold=0;
        }else{

            if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}
        }



        total_clickes_function_newold();


        count_ad_newold_int=1;
        showAdsnewold1();


    }



    /**
     * After a shown interstitial is dismissed the activity resumes here, and the stored code picks
     * where to go. The code is then cleared, so a later resume stays on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (mAdViewnewold != null) {
            mAdViewnewold.resume();
        }
        // Code 1 destroys the banner before leaving for List.
        if(count_ad_newold_int == 1){
            if (mAdViewnewold != null) {
                mAdViewnewold.destroy();
            }

            Intent intent_b_n = new Intent(this,List.class);
            startActivity(intent_b_n);


        }else
        if(count_ad_newold_int == 2){
            if (mAdViewnewold != null) {
                mAdViewnewold.destroy();
            }

            // Code 2 repeats the unfinished-download toast before opening already_downloaded.
            Toast.makeText(getApplicationContext(), id_enqueue_song_name_newold_to_alreay+" : "+getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();


            Intent intent_a_d = new Intent(this,already_downloaded.class);
            startActivity(intent_a_d);



        }else
        if(count_ad_newold_int == 22){
            if (mAdViewnewold != null) {
                mAdViewnewold.destroy();
            }


            Intent intent_a_d = new Intent(this,already_downloaded.class);
            startActivity(intent_a_d);


        }else
        if(count_ad_newold_int == 3){

            if(mInterstitialAdnewold == null){
                showAdsnewold();
            }

        }
        count_ad_newold_int=0;
    }


    public void showbanneradsnewold(){
        Log.i("TAG_benner_newold","banner requested");
        // A plain default request, also sent again from the listener when a banner is closed.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewnewold.loadAd(adRequest);
    }





    /**
     * Loads an interstitial for the R.string.int_id unit into mInterstitialAdnewold. The reference
     * is cleared as soon as the ad shows, so each loaded ad is shown at most once, and any later
     * showing needs another call here.
     */
    public void showAdsnewold(){


        Log.i("TAG_int_newold","int ad requested");



        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this,getString(R.string.int_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAdnewold = interstitialAd;
                        Log.i("TAG_int_newold", "onAdLoaded");


                        mInterstitialAdnewold.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                Log.d("TAG_int_newold", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}

                                Log.d("TAG_int_newold", "The ad failed to show.");


                                // A failed show sets the counter to 4, so the next counted action
                                // reaches 5 and allows an ad, then falls back to direct navigation
                                // because the reference is now null.
                                id_total_clickes_newold=4;


                                total_clickes_function_newold();


                                showAdsnewold1();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}

                                Log.d("TAG_int_newold", "The ad was shown.");
                            }
                        });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load leaves mInterstitialAdnewold null, so showAdsnewold1
                        // navigates at once for codes 1, 2 and 22.
                        if(mInterstitialAdnewold != null){mInterstitialAdnewold=null;}

                        Log.i("TAG_int_newold","The int ad failed to load "+loadAdError.getMessage());

                    }
                });

    }



    /**
     * Shows the interstitial when one is held and leaves navigation to onResume; otherwise
     * performs the navigation for the current code right away.
     */
    public void showAdsnewold1(){


        if (mInterstitialAdnewold != null) {
            mInterstitialAdnewold.show(new_old.this);

        } else {
            Log.d("TAG_int_newold", "The interstitial ad wasn't ready yet.");

            if(count_ad_newold_int == 1){
                if (mAdViewnewold != null) {
                    mAdViewnewold.destroy();
                }

                Intent intent_b_n = new Intent(this,List.class);
                startActivity(intent_b_n);


            }else
            if(count_ad_newold_int == 2){
                if (mAdViewnewold != null) {
                    mAdViewnewold.destroy();
                }

                Toast.makeText(getApplicationContext(), id_enqueue_song_name_newold_to_alreay+" : "+getString(R.string.toast_download_unfineshed_continue), Toast.LENGTH_SHORT).show();


                Intent intent_a_d = new Intent(this,already_downloaded.class);
                startActivity(intent_a_d);



            }else
            if(count_ad_newold_int == 22){

                // Unlike codes 1 and 2, code 22 opens already_downloaded without destroying the
                // banner first.
                Intent intent_a_d = new Intent(this,already_downloaded.class);
                startActivity(intent_a_d);


            }else
            if(count_ad_newold_int == 3){
                // With no interstitial for code 3, the code is cleared to 0 so the next resume
                // does nothing, and a new ad is loaded.
                if(mInterstitialAdnewold == null){

                    count_ad_newold_int=0;

                    showAdsnewold();

                }
            }
            count_ad_newold_int=0;


        }

    }



    public void more_apps_new_old(){


        // Tries the store app's developer page first; when no activity handles that URI, a web
        // page opens instead, using plain HTTP on API 20 and below and HTTPS above.
        try{

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=sample+developer")));

        } catch (ActivityNotFoundException e) {


            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=sample+developer")));

            } else {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample+developer")));

            }

        }


    }








    /**
     * Toggles the shared player according to play_song_is_playing_newold and saves the new state.
     * Only pausing counts toward ads, and it uses its own threshold: a counter of 3 becomes 4,
     * which passes 3, so it resets, is saved and code 3 asks for an ad.
     */
    public void play_pause_new_old(){


        if(play_song_is_playing_newold == 1){

            Player.mediaPlayer.pause();
            play_song_is_playing_newold=0;
            play_pause_1_newold();

            id_total_clickes_newold=id_total_clickes_newold+1;

            if(id_total_clickes_newold>3){

                id_total_clickes_newold=0;


                total_clickes_function_newold();


                count_ad_newold_int=3;
                showAdsnewold1();


            }


        }else
        if(play_song_is_playing_newold == 0){

            Player.mediaPlayer.start();
            play_song_is_playing_newold=1;
            play_pause_1_newold();
        }


    }



    /**
     * Stores the current counter as a string under "id_total_clickes"; commit writes before
     * returning, so the value survives an immediate screen change.
     */
    public void total_clickes_function_newold(){



        final SharedPreferences settings_pause = getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);
        String previous_total_clickes = settings_pause.getString("id_total_clickes",null);

        if(previous_total_clickes != null) {




            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_total_clickes");
            edit_pause.commit();



        }




        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_total_clickes", String.valueOf(id_total_clickes_newold));
        edit_pause.commit();





    }








    /**
     * Checked only on API 20 and below, from onCreate.
     */
    public boolean ismyPermissionGranted() {
        return PermissionChecker.checkSelfPermission(new_old.this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED;
    }




    /**
     * Removes the stored play state through play_pause_2_newold, then writes the new 0 or 1, so
     * the next onCreate shows the play/pause button.
     */
    public void play_pause_1_newold(){


        play_pause_2_newold();


        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_play_song_is_playing", String.valueOf(play_song_is_playing_newold));
        edit_pause.commit();








    }


    /**
     * Only removes the key when it exists; play_pause_1_newold writes the new value right after.
     */
    public void play_pause_2_newold(){


        final SharedPreferences settings_pause = getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);
        String previous_play_state = settings_pause.getString("id_play_song_is_playing",null);

        if(previous_play_state != null) {




            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_play_song_is_playing");
            edit_pause.commit();



        }





    }








}

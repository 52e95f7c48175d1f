/*
 * Lists the downloaded songs in the app's "songs" external files folder in a searchable list and
 * opens the Player activity for the tapped song. A small play/pause button controls the shared
 * Player.mediaPlayer, and its state is kept in the "play_pause_data" preferences. Item taps, back
 * presses and pauses add to a click counter; when the counter passes its limit, a loaded
 * interstitial ad is shown before moving on. count_ad_already_int records where to go next (1
 * list, 2 player, 3 reload the ad). It is read when no ad can be shown, or in onResume after the
 * ad closes.
 */
package com.welbetra.basem_alkarblaee1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.io.FilenameUtils;

/**
 * Navigation waits behind interstitial ads, so the destination is stored in a field instead of
 * being started at once.
 */
public class already_downloaded extends AppCompatActivity {
    Button more_apps_already_downloaded ,media_player_play_pause_already;
    /**
     * Pending-destination code: 0 none, 1 List activity, 2 Player with bundle2_already, 3 only
     * reload the interstitial. It is cleared to 0 once acted on.
     */
    private int count_ad_already_int = 0 ;
    /**
     * play_song_is_playing_already is 1 while playing and 0 while paused, read from preferences.
     * id_total_clickes_already is the ad click counter shared by item taps, back presses and
     * pauses.
     */
    int play_song_is_playing_already ,id_total_clickes_already ;
    /**
     * Passed to Player under "play_song_id" with every song tap.
     */
    final int play_song_id_already = 2;
    String song_name_txt_already   , song_local_path_already,id_enqueue_song_name_delete , song_local_path_play_already ,song_list_name_with_no_exension_already ,song_list_name_with_exension_already;
    /**
     * sond_id_to_list_already starts at 1, so song ids are 1-based positions in the sorted,
     * unfiltered list.
     */
    int song_number_already,to_code_mp3_number2_already,contents_size_already,to_code_mp3_number_on_click2_already ,id_enqueue_remove = 0 ,sond_id_to_list_already=1;
    String[] content_name_already;
    String[] content_path_already;
    Bundle bundle2_already;
    ArrayList<Songinfonewold> fullsongpathdownloaded;
    ListView ls2 ;
    SearchView search_place_already ;
    private AdView mAdViewalrady ;
    private InterstitialAd mInterstitialAdalready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_downloaded);

        more_apps_already_downloaded  = findViewById(R.id.more_apps_already_downloaded);
        more_apps_already_downloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_apps_already_downloaded();
            }
        });
        media_player_play_pause_already  = findViewById(R.id.media_player_play_pause_already);
        media_player_play_pause_already.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_pause_alrady_downloaded();
            }
        });
        bundle2_already = new Bundle(); // send data to player page
        mAdViewalrady = findViewById(R.id.adViewalready);
        showbanneradsalready();
        // Closing a banner requests a fresh one, so the banner slot is refilled after each close.
        mAdViewalrady.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("TAG_banner_already", "banner onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("TAG_banner_already", "banner failed to Load  "+adError.getMessage());

            }

            @Override
            public void onAdOpened() {
                Log.i("TAG_banner_already", "banner ad opened");
            }

            @Override
            public void onAdClicked() {
                Log.i("TAG_banner_already", "banner ad clicked");
            }

            @Override
            public void onAdClosed() {
                Log.i("TAG_banner_already", "banner ad closed");
                showbanneradsalready();
            }
        });

        // Starts loading the interstitial early so it may be ready by the first counted tap.
        showAdsalreadydownloaded();



        // The play/pause button is shown only if a playing state was ever saved. Without a stored
        // state there is no known song to toggle.
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String checkplay = settings_pause.getString("id_play_song_is_playing",null);
        String id_total_clickes_already_str = settings_pause.getString("id_total_clickes",null);
        if(checkplay!= null){
            play_song_is_playing_already = Integer.parseInt(checkplay);
            media_player_play_pause_already.setVisibility(View.VISIBLE);
        }else {
            media_player_play_pause_already.setVisibility(View.GONE);
        }
        // The counter is restored from preferences, so the ad rhythm carries over between visits;
        // with nothing stored it starts at 0.
        if(id_total_clickes_already_str!= null){
            id_total_clickes_already = Integer.parseInt(id_total_clickes_already_str);
        }else {
            id_total_clickes_already = 0 ;
        }



        search_place_already = findViewById(R.id.search_place);
/////////////////////// enqueue data share pref
        SharedPreferences settings_enqueue = getSharedPreferences("dm_enqueue_data", MODE_PRIVATE);
        String id_enqueue_1 = settings_enqueue.getString("id_enqueue_1",null);
        String id_enqueue_2 = settings_enqueue.getString("id_enqueue_2",null);
        String id_enqueue_song_name = settings_enqueue.getString("id_enqueue_song_name",null);
        // A song is excluded only when both enqueue keys are present. The file whose name without
        // extension equals the stored "id_enqueue_song_name" is then left out of the list.
        if(id_enqueue_1!= null && id_enqueue_2!= null){
            id_enqueue_song_name_delete = id_enqueue_song_name ;
            id_enqueue_remove = 1;
        }


        fullsongpathdownloaded = new ArrayList<Songinfonewold>();
        // getExternalFilesDir returns the app's own "songs" folder, which is read here as a File.
        File file = new File(String.valueOf(getExternalFilesDir("songs")));
        File[] files = file.listFiles();
        // Sorting by file name fixes the order, so the same files always get the same ids between
        // launches; for example "a.mp3" gets id 1 and "b.mp3" gets id 2.
        Arrays.sort(files, new Comparator<File>() {

            public int compare(File f1, File f2) {
                return f1.getName().compareTo(f2.getName());
            }
        });
        for (File f : files) {
            song_list_name_with_exension_already = f.getName();//song1.mp3
            song_list_name_with_no_exension_already = FilenameUtils.removeExtension(song_list_name_with_exension_already);
            song_local_path_already = String.valueOf(new File(file, song_list_name_with_exension_already));
            // A skipped file takes no id, so the ids stay consecutive. If the second of three
            // files is skipped, the remaining two get ids 1 and 2.
            if (id_enqueue_remove == 1){
                if(song_list_name_with_no_exension_already .equals(id_enqueue_song_name_delete)) {
                    Log.d("TAG_song_removal", " Song : " +id_enqueue_song_name_delete+ "  is removed");
                }else {
                    fullsongpathdownloaded .add(new Songinfonewold(song_list_name_with_no_exension_already , sond_id_to_list_already , song_local_path_already));
                    sond_id_to_list_already ++;

                }
            }else {

                fullsongpathdownloaded .add(new Songinfonewold(song_list_name_with_no_exension_already , sond_id_to_list_already , song_local_path_already));
                sond_id_to_list_already ++;

            }




        }

        // Names and paths are copied into parallel arrays in list order, so Player can index both
        // with the same position.
        contents_size_already = fullsongpathdownloaded.size();
        to_code_mp3_number2_already = fullsongpathdownloaded.size();//size of the song array
        content_name_already = new String[fullsongpathdownloaded.size()];
        content_path_already = new String[fullsongpathdownloaded.size()];

        for (int i= 0 ; i<fullsongpathdownloaded.size() ;i++)
        {
            content_name_already[i] = fullsongpathdownloaded.get(i).song_name;
            content_path_already[i] = fullsongpathdownloaded.get(i).song_path;
        }

        // The upper bound of the click search is one more than the song count, so the largest id
        // (equal to the size) is still reached.
        to_code_mp3_number_on_click2_already = to_code_mp3_number2_already+1;


        // The adapter is given the activity's list. Filtering later swaps only the adapter's own
        // reference, and this activity list stays complete.
        final MyCustomAdapter2 myadapter2= new MyCustomAdapter2(fullsongpathdownloaded);

        ls2 = findViewById(R.id.l_v_a_d);
        ls2.setAdapter(myadapter2);

        search_place_already.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                 return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                 // Every keystroke re-filters. Returning false leaves the SearchView's default
                 // handling in place.
                 myadapter2.getFilter().filter(newText);
                return false;
            }
        });

        ls2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop only checks that the row id (the song_id from getItemId) is between 0
                // and the song count before using it.
                for (int i = 0; i < to_code_mp3_number_on_click2_already; i++) {

                    if (i != id)
                        continue;
                    song_number_already = (int) id;
                    // id is 1-based and indexes the unfiltered activity list. A filtered row
                    // therefore still opens the right song, because filtered copies keep their
                    // original song_id. For example, a filtered row with id 3 reads index 2.
                    song_name_txt_already = fullsongpathdownloaded.get(song_number_already - 1).song_name;
                    song_local_path_play_already = fullsongpathdownloaded.get(song_number_already - 1).song_path;

                    // The bundle is filled before the ad decision, because Player may be started
                    // here or later from onResume after the ad closes.
                    bundle2_already.putInt("play_song_id", play_song_id_already);//pass a parameter to the player
                    bundle2_already.putInt("contents_size_num", contents_size_already);//pass a parameter to the player
                    bundle2_already.putStringArray("array_name_contents", content_name_already);///pass a parameter to the player
                    bundle2_already.putStringArray("array_path_contents", content_path_already);///pass a parameter to the player
                    bundle2_already.putInt("play_song_number", song_number_already);///pass a parameter to the player
                    bundle2_already.putString("play_song_name", song_name_txt_already);//pass a song name value
                    bundle2_already.putString("song_local_path_play", song_local_path_play_already);//pass a path value

                    search_place_already.clearFocus();
                    // The counter rises on each tap. At 5 it goes back to 0 and the loaded ad is
                    // kept, so it can show. Below that, the ad reference is dropped, and
                    // showAdsalready1 goes straight to Player.
                    id_total_clickes_already = id_total_clickes_already + 1 ;
                    if(id_total_clickes_already>4){
                        id_total_clickes_already = 0  ;
                    }else {
                        if (mInterstitialAdalready != null)
                        {
                            mInterstitialAdalready = null;
                        }
                    }

                    // The new counter is saved so a restarted activity continues the same count.
                    total_clickes_function_already();
                    // Sets the pending destination to Player before showAdsalready1 reads it.
                    count_ad_already_int = 2 ;
                    showAdsalready1();
                    break;

                }

            }
        });


    }


/////////////////////////////////////////////////////////////
@Override
protected void onPause() {
    // The banner is paused before the activity pauses and resumed after it resumes, in line with
    // the activity lifecycle.
    if (mAdViewalrady != null) {
        mAdViewalrady.pause();
    }
    super.onPause();
}
    //////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdViewalrady != null) {
            mAdViewalrady.resume();
        }
        // Returning from a shown interstitial ends up here. The stored destination is then
        // started: List for 1, Player with the song bundle for 2.
        if (count_ad_already_int == 1){
            if (mAdViewalrady != null) {
                mAdViewalrady.destroy();
            }
            Intent intent = new Intent(already_downloaded.this, List.class);
            startActivity(intent);
        }
        else if (count_ad_already_int == 2){
            if (mAdViewalrady != null) {
                mAdViewalrady.destroy();
            }
            Intent intent = new Intent(already_downloaded.this, Player.class);
            intent.putExtras(bundle2_already);
            startActivity(intent);
        }
        else if (count_ad_already_int == 3){
            // For a pause-triggered ad (3), a new interstitial is requested only if none is held.
            if ( mInterstitialAdalready == null) {
                showAdsalreadydownloaded();

            }
        }
        count_ad_already_int = 0 ;



    }

    public void showbanneradsalready() {
        // Show banner ads
        Log.i("TAG_benner_already", "banner requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewalrady.loadAd(adRequest);// call for banner
    }
    /**
     * Loads an interstitial asynchronously with the app's ad unit string. The ad becomes available
     * only in onAdLoaded, so mInterstitialAdalready may still be null right after this call.
     */
    public  void showAdsalreadydownloaded() {

        Log.i("TAG_int_already", "int ad requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,  getString(R.string.int_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAdalready = interstitialAd;
                        Log.i("TAG_int_already", "onAdLoaded");

                        // Callbacks are attached as soon as the ad loads, so showing, failing and
                        // dismissal are all tracked.
                        mInterstitialAdalready.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG_int_already", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // If the ad cannot be shown, the reference is dropped so
                                        // showAdsalready1 takes its direct-navigation branch.
                                        if (mInterstitialAdalready != null) {
                                            mInterstitialAdalready = null;
                                        }
                                        Log.d("TAG_int_already", "The ad failed to show.");
                                        // Setting the counter to 4 makes the next counted tap (4 +
                                        // 1 = 5) qualify for an ad again.
                                        id_total_clickes_already = 4 ;
                                        total_clickes_function_already();
                                        showAdsalready1();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // A shown ad is cleared so the same object is never shown
                                        // twice.
                                        if (mInterstitialAdalready != null) {
                                            mInterstitialAdalready = null;
                                        }
                                        Log.d("TAG_int_already", "The ad was shown.");
                                    }
                                });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (mInterstitialAdalready != null) {
                            mInterstitialAdalready = null;
                        }
                        Log.i("TAG_int_already", "The int ad failed to load "+loadAdError.getMessage());

                    }

                });
    }
    /**
     * When an ad is shown, navigation is deferred to onResume after the ad is dismissed. Otherwise
     * the pending destination is acted on at once.
     */
    public void showAdsalready1(){
        if (mInterstitialAdalready != null) {
            mInterstitialAdalready.show(this);
        } else {
            Log.d("TAG_int_already", "The interstitial ad wasn't ready yet.");
            // Same destinations as onResume, because here no ad screen will come back to trigger
            // it.
            if (count_ad_already_int == 1){
                if (mAdViewalrady != null) {
                    mAdViewalrady.destroy();
                }
                Intent intent = new Intent(already_downloaded.this, List.class);
                startActivity(intent);
            }
            else if (count_ad_already_int == 2){
                if (mAdViewalrady != null) {
                    mAdViewalrady.destroy();
                }
                Intent intent = new Intent(already_downloaded.this, Player.class);
                intent.putExtras(bundle2_already);
                startActivity(intent);
            }else if (count_ad_already_int == 3){
                // The code is reset to 0 before reloading, so a later resume does not request
                // another ad for this pause.
                if (mInterstitialAdalready == null) {
                    count_ad_already_int = 0;
                    showAdsalreadydownloaded();
                }

            }
            count_ad_already_int = 0 ;
        }
    }
    //////////////////////////////////////////////////////////////////////
    public void more_apps_already_downloaded(){
        // Tries the Play Store app first. If no activity handles the market URI, the store web
        // page is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=sample+developer")));
        } catch (ActivityNotFoundException e) {
            // Devices on API 20 or lower get the http address, newer ones the https address.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("http://play.google.com/store/apps/developer?id=sample+developer")));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/developer?id=sample+developer")));
            }
        }
    }
    /**
     * List adapter with a case-insensitive substring filter over song names; row ids are the
     * songs' song_id values.
     */
    public class MyCustomAdapter2 extends BaseAdapter implements Filterable {
        /**
         * filterfullsongpathdownloaded always keeps the full list as the filter source.
         * fullsongpathdownloaded is the list currently displayed.
         */
        final ArrayList<Songinfonewold> filterfullsongpathdownloaded ;
        ArrayList<Songinfonewold> fullsongpathdownloaded ,myfiltered1 ;
        CustomFilter filter;

        MyCustomAdapter2(ArrayList<Songinfonewold> fullsongpathdownloaded ){
            this.fullsongpathdownloaded = fullsongpathdownloaded;
            this.filterfullsongpathdownloaded = fullsongpathdownloaded;
        }
        @Override
        public int getCount() {
            return fullsongpathdownloaded.size();
        }

        @Override
        public Object getItem(int position) {
            return fullsongpathdownloaded.get(position).song_name;
        }

        @Override
        public long getItemId(int position) {
            // Passing song_id as the row id lets onItemClick map a filtered row back to the full
            // list.
            return fullsongpathdownloaded.get(position).song_id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call and convertView is not reused.
            convertView = getLayoutInflater().inflate(R.layout.items_download ,parent,false );
            TextView song_name2 = convertView.findViewById(R.id.textView);
            song_name2.setText(fullsongpathdownloaded.get(position).song_name);

            return convertView;
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new CustomFilter();
            }
            return filter;
        }
        /**
         * The filtered list is handed to publishResults through the myfiltered1 field instead of
         * results.values.
         */
        class CustomFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                myfiltered1 = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    // Both the query and each name are upper-cased, so "Song" matches "song" and
                    // "SONG".
                    constraint = constraint.toString().toUpperCase();
                    ArrayList<Songinfonewold> songsfiltered_already = new ArrayList<>();
                    for (int i = 0; i < filterfullsongpathdownloaded.size(); i++) {
                        if (filterfullsongpathdownloaded.get(i).song_name.toUpperCase().contains(constraint)   ) {
                            // Matches are copied with their original id and path, so tapping a
                            // filtered row still resolves to the right song.
                            songsfiltered_already.add(new Songinfonewold(filterfullsongpathdownloaded.get(i).song_name , filterfullsongpathdownloaded.get(i).song_id , filterfullsongpathdownloaded.get(i).song_path));
                        }
                    }
                    myfiltered1 = songsfiltered_already;
                    results.count = songsfiltered_already.size();
                }else {
                    // A null or empty query shows the full list again.
                    myfiltered1 = filterfullsongpathdownloaded;
                    results.count = filterfullsongpathdownloaded.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the reference and notifying the list makes getCount, getItem and
                // getView use the new contents.
                fullsongpathdownloaded = myfiltered1;
                notifyDataSetChanged();

            }
        }
    }
    //////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // Back presses share the tap counter and threshold, but the pending destination is the
        // List activity (1).
        id_total_clickes_already = id_total_clickes_already + 1 ;
        if(id_total_clickes_already>4){
            id_total_clickes_already = 0 ;
        }else {
            if (mInterstitialAdalready != null)
            {
                mInterstitialAdalready = null;
            }
        }
        total_clickes_function_already();
        count_ad_already_int = 1 ;
        showAdsalready1();

    }

    //////////////////////////////////////////////////////////////////////
    ////// play + pause music button ////////////
    public void play_pause_alrady_downloaded(){
        // Pausing counts toward ads and starting does not. The static player in Player must exist
        // for either branch to run.
        if (play_song_is_playing_already == 1) {
            Player.mediaPlayer.pause();
            play_song_is_playing_already = 0;
            play_pause_1_already();

            id_total_clickes_already = id_total_clickes_already + 1 ;
            // This threshold is 3, so the fourth counted pause triggers the ad, with destination 3
            // (only reload the ad). Below the threshold the counter changes only in memory and is
            // not saved here.
            if(id_total_clickes_already>3){
                id_total_clickes_already = 0 ;
                total_clickes_function_already();
                count_ad_already_int = 3 ;
                showAdsalready1();

            }
        } else if(play_song_is_playing_already == 0){

            Player.mediaPlayer.start();
            play_song_is_playing_already = 1;
            play_pause_1_already();
        }
    }
    ///////////+++++++++/////////   total clicks for add     ///////////+++++++++/////////////////
    public void total_clickes_function_already(){
        // The key is removed and then written again, each with a synchronous commit, so the stored
        // counter always matches the field after this call.
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String previous_total_clickes = settings_pause.getString("id_total_clickes",null);
        if(previous_total_clickes!= null){
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_total_clickes");
            edit_pause.commit();
        }
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_total_clickes", String.valueOf(id_total_clickes_already ));
        edit_pause.commit();  //to save changes
    }
    //////////////////////////////////////////////////////////////////////
    public void play_pause_1_already(){
        // The old state key is removed first, then the new "1" or "0" is stored, and onCreate
        // reads it to decide whether the button is visible.
        play_pause_2_already();
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_play_song_is_playing", String.valueOf(play_song_is_playing_already)); //   1 for current song is playing + 0 for current song is NOT playing
        edit_pause.commit();  //to save changes
    }
    public void play_pause_2_already(){
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String previous_play_state = settings_pause.getString("id_play_song_is_playing",null);
        if(previous_play_state!= null){
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_play_song_is_playing");
            edit_pause.commit();
        }
    }
}

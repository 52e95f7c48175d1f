/*
 * Shows the saved favorite songs in a searchable list, keeps playback and tap-count state in
 * SharedPreferences, and hands a chosen song to Player. onCreate builds one Songinfofavorite list
 * from two key ranges of the favorites store, copies it into parallel name and id arrays, and
 * wires up the list, the search box and the buttons. Row taps and the back button raise a shared
 * tap counter, decide whether to keep the loaded interstitial, and then call showAdsfavorite1.
 * That method either shows the ad or navigates at once. When a shown ad closes, onResume finishes
 * the navigation chosen by count_ad_favorite_int.
 */
package com.welbetra.basem_alkarblaee1;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class favorite extends AppCompatActivity {
    Button media_player_play_pause_favorite;
    Button more_apps_favorite;
    /**
     * Only 1 (playing) and 0 (paused) lead to any action in play_pause_favorite; the value mirrors
     * the id_play_song_is_playing preference.
     */
    int play_song_is_playing_favorite;
    /**
     * The second field is the list size plus one, used as the exclusive bound of the row-click
     * loop, so item ids 0 through size can match.
     */
    int to_code_mp3_number_favorite,to_code_mp3_number_on_click_favorite;


    int song_number_favorite;
    /**
     * Tap counter loaded from and saved to the id_total_clickes preference. Row taps and back
     * presses keep the ad once it passes 4, pause taps once it passes 3, and every reset sets it
     * back to 0.
     */
    int id_total_clickes_favorite;
    String song_name_txt_favorite;
    /**
     * Sent to Player as play_song_id on every row tap.
     */
    final int play_song_id_favorite=3;
    ListView lsfavorite;
    String[] content_name_favorite1;
    String[] content_name_favorite;
    String[] content_name_favorite_200over;

    int[] content_id_favorite1;
    int[] content_id_favorite;
    int[] content_id_favorite_200over;

    /**
     * Running 1-based position across both loading loops; each row's song_id, and so its adapter
     * item id, comes from this value.
     */
    int favorite_counter_order=0;
    /**
     * Next free slot in the 200over arrays; it advances only for keys that hold a name, so unused
     * trailing slots stay null or 0.
     */
    int over200conter=0;

    Bundle bundle_favorite;
    SearchView search_place_favorite;
    Button no_favorite;

    /**
     * The master list in display order: the adapter keeps it as its unfiltered source, and the
     * click handler indexes it by item id minus one.
     */
    ArrayList<Songinfofavorite> fullsongpathfavorite;

    int contents_size_favorite;
    int add_songs_check_favorite;
    /**
     * Counts the added songs found so far; that count becomes the third constructor value of each
     * added entry.
     */
    int add_songs_check_favorite_200over=0;
    int contents_size_favorite1;

    SharedPreferences settings_favorite1;

    private AdView mAdViewfavorite;
    private InterstitialAd mInterstitialAdfavorite;
    /**
     * Pending action read by showAdsfavorite1 and onResume: 1 opens Player, 2 opens List, 3 only
     * shows the ad, and 0 means nothing is pending.
     */
    private int count_ad_favorite_int = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        media_player_play_pause_favorite = findViewById(R.id.media_player_play_pause_fav);
        media_player_play_pause_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play_pause_favorite();
            }
        });

        more_apps_favorite = findViewById(R.id.more_apps_fav);
        more_apps_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_apps_favorite();
            }
        });

        bundle_favorite = new Bundle();
        mAdViewfavorite = findViewById(R.id.adViewfav);
        showbanneradsfavorite();
        mAdViewfavorite.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("TAG_benner_favorite", "banner onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("TAG_benner_favorite", "banner failed to Load  " + adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                Log.i("TAG_benner_favorite", "banner ad opened");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.i("TAG_benner_favorite", "banner ad clicked");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.i("TAG_benner_favorite", "banner ad closed");

                showbanneradsfavorite();
            }
        });
        showAdsfavorite();

        // Both values are stored as strings and parsed here; a missing play-state key hides the
        // play/pause button, because no playback state is known.
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String checkplay = settings_pause.getString("id_play_song_is_playing", null);
        String id_total_clickes_favorite_str = settings_pause.getString("id_total_clickes", null);
        if (checkplay != null) {
            play_song_is_playing_favorite = Integer.parseInt(checkplay);
            media_player_play_pause_favorite.setVisibility(View.VISIBLE);
        } else {
            media_player_play_pause_favorite.setVisibility(View.GONE);
        }
        if (id_total_clickes_favorite_str != null) {
            id_total_clickes_favorite = Integer.parseInt(id_total_clickes_favorite_str);
        } else {
            id_total_clickes_favorite = 0;
        }


        search_place_favorite=findViewById(R.id.search_place);
        no_favorite=findViewById(R.id.button_no_favorites);



        fullsongpathfavorite=new ArrayList<>();
        // onCreate relies on the launching Intent carrying extras; getInt reads a missing key as
        // 0, which skips the added range and leaves the base arrays empty.
        final Bundle extras_favorite=getIntent().getExtras();

         contents_size_favorite=extras_favorite.getInt("contents_size_list");
         add_songs_check_favorite=extras_favorite.getInt("add_songs_check");

// Added songs live under keys 201 to 200+n and are read from the highest key down, so they lead
// the list in reverse key order. Example with n=3 and only keys 203 and 201 set: 203 gets order 1
// and third value 1, 201 gets order 2 and third value 2, and 202 adds no row.
if(add_songs_check_favorite>0){
    content_name_favorite_200over=new String[add_songs_check_favorite];
    content_id_favorite_200over=new int[add_songs_check_favorite];

    for(int j=200+add_songs_check_favorite;j>200;j--){
        settings_favorite1=getSharedPreferences("favorite_list_db_new",Context.MODE_PRIVATE);

        content_name_favorite_200over[over200conter]=settings_favorite1.getString("favorite_song_name" +j,null);
        if(content_name_favorite_200over[over200conter]!=null){

            favorite_counter_order=favorite_counter_order+1;

            // A stored name without a matching id string makes parseInt throw, ending onCreate.
            content_id_favorite_200over[over200conter]=Integer.parseInt(settings_favorite1.getString("favorite_song_id" +j,null));
            add_songs_check_favorite_200over=add_songs_check_favorite_200over+1;
            fullsongpathfavorite.add(new Songinfofavorite(content_name_favorite_200over[over200conter], favorite_counter_order, add_songs_check_favorite_200over));
            over200conter=over200conter+1;
        }
    }
}


         content_name_favorite=new String[contents_size_favorite];
        content_id_favorite=new int[contents_size_favorite];

        // Base favorites use keys 1 to contents_size; empty keys add no row, and the order counter
        // continues from where the added songs stopped.
        for (int i=1;i<=content_name_favorite.length;i++){

            settings_favorite1=getSharedPreferences("favorite_list_db_new",Context.MODE_PRIVATE);

            content_name_favorite[i-1]=settings_favorite1.getString("favorite_song_name" +i,null);
            if(content_name_favorite[i-1]!=null){

                        favorite_counter_order=favorite_counter_order+1;

                    content_id_favorite[i-1]=Integer.parseInt(settings_favorite1.getString("favorite_song_id" +i,null));

                    // The third value is the stored id shifted up by the added-song count, which
                    // keeps base ids above the 1..n range given to added songs. Example: stored id
                    // 5 with 3 added songs gives 8.
                    fullsongpathfavorite.add(new Songinfofavorite(content_name_favorite[i-1], favorite_counter_order, content_id_favorite[i - 1] + add_songs_check_favorite));
                }
        }




        // An empty result shows the no-favorites button; the list still gets an adapter, which
        // then has no rows.
        if (fullsongpathfavorite.size()<=0) {
            no_favorite.setVisibility(View.VISIBLE);
        }
        contents_size_favorite1=fullsongpathfavorite.size();
        to_code_mp3_number_favorite=fullsongpathfavorite.size();
        to_code_mp3_number_on_click_favorite=to_code_mp3_number_favorite+1;

        // Snapshot of the unfiltered list sent to Player: index k holds the row whose item id is
        // k+1, whatever the search box currently shows.
        content_name_favorite1=new String[fullsongpathfavorite.size()];
        content_id_favorite1=new int[fullsongpathfavorite.size()];

        for(int k=0;k<fullsongpathfavorite.size();k++){
            content_name_favorite1[k]=fullsongpathfavorite.get(k).song_name;
            content_id_favorite1[k]=fullsongpathfavorite.get(k).song_id_fav;


        }




        final MyCustomAdapter_fav myadapter_fav = new MyCustomAdapter_fav(fullsongpathfavorite);

        lsfavorite=findViewById(R.id.l_v_fav);
        lsfavorite.setAdapter(myadapter_fav);

        // Each keystroke refilters the rows; returning false on submit leaves the SearchView's
        // default handling in place.
        search_place_favorite.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            public boolean onQueryTextChange(String newText1) {
                myadapter_fav.getFilter().filter(newText1);
                return false;
            }
        });


        // the item id is the song's 1-based order in the favorites list
        lsfavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long code) {

                // Looks for the clicked item id in the range 0 to size. Filtered rows keep their
                // song_id, so code-1 still indexes the unfiltered list even while a search narrows
                // the visible rows.
                for (int to_code_mp3_number_on_click_i=0;to_code_mp3_number_on_click_i<to_code_mp3_number_on_click_favorite;to_code_mp3_number_on_click_i++) {
                    if (to_code_mp3_number_on_click_i == code) {

                        song_number_favorite = (int) code;
                        song_name_txt_favorite = fullsongpathfavorite.get(song_number_favorite -1).song_name;

                        // One bundle is reused for every tap; each tap overwrites the same keys
                        // before navigation reads them.
                        bundle_favorite.putInt("play_song_id",play_song_id_favorite);
                        bundle_favorite.putInt("contents_size_num",contents_size_favorite1);
                        bundle_favorite.putInt("contents_size_list", contents_size_favorite);
                        bundle_favorite.putIntArray("content_id_favorite",content_id_favorite1);
                        bundle_favorite.putStringArray("array_name_contents",content_name_favorite1);
                        bundle_favorite.putInt("play_song_number", song_number_favorite);
                        bundle_favorite.putString("play_song_name", song_name_txt_favorite);
                        bundle_favorite.putInt("add_songs_check",add_songs_check_favorite);

                        search_place_favorite.clearFocus();

                        // Example: counter 3 becomes 4, the ad is dropped and Player opens at
                        // once; counter 4 becomes 5, it resets to 0 and a loaded ad is shown
                        // before Player.
                        id_total_clickes_favorite = id_total_clickes_favorite + 1;
                        if (id_total_clickes_favorite <= 4) {

                            if (mInterstitialAdfavorite != null) {
                                // Clearing the reference sends showAdsfavorite1 down its
                                // direct-navigation path.
                                mInterstitialAdfavorite = null;
                            }

                        } else if (id_total_clickes_favorite > 4) {
                            id_total_clickes_favorite = 0;

                        }
                        // The counter is saved before leaving, so the next launch of this screen
                        // starts from the updated value.
                        total_clickes_function_favorite();
                        // This must be set before showAdsfavorite1 runs, since both that method
                        // and onResume branch on it.
                        count_ad_favorite_int=1;
                        showAdsfavorite1();

                            break;
                    }
                }
            }
        });

    }


    //ad start
    @Override
    protected void onPause() {
        //stop banner ad..
        if (mAdViewfavorite != null) {
            // Pauses banner activity while this screen is not in front; onResume resumes it.
            mAdViewfavorite.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdViewfavorite != null) {
            mAdViewfavorite.resume();
        }

        // Runs on every resume. Once a row tap (1) or back press (2) has set the flag, the chosen
        // activity starts here and the flag is cleared. This is how the flow continues after a shown interstitial is
        // dismissed. The banner is destroyed first because the screen is being left.
        if(count_ad_favorite_int==1){
            if (mAdViewfavorite != null) {
                mAdViewfavorite.destroy();
            }
            Intent to_play_song_favorite=new Intent(this,Player.class);
            to_play_song_favorite.putExtras(bundle_favorite);
            startActivity(to_play_song_favorite);
        }
        else if(count_ad_favorite_int==2){
            if (mAdViewfavorite != null) {
                mAdViewfavorite.destroy();
            }
            // List is the target activity of the back navigation.
            Intent main_activity=new Intent(this, List.class);

            startActivity(main_activity);
        }
        count_ad_favorite_int=0;

    }

    public void showbanneradsfavorite() {
        Log.i("TAG_benner_favorite", "banner requested");
        // Also called from the banner's onAdClosed, so the banner reloads after the user returns
        // from a tapped ad.
        AdRequest adRequest = new AdRequest.Builder()
               .build();
        mAdViewfavorite.loadAd(adRequest);
    }

    public void showAdsfavorite() {
        Log.i("TAG_int_favorite", "int ad requested");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The only interstitial load request in this class. On success the callback stores the ad
        // and attaches its full-screen callbacks; until then the field stays null.
        InterstitialAd.load(this,getString(R.string.int_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAdfavorite = interstitialAd;
                        Log.i("TAG_int_favorite", "onAdLoaded");
                        mInterstitialAdfavorite.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG_int_favorite", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        if (mInterstitialAdfavorite != null) {
                                            mInterstitialAdfavorite = null;
                                        }
                                        Log.d("TAG_int_favorite", "The ad failed to show.");
                                        // After a failed show, the counter is set to 4 and saved,
                                        // so the next tap or back press reaches 5 and keeps an ad.
                                        // showAdsfavorite1 then finds no ad and navigates at once,
                                        // so the user is not left on this screen.
                                        id_total_clickes_favorite=4;
                                        total_clickes_function_favorite();
                                        showAdsfavorite1();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        if (mInterstitialAdfavorite != null) {
                                            // Dropping the reference once the ad is showing keeps
                                            // it from being shown twice; the navigation waits for
                                            // onResume after the ad closes.
                                            mInterstitialAdfavorite = null;
                                        }
                                        Log.d("TAG_int_favorite", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        if (mInterstitialAdfavorite != null) {
                            // After a load failure the field stays null, so showAdsfavorite1
                            // navigates directly on every later call.
                            mInterstitialAdfavorite = null;
                        }
                        Log.i("TAG_int_favorite", "The int ad failed to load " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * With an ad loaded, only the ad is shown and navigation is left to onResume; without one, it
     * navigates now according to count_ad_favorite_int, and a value of 3 does nothing further.
     */
    public void showAdsfavorite1 () {
        if (mInterstitialAdfavorite != null) {
            mInterstitialAdfavorite.show(this);
        } else {
            Log.d("TAG_int_favorite", "The interstitial ad wasn't ready yet.");
            if(count_ad_favorite_int==1){
                if (mAdViewfavorite != null) {
                    mAdViewfavorite.destroy();
                }
                Intent to_play_song_favorite=new Intent(this,Player.class);
                to_play_song_favorite.putExtras(bundle_favorite);
                startActivity(to_play_song_favorite);
            }
            else if(count_ad_favorite_int==2){
                if (mAdViewfavorite != null) {
                    mAdViewfavorite.destroy();
                }
                Intent main_activity=new Intent(this, List.class);

                startActivity(main_activity);
            }
            count_ad_favorite_int=0;
        }
    }
//ad end




    public void more_apps_favorite(){
        try {
            // The market scheme opens the store app. If no app handles it,
            // ActivityNotFoundException sends the user to the web store page instead: plain http
            // on SDK 20 and below, https above that.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=sample+developer")));
        }
        catch (ActivityNotFoundException anfe) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=sample+developer")));
            }
            else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample+developer")));
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Same counting as a row tap, but with action 2, which opens List. The superclass back
        // handling is not called, so this screen is left only through the started activity.
        id_total_clickes_favorite = id_total_clickes_favorite + 1;
        if (id_total_clickes_favorite <= 4) {
            if (mInterstitialAdfavorite != null) {
                mInterstitialAdfavorite = null;
            }

        } else if (id_total_clickes_favorite > 4) {
            id_total_clickes_favorite = 0;

        }
        total_clickes_function_favorite();
        count_ad_favorite_int=2;
        showAdsfavorite1();
    }

    /**
     * Toggles the static Player.mediaPlayer, so Player must already have created it. Pausing
     * counts toward an ad with a threshold above 3 and uses action 3, which shows the ad without
     * navigating; resuming does not count. Any value other than 0 or 1 does nothing.
     */
    public void play_pause_favorite() {
        if (play_song_is_playing_favorite == 1) {
            Player.mediaPlayer.pause();
            play_song_is_playing_favorite = 0;
            play_pause_1_favorite();

            id_total_clickes_favorite = id_total_clickes_favorite + 1;

            if(id_total_clickes_favorite>3){
                id_total_clickes_favorite=0;
                total_clickes_function_favorite();
                count_ad_favorite_int=3;
                showAdsfavorite1();
            }
        }
        else if (play_song_is_playing_favorite == 0) {
            Player.mediaPlayer.start();
            play_song_is_playing_favorite = 1;
            play_pause_1_favorite();

        }
    }
    /**
     * Removes the old entry and writes the counter as a string, using commit so the write finishes
     * before returning; onCreate parses it back with Integer.parseInt.
     */
    public void total_clickes_function_favorite() {
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String previous_total_clickes = settings_pause.getString("id_total_clickes", null);
        if(previous_total_clickes!=null) {
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_total_clickes");
            edit_pause.commit();

        }
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_total_clickes", String.valueOf(id_total_clickes_favorite));
        edit_pause.commit();
    }
    /**
     * Clears the old play-state entry, then stores the current 0 or 1 as a string for onCreate to
     * read on the next launch.
     */
    public void play_pause_1_favorite() {
        play_pause_2_favorite();

        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
                SharedPreferences.Editor edit_pause = settings_pause.edit();
                edit_pause.putString("id_play_song_is_playing", String.valueOf(play_song_is_playing_favorite));
                edit_pause.commit();
    }
    public void play_pause_2_favorite() {
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        String previous_play_state = settings_pause.getString("id_play_song_is_playing", null);
        if (previous_play_state != null) {
            SharedPreferences.Editor edit_pause = settings_pause.edit();
            edit_pause.remove("id_play_song_is_playing");
            edit_pause.commit();
        }
    }


    /**
     * final_list_favorite is what the rows show, and filterfullsongpathfavorite is the master
     * list; both start as the same list object passed in.
     */
    public class MyCustomAdapter_fav extends BaseAdapter implements Filterable {

        final ArrayList<Songinfofavorite> filterfullsongpathfavorite;
        CustomFilter filter;
        ArrayList<Songinfofavorite> myfiltered1_favorites;

        ArrayList<Songinfofavorite> final_list_favorite;
        MyCustomAdapter_fav(ArrayList<Songinfofavorite> filterfullsongpathfavorite) {
            this.final_list_favorite = filterfullsongpathfavorite;
            this.filterfullsongpathfavorite = filterfullsongpathfavorite;
        }

        public int getCount() {//number of rows
            return final_list_favorite.size();
        }

        @Override
        public Object getItem(int position) {//the data on specific row
            return final_list_favorite.get(position).song_name;
        }

        @Override
        public long getItemId(int position) {//the id of a specific row

            // The row id is the entry's 1-based position in the master list, and the click handler
            // relies on that mapping.
            return final_list_favorite.get(position).song_id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Every call inflates a fresh items_download row and fills its single text view.
            View myview = getLayoutInflater().inflate(R.layout.items_download, parent, false);

            TextView list_showmedia = myview.findViewById(R.id.textView);
            list_showmedia.setText(final_list_favorite.get(position).song_name);

            return myview;
        }

        @Override
        public Filter getFilter() {
            // Created on first use and reused for all later searches.
            if(filter==null){
                filter= new CustomFilter();
            }
            return filter;

        }
        class CustomFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results=new FilterResults();
                // The chosen list is kept in the adapter field rather than in results.values, and
                // publishResults reads that field, so the two methods must stay paired.
                myfiltered1_favorites=new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    //change to upper
                    constraint=constraint.toString().toUpperCase();
                    //store our filtered songs
                    ArrayList<Songinfofavorite> songsfiltered_favorites=new ArrayList<>();
                    for(int i=0;i<filterfullsongpathfavorite.size();i++){
                        if(filterfullsongpathfavorite.get(i).song_name.toUpperCase().contains(constraint)){
                            // Copies keep both song_id and song_id_fav, so item ids of filtered
                            // rows still point into the master list.
                            songsfiltered_favorites.add(new Songinfofavorite(filterfullsongpathfavorite.get(i).song_name, filterfullsongpathfavorite.get(i).song_id, filterfullsongpathfavorite.get(i).song_id_fav));

                        }
                    }
                    myfiltered1_favorites=songsfiltered_favorites;
                    results.count=myfiltered1_favorites.size();
                }else {
                    // A null or empty query restores the master list object itself, not a copy.
                    myfiltered1_favorites=filterfullsongpathfavorite;
                    results.count=filterfullsongpathfavorite.size();

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the chosen list and redraws the rows.
                final_list_favorite = myfiltered1_favorites;
                notifyDataSetChanged();
            }
        }

    }
}

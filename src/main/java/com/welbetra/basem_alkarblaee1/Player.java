/*
 * Plays one song of the list that its caller hands in, and moves through that list with previous
 * and next. play_song_id tells where the list comes from: 1 List's built-in songs (res/raw), 2
 * already_downloaded's files, 3 favorite, whose rows hold built-in song ids shifted up by
 * add_songs_check. For a downloaded song the lyrics file that new_old saved beside it is shown.
 * Each start and each play/pause stores "id_play_song_is_playing" ("1" playing, "0" paused) in
 * "play_pause_data", where the other screens' play/pause button reads it.
 */
package com.welbetra.basem_alkarblaee1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Player extends AppCompatActivity {
    /**
     * The app's one player; the other screens pause and start it. Playing another song releases
     * the one before.
     */
    static MediaPlayer mediaPlayer;

    /**
     * The built-in songs by id: id 1 is index 0.
     */
    static final int[] built_in_songs = {R.raw.song1, R.raw.song2, R.raw.song3, R.raw.song4,
            R.raw.song5, R.raw.song6, R.raw.song7, R.raw.song8, R.raw.song9, R.raw.song10,
            R.raw.song11, R.raw.song12, R.raw.song13, R.raw.song14, R.raw.song15, R.raw.song16,
            R.raw.song17, R.raw.song18, R.raw.song19, R.raw.song20, R.raw.song21};

    int play_song_id_player, play_song_number_player, contents_size_player, add_songs_check_player;
    String song_name_txt_player, song_path_player;
    String[] array_name_player, array_path_player;
    int[] content_id_favorite_player;
    Bundle extras_player;
    TextView song_name_player, lyrics_player;
    Button play_pause_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        extras_player = getIntent().getExtras();
        play_song_id_player = extras_player.getInt("play_song_id");
        play_song_number_player = extras_player.getInt("play_song_number");
        contents_size_player = extras_player.getInt("contents_size_num");
        array_name_player = extras_player.getStringArray("array_name_contents");
        array_path_player = extras_player.getStringArray("array_path_contents");
        content_id_favorite_player = extras_player.getIntArray("content_id_favorite");
        add_songs_check_player = extras_player.getInt("add_songs_check");
        song_name_txt_player = extras_player.getString("play_song_name");
        song_path_player = extras_player.getString("song_local_path_play");

        song_name_player = findViewById(R.id.player_song_name);
        lyrics_player = findViewById(R.id.player_lyrics);
        play_pause_player = findViewById(R.id.player_play_pause);
        play_pause_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_pause_player();
            }
        });
        findViewById(R.id.player_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move_player(-1);
            }
        });
        findViewById(R.id.player_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move_player(1);
            }
        });

        play_song_player();
    }

    public void play_song_player() {
        song_name_player.setText(song_name_txt_player);
        lyrics_player.setText("");
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (play_song_id_player == 2) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(song_path_player);
                mediaPlayer.prepare();
            } catch (IOException e) {
                Log.e("TAG_player", "cannot play " + song_path_player, e);
                return;
            }
            File lyrics = new File(getExternalFilesDir("lyrics"), song_name_txt_player + ApiHelper.my_f_u_j_ext_t);
            if (lyrics.exists()) {
                try {
                    lyrics_player.setText(FileUtils.readFileToString(lyrics, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Log.e("TAG_player", "cannot read " + lyrics, e);
                }
            }
        } else {
            // favorite shifted each built-in id up by add_songs_check; List hands the id itself.
            int song_id = play_song_id_player == 3
                    ? content_id_favorite_player[play_song_number_player - 1] - add_songs_check_player
                    : play_song_number_player;
            mediaPlayer = MediaPlayer.create(this, built_in_songs[song_id - 1]);
        }

        mediaPlayer.start();
        play_state_player(1);
    }

    /**
     * Steps through the caller's list, going round at either end.
     */
    public void move_player(int step) {
        play_song_number_player = (play_song_number_player - 1 + step + contents_size_player) % contents_size_player + 1;
        song_name_txt_player = array_name_player[play_song_number_player - 1];
        if (array_path_player != null) {
            song_path_player = array_path_player[play_song_number_player - 1];
        }
        play_song_player();
    }

    public void play_pause_player() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            play_state_player(0);
        } else {
            mediaPlayer.start();
            play_state_player(1);
        }
    }

    public void play_state_player(int playing) {
        play_pause_player.setText(playing == 1 ? R.string.label_pause : R.string.label_play);
        SharedPreferences settings_pause = getSharedPreferences("play_pause_data", MODE_PRIVATE);
        SharedPreferences.Editor edit_pause = settings_pause.edit();
        edit_pause.putString("id_play_song_is_playing", String.valueOf(playing));
        edit_pause.commit();
    }

    /**
     * Like the other screens, back opens a new copy of the screen the song came from, whose
     * onCreate reads the playing state for its play/pause button. favorite gets back the extras
     * it reads.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, play_song_id_player == 2 ? already_downloaded.class
                : play_song_id_player == 3 ? favorite.class : List.class);
        intent.putExtras(extras_player);
        startActivity(intent);
    }
}

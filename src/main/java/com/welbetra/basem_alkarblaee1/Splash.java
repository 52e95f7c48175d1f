/*
 * Shows the splash layout, then runs a one-second timer. On the second tick it clears two
 * preference files if they hold leftover data and opens List. The timer thread only posts work to
 * the UI thread, so counting, preference writes and navigation all run on the main thread.
 * Pressing back sets a flag that blocks the navigation.
 */
package com.welbetra.basem_alkarblaee1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends AppCompatActivity {
  /**
   * Written in onBackPressed and read in the UI-thread tick; both run on the main thread.
   */
  private boolean mIsBackButtonPressed;

  Timer T_splash;
    /**
     * Counts ticks; navigation happens once the count passes 1. The first tick runs at 1000 ms and
     * the next at 2000 ms, so this is about two seconds after onCreate.
     */
    int count_splash = 0;

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);



      T_splash = new Timer();
      final TimerTask task_splash = new TimerTask() {
          @Override
          public void run() {
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      count_splash++;
                      if(count_splash > 1){
                          // Cancelling first stops any further ticks from being scheduled.
                          T_splash.cancel();

                          SharedPreferences play_pause_data = getSharedPreferences("play_pause_data", Context.MODE_PRIVATE);
                          String id_play_song_is_playing = play_pause_data.getString("id_play_song_is_playing", null);
                          String id_total_clickes = play_pause_data.getString("id_total_clickes", null);

                          SharedPreferences.Editor editor_play_sp = play_pause_data.edit();
                          // Either key being present is enough. clear removes every key in
                          // play_pause_data, not just these two.
                          if (id_play_song_is_playing != null || id_total_clickes != null){
                              editor_play_sp.clear();
                              editor_play_sp.commit();
                          }

                          SharedPreferences dm_enqueue_data = getSharedPreferences("dm_enqueue_data", Context.MODE_PRIVATE);
                          String id_enqueue_1 = dm_enqueue_data.getString("id_enqueue_1", null);
                          String id_enqueue_2 = dm_enqueue_data.getString("id_enqueue_2", null);


                          SharedPreferences.Editor editor_enq_data = dm_enqueue_data.edit();

                          // Unlike the play data, this file is cleared only when both ids are
                          // present; if just one is set, nothing is removed. commit writes
                          // synchronously on the UI thread.
                          if (id_enqueue_1 != null && id_enqueue_2 != null){

                              editor_enq_data.clear();
                              editor_enq_data.commit();
                          }
                          // After back was pressed, no List screen starts; the activity has
                          // already been closed by super.onBackPressed. The timer is still
                          // cancelled above.
                          if (!mIsBackButtonPressed) {
                              Intent intent = new Intent(Splash.this, List.class);
                              startActivity(intent);
                              finish();
                          }

                      }
                  }
              });
          }
      };
      // The first run comes after a 1000 ms delay, and later runs follow every 1000 ms.
      T_splash.scheduleAtFixedRate(task_splash, 1000, 1000);



  }

  @Override
  protected void onDestroy() {
      T_splash.cancel();
      super.onDestroy();
  }

  @Override
  public void onBackPressed() {
      mIsBackButtonPressed = true;
      super.onBackPressed();
  }
}

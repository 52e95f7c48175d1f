/*
 * Holds a song's name, path and id; only song_id is not final, so it can be reassigned after
 * construction.
 */
package com.welbetra.basem_alkarblaee1;

public class Songinfonewold {
    public final String song_name;

    public int song_id;

    public final String song_path;



    public Songinfonewold(String song_name, int song_id, String song_path) {

        this.song_name = song_name;
        this.song_id = song_id;
        this.song_path = song_path;
    }


}

/*
 * Immutable holder that pairs a song name with two integer ids, song_id and song_id_fav, all set
 * once by the constructor.
 */
package com.welbetra.basem_alkarblaee1;

public class Songinfofavorite {

    public final String song_name;


    public final int song_id;

    public final int song_id_fav;



    public Songinfofavorite(String song_name, int song_id, int song_id_fav) {

        this.song_name = song_name;
        this.song_id = song_id;
        this.song_id_fav = song_id_fav;
    }



}

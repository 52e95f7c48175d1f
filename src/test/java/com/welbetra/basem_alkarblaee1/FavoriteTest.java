package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /** Favourites as List's rows store them, then favorite opened from List's button. */
    private favorite openFromList(int... songs) {
        List list = Host.start(List.class);
        for (int song : songs) {
            list.ls.getAdapter().getView(song - 1, null, list.ls).findViewById(R.id.favoraite_button).performClick();
        }
        list.findViewById(R.id.to_favorites).performClick();
        return Host.follow(list, favorite.class);
    }

    @Test
    public void listsTheFavouritesInKeyOrderAndFiltersThem() {
        favorite screen = openFromList(9, 2, 16);
        assertEquals(java.util.List.of(" مهلاً بنات النبي", " يمه ذكريني", " اجه المو"), Host.rows(screen.lsfavorite));
        assertEquals(3, screen.lsfavorite.getAdapter().getItemId(2));
        assertEquals(View.GONE, screen.no_favorite.getVisibility());

        screen.search_place_favorite.setQuery("اجه", false);
        Host.waitFor("filter", () -> screen.lsfavorite.getAdapter().getCount() == 1);
        assertEquals(3, screen.lsfavorite.getAdapter().getItemId(0));
    }

    @Test
    public void noFavouritesShowsItsButtonAndBackOpensList() {
        favorite screen = openFromList();
        assertEquals(0, screen.lsfavorite.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.no_favorite.getVisibility());

        screen.onBackPressed();
        Host.follow(screen, List.class);
    }
}

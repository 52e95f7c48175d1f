/*
 * Robolectric tests of favorite, opened from List after marking rows with List's favourite buttons
 * through Host.favoritesFromList. They check the order and ids of the listed favourites, the
 * search filter, the empty case and the back button.
 */
package com.welbetra.basem_alkarblaee1;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void listsTheFavouritesInKeyOrderAndFiltersThem() {
        // Marked in the order 8, 1, 15 but listed in List order, with the song at position 1
        // first.
        favorite screen = Host.favoritesFromList(8, 1, 15);
        assertEquals(java.util.List.of(" مهلاً بنات النبي", " يمه ذكريني", " اجه المو"), Host.rows(screen.lsfavorite));
        // Ids are 1-based places in this list, so the third row is 3.
        assertEquals(3, screen.lsfavorite.getAdapter().getItemId(2));
        assertEquals(View.GONE, screen.no_favorite.getVisibility());

        screen.search_place_favorite.setQuery("اجه", false);
        Host.waitFor("filter", () -> screen.lsfavorite.getAdapter().getCount() == 1);
        // Filtering keeps each row's unfiltered id.
        assertEquals(3, screen.lsfavorite.getAdapter().getItemId(0));
    }

    @Test
    public void noFavouritesShowsItsButtonAndBackOpensList() {
        favorite screen = Host.favoritesFromList();
        assertEquals(0, screen.lsfavorite.getAdapter().getCount());
        // With nothing marked, the list is empty and no_favorite shows.
        assertEquals(View.VISIBLE, screen.no_favorite.getVisibility());

        screen.onBackPressed();
        Host.follow(screen, List.class);
    }
}

/*
 * Drives the whole app under Robolectric against a local HTTP server that is started on
 * ApiClient.BASE_URL's port before each test and stopped after it. Each test launches the launcher
 * activity through Host, lets its sync finish, and then checks the Room tables, the stored
 * preferences and what the lists, rows and titles show. The helpers wrap taps, back presses and
 * icon reads, and each runs the main looper so that committed fragment transactions and posted
 * work are done before an assertion reads the screen.
 */
package com.dalsavex.personal.amarrecipenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsavex.personal.amarrecipenew.Activity.MainActivity;
import com.dalsavex.personal.amarrecipenew.Activity.SplashScreen;
import com.dalsavex.personal.amarrecipenew.App.AppDatabase;
import com.dalsavex.personal.amarrecipenew.App.MainApp;
import com.dalsavex.personal.amarrecipenew.Http.ApiClient;
import com.dalsavex.personal.amarrecipenew.Library.Utility;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class RecipeAppTest {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the client's own base address, so app and server always agree.
        server = RecipeServer.start(URI.create(ApiClient.BASE_URL).getPort());
    }

    @After
    public void stopServer() {
        // stop(0) closes at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The database MainApp built; the offline test expects it to start with no rows.
     */
    AppDatabase database() {
        return ((MainApp) RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    /**
     * Launches, waits for the splash to finish its sync, and returns the activity it started next.
     */
    AppCompatActivity synced() throws Exception {
        return (AppCompatActivity) Host.next(Host.launch());
    }

    void tap(Activity activity, int row) {
        // getChildAt counts laid-out rows only, so row is a visible index; idling runs the
        // fragment transaction the click commits.
        Host.list(activity).getChildAt(row).performClick();
        Host.idle();
    }

    void back(Activity activity) {
        // The tests expect the previous list and title to come back once the main looper has run.
        activity.onBackPressed();
        Host.idle();
    }

    int icon(Activity activity, int row, int id) {
        // The resource the icon's drawable was made from, read through its shadow; 0 means none.
        ImageView icon = Host.list(activity).getChildAt(row).findViewById(id);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Waits up to five seconds for Picasso to put an image into the view. */
    void loaded(ImageView image, int placeholder) throws Exception {
        // 100 tries of 50 ms make the five seconds; no drawable, or one made from the placeholder,
        // means the image has not arrived. With placeholder 0, any drawable built from no resource
        // counts.
        for (int i = 0; i < 100 && (image.getDrawable() == null || shadowOf(image.getDrawable()).getCreatedFromResId() == placeholder); i++) {
            Thread.sleep(50);
            Host.idle();
        }
        assertNotNull(image.getDrawable());
        assertNotEquals(placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startIsFullScreenAndSyncStoresEveryRowThenOpensMain() throws Exception {
        // The launch intent resolves to the splash, which must have no action bar and the
        // full-screen flag set.
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashScreen);
        assertNull(((AppCompatActivity) splash).getSupportActionBar());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Once synced: three categories, sub-category ids up to 3, recipe ids up to 4 with two
        // under sub-category 1, and a stored config mentioning UPDATE_TYPE.
        assertTrue(Host.next(splash) instanceof MainActivity);
        assertEquals(3, database().getCategoryDAO().getAllCategories().size());
        assertEquals(3, database().getSubCategoryDAO().getLastSubCategory().getId());
        assertEquals(4, database().getRecipeDAO().getLastRecipe().getId());
        assertEquals(2, database().getRecipeDAO().getTotalRecipeBySubCategory(1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getString("config", "").contains("UPDATE_TYPE"));
    }

    @Test
    public void secondSyncSendsLastIdsAndStoresOnlyNewerRows() throws Exception {
        synced();
        // Removing recipe 4 drops the last recipe id to 3, so the second sync asks for rows after
        // 3 and stores 4 again, while categories stay at 3.
        database().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Recipe WHERE id = ?", new Object[]{4});

        // Rows sent again would break the primary keys, and the app would stay on the splash.
        assertTrue(synced() instanceof MainActivity);
        assertEquals(4, database().getRecipeDAO().getLastRecipe().getId());
        assertEquals(3, database().getCategoryDAO().getAllCategories().size());
    }

    @Test
    public void offlineStartWaitsOneSecondThenShowsEmptyMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes Utility.isNetworkAvailable return false, so no sync runs.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The second counts from onCreate; showing the splash takes a frame of the clock.
        long start = SystemClock.uptimeMillis();
        Activity splash = Host.launch();
        // Example: if launching moved the clock 16 ms, this idles 983 ms to reach start + 999; the
        // splash must still be open, and one more millisecond must finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 999 - SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());

        Activity main = Host.next(splash);
        // Nothing was stored, so the list has no rows and the Category table is empty.
        assertEquals(0, Host.list(main).getCount());
        assertNull(database().getCategoryDAO().getLastCategory());
    }

    @Test
    public void failingOrUnreachableServerOpensMainWithLocalData() throws Exception {
        // An error status has no body to read.
        server.removeContext("/get_latest_data.php");
        // Without the context the server answers 404; after stop the connection is refused. Either
        // way the main list shows the empty local data.
        assertEquals(Arrays.asList(), Host.rows(synced()));
        // The next synced() then meets a closed port.
        server.stop(0);
        assertEquals(Arrays.asList(), Host.rows(synced()));
    }

    @Test
    public void categoriesShowDecodedNamesImagesAndBengaliCounts() throws Exception {
        AppCompatActivity main = synced();
        assertEquals("Recipes", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("মাছ | ২", "মাংস | ১", "মিষ্টি | ০"), Host.rows(main));
        // Row 0's image must be replaced by a downloaded one; amar_recipe is the placeholder.
        loaded(Host.list(main).getChildAt(0).findViewById(R.id.category_image), R.drawable.amar_recipe);
        // No asset sweets.png: the placeholder stays.
        assertEquals(R.drawable.amar_recipe, icon(main, 2, R.id.category_image));
    }

    @Test
    public void tapOnCategoryShowsItsSubCategoriesAndBackReturns() throws Exception {
        AppCompatActivity main = synced();
        // Opens the first category, its two sub-categories listed, and raises the stored tap count
        // to 1.
        tap(main, 0);
        assertEquals("মাছ", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("ইলিশ | ২", "রুই | ১"), Host.rows(main));
        assertEquals(1, new Utility(main).getClick());

        back(main);
        assertEquals("Recipes", main.getSupportActionBar().getTitle());
        assertEquals(3, Host.rows(main).size());
    }

    @Test
    public void tapOnSubCategoryShowsItsRecipesWithIconsAndBackReturns() throws Exception {
        AppCompatActivity main = synced();
        tap(main, 0);
        // The second tap opens the first sub-category; each recipe row shows its name beside the
        // sub-category's name.
        tap(main, 0);
        assertEquals("ইলিশ", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("সর্ষে ইলিশ | ইলিশ", "ইলিশ ভাজা | ইলিশ"), Host.rows(main));
        // Row 0 is cooked and not favourite, row 1 the reverse, and each state has its own
        // drawable.
        assertEquals(R.drawable.cooked, icon(main, 0, R.id.cooked_recipe));
        assertEquals(R.drawable.ic_favorite_not_24dp, icon(main, 0, R.id.favourite_recipe));
        assertEquals(R.drawable.not_cooked, icon(main, 1, R.id.cooked_recipe));
        assertEquals(R.drawable.ic_favorite_24dp, icon(main, 1, R.id.favourite_recipe));
        // The recipe image starts empty, so placeholder 0 waits for any drawable not built from a
        // resource.
        loaded(Host.list(main).getChildAt(0).findViewById(R.id.recipe_image_real), 0);

        back(main);
        assertEquals("মাছ", main.getSupportActionBar().getTitle());
        assertEquals(2, Host.rows(main).size());
    }

    @Test
    public void tapOnRecipeShowsItsDetailsAndBackReturns() throws Exception {
        AppCompatActivity main = synced();
        tap(main, 0);
        tap(main, 0);
        // The third tap opens the second recipe; the texts are its decoded name, ingredients,
        // procedure, prep and cook times and an empty note, in the order the container holds them.
        tap(main, 1);
        assertEquals(Arrays.asList("ইলিশ ভাজা", "ইলিশ, হলুদ, লবণ", "হলুদ লবণ মেখে ভাজুন।", "১০ মিনিট", "১৫ মিনিট", ""),
                Host.texts(main.findViewById(R.id.containerView), new ArrayList<>()));
        // Three taps leave the stored count at 2.
        assertEquals(2, new Utility(main).getClick());

        // A rotation re-creates the activity and each fragment of the back stack.
        main = (AppCompatActivity) Host.shown.recreate().get();
        // Re-created, DetailsFragment reloads its list from the stored sid and position and shows
        // the same recipe; each back then rebuilds the earlier fragment from its stored id, title
        // included.
        assertEquals("ইলিশ ভাজা", Host.texts(main.findViewById(R.id.containerView), new ArrayList<>()).get(0));
        back(main);
        assertEquals(2, Host.rows(main).size());
        assertEquals("ইলিশ", main.getSupportActionBar().getTitle());
        back(main);
        assertEquals("মাছ", main.getSupportActionBar().getTitle());
    }
}

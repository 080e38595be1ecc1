/*
 * Checks that ChangeTheme saves the chosen theme name to Prefs and reopens HomeNew, and that
 * HomeNew's root, its Radio and MoreApps tabs and SplashActivity each draw the background drawable
 * for the saved name. backgrounds builds each screen in turn, reads the resource id its background
 * was created from and tears it down again, so every read sees a fresh screen for the name saved
 * just before. setUp stores a stream address before any screen is built.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zennorio.visionary.ui.AdsFragment;
import com.zennorio.visionary.ui.HomeFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Themes (J12): the ChangeTheme screen, and each screen's background for the saved name. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        prefs.edit().putString("streamurl", "http://radio.example:8000/stream").commit();
    }

    private static int background(View view) {
        Drawable drawable = view.getBackground();
        // A view with no background counts as 0, the value an unknown theme is expected to leave
        // on a layout without a background of its own.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Counts Buttons by walking the view tree; a Button counts as one without looking inside it,
     * subclasses of Button count too, and other leaf views add nothing.
     */
    private static int buttons(View view) {
        if (view instanceof Button) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += buttons(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Returns the view with the given id inside the first fragment of that type, after idling so
     * the switched page's fragment exists; a missing fragment fails.
     */
    private static View page(HomeNew home, int position, Class<? extends Fragment> type, int id) {
        HomeNew.view_pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    /** Backgrounds of HomeNew, its Radio tab, its MoreApps tab and the splash, for the saved theme. */
    private static int[] backgrounds(Intent intent) {
        ActivityController<HomeNew> controller = Robolectric.buildActivity(HomeNew.class, intent).setup();
        HomeNew home = controller.get();
        // The splash slot starts at 0 and is filled only after HomeNew is destroyed.
        int[] ids = {background(home.findViewById(R.id.rl_homescreen)),
                background(page(home, 0, HomeFragment.class, R.id.rl_frehome)),
                background(page(home, 4, AdsFragment.class, R.id.rl_freads)), 0};
        controller.pause().stop().destroy();
        // Only create() runs, so the background read is whatever the splash's onCreate set.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        ids[3] = background(splash.get().findViewById(R.id.rr));
        splash.destroy();
        return ids;
    }

    @Test
    public void chosenThemeIsSavedAndPaintsEveryScreen() {
        ActivityController<ChangeTheme> controller = Robolectric.buildActivity(ChangeTheme.class).setup();
        ChangeTheme screen = controller.get();
        // 28 is the number of Buttons under the content view at every nesting level.
        assertEquals(28, buttons(screen.findViewById(android.R.id.content)));
        assertNotNull(screen.getSupportActionBar());
        assertTrue(screen.getSupportActionBar().isShowing());

        screen.findViewById(R.id.btnpink).performClick();
        assertEquals("Pink", prefs.getString("", null));
        // Clicking btnpink must store Pink and start HomeNew; that very intent is then used to
        // build HomeNew for the background check.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeNew.class.getName(), next.getComponent().getClassName());
        int pink = R.drawable.bgpink;
        assertEquals(Arrays.toString(new int[] {pink, pink, pink, pink}),
                Arrays.toString(backgrounds(next)));

        // The action bar's home item must finish ChangeTheme.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachScreenMapsTheThemeNameToItsBackground() {
        // names and drawables are parallel arrays, entry i of one going with entry i of the other;
        // the last pairs an unknown name with 0.
        String[] names = {"Hologreen", "Skyblue", "Strain", "Rama", "Virginamerica", "NoSuchTheme"};
        int[] drawables = {R.drawable.bgblue, R.drawable.bgskyblue, R.drawable.bgstrain, R.drawable.bgrama_pink,
                R.drawable.bgvirginamerica, 0};
        for (int i = 0; i < names.length; i++) {
            prefs.edit().putString("", names[i]).commit();
            int d = drawables[i];
            // An unknown name leaves each layout's own background: the gradient, or none.
            int[] expected = d == 0 ? new int[] {R.drawable.accueil_bg_gradient, 0, 0, R.drawable.accueil_bg_gradient}
                    : new int[] {d, d, d, d};
            // The theme name is the assertion message, so a failure says which theme broke.
            assertEquals(names[i], Arrays.toString(expected),
                    Arrays.toString(backgrounds(new Intent(RuntimeEnvironment.getApplication(), HomeNew.class))));
        }
    }
}

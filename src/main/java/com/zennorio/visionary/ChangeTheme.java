/*
 * Lets the user pick one of 28 colour themes from a grid of buttons, records the pick in shared
 * preferences and then opens HomeNew. onCreate binds every view, styles the action bar and
 * attaches one nearly identical click listener to each button. All listeners share the button
 * fields, the action bar, the two background views and the preferences handle that onCreate fills,
 * so those assignments must finish before any listener can fire. A tap lifts the chosen button,
 * expands an overlay background, tints the bar, saves a theme name, starts HomeNew and, 850 ms
 * later, resets the two backgrounds.
 */
package com.zennorio.visionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.util.Log;

/**
 * The activity saves no instance state of its own. After recreation, onCreate rebuilds every view
 * reference and listener from scratch, and only the name last written to preferences carries over;
 * any button offset or bar tint from an earlier tap is not restored.
 */
public class ChangeTheme extends AppCompatActivity {

    /**
     * One field per theme button, 28 in all, each filled from the layout in onCreate. Every
     * listener reads all of them, because a tap must move the chosen button and reset each of the
     * other 27. Adding a theme therefore means a new field, a findViewById line, a new listener,
     * and a reset line in each of the 28 existing listeners.
     */
    Button blueThemeButton;
    Button pinkThemeButton;
    Button orangeThemeButton;
    Button yellowThemeButton;
    Button hologreenThemeButton;
    Button purpleThemeButton;
    Button skyThemeButton;
    Button skinThemeButton;
    Button ramaThemeButton;
    Button skyblueThemeButton;
    Button pinkgreenThemeButton;
    Button skylightgreenThemeButton;
    Button darknightThemeButton;
    Button curiosityblueThemeButton;
    Button ukraineThemeButton;
    Button greentodarkThemeButton;
    Button freshturboscentThemeButton;
    Button kokocaremelThemeButton;
    Button virginamericaThemeButton;
    Button portraitThemeButton;
    Button vineThemeButton;
    Button flickrThemeButton;
    Button twitchThemeButton;
    Button predawnThemeButton;
    Button purpleblissThemeButton;
    Button hersheysThemeButton;
    Button ashThemeButton;
    Button strainThemeButton;

    /**
     * Assigned once in onCreate and then re-tinted by every listener with a new ColorDrawable.
     * Because each tap replaces the whole drawable, the bar always shows the colour of the most
     * recent tap, not a blend of earlier ones.
     */
    ActionBar actionBar;

    /**
     * holderBackground is the lasting backdrop, kept at scale 3. dynamicBackground is the layer
     * each tap grows to scale 3 and each delayed runnable collapses back to scale 0. Only scale
     * and background are changed on these two views, so plain View references are enough and no
     * cast is needed.
     */
    View holderBackground,dynamicBackground;

    /**
     * Handle to the "Prefs" file, opened once in onCreate. Each listener writes its theme name
     * under one shared key, so a later tap overwrites an earlier one and only the most recent
     * choice is kept.
     */
    SharedPreferences preferences;



    /**
     * Runs once per activity instance. Every field is assigned before the first setOnClickListener
     * call, and clicks are delivered only after onCreate returns, so listeners see non-null fields
     * as long as each looked-up id exists in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and getSupportActionBar, so that AppCompat has set up its
        // delegate and window decor before the layout and bar are touched.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds every R.id looked up below. findViewById returns null for
        // an id that was asked for before this call, or for one this layout does not contain.
        setContentView(R.layout.activity_change_theme);




        // Requires an activity theme that supplies a support action bar. Otherwise
        // getSupportActionBar returns null and the very next call throws NullPointerException.
        actionBar = getSupportActionBar();
        // Starting bar colour, the same "#E65100" that the blue listener applies. parseColor
        // accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything else. A
        // mistyped hex string anywhere in this class therefore fails only when its own line runs,
        // not at startup.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));

        // setDisplayOptions(options, mask) changes only the bits set in mask. Here mask is
        // DISPLAY_USE_LOGO (0x1) and options is DISPLAY_SHOW_TITLE (0x8). Because 0x8 & 0x1 is 0,
        // the call clears the use-logo bit and leaves the show-title bit as it was. The title
        // itself is switched on two calls later.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_USE_LOGO);
        // Shows the up arrow. Tapping it delivers android.R.id.home to onOptionsItemSelected,
        // which finishes this activity.
        actionBar.setDisplayHomeAsUpEnabled(true );
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // A literal string, not a string resource, so this title is the same in every locale.
        actionBar.setTitle("Choose Theme");

        // MODE_PRIVATE keeps the file readable only by this app. HomeNew reads the saved theme
        // name from this same file and key, so renaming either one would cut that link.
        preferences = getSharedPreferences("Prefs",MODE_PRIVATE);



        // Each cast needs the view with this id to be a Button or a subclass; a different view
        // type throws ClassCastException here. A missing id leaves the field null, and the
        // matching setOnClickListener further down then throws instead.
        blueThemeButton = (Button) findViewById(R.id.btnblue);
        orangeThemeButton = (Button) findViewById(R.id.btnorange);
        pinkThemeButton = (Button) findViewById(R.id.btnpink);
        yellowThemeButton = (Button)findViewById(R.id.btnyellow);
        hologreenThemeButton = (Button)findViewById(R.id.btnhologreen);
        purpleThemeButton = (Button)findViewById(R.id.btnpurple);
        skyThemeButton = (Button)findViewById(R.id.btnsky);
        skinThemeButton = (Button)findViewById(R.id.btnskin);
        ramaThemeButton = (Button)findViewById(R.id.btnrama);
        skyblueThemeButton = (Button)findViewById(R.id.btnskyblue);
        pinkgreenThemeButton = (Button)findViewById(R.id.btnpinkgreen);
        skylightgreenThemeButton = (Button)findViewById(R.id.btnskylightgreen);
        darknightThemeButton = (Button)findViewById(R.id.btndarknight);
        curiosityblueThemeButton = (Button)findViewById(R.id.btncuriosityblue);
        ukraineThemeButton = (Button)findViewById(R.id.btnukraine);
        greentodarkThemeButton = (Button)findViewById(R.id.btngreentodark);
        freshturboscentThemeButton = (Button)findViewById(R.id.btnfreshturboscent);
        kokocaremelThemeButton = (Button)findViewById(R.id.btnkokocaremel);
        virginamericaThemeButton = (Button)findViewById(R.id.btnvirginamerica);
        portraitThemeButton = (Button)findViewById(R.id.btnportrait);
        vineThemeButton = (Button)findViewById(R.id.btnvine);
        flickrThemeButton = (Button)findViewById(R.id.btnflickr);
        twitchThemeButton = (Button)findViewById(R.id.btntwitch);
        predawnThemeButton = (Button)findViewById(R.id.btnpredawn);
        purpleblissThemeButton = (Button)findViewById(R.id.btnpurplebliss);
        hersheysThemeButton = (Button)findViewById(R.id.btnhersheys);
        ashThemeButton = (Button)findViewById(R.id.btnash);
        strainThemeButton = (Button)findViewById(R.id.btnstrain);


        // The two layers that the listeners animate. Both must exist in activity_change_theme,
        // because every listener and every runnable dereferences them without a null check.
        holderBackground = findViewById(R.id.holderbg);
        dynamicBackground = findViewById(R.id.dynemicbg);

        // The first backdrop is bgblue. It stays in place until the first tap's delayed runnable
        // installs another drawable.
        holderBackground.setBackgroundResource(R.drawable.bgblue);
        // Scale 3 on each axis enlarges the view threefold around its pivot, which is the view
        // centre unless the layout sets otherwise. Every runnable re-applies the same value, so
        // the holder's scale never changes after this point.
        holderBackground.setScaleX(3f);
        holderBackground.setScaleY(3f);


        // Blue handler. The 27 listeners after it run the same sequence and differ only in the
        // raised button, the bar colour, the stored name and the drawable used in the delayed
        // step. Timeline of one tap: at 0 ms every animation starts, the 27 other buttons settle
        // at 350 ms, the chosen button and the overlay finish at 800 ms, and the runnable fires at
        // 850 ms.
        blueThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // translationY is measured in pixels, so the chosen button drops 20 px and grows
                // to 1.5x over 800 ms. Calling animate() again on a view cancels its running
                // animation of the same properties. A fast second tap therefore redirects buttons
                // from wherever they are, rather than stacking offsets.
                blueThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Each unchosen button goes back to translationY 0 over 350 ms, and this is what
                // lowers the previously chosen button back into line. All buttons end at scale
                // 1.5, so after a tap the only visible difference is the 20 px offset. For
                // example, tapping pink and then blue animates pink from 20 to 0 and blue from 0
                // to 20.
                orangeThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();



                // Grows the overlay to 3x over 800 ms, the same length as the chosen button's
                // move, so the two finish together. It starts from whatever scale the last
                // runnable left, which is 0 after any earlier tap.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#E65100" is the same colour onCreate sets, so choosing blue leaves the bar
                // looking unchanged.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. A reader in the same process that opens "Prefs" sees "Blue" right
                // away, even while the disk write is still pending. Unlike commit(), it reports no
                // success or failure.
                preferences.edit().putString("","Blue").apply();
                // The Intent's context only supplies the package name. The launch goes through
                // this activity's own startActivity, so no FLAG_ACTIVITY_NEW_TASK is needed even
                // though the application context built the Intent.
                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Starts HomeNew with no extras, so the chosen theme reaches it only through the
                // preference saved just above; that write must stay before this call. This
                // activity does not finish itself here, and its pending runnable still runs while
                // HomeNew is in front.
                startActivity(i);

                // The no-argument Handler binds to the calling thread's Looper. onClick runs on
                // the main thread, so the runnable later changes views on the thread that owns
                // them. Each tap creates its own Handler and posts one runnable, and nothing
                // removes pending runnables, so several quick taps each run their own reset.
                Handler handler = new Handler();

                // 850 ms is 50 ms past the 800 ms overlay animation, so that animation has
                // finished before the runnable sets the overlay's scale. Setting scale while the
                // animator is still running would be overwritten on its next frame.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-applies scale 3 so the new drawable shows at the same enlargement as
                        // the one set in onCreate.
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Blue's lasting backdrop is accueil_bg_gradient, shown once the overlay
                        // collapses.
                        holderBackground.setBackgroundResource(R.drawable.accueil_bg_gradient);
                        // Collapsing the overlay to 0 reveals the holder's new drawable and resets
                        // the starting point, so the next tap grows the overlay from 0 to 3 again.
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);





            }
        });

        // Pink handler: raises pinkThemeButton, tints the bar "#E91E63", stores "Pink" and later
        // installs bgpink. It is the only handler that uses bgpink.
        pinkThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From rest, pink moves from 0 to 20 px. If pink is already the raised button, the
                // animation targets the values it already has and nothing visibly moves.
                pinkThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // blueThemeButton now falls among the resets. The order of these calls does not
                // matter, because every animation is started in the same frame and they run side
                // by side.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // The overlay grows while the bar changes colour at once; setBackgroundDrawable is
                // not animated, so the bar switches to the new tint on the next draw.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#E91E63" has six hex digits, so parseColor gives it full alpha (0xFF) and the
                // bar is opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E91E63")));
                // Replaces any earlier value under the shared key with "Pink". Tapping pink twice
                // writes the same string twice and has no other effect on preferences.
                preferences.edit().putString("","Pink").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // A new launch of HomeNew happens on every tap, including a repeat tap on the
                // button that is already raised.
                startActivity(i);

                Handler handler = new Handler();
                // Posted to the main looper 850 ms out. If the user taps another theme before it
                // fires, both runnables still run, in the order they were posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // bgpink becomes the holder's drawable only here, so for the first 850 ms
                        // after the tap the old backdrop is still behind the expanding overlay.
                        holderBackground.setBackgroundResource(R.drawable.bgpink);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);



            }
        });

        // Orange handler: bar "#FFC87E", stored name "Orange", lasting backdrop bgorange.
        orangeThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same 20 px drop and 1.5x grow over 800 ms; only the view being raised
                // differs from the handlers above.
                orangeThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The reset runs over 350 ms, less than half of 800 ms, so the old selection is
                // already back in line well before the new one finishes its move.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // Scale 3 on the overlay matches the holder's fixed scale 3, so when the runnable
                // swaps layers both cover the same enlarged area.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#FFC87E" is applied at once, even though HomeNew is started a few lines later
                // and will cover this screen.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFC87E")));
                // Stores "Orange". apply() queues the disk write, so a process killed at once
                // could lose it; the in-memory value is already in place for HomeNew.
                preferences.edit().putString("","Orange").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Called on the main thread in the middle of onClick. The new activity is only
                // created after this handler returns, so the code that follows still runs first.
                startActivity(i);

                Handler handler = new Handler();
                // The delay is measured from this post, not from the start of the animations. The
                // few statements in between add only a negligible gap to the 850 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // bgorange becomes the lasting backdrop for the orange theme.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);




            }
        });

        // Same steps, saving "Yellow".
        yellowThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yellow is raised here: 20 px down and 1.5x, over 800 ms.
                yellowThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Each of the 27 reset calls animates only translationY and scale, so any alpha or
                // rotation a button has from the layout stays as it is.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // Overlay growth and the chosen button's move share the same 800 ms duration,
                // which keeps the two visually in step.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // Bar colour "#D74177"; six digits, so alpha is 0xFF.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D74177")));
                // Stores "Yellow" under the key all 28 handlers share, replacing any earlier
                // choice.
                preferences.edit().putString("","Yellow").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew receives an Intent with no extras; the stored name is the only channel
                // for the chosen theme.
                startActivity(i);

                Handler handler = new Handler();
                // A fresh Handler for this tap, bound to the main looper like the others.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // bgorange is installed here, as in every handler from orange through
                        // strain.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);



            }
        });

        // Hologreen handler. Its bar colour has eight hex digits, and its stored name is
        // "Hologreen".
        hologreenThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hologreen drops by the usual 20 px. The value is not scaled for screen density,
                // so the physical distance varies between devices.
                hologreenThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // blueThemeButton heads the reset list here. The list runs through each of the
                // other 27 buttons, so none is left lowered by an earlier tap.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // The overlay animation uses the default interpolator, so it eases in and out over
                // the 800 ms rather than growing at a constant rate.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#D703A9F4" is #AARRGGBB. The alpha byte is 0xD7 = 215 of 255, about 84% opaque,
                // so whatever is behind the bar shows through faintly.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D703A9F4")));
                // Stores "Hologreen", replacing any earlier name.
                preferences.edit().putString("","Hologreen").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // The launch happens while 28 button animations and the overlay animation are
                // still running on this screen.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms after this tap, the runnable below sets the final state of both
                // background layers.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // bgorange again becomes the lasting backdrop.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        // Reset to 0 so the next tap can grow the overlay across the full range, 0
                        // to 3.
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);



            }
        });

        // Purple handler: bar "#1EAE98", stored name "Purple", backdrop bgorange.
        purpleThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // purpleThemeButton takes the 20 px offset. Any button that held it before is
                // pulled back by its reset line below.
                purpleThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // These 27 reset calls target translationY 0 and scale 1.5. On the first tap of a
                // session they also grow each button from whatever scale the layout gave it.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();


                // Runs on the overlay view's own animator, separate from the buttons' animators,
                // so it neither cancels nor is cancelled by them.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#1EAE98" has six digits and is fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1EAE98")));
                // Stores "Purple"; only the last tap's name survives.
                preferences.edit().putString("","Purple").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // The activity stays alive underneath, which is why its delayed runnable can still
                // update views after HomeNew appears.
                startActivity(i);

                Handler handler = new Handler();
                // Same 850 ms delay as every other handler, keeping the runnable 50 ms behind the
                // end of the 800 ms overlay animation.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Installs bgorange as the holder's drawable.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);

            }
        });

        // Sky handler: bar "#9C5192", stored name "Sky".
        skyThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // skyThemeButton drops 20 px and grows to 1.5x over 800 ms.
                skyThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The reset list runs over 350 ms, so unchosen buttons snap back noticeably faster
                // than the chosen one moves.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // From scale 0 to 3 over 800 ms is an average of 0.375 scale units per 100 ms,
                // ignoring easing.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#9C5192" is opaque; parseColor would throw on a missing '#'.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9C5192")));
                // Stores "Sky" under the shared key.
                preferences.edit().putString("","Sky").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Started without waiting for the animations, so most of the 800 ms movement may
                // play while HomeNew is opening.
                startActivity(i);

                Handler handler = new Handler();
                // The delayed reset for the sky tap.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // bgorange is set as the lasting backdrop.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);



            }
        });

        // Skin handler: bar "#8F4C4C", stored name "Skin".
        skinThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raises skinThemeButton: a 20 px drop and a 1.5x scale, 800 ms.
                skinThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets begin with blue and cover each of the other 27 buttons.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();


                // Same overlay growth as every handler: to scale 3 over 800 ms.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // Bar tint "#8F4C4C", fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F4C4C")));
                // Stores "Skin"; apply() returns at once without blocking the click.
                preferences.edit().putString("","Skin").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew opens with an Intent that carries no extras.
                startActivity(i);

                Handler handler = new Handler();
                // Schedules the 850 ms reset on the main looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Holder backdrop becomes bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });

        // Rama handler. Its bar colour has eight hex digits, its stored name is "Rama", and its
        // backdrop is bgorange.
        ramaThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ramaThemeButton drops 20 px and scales to 1.5x.
                ramaThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The reset list restores every other button, including yellow, which sits at a
                // different place in this list than in the earlier handlers; the order has no
                // effect.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // The overlay grows from its collapsed state to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#C1DF2156" is #AARRGGBB with alpha 0xC1 = 193 of 255, about 76% opaque. The bar
                // is a little more see-through than with the hologreen tint (215).
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C1DF2156")));
                // Stores "Rama".
                preferences.edit().putString("","Rama").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Each tap opens HomeNew again.
                startActivity(i);

                Handler handler = new Handler();
                // The 850 ms reset for the rama tap.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop becomes bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);

            }
        });




        // Skyblue handler: bar "#004D40", stored name "Skyblue".
        skyblueThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // skyblueThemeButton takes the raised position.
                skyblueThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets blue through strain, skipping only skyblue.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();

                // Overlay grows to 3x in step with the chosen button.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#004D40" is six digits, fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004D40")));
                // Stores "Skyblue", replacing the previous value.
                preferences.edit().putString("","Skyblue").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // No extras are passed; the theme travels only through preferences.
                startActivity(i);

                Handler handler = new Handler();
                // Delayed reset posted for 850 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);

            }
        });

        // Pinkgreen handler: bar "#880E4F", stored name "Pinkgreen".
        pinkgreenThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pinkgreenThemeButton drops 20 px and grows to 1.5x.
                pinkgreenThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Each of the other 27 buttons is sent back to translationY 0.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // The overlay animation starts in the same frame as the button animations listed
                // just above.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // Bar colour "#880E4F", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#880E4F")));
                // Stores "Pinkgreen".
                preferences.edit().putString("","Pinkgreen").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew is brought forward while the animations continue.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset for pinkgreen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);

            }
        });

        // Skylightgreen handler: bar "#0D47A1", stored name "Skylightgreen".
        skylightgreenThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skylightgreenThemeButton is raised.
                skylightgreenThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The 27 resets keep exactly one button offset at any time, once every animation
                // has ended.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#0D47A1", fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0D47A1")));
                // Stores "Skylightgreen".
                preferences.edit().putString("","Skylightgreen").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Starts HomeNew; this activity is not finished.
                startActivity(i);

                Handler handler = new Handler();
                // Posts the 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);
            }
        });

        // Darknight handler: bar "#BA8B02", stored name "Darknight".
        darknightThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // darknightThemeButton drops 20 px.
                darknightThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Restores the other 27 buttons to translationY 0, scale 1.5.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x over 800 ms.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#BA8B02" is opaque; case does not matter to parseColor.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA8B02")));
                // Stores "Darknight".
                preferences.edit().putString("","Darknight").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched with a bare Intent.
                startActivity(i);

                Handler handler = new Handler();
                // Delayed reset at 850 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);
            }
        });

        // Curiosityblue handler: bar "#3d72b4", stored name "Curiosityblue". The closing braces of
        // the runnable, listener and call share one line at the end.
        curiosityblueThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curiosityblueThemeButton is raised.
                curiosityblueThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The reset list covers each of the other 27 buttons.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // Lower-case hex digits are parsed the same way as upper-case ones, so "#3d72b4"
                // is valid and fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3d72b4")));
                // Stores "Curiosityblue".
                preferences.edit().putString("","Curiosityblue").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew opens on top.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset; the compact closing line ends the runnable, the anonymous listener
                // and the setOnClickListener call, in that order.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);}});


        // Ukraine handler: bar "#8BC34A", stored name "Ukraine".
        ukraineThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ukraineThemeButton drops 20 px and grows to 1.5x.
                ukraineThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The other 27 buttons return to line over 350 ms.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#8BC34A", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));
                // Stores "Ukraine".
                preferences.edit().putString("","Ukraine").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew is started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);}});


        // Greentodark handler: bar "#6A9113". It stores the string "Greendark", so any reader
        // matching on the stored value must use that exact text.
        greentodarkThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // greentodarkThemeButton is raised.
                greentodarkThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets cover blue through strain, except this button.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#6A9113", fully opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6A9113")));
                // Stores "Greendark" under the shared key.
                preferences.edit().putString("","Greendark").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);}});




        // Freshturboscent handler: bar "#135058", stored name "Freshturboscent".
        freshturboscentThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // freshturboscentThemeButton drops 20 px.
                freshturboscentThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The 27 other buttons are sent back to rest.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#135058", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#135058")));
                // Stores "Freshturboscent".
                preferences.edit().putString("","Freshturboscent").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // Starts HomeNew.
                startActivity(i);

                Handler handler = new Handler();
                // Delayed reset at 850 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });



        // Same steps, saving "Kokocaremel".
        kokocaremelThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kokocaremelThemeButton drops 20 px and grows to 1.5x over 800 ms.
                kokocaremelThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Each of the other 27 buttons is reset.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // Bar colour "#D1913C", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1913C")));
                // The stored name is written in memory before HomeNew is launched below.
                preferences.edit().putString("","Kokocaremel").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew opens with no extras.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });

        // Virginamerica handler: bar "#dc2430", stored name "Virginamerica".
        virginamericaThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // virginamericaThemeButton is raised.
                virginamericaThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The other 27 buttons go back to translationY 0.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#dc2430" in lower case, parsed as opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dc2430")));
                // Stores "Virginamerica".
                preferences.edit().putString("","Virginamerica").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Portrait handler: bar "#FEAC5E", stored name "Portrait". It is registered directly after
        // the previous call, with no blank line between them.
        portraitThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // portraitThemeButton drops 20 px.
                portraitThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets for the other 27 buttons.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#FEAC5E", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FEAC5E")));
                // Stores "Portrait".
                preferences.edit().putString("","Portrait").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Vine handler: bar "#00bf8f", stored name "Vine".
        vineThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vineThemeButton is raised: a 20 px offset and a 1.5x scale.
                vineThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The 27 other buttons settle at translationY 0 after 350 ms.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#00bf8f", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00bf8f")));
                // Stores "Vine".
                preferences.edit().putString("","Vine").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Flickr handler: bar "#ff0084", stored name "Flickr".
        flickrThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flickrThemeButton drops 20 px.
                flickrThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets the other 27 buttons.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#ff0084", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0084")));
                // Stores "Flickr".
                preferences.edit().putString("","Flickr").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Twitch handler: bar "#2a0845", stored name "Twitch".
        twitchThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // twitchThemeButton is raised.
                twitchThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The other 27 buttons return to rest.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#2a0845", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a0845")));
                // Stores "Twitch".
                preferences.edit().putString("","Twitch").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Predawn handler: bar "#093D68", stored name "Predawn".
        predawnThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // predawnThemeButton drops 20 px.
                predawnThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets the other 27 buttons.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#093D68", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#093D68")));
                // Stores "Predawn".
                preferences.edit().putString("","Predawn").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Purplebliss handler: bar "#0b8793", stored name "Purplebliss".
        purpleblissThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // purpleblissThemeButton is raised.
                purpleblissThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // The other 27 buttons are reset.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#0b8793", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b8793")));
                // Stores "Purplebliss".
                preferences.edit().putString("","Purplebliss").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Hersheys handler: bar "#1e130c", stored name "Hersheys".
        hersheysThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hersheysThemeButton drops 20 px.
                hersheysThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets the other 27 buttons; the uneven indentation of one line below has no
                // effect.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
               yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#1e130c", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1e130c")));
                // Stores "Hersheys".
                preferences.edit().putString("","Hersheys").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Ash handler: bar "#649173", stored name "Ash".
        ashThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ashThemeButton is raised.
                ashThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Each of the other 27 buttons is reset.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
               hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                strainThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#649173", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#649173")));
                // Stores "Ash".
                preferences.edit().putString("","Ash").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew launched.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });
        // Strain handler, the last one registered: bar "#870000", stored name "Strain".
        strainThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strainThemeButton drops 20 px and grows to 1.5x.
                strainThemeButton.animate().translationY(20).scaleY(1.5f).scaleX(1.5f).setDuration(800).start();
                // Resets the other 27 buttons, ending with yellow.
                blueThemeButton.animate().translationY(0f).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                orangeThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                hologreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skinThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ramaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skyblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                pinkgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                skylightgreenThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                darknightThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                curiosityblueThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                ukraineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                greentodarkThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                freshturboscentThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                kokocaremelThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                virginamericaThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                portraitThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                vineThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                flickrThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                twitchThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                predawnThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                purpleblissThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
               hersheysThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
               ashThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                yellowThemeButton.animate().translationY(0).scaleX(1.5f).scaleY(1.5f).setDuration(350).start();
                // Overlay grows to 3x.
                dynamicBackground.animate().scaleX(3f).scaleY(3f).setDuration(800).start();
                // "#870000", opaque.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#870000")));
                // Stores "Strain".
                preferences.edit().putString("","Strain").apply();

                Intent i = new Intent(getApplicationContext(),HomeNew.class);
                // HomeNew started.
                startActivity(i);

                Handler handler = new Handler();
                // 850 ms reset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holderBackground.setScaleX(3f);
                        holderBackground.setScaleY(3f);
                        // Backdrop bgorange.
                        holderBackground.setBackgroundResource(R.drawable.bgorange);
                        dynamicBackground.setScaleX(0f);
                        dynamicBackground.setScaleY(0f);
                    }
                },850);


            }
        });




    }

    /**
     * Handles action-bar item taps. Only the up arrow enabled in onCreate is handled here; any
     * other id falls through to the AppCompat default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Switches on the tapped item's id. The only case is the framework's home id, the one
        // produced by the up arrow.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs through the ExoPlayer Log helper, with this tag and the message "true",
                // before the activity closes.
                Log.e("home in main called","true");
                // finish() removes this activity, and the user sees whatever activity sits beneath
                // it in the task. Runnables still pending on the main looper are not removed by
                // this call.
                finish();
                // Returning true marks the tap as consumed, so the superclass does not also handle
                // the home item.
                return true;

            default:
                // Lets AppCompatActivity handle every other id; it returns false when nothing
                // claims the item.
                return super.onOptionsItemSelected(item);
        }
    }
}

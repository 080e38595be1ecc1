/*
 * Hosts the radio player's main screen: a tabbed pager of five fragments, a volume seek bar tied
 * to the music stream, a play/pause control, a chronometer for listening time, a sleep timer,
 * share and menu actions, and banner and rewarded ads. Startup runs onCreate, then setUpUi (views,
 * theme, ads, listeners, call-state listener), then forceUpdate (an HTTP version check), then a
 * first playOrPause on the stored stream URL. Playback state arrives later as String events
 * through EventBus in onEvent, which drives the state label, the chronometer and the icon through
 * changePlayPauseMain and starts GetData to fetch the song title. The "Prefs" SharedPreferences
 * file supplies the stream URL, the theme name that picks one color per screen element, and the
 * changevolume flag written by the settings observer. Static fields (playingflag, resultText,
 * chronometerhomefrag, view_pager, uiHandler) carry state that static helpers and the call-state
 * listener read.
 */
package com.zennorio.visionary;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.zennorio.visionary.RadioService.RadioManager;
import com.zennorio.visionary.RadioService.RadioService;
import com.zennorio.visionary.application.App;
import com.zennorio.visionary.service.SleepTimer;
import com.zennorio.visionary.ui.AboutFragment;
import com.zennorio.visionary.ui.AdsFragment;
import com.zennorio.visionary.ui.HomeFragment;
import com.zennorio.visionary.ui.NewsPaperFragment;
import com.zennorio.visionary.ui.SocialFragment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as its own click listener for the share, social and menu icons, as its own page-change
 * listener (all three callbacks are empty), and as its own chronometer tick listener, which keeps
 * the time label in step with connectivity.
 */
public class HomeNew extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, Chronometer.OnChronometerTickListener {
    /**
     * Icon views bound in setUpUi; playpause also has its image swapped by changePlayPauseMain and
     * by every matched branch of Chagetheme.
     */
    public ImageView fbWeb, twitWeb, whatsapp, theme, share, sleep, playpause, more;
    ImageView optionMenu;
    /**
     * Static so other classes can reach the pager; it refers to the same view as viewPager, since
     * both are looked up from R.id.view_pager.
     */
    public static ViewPager view_pager;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SeekBar volume;
    private RelativeLayout llControl;
    /**
     * Last song title shown; GetData.onPostExecute overwrites it with each non-empty result. Being
     * static, it outlives a single activity instance within the same process.
     */
    public static String resultText = "";
    public FragmentAdapter fragmentAdapter;
    /**
     * Static so startChronometer and stopChronometer can be static; both dereference it, so
     * nothing may call them before setUpUi has assigned it.
     */
    public static Chronometer chronometerhomefrag;
    TextView songText, stateText, timeText;
    RadioManager radioManager;
    /**
     * Built with the no-argument constructor when the class is initialized, so it posts to the
     * looper of the thread that first loaded the class; changePlayPauseMain, onChronometerTick and
     * the exit dialog's ad callbacks all post UI work through it.
     */
    static Handler uiHandler = new Handler();
    /**
     * Mirror of the playing state: changePlayPauseMain writes it, and the call-state listener
     * reads and flips it to decide whether a call should pause or resume playback.
     */
    public static boolean playingflag = false;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Rewarded ad shown from the exit dialog; ExaptionAds and ExaptionAdsTop each replace it, so
     * after setUpUi it holds the instance created by ExaptionAdsTop.
     */
    private RewardedAd rewardedAd;
    public Timer timer;
    /**
     * The two settings observers and the call-state listener that setUpUi registers; onDestroy
     * unregisters them.
     */
    SettingsContentObserver settingsObserver, volumeObserver;
    PhoneStateListener phoneStateListener;
    int index = 0;
    RelativeLayout homeLayout;
    SharedPreferences prefs;
    /**
     * Dialog cancelled by the hour-tag branch of onClick once that branch has scheduled its sleep
     * alarm.
     */
    public Dialog alert;
    /**
     * True while the seek bar sits at 0; set once in setUpUi and again on every progress change.
     */
    public boolean isMute = false;
    private RequestQueue mRequestQueue;
    private AudioManager audioManager;
    /**
     * Theme name re-read from prefs under the key held in themeKey by Chagetheme, the exit dialog,
     * the network dialog and the option menu, each right before it picks colors.
     */
    String themeName;
    String themeKey = "";
    /**
     * Sleep-timer state: the AlarmManager and PendingIntent are kept in fields so that a later
     * timer can cancel the one scheduled before it.
     */
    SharedPreferences sleepPrefs;
    AlarmManager alarmManager;
    PendingIntent sleepIntent;
    /**
     * Sent unchanged as the radio_name query value of the version check started by forceUpdate.
     */
    String appName = "visionary";
    /**
     * Filled from the version check's JSON response and shown inside the update dialog's message.
     */
    String latestVersion = "";


    /**
     * Pager adapter backed by two parallel lists: the fragment and the title at the same index
     * describe one page, so both lists must grow together through addFrag for getItem and
     * getPageTitle to stay aligned.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is used directly as a list index; the pager only asks for positions
            // from 0 to getCount() - 1.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {

            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }

        /**
         * Hands out the backing list itself, so anything added to it directly bypasses addFrag and
         * leaves the title list one entry short.
         */
        public List<Fragment> getmFragmentList() {

            return mFragmentList;
        }

        public List<String> getmFragmentTitleList() {

            return mFragmentTitleList;
        }

    }

    /**
     * Observer for the system settings table; setUpUi registers it with notifyForDescendants true,
     * so it fires on a change under any Settings.System entry, and each call re-reads the music
     * stream volume.
     */
    public class SettingsContentObserver extends ContentObserver {
        /**
         * Initialized as each observer is constructed, through the enclosing activity's
         * getSystemService, so the activity must already be created when setUpUi builds it.
         */
        private AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning false means changes this observer triggers itself are not delivered back
            // to it.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Records that the settings changed; onCreate checks this flag on a later launch and
            // then loads the real stream volume into the seek bar instead of keeping the start
            // value.
            prefs.edit().putString("changevolume", "yes").apply();

            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // setProgress runs the seek bar listener installed in setUpUi, so this also writes the
            // stream volume back (to the value just read) and, while the radio plays, refreshes the
            // playing-state UI and song title.
            volume.setProgress(currentVolume);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; the exit dialog offers hide, cancel and exit
        // instead.
        showExitDialog();
    }

    /**
     * Pages are added in tab order, so positions are 0 Radio, 1 Social, 2 About, 3 News, 4
     * MoreApps; reordering these lines reorders both the pages and their tab titles.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "Radio");
        adapter.addFragment(new SocialFragment(), "Social");
        adapter.addFragment(new AboutFragment(), "About");
        adapter.addFragment(new NewsPaperFragment(), "News");
        adapter.addFragment(new AdsFragment(), "MoreApps");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Order matters: radioManager, prefs and audioManager must be set before setUpUi, whose
        // Chagetheme call uses all three, and mRequestQueue must exist before forceUpdate queues
        // its request.
        radioManager = RadioManager.with(HomeNew.this);
        // Bound again here, since onDestroy unbinds it.
        radioManager.bind();
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // This file holds the stream URL, the theme name and the changevolume flag.
        prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        audioManager = (AudioManager) HomeNew.this.getSystemService(AUDIO_SERVICE);
        setUpUi();
        forceUpdate();
        // Hands the stored stream URL to playOrPause on every launch; the resulting status comes
        // back through onEvent once the radio side posts it.
        radioManager.playOrPause(prefs.getString("streamurl", ""));

        // Only after the settings observer has flagged a change does startup replace the seek
        // bar's start value with the real stream volume; that setProgress also runs the seek bar
        // listener.
        if (prefs.getString("changevolume", "").equals("yes")) {

            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 26 apps in the background may not use startService, and a service launched with
        // startForegroundService must call startForeground shortly afterwards or the system stops
        // the app, so both services go through that call on newer devices. onStart runs each time
        // the screen becomes visible; starting a running service again only delivers another
        // onStartCommand.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), Connection_service.class));
        } else {
            startService(new Intent(getApplicationContext(), Connection_service.class));
        }
        if (sdk >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), RadioService.class));
        } else {
            startService(new Intent(getApplicationContext(), RadioService.class));
        }
    }

    @Override
    public void finish() {
        // Removes the task from recents and then ends the whole process with System.exit, so every
        // finish call in this class, including the exit dialog's, terminates the app rather than
        // only this activity.
        super.finishAndRemoveTask();
        finishAndRemoveTask();
        System.exit(0);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which the image-share branch of onClick needs before
     * writing into the public Pictures folder.
     */
    private boolean permissionAlreadyGranted() {
        int result = ContextCompat.checkSelfPermission(HomeNew.this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPermission() {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(HomeNew.this, WRITE_EXTERNAL_STORAGE);

        // Request code 101 is what onRequestPermissionsResult matches; the answer arrives
        // asynchronously, so the share is not retried and the user has to tap the icon again.
        ActivityCompat.requestPermissions(HomeNew.this, new String[]{WRITE_EXTERNAL_STORAGE}, 101);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults array means the request was interrupted, and it falls into the
        // denial branch.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(HomeNew.this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HomeNew.this, "Permission is denied!", Toast.LENGTH_SHORT).show();
                // After a denial, false from shouldShowRequestPermissionRationale means the system
                // will not show the prompt again, so the settings page is the only remaining way
                // to grant the permission.
                boolean showRationale = shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
                if (!showRationale) {
                    openSettingsDialog();
                }
            }
        }
    }

    /**
     * Explains the missing permission and offers a shortcut to this app's details page in system
     * settings, or a cancel that just closes the dialog.
     */
    private void openSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The details page is addressed by a package: URI built from this app's own
                // package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Binds every view, applies the stored theme, loads the ads, wires the volume, sleep,
     * play/pause, share and menu listeners, and finally registers the call-state listener. Views
     * must be found before Chagetheme runs, because it writes to homeLayout, tabLayout, playpause,
     * stateText and volume.
     */
    private void setUpUi() {
        // Initializes the Mobile Ads SDK; the completion callback is empty, and the ad requests in
        // ExaptionAds and ExaptionAdsTop do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        viewPager = findViewById(R.id.view_pager);
        setupViewPager(viewPager);
        // ViewPager raises any limit below 1 to 1, so one page on each side of the current one is
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs take their titles from the adapter's getPageTitle; tab text and indicator are white
        // whatever the theme.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // First of two registrations of SettingsContentObserver; the try block below registers a
        // second instance, so each settings change runs onChange twice. onDestroy unregisters both.
        settingsObserver = new SettingsContentObserver(new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true, settingsObserver);
        timer = new Timer();
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // view_pager is the same view object as viewPager, so this listener is attached to the
        // pager the tabs follow.
        view_pager.setOnPageChangeListener(this);
        fbWeb = (ImageView) findViewById(R.id.facebook_logo);
        twitWeb = (ImageView) findViewById(R.id.twitWeb);
        optionMenu = (ImageView) findViewById(R.id.option);
        share = (ImageView) findViewById(R.id.share);
        theme = (ImageView) findViewById(R.id.changetheme);

        homeLayout = (RelativeLayout) findViewById(R.id.rl_homescreen);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        sleep = (ImageView) findViewById(R.id.sleep);
        playpause = (ImageView) findViewById(R.id.playpause);
        more = (ImageView) findViewById(R.id.more);
        volume = (SeekBar) findViewById(R.id.volume);


        volume.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        volume.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        songText = (TextView) findViewById(R.id.song);
        // setSelected(true) is what lets a marquee-ellipsized text view scroll a long song title.
        songText.setSelected(true);
        stateText = (TextView) findViewById(R.id.state);
        timeText = (TextView) findViewById(R.id.time);
        llControl = (RelativeLayout) findViewById(R.id.llControl);
        chronometerhomefrag = (Chronometer) findViewById(R.id.chronometer_home);
        // While the chronometer runs, each tick calls onChronometerTick, which mirrors the elapsed
        // time into timeText.
        chronometerhomefrag.setOnChronometerTickListener(this);
        // Runs before the seek bar listener is attached, so its setProgress calls move the bar
        // without touching the stream volume or starting GetData.
        Chagetheme();


        // setUpUi already runs on the main thread from onCreate, so runOnUiThread runs this block
        // at once; ExaptionAdsTop runs second and leaves its rewarded ad in the rewardedAd field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExaptionAds();
                ExaptionAdsTop();
            }
        });

        try {
            volumeObserver = new SettingsContentObserver(new Handler());
            this.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The bar's range becomes 0 to the stream maximum, so a progress value is directly a
            // STREAM_MUSIC volume index.
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume.setMax(maxVolume);
            // SeekBar clamps this start value to the maximum just set when that is smaller; no
            // listener is attached yet, so the stream volume itself stays as it was.
            volume.setProgress(15);

            if (volume.getProgress() == 0) {
                isMute = true;
            }

            volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                    // Only a playing radio has its playing state shown again; a paused one stays
                    // paused.
                    if (playingflag) {
                        playpause.setImageResource(R.drawable.pause);
                        startChronometer();
                        stateText.setText("Playing(((Dolby HD Stereo)))");
                        changePlayPauseMain(true);
                        new GetData().execute();
                    }
                    // Flags 0 apply the new index silently, without showing the system volume
                    // panel or playing a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    Log.e("dfgvdfgvdgvd", String.valueOf(volume.getProgress()));

                    // Tracks mute from the applied index: progress 0 gives isMute true, progress 7
                    // gives false.
                    if (progress == 0) {
                        isMute = true;
                    } else {
                        isMute = false;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        sleep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at the current hour and minute, in 24-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                // The listener runs only when the user confirms a time in the picker.
                mTimePicker = new TimePickerDialog(HomeNew.this, R.style.MyDialogTheme2, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // Only hour and minute are replaced, so the trigger is today at the chosen
                        // time with the current seconds and milliseconds; a time already past
                        // when the picker opened, such as 07:00 picked at 22:30, is tomorrow's.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                        cal.set(Calendar.MINUTE, selectedMinute);
                        if (cal.before(mcurrentTime)) {
                            cal.add(Calendar.DATE, 1);
                        }

                        // The preferences and AlarmManager are fetched inside the callback, so
                        // these fields are set only after a first time has been chosen.
                        sleepPrefs = getSharedPreferences("sleepTimer", Context.MODE_PRIVATE);
                        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                        Intent intent = new Intent(getApplicationContext(), SleepTimer.class); // explicit intent

                        // Request code 890 with FLAG_CANCEL_CURRENT cancels any existing matching
                        // PendingIntent for SleepTimer and returns a new one, so only the latest
                        // choice can fire.
                        sleepIntent = PendingIntent.getBroadcast(getApplicationContext(), 890, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                        // isSleep in the sleepTimer preferences records that an alarm is pending;
                        // it is cleared when the old alarm is cancelled and set again right after
                        // the new one is scheduled.
                        if (sleepPrefs.getBoolean("isSleep", false)) {
                            alarmManager.cancel(sleepIntent);
                            sleepPrefs.edit().putBoolean("isSleep", false).commit();
                        }

                        // RTC_WAKEUP: the trigger is wall-clock milliseconds and the alarm wakes
                        // the device. From API 19 the system may deliver alarms set this way
                        // inexactly.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sleepIntent);
                        // commit writes synchronously, so the flag is stored before the listener
                        // returns.
                        sleepPrefs.edit().putBoolean("isSleep", true).commit();
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the moreapps string resource as a URI with ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("" + getResources().getString(R.string.moreapps))));
            }
        });

        playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 70 ms vibration as tap feedback; Vibrator.vibrate needs the VIBRATE
                // permission.
                Vibrator v2 = (Vibrator) HomeNew.this.getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(70);
                // Hands the stored stream URL to RadioManager; the icon and label change only when
                // the resulting status arrives in onEvent.
                radioManager.playOrPause(prefs.getString("streamurl", ""));
            }
        });

        // These icons and share below go to onClick, which tells them apart by view identity.
        twitWeb.setOnClickListener(this);
        fbWeb.setOnClickListener(this);
        optionMenu.setOnClickListener(this);
        whatsapp.setOnClickListener(this);
        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The theme screen writes the stored theme name; this screen applies it only when
                // Chagetheme runs again in setUpUi.
                Intent intent = new Intent(getApplicationContext(), ChangeTheme.class);
                startActivity(intent);
            }
        });
        share.setOnClickListener(this);


        // Registered last, after every view and field the listener touches exists.
        readCallState();


    }

    /**
     * Pauses playback when a call rings or is answered and resumes it when the line goes idle,
     * using playingflag so that a call only stops audio that was playing, and pausedByCall so that
     * idle only restarts audio that a call stopped. The platform delivers the current state right
     * after listen; an idle phone then changes nothing.
     */
    private void readCallState() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        phoneStateListener = new PhoneStateListener() {
            boolean pausedByCall = false;

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {


                // Each state sets playingflag before calling playOrPause, so ringing followed by
                // off-hook pauses only once: ringing sets the flag false and off-hook then finds
                // it already false.
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //Call Received
                    if (playingflag == true) {
                        playingflag = false;
                        pausedByCall = true;
                        radioManager.playOrPause(prefs.getString("streamurl", ""));
                    }

                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Phone is Ringing
                    if (playingflag == true) {
                        playingflag = false;
                        pausedByCall = true;
                        radioManager.playOrPause(prefs.getString("streamurl", ""));
                    }
                }
                // Idle flips playingflag back to true before resuming what the call paused; onEvent
                // later overwrites it from the actual playback status.
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Call Ended
                    if (playingflag == false && pausedByCall) {
                        playingflag = true;
                        pausedByCall = false;
                        radioManager.playOrPause(prefs.getString("streamurl", ""));
                    }
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Builds the exit dialog from custom_logout_dialog, colors its bar, buttons and message from
     * the stored theme, and wires three buttons: hide moves the task to the background, cancel
     * just dismisses, and ok exits, through the rewarded ad when one is ready.
     */
    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(view);

        Button btn = (Button) view.findViewById(R.id.exit_hide);
        Button cancel = (Button) view.findViewById(R.id.exit_cancel);
        Button ok = (Button) view.findViewById(R.id.exit_ok);
        LinearLayout exitbar = (LinearLayout) view.findViewById(R.id.rl_exitactionbar);
        TextView exitmessage = (TextView) view.findViewById(R.id.exitmessage);

        // The dialog is shown before the colors are applied; the changes still appear because the
        // inflated views are the live ones.
        final AlertDialog dialog = builder.create();
        dialog.show();
        themeName = prefs.getString(themeKey, "");
        // Each known theme name maps to one color used for every element; a name matching no
        // branch leaves the layout's own colors. The branches are separate if statements, but at
        // most one can match a given name.
        if (themeName.equals("Blue")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));
            btn.setTextColor(Color.parseColor("#E65100"));
            cancel.setTextColor(Color.parseColor("#E65100"));
            ok.setTextColor(Color.parseColor("#E65100"));
            exitmessage.setTextColor(Color.parseColor("#E65100"));
        }
        if (themeName.equals("Pink")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E91E63")));
            btn.setTextColor(Color.parseColor("#E91E63"));
            cancel.setTextColor(Color.parseColor("#E91E63"));
            ok.setTextColor(Color.parseColor("#E91E63"));
            exitmessage.setTextColor(Color.parseColor("#E91E63"));
        }
        if (themeName.equals("Orange")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFC87E")));
            btn.setTextColor(Color.parseColor("#FFC87E"));
            cancel.setTextColor(Color.parseColor("#FFC87E"));
            ok.setTextColor(Color.parseColor("#FFC87E"));
            exitmessage.setTextColor(Color.parseColor("#FFC87E"));
        }
        if (themeName.equals("Yellow")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D74177")));
            btn.setTextColor(Color.parseColor("#D74177"));
            cancel.setTextColor(Color.parseColor("#D74177"));
            ok.setTextColor(Color.parseColor("#D74177"));
            exitmessage.setTextColor(Color.parseColor("#D74177"));
        }
        if (themeName.equals("Hologreen")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D703A9F4")));
            btn.setTextColor(Color.parseColor("#D703A9F4"));
            cancel.setTextColor(Color.parseColor("#D703A9F4"));
            ok.setTextColor(Color.parseColor("#D703A9F4"));
            exitmessage.setTextColor(Color.parseColor("#D703A9F4"));
        }
        if (themeName.equals("Purple")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1EAE98")));
            btn.setTextColor(Color.parseColor("#1EAE98"));
            cancel.setTextColor(Color.parseColor("#1EAE98"));
            ok.setTextColor(Color.parseColor("#1EAE98"));
            exitmessage.setTextColor(Color.parseColor("#1EAE98"));
        }
        if (themeName.equals("Sky")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9C5192")));
            btn.setTextColor(Color.parseColor("#9C5192"));
            cancel.setTextColor(Color.parseColor("#9C5192"));
            ok.setTextColor(Color.parseColor("#9C5192"));
            exitmessage.setTextColor(Color.parseColor("#9C5192"));
        }
        if (themeName.equals("Skin")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F4C4C")));
            btn.setTextColor(Color.parseColor("#8F4C4C"));
            cancel.setTextColor(Color.parseColor("#8F4C4C"));
            ok.setTextColor(Color.parseColor("#8F4C4C"));
            exitmessage.setTextColor(Color.parseColor("#8F4C4C"));
        }
        if (themeName.equals("Rama")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C1DF2156")));
            btn.setTextColor(Color.parseColor("#C1DF2156"));
            cancel.setTextColor(Color.parseColor("#C1DF2156"));
            ok.setTextColor(Color.parseColor("#C1DF2156"));
            exitmessage.setTextColor(Color.parseColor("#C1DF2156"));
        }
        if (themeName.equals("Skyblue")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004D40")));
            btn.setTextColor(Color.parseColor("#004D40"));
            cancel.setTextColor(Color.parseColor("#004D40"));
            ok.setTextColor(Color.parseColor("#004D40"));
            exitmessage.setTextColor(Color.parseColor("#004D40"));
        }
        if (themeName.equals("Pinkgreen")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#880E4F")));
            btn.setTextColor(Color.parseColor("#880E4F"));
            cancel.setTextColor(Color.parseColor("#880E4F"));
            ok.setTextColor(Color.parseColor("#880E4F"));
            exitmessage.setTextColor(Color.parseColor("#880E4F"));
        }
        if (themeName.equals("Skylightgreen")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0D47A1")));
            btn.setTextColor(Color.parseColor("#0D47A1"));
            cancel.setTextColor(Color.parseColor("#0D47A1"));
            ok.setTextColor(Color.parseColor("#0D47A1"));
            exitmessage.setTextColor(Color.parseColor("#0D47A1"));
        }
        if (themeName.equals("Darknight")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA8B02")));
            btn.setTextColor(Color.parseColor("#BA8B02"));
            cancel.setTextColor(Color.parseColor("#BA8B02"));
            ok.setTextColor(Color.parseColor("#BA8B02"));
            exitmessage.setTextColor(Color.parseColor("#BA8B02"));
        }
        if (themeName.equals("Curiosityblue")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3d72b4")));
            btn.setTextColor(Color.parseColor("#3d72b4"));
            cancel.setTextColor(Color.parseColor("#3d72b4"));
            ok.setTextColor(Color.parseColor("#3d72b4"));
            exitmessage.setTextColor(Color.parseColor("#3d72b4"));
        }
        if (themeName.equals("Ukraine")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));
            btn.setTextColor(Color.parseColor("#8BC34A"));
            cancel.setTextColor(Color.parseColor("#8BC34A"));
            ok.setTextColor(Color.parseColor("#8BC34A"));
            exitmessage.setTextColor(Color.parseColor("#8BC34A"));
        }
        if (themeName.equals("Greendark")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6A9113")));
            btn.setTextColor(Color.parseColor("#6A9113"));
            cancel.setTextColor(Color.parseColor("#6A9113"));
            ok.setTextColor(Color.parseColor("#6A9113"));
            exitmessage.setTextColor(Color.parseColor("#6A9113"));
        }
        if (themeName.equals("Freshturboscent")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#135058")));
            btn.setTextColor(Color.parseColor("#135058"));
            cancel.setTextColor(Color.parseColor("#135058"));
            ok.setTextColor(Color.parseColor("#135058"));
            exitmessage.setTextColor(Color.parseColor("#135058"));
        }
        if (themeName.equals("Kokocaremel")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1913C")));
            btn.setTextColor(Color.parseColor("#D1913C"));
            cancel.setTextColor(Color.parseColor("#D1913C"));
            ok.setTextColor(Color.parseColor("#D1913C"));
            exitmessage.setTextColor(Color.parseColor("#D1913C"));
        }
        if (themeName.equals("Virginamerica")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dc2430")));
            btn.setTextColor(Color.parseColor("#dc2430"));
            cancel.setTextColor(Color.parseColor("#dc2430"));
            ok.setTextColor(Color.parseColor("#dc2430"));
            exitmessage.setTextColor(Color.parseColor("#dc2430"));
        }
        if (themeName.equals("Portrait")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FEAC5E")));
            btn.setTextColor(Color.parseColor("#FEAC5E"));
            cancel.setTextColor(Color.parseColor("#FEAC5E"));
            ok.setTextColor(Color.parseColor("#FEAC5E"));
            exitmessage.setTextColor(Color.parseColor("#FEAC5E"));
        }
        if (themeName.equals("Vine")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00bf8f")));
            btn.setTextColor(Color.parseColor("#00bf8f"));
            cancel.setTextColor(Color.parseColor("#00bf8f"));
            ok.setTextColor(Color.parseColor("#00bf8f"));
            exitmessage.setTextColor(Color.parseColor("#00bf8f"));
        }
        if (themeName.equals("Flickr")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0084")));
            btn.setTextColor(Color.parseColor("#ff0084"));
            cancel.setTextColor(Color.parseColor("#ff0084"));
            ok.setTextColor(Color.parseColor("#ff0084"));
            exitmessage.setTextColor(Color.parseColor("#ff0084"));
        }
        if (themeName.equals("Twitch")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a0845")));
            btn.setTextColor(Color.parseColor("#2a0845"));
            cancel.setTextColor(Color.parseColor("#2a0845"));
            ok.setTextColor(Color.parseColor("#2a0845"));
            exitmessage.setTextColor(Color.parseColor("#2a0845"));
        }
        if (themeName.equals("Predawn")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#093D68")));
            btn.setTextColor(Color.parseColor("#093D68"));
            cancel.setTextColor(Color.parseColor("#093D68"));
            ok.setTextColor(Color.parseColor("#093D68"));
            exitmessage.setTextColor(Color.parseColor("#093D68"));
        }
        if (themeName.equals("Purplebliss")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b8793")));
            btn.setTextColor(Color.parseColor("#0b8793"));
            cancel.setTextColor(Color.parseColor("#0b8793"));
            ok.setTextColor(Color.parseColor("#0b8793"));
            exitmessage.setTextColor(Color.parseColor("#0b8793"));
        }
        if (themeName.equals("Hersheys")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1e130c")));
            btn.setTextColor(Color.parseColor("#1e130c"));
            cancel.setTextColor(Color.parseColor("#1e130c"));
            ok.setTextColor(Color.parseColor("#1e130c"));
            exitmessage.setTextColor(Color.parseColor("#1e130c"));
        }
        if (themeName.equals("Ash")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#649173")));
            btn.setTextColor(Color.parseColor("#649173"));
            cancel.setTextColor(Color.parseColor("#649173"));
            ok.setTextColor(Color.parseColor("#649173"));
            exitmessage.setTextColor(Color.parseColor("#649173"));
        }
        if (themeName.equals("Strain")) {
            exitbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#870000")));
            btn.setTextColor(Color.parseColor("#870000"));
            cancel.setTextColor(Color.parseColor("#870000"));
            ok.setTextColor(Color.parseColor("#870000"));
            exitmessage.setTextColor(Color.parseColor("#870000"));
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // moveTaskToBack(true) sends the whole task behind other apps without finishing
                // it, so playback and the started services keep running.
                moveTaskToBack(true);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded is true only after the ad created by ExaptionAdsTop during setUpUi has
                // finished loading.
                if (rewardedAd.isLoaded()) {

                    // Opening the ad posts an unbind of the radio service to uiHandler and
                    // dismisses the dialog; closing the ad calls finish, which ends the process.
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        radioManager.unbind();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            uiHandler.post(r);
                            dialog.dismiss();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // finish is the override above, so the process exits as soon as the ad
                            // is closed.
                            finish();
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                        }
                    };
                    rewardedAd.show(HomeNew.this, adCallback);
                } else {
                    Log.e("TAG", "The rewarded ad wasn't loaded yet.");
                    // Without a loaded ad, exit happens immediately through the finish override.
                    finish();
                    rewardedAd = new RewardedAd(HomeNew.this,
                            getResources().getString(R.string.rewarded));
                    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                        @Override
                        public void onRewardedAdLoaded() {
                        }

                        @Override
                        public void onRewardedAdFailedToLoad(LoadAdError adError) {
                        }
                    };
                    rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        radioManager.unbind();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            uiHandler.post(r);
                            dialog.dismiss();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            finish();
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                        }
                    };
                    rewardedAd.show(HomeNew.this, adCallback);
                }

            }
        });
    }

    /**
     * Called from onEvent with ConnectionHelper.isOnline: true shows internet_error_msg with
     * themed colors, false shows connectionlost with the layout's default colors. Both variants
     * close through their single OK button.
     */
    private void showInternetConnectionDialog(boolean flag) {
        Log.e("CCCCCC==", String.valueOf(flag));

        if (flag) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.custom_check_internet__dialog, null);
            builder.setView(view);
            final LinearLayout netBar = (LinearLayout) view.findViewById(R.id.networkactionbar);

            Button btn = (Button) view.findViewById(R.id.internet_connection_ok);
            TextView textView = view.findViewById(R.id.msgtxt);
            textView.setText(R.string.internet_error_msg);

            final AlertDialog dialog = builder.create();
            dialog.show();

            themeName = prefs.getString(themeKey, "");
            // Same theme-to-color mapping as the exit dialog, applied here to the bar, message and
            // button.
            if (themeName.equals("Blue")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));
                btn.setTextColor(Color.parseColor("#E65100"));
                textView.setTextColor(Color.parseColor("#E65100"));
            }
            if (themeName.equals("Pink")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E91E63")));
                textView.setTextColor(Color.parseColor("#E91E63"));
                btn.setTextColor(Color.parseColor("#E91E63"));
            }
            if (themeName.equals("Orange")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFC87E")));
                textView.setTextColor(Color.parseColor("#FFC87E"));
                btn.setTextColor(Color.parseColor("#FFC87E"));
            }
            if (themeName.equals("Yellow")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D74177")));
                textView.setTextColor(Color.parseColor("#D74177"));
                btn.setTextColor(Color.parseColor("#D74177"));
            }
            if (themeName.equals("Hologreen")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D703A9F4")));
                textView.setTextColor(Color.parseColor("#D703A9F4"));
                btn.setTextColor(Color.parseColor("#D703A9F4"));
            }
            if (themeName.equals("Purple")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1EAE98")));
                textView.setTextColor(Color.parseColor("#1EAE98"));
                btn.setTextColor(Color.parseColor("#1EAE98"));
            }
            if (themeName.equals("Sky")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9C5192")));
                textView.setTextColor(Color.parseColor("#9C5192"));
                btn.setTextColor(Color.parseColor("#9C5192"));
            }
            if (themeName.equals("Skin")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F4C4C")));
                textView.setTextColor(Color.parseColor("#8F4C4C"));
                btn.setTextColor(Color.parseColor("#8F4C4C"));
            }
            if (themeName.equals("Rama")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C1DF2156")));
                textView.setTextColor(Color.parseColor("#C1DF2156"));
                btn.setTextColor(Color.parseColor("#C1DF2156"));
            }
            if (themeName.equals("Skyblue")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004D40")));
                textView.setTextColor(Color.parseColor("#004D40"));
                btn.setTextColor(Color.parseColor("#004D40"));
            }
            if (themeName.equals("Pinkgreen")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#880E4F")));
                textView.setTextColor(Color.parseColor("#880E4F"));
                btn.setTextColor(Color.parseColor("#880E4F"));
            }
            if (themeName.equals("Skylightgreen")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0D47A1")));
                textView.setTextColor(Color.parseColor("#0D47A1"));
                btn.setTextColor(Color.parseColor("#0D47A1"));
            }
            if (themeName.equals("Darknight")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA8B02")));
                textView.setTextColor(Color.parseColor("#BA8B02"));
                btn.setTextColor(Color.parseColor("#BA8B02"));
            }
            if (themeName.equals("Curiosityblue")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3d72b4")));
                textView.setTextColor(Color.parseColor("#3d72b4"));
                btn.setTextColor(Color.parseColor("#3d72b4"));
            }
            if (themeName.equals("Ukraine")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));
                textView.setTextColor(Color.parseColor("#8BC34A"));
                btn.setTextColor(Color.parseColor("#8BC34A"));
            }
            if (themeName.equals("Greendark")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6A9113")));
                textView.setTextColor(Color.parseColor("#6A9113"));
                btn.setTextColor(Color.parseColor("#6A9113"));
            }
            if (themeName.equals("Freshturboscent")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#135058")));
                textView.setTextColor(Color.parseColor("#135058"));
                btn.setTextColor(Color.parseColor("#135058"));
            }
            if (themeName.equals("Kokocaremel")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1913C")));
                textView.setTextColor(Color.parseColor("#D1913C"));
                btn.setTextColor(Color.parseColor("#D1913C"));
            }
            if (themeName.equals("Virginamerica")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dc2430")));
                textView.setTextColor(Color.parseColor("#dc2430"));
                btn.setTextColor(Color.parseColor("#dc2430"));
            }
            if (themeName.equals("Portrait")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FEAC5E")));
                textView.setTextColor(Color.parseColor("#FEAC5E"));
                btn.setTextColor(Color.parseColor("#FEAC5E"));
            }
            if (themeName.equals("Vine")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00bf8f")));
                textView.setTextColor(Color.parseColor("#00bf8f"));
                btn.setTextColor(Color.parseColor("#00bf8f"));
            }
            if (themeName.equals("Flickr")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0084")));
                textView.setTextColor(Color.parseColor("#ff0084"));
                btn.setTextColor(Color.parseColor("#ff0084"));
            }
            if (themeName.equals("Twitch")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a0845")));
                textView.setTextColor(Color.parseColor("#2a0845"));
                btn.setTextColor(Color.parseColor("#2a0845"));
            }
            if (themeName.equals("Predawn")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#093D68")));
                textView.setTextColor(Color.parseColor("#093D68"));
                btn.setTextColor(Color.parseColor("#093D68"));
            }
            if (themeName.equals("Purplebliss")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b8793")));
                textView.setTextColor(Color.parseColor("#0b8793"));
                btn.setTextColor(Color.parseColor("#0b8793"));
            }
            if (themeName.equals("Hersheys")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1e130c")));
                textView.setTextColor(Color.parseColor("#1e130c"));
                btn.setTextColor(Color.parseColor("#1e130c"));
            }
            if (themeName.equals("Ash")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#649173")));
                textView.setTextColor(Color.parseColor("#649173"));
                btn.setTextColor(Color.parseColor("#649173"));
            }
            if (themeName.equals("Strain")) {
                netBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#870000")));
                textView.setTextColor(Color.parseColor("#870000"));
                btn.setTextColor(Color.parseColor("#870000"));
            }

            // Dismissing is the button's only action; nothing retries the connection.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {

            // This branch leaves the dialog unthemed.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.custom_check_internet__dialog, null);
            builder.setView(view);

            Button btn = (Button) view.findViewById(R.id.internet_connection_ok);
            TextView textView = view.findViewById(R.id.msgtxt);
            textView.setText(R.string.connectionlost);

            final AlertDialog dialog = builder.create();
            dialog.show();

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; all three callbacks are empty, so page changes
     * run no code in this class.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public Void Chagetheme() {
        // Returns the boxed Void type, so null is the only possible value. For a matched theme it
        // sets the screen background and tab bar color, then hands the stream URL to playOrPause,
        // shows the playing state, starts GetData and copies the current stream volume into the
        // seek bar; with no match nothing changes.
        themeName = prefs.getString(themeKey, "");
        if (themeName.equals("Blue")) {
            homeLayout.setBackgroundResource(R.drawable.accueil_bg_gradient);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));
            // Every theme branch repeats these playback steps after its two color lines, so
            // applying any stored theme also calls playOrPause, on top of the call in onCreate.
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);
            new GetData().execute();
            // Moves the bar to the real stream index, which fits the range setUpUi later sets with
            // setMax.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Pink")) {
            homeLayout.setBackgroundResource(R.drawable.bgpink);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E91E63")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Orange")) {
            homeLayout.setBackgroundResource(R.drawable.bgorange);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFC87E")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Yellow")) {
            homeLayout.setBackgroundResource(R.drawable.bgdarkpink_yellow);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D74177")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Hologreen")) {
            homeLayout.setBackgroundResource(R.drawable.bgblue);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D703A9F4")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }

        if (themeName.equals("Purple")) {
            homeLayout.setBackgroundResource(R.drawable.bgpurple_green);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1EAE98")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);
            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Sky")) {
            homeLayout.setBackgroundResource(R.drawable.bgpink_sky);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9C5192")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Skin")) {
            homeLayout.setBackgroundResource(R.drawable.bgpink_purple);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F4C4C")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Rama")) {
            homeLayout.setBackgroundResource(R.drawable.bgrama_pink);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C1DF2156")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Skyblue")) {
            homeLayout.setBackgroundResource(R.drawable.bgskyblue);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004D40")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Pinkgreen")) {
            homeLayout.setBackgroundResource(R.drawable.bggreen_pink);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#880E4F")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Skylightgreen")) {
            homeLayout.setBackgroundResource(R.drawable.bgsky_lightgreen);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0D47A1")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Darknight")) {
            homeLayout.setBackgroundResource(R.drawable.bgdarknight);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA8B02")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Curiosityblue")) {
            homeLayout.setBackgroundResource(R.drawable.bgcuriosity_blue);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3d72b4")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Ukraine")) {
            homeLayout.setBackgroundResource(R.drawable.bgukraine);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Greendark")) {
            homeLayout.setBackgroundResource(R.drawable.bggreentodark);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6A9113")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Freshturboscent")) {
            homeLayout.setBackgroundResource(R.drawable.bgfreshturboscent);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#135058")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Kokocaremel")) {
            homeLayout.setBackgroundResource(R.drawable.bgkokocaremel);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1913C")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Virginamerica")) {
            homeLayout.setBackgroundResource(R.drawable.bgvirginamerica);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dc2430")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Portrait")) {
            homeLayout.setBackgroundResource(R.drawable.bgportrait);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FEAC5E")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Vine")) {
            homeLayout.setBackgroundResource(R.drawable.bgvine);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00bf8f")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Flickr")) {
            homeLayout.setBackgroundResource(R.drawable.bgflickr);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0084")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Twitch")) {
            homeLayout.setBackgroundResource(R.drawable.bgtwitch);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a0845")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Predawn")) {
            homeLayout.setBackgroundResource(R.drawable.bgpredawn);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#093D68")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Purplebliss")) {
            homeLayout.setBackgroundResource(R.drawable.bgpurplebliss);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b8793")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Hersheys")) {
            homeLayout.setBackgroundResource(R.drawable.bghersheys);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1e130c")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Ash")) {
            homeLayout.setBackgroundResource(R.drawable.bgash);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#649173")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        if (themeName.equals("Strain")) {
            homeLayout.setBackgroundResource(R.drawable.bgstrain);
            tabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#870000")));
            radioManager.playOrPause(prefs.getString("streamurl", ""));
            playpause.setImageResource(R.drawable.pause);
            startChronometer();
            stateText.setText("Playing(((Dolby HD Stereo)))");
            changePlayPauseMain(true);

            new GetData().execute();
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            volume.setProgress(currentVolume);
        }
        return null;
    }

    /**
     * Adds a banner AdView to ads_layout and starts loading it, then creates and loads a rewarded
     * ad into the rewardedAd field. Both load callbacks are empty, so load failures are silent and
     * readiness is checked only later through isLoaded in the exit dialog.
     */
    public void ExaptionAds() {
        Log.e("Exaption", "Exaption ADS");
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads_layout);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        // The AdView is created in code and added on each call, so each call adds one more banner
        // to the container.
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        Log.e("hdishuh", "vlickled");
        // The ad unit id comes from the rewarded string resource.
        rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.rewarded));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }

    /**
     * Same as ExaptionAds but for the ads_layout1 container; it runs second, so its rewarded ad
     * replaces the one ExaptionAds created in the rewardedAd field.
     */
    public void ExaptionAdsTop() {
        Log.e("Exaption", "Exaption ADS");
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads_layout1);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        Log.e("hdishuh", "vlickled");
        rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.rewarded));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);


    }

    /**
     * Shared click handler: compares the clicked view with whatsapp and share (looked up again by
     * id) and with the optionMenu, twitWeb and fbWeb fields, in that order; any other view using
     * this listener falls into the sleep-hours branch at the end.
     */
    @Override
    public void onClick(View v) {

        if (v == findViewById(R.id.whatsapp)) {

            // Writing to the public Pictures folder needs WRITE_EXTERNAL_STORAGE; without it the
            // permission is requested and this tap does nothing else.
            if (permissionAlreadyGranted()) {

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splashold);

                // Fixed file name, so each share overwrites the image written by the previous one.
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/LatestShare.jpg";

                File file = new File(dirPath);
                try {
                    OutputStream fOut = new FileOutputStream(file);
                    // JPEG at quality 100; a write failure is only logged, and the share still
                    // proceeds with the path of a file that may be missing or left from an earlier
                    // share.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String path = file.getPath();
                Uri bmpUri;

                // From API 23 the image is shared through a content URI; getUriForFile throws
                // IllegalArgumentException unless a FileProvider with this authority is declared
                // and its paths cover the Pictures folder. Older devices get a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bmpUri = FileProvider.getUriForFile(this,
                            "com.zennorio.visionary.provider", file);
                } else {
                    bmpUri = Uri.parse("file://" + path);
                }

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Wow, I am So Amazed!  \n" +
                        "Download this Amazing " + getString(R.string.app_name) + " (DOLBY HD) App from the " +
                        "Google Play, that is Rocking Millions!  \n" +
                        "Experience, The Worlds Best Digital Radio in True Dolby HD Stereo Sound! \nat: https://play.google.com/store/apps/details?id=" + getPackageName());

                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.setType("image/*");
                // setPackage restricts the intent to a single app, which receives the image stream
                // and the promotional text together.
                share.setPackage("com.whatsapp");

                // The chooser is started first and the same intent is then started directly; only
                // the direct start sits inside the try, whose ActivityNotFoundException handler
                // shows the toast.
                startActivity(Intent.createChooser(share, "send"));

                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeNew.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            } else {
                requestPermission();
            }

        } else if (v == findViewById(R.id.share)) {

            // Plain-text share to any app that accepts ACTION_SEND, carrying the store link built
            // from this package name.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (v == optionMenu) {

            // Anchors the popup to the icon's on-screen position, 80 pixels lower: an icon at
            // (900, 60) puts the popup's top-left corner at (900, 140).
            int xy[] = new int[2];
            optionMenu.getLocationOnScreen(xy);
            View layout = getLayoutInflater().inflate(R.layout.dialog_menu, null);

            final LinearLayout ll = (LinearLayout) layout.findViewById(R.id.menu);
            // The popup is sized to its content and shown before its menu background is themed.
            final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, xy[0], xy[1] + 80);

            // Same theme mapping again, here only for the menu background.
            themeName = prefs.getString(themeKey, "");
            if (themeName.equals("Blue")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E65100")));
            }
            if (themeName.equals("Pink")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E91E63")));
            }
            if (themeName.equals("Orange")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFC87E")));
            }
            if (themeName.equals("Yellow")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D74177")));
            }
            if (themeName.equals("Hologreen")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D703A9F4")));
            }
            if (themeName.equals("Purple")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1EAE98")));
            }
            if (themeName.equals("Sky")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9C5192")));
            }
            if (themeName.equals("Skin")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F4C4C")));
            }
            if (themeName.equals("Rama")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C1DF2156")));
            }
            if (themeName.equals("Skyblue")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004D40")));
            }
            if (themeName.equals("Pinkgreen")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#880E4F")));
            }
            if (themeName.equals("Skylightgreen")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0D47A1")));
            }
            if (themeName.equals("Darknight")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BA8B02")));
            }
            if (themeName.equals("Curiosityblue")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3d72b4")));
            }
            if (themeName.equals("Ukraine")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8BC34A")));
            }
            if (themeName.equals("Greendark")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6A9113")));
            }
            if (themeName.equals("Freshturboscent")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#135058")));
            }
            if (themeName.equals("Kokocaremel")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1913C")));
            }
            if (themeName.equals("Virginamerica")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dc2430")));
            }
            if (themeName.equals("Portrait")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FEAC5E")));
            }
            if (themeName.equals("Vine")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00bf8f")));
            }
            if (themeName.equals("Flickr")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0084")));
            }
            if (themeName.equals("Twitch")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a0845")));
            }
            if (themeName.equals("Predawn")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#093D68")));
            }
            if (themeName.equals("Purplebliss")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b8793")));
            }
            if (themeName.equals("Hersheys")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1e130c")));
            }
            if (themeName.equals("Ash")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#649173")));
            }
            if (themeName.equals("Strain")) {
                ll.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#870000")));
            }
            final LinearLayout exit = (LinearLayout) layout.findViewById(R.id.exit);
            // The exit item first refreshes the playing state and the song title while the radio
            // plays, then opens the exit dialog and closes the popup.
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playingflag) {
                        startChronometer();
                        stateText.setText("Playing(((Dolby HD Stereo)))");
                        changePlayPauseMain(true);
                        new GetData().execute();
                    }
                    showExitDialog();
                    popup.dismiss();
                }
            });

            LinearLayout pp = (LinearLayout) layout.findViewById(R.id.privacy_policy);
            pp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the privacy_policy string as a URL; unlike the other items, this one
                    // leaves the popup open.
                    String url = getResources().getString(R.string.privacy_policy);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            final LinearLayout rate = (LinearLayout) layout.findViewById(R.id.rate);
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A market URI opens the store app; when no activity handles it, the exception
                    // is caught and the same listing opens over https instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    popup.dismiss();
                }
            });

            final LinearLayout shareVia = (LinearLayout) layout.findViewById(R.id.share);
            shareVia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    popup.dismiss();
                }
            });

        } else if (v == twitWeb) {
            // Sends the same share text to one app's package only; if that app is not installed,
            // startActivity throws and the toast explains.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("com.twitter.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(HomeNew.this, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
            }

        } else if (v == fbWeb) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {

                // Fallback when the target app is missing: opens the face_tag string resource as a
                // web page before showing the toast.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getResources().getString(R.string.face_tag)));
                startActivity(browserIntent);
                Toast.makeText(HomeNew.this, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Sleep by hours, for views whose tag holds a whole number of hours. This path uses
            // the "pref" preferences file, separate from the "sleepTimer" file used by the
            // time-picker path, so each path sees only its own isSleep flag.
            sleepPrefs = getSharedPreferences("pref", Context.MODE_PRIVATE);

            if (sleepPrefs.getBoolean("isSleep", false)) {
                alarmManager.cancel(sleepIntent);
                sleepPrefs.edit().putBoolean("isSleep", false).commit();
            }
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(HomeNew.this.getApplicationContext(), SleepTimer.class); // explicit intent

            // Request code 0 differs from the time-picker path's 890, so the two paths create
            // distinct PendingIntents and cannot cancel each other's alarms.
            sleepIntent = PendingIntent.getBroadcast(HomeNew.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // The trigger is elapsed realtime now plus tag times 3,600,000 ms: a tag of "2" gives
            // 7,200,000 ms, two hours. ELAPSED_REALTIME_WAKEUP keeps counting through deep sleep
            // and wakes the device; parseInt throws NumberFormatException for a non-numeric tag,
            // and the int product overflows above 596 hours.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + Integer.parseInt(v.getTag().toString()) * 3600000, sleepIntent);
            alert.cancel();
            sleepPrefs.edit().putBoolean("isSleep", true).commit();

        }
    }

    /**
     * Adapter attached to the pager by setupViewPager; like FragmentAdapter, it keeps fragments
     * and titles in two parallel lists that addFragment grows together.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {

            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * True only when an active network exists and reports both available and connected; no active
     * network gives false.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected());
    }

    /**
     * Opens an HTTP connection to the given URL and returns true only for status 200; a missing
     * network, another status or any IOException gives false. The call blocks, and Android throws
     * NetworkOnMainThreadException if it runs on the main thread.
     */
    public boolean isServerReachable(final Context context, String checkserverurl) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            try {
                final URL url = new URL("" + checkserverurl);
                final HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // The 3000 ms limit covers connecting only; reading the response code has no read
                // timeout set.
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;
                }
            } catch (final IOException ignored) {

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs once a second while the chronometer runs. Offline, it stops the chronometer, resets it
     * and blanks the time label; online, it keeps it running, copies its text into timeText and
     * marks the screen as playing. A stopped chronometer sends no more ticks, so counting resumes
     * only when startChronometer or changePlayPauseMain starts it again.
     */
    @Override
    public void onChronometerTick(final Chronometer chronometer) {
        if (App.isOnline(this.getApplicationContext()) == false) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    chronometer.stop();
                    // Setting the base to now makes the display read 00:00 when the chronometer
                    // next starts.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    timeText.setText("");
                }
            };

            HomeNew.uiHandler.post(r);
        } else {
            Runnable j = new Runnable() {
                @Override
                public void run() {
                    chronometer.start();
                    // timeText mirrors the chronometer's formatted text, for example 01:05 after
                    // 65 seconds.
                    timeText.setText(chronometer.getText());
                    changePlayPauseMain(true);
                }
            };
            HomeNew.uiHandler.post(j);
        }
    }

    /**
     * Both helpers act on the static chronometer field, so they are callable without an instance
     * but only after setUpUi.
     */
    public static void startChronometer() {

        chronometerhomefrag.start();
    }

    public static void stopChronometer() {
        chronometerhomefrag.stop();
    }

    /**
     * Records state in playingflag at once, then swaps the play/pause icon and starts or stops the
     * chronometer. The Thread object is only passed to uiHandler.post as a Runnable and never
     * started, so its body runs on the handler's looper thread and then posts the chronometer call
     * as a further message.
     */
    public void changePlayPauseMain(final Boolean state) {
        playingflag = state;
        Thread r = new Thread(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    playpause.setImageResource(R.drawable.pause);
                    Runnable r1 = new Runnable() {
                        @Override
                        public void run() {
                            chronometerhomefrag.start();

                        }
                    };
                    HomeNew.uiHandler.post(r1);
                } else {
                    playpause.setImageResource(R.drawable.play);

                    Runnable r1 = new Runnable() {
                        @Override
                        public void run() {
                            chronometerhomefrag.stop();

                        }
                    };
                    HomeNew.uiHandler.post(r1);
                }
            }
        });
        HomeNew.uiHandler.post(r);
    }

    /**
     * Fetches the current song title as plain text from the stream server and shows it in
     * songText. doInBackground returns null when offline, an empty string after an I/O error or a
     * non-200 response, and the joined body otherwise; onPostExecute ignores null and empty
     * results.
     */
    class GetData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = "";

            // Connectivity is checked through App.isOnline before any network work starts.
            if (App.isOnline(HomeNew.this.getApplicationContext())) {
                Log.i("Calling_Method", "CURRENT");

                HttpURLConnection urlConnection = null;

                try {
                    String url_str = prefs.getString("streamurl", "");
                    url_str = url_str.substring(0, prefs.getString("streamurl", "").length() - 6) + "currentsong?sid=#";
                    URL url = new URL(url_str);
                    urlConnection = (HttpURLConnection) url.openConnection();

                    // getResponseCode sends the request; no timeouts are set, so the task waits as
                    // long as the connection does.
                    int responseCode = urlConnection.getResponseCode();
                    Log.e("url get data", String.valueOf(url));
                    Log.e("Calling_Method", "RESPONSE =" + responseCode);

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        // readLine strips line breaks, so a multi-line body is joined without
                        // separators.
                        while ((line = bufferedReader.readLine()) != null) {
                            result = result + line;
                        }
                        /* Close Stream */
                        inputStream.close();
                    }

                    Log.e("Calling_Method", "RESULT = " + result);

                } catch (IOException e) {
                    Log.i("Calling_Method", "EX = " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Disconnect runs on every path once the connection object exists.
                    if (urlConnection != null)
                        urlConnection.disconnect();
                }
                return result;
            } else {
                return null;
            }
        }


        @Override
        protected void onPostExecute(final String song) {
            Log.e("IN_POST_EXECUTE", "TRUE");
            Log.e("Song_Name0", " = " + song);

            // null means the device was offline when the task ran.
            if (song != null)//prevent from null songs
            {
                Log.e("Song_Name1", " = " + song);

                // Any non-empty title ends with resultText holding it and songText showing it,
                // whether or not it differs from the last one; an empty result keeps the previous
                // title on screen.
                if (!song.isEmpty() && !resultText.equals(song)) {
                    resultText = song;

                    songText.setText(song);

                } else if (!song.isEmpty()) {
                    Log.e("song", "dgauhdhj");
                    resultText = song;
                    songText.setText(song);

                }

            }
        }
    }

    /**
     * Reads this package's versionName and sends it with appName to the version web service; the
     * comparison happens only when the response arrives.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String currentVersion = packageInfo.versionName;
        WebserviceforUpdateApplication(appName, currentVersion);
    }

    private void WebserviceforUpdateApplication(final String appname, final String currentVersion) {
        // appname is appended unencoded as the radio_name query value.
        final String  Register_url = "http://fm.example/get_version.php?radio_name=" + appname;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Register_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {


                        // Expects a JSON object with ResponseCode, ResponseMessage, version_id,
                        // version and radio_name; getString throws JSONException for any missing
                        // key, which ends processing with only a stack trace.
                        try {
                            JSONObject jsonObject = new JSONObject(Response);
                            final String ResponseCode = jsonObject.getString("ResponseCode");
                            String ResponseMessage = jsonObject.getString("ResponseMessage");
                            final String id = jsonObject.getString("version_id");
                            latestVersion = jsonObject.getString("version");
                            final String radioName = jsonObject.getString("radio_name");

                            // ResponseCode "0" marks a usable answer. Versions are compared as
                            // case-insensitive strings, so any difference opens the dialog,
                            // whether the server's version is newer or older: "1.2" against "1.3"
                            // shows it, "1.3" against "1.3" does not.
                            if (ResponseCode.equals("0")) {

                                if (currentVersion.equalsIgnoreCase(latestVersion)) {
                                } else {
                                    showForceUpdateDialog();
                                }

                            } else {
                                Toast.makeText(HomeNew.this, "Else error", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures are shown to the user as the raw error text in
                        // a toast.
                        Toast.makeText(HomeNew.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Volley delivers both listeners on the main thread, which is why they can show toasts and
        // dialogs directly.
        mRequestQueue.add(stringRequest);
    }

    /**
     * Not cancelable, so back and outside taps do not close it; only the two buttons do, since
     * AlertDialog buttons dismiss the dialog after their listener runs. Update opens this app's
     * store listing; Not Now just closes the dialog.
     */
    public void showForceUpdateDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setTitle(getString(R.string.youAreNotUpdatedTitle));
        alertDialogBuilder.setMessage(getString(R.string.youAreNotUpdatedMessage) + " " + latestVersion + " " + getString(R.string.youAreNotUpdatedMessage1));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zennorio.visionary&hl=en_US&gl=US&gl=US")));

            }
        });
        alertDialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Registers for playback events each time the screen resumes. EventBus throws when a
     * subscriber is registered twice, which happens if the activity resumes again without having
     * stopped in between; the catch absorbs that.
     */
    @Override
    protected void onResume() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Unregisters once the screen is no longer visible, so status events posted while stopped are
     * not delivered and the labels keep their old text until the next event after resuming.
     */
    @Override
    protected void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    /**
     * Unbinds from the radio service when the activity is destroyed; any exception is only logged.
     * The timer, the settings observers and the call-state listener go with the activity.
     */
    @Override
    protected void onDestroy() {
        try {
            radioManager.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer.cancel();
        getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
        getContentResolver().unregisterContentObserver(volumeObserver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves a single flag; the super call afterwards also saves the view hierarchy state.
        outState.putBoolean("state", true);
        super.onSaveInstanceState(outState);
    }


    /**
     * Receives playback status strings posted through EventBus. With the default POSTING thread
     * mode it runs on the poster's thread, so its view updates need the poster to be on the main
     * thread. Unknown strings fall to default and change nothing.
     */
    @Subscribe
    public void onEvent(String status) {

        Log.e("STATUSSSS+++++++++", status);

        // A switch on a String compares with equals, so the case labels must match the posted text
        // exactly, including case.
        switch (status) {
            // PLAYING is the only status that starts the chronometer and a song-title fetch; every
            // other status stops it or leaves it alone and shows the play icon.
            case "PlaybackStatus_PLAYING":
                startChronometer();
                stateText.setText("Playing(((Dolby HD Stereo)))");
                changePlayPauseMain(true);
                new GetData().execute();
                break;
            case "PlaybackStatus_STOPPED":
                stopChronometer();
                stateText.setText("Stopped..");
                changePlayPauseMain(false);

                break;
            case "PlaybackStatus_PAUSED":
                stopChronometer();
                stateText.setText("Paused..");
                changePlayPauseMain(false);

                break;
            case "PlaybackStatus_IDLE":
                stopChronometer();
                stateText.setText("Reconnecting...");

                changePlayPauseMain(false);

                break;
            case "PlaybackStatus_ERROR":
                stopChronometer();
                Log.e("connectionnn", String.valueOf(ConnectionHelper.isOnline));
                // The dialog variant follows ConnectionHelper.isOnline: true shows the generic
                // internet error, false the connection-lost message.
                showInternetConnectionDialog(ConnectionHelper.isOnline);

                stateText.setText("Reconnecting...(internet connection loss)");
                changePlayPauseMain(false);

                break;
            // LOADING leaves the chronometer as it is and only changes the label, the icon and
            // playingflag.
            case "PlaybackStatus_LOADING":
                stateText.setText("Reconnecting...");
                changePlayPauseMain(false);

                break;
            default:
                break;
        }


    }
}

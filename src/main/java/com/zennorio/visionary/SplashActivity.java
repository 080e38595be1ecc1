/*
 * Shows a splash screen that applies a background chosen from the saved theme. It slides and fades
 * the root layout in over two seconds while a bundled sound plays, then starts playback and opens
 * HomeNew. When the animation ends, a stream URL already saved under "streamurl" is played at once
 * through SwitchActivity. Otherwise UpdateTask works one out from the radioURL resource in the
 * background, saves it to the preferences, and onPostExecute makes the same hand-off. The
 * preferences, the RadioManager and the MediaPlayer are fields set in onCreate and used by the
 * later callbacks.
 */
package com.zennorio.visionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zennorio.visionary.RadioService.RadioManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 6000;
    ImageView splashImage;
    TextView titleText;
    TextView subtitleText;
    RelativeLayout rootLayout;
    ImageView logoImage;
    SharedPreferences prefs;
    String themeKey = "";
    String theme;
    /**
     * Collects the lines read from the radioURL response. It is not reset, so it only grows while
     * the loop runs.
     */
    String streamText = "";
    MediaPlayer mediaPlayer;
    RadioManager radioManager;

    private void SwitchActivity() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lifts StrictMode's thread checks for the calling thread before playOrPause
            // runs.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The stored stream URL is the stream itself and is played unchanged.
        radioManager.playOrPause(prefs.getString("streamurl",""));
        // finish removes the splash from the back stack, so pressing Back in HomeNew does not
        // return here.
        Intent intent = new Intent(SplashActivity.this, HomeNew.class);
        startActivity(intent);
        finish();
    }



    /**
     * Each theme name is tested separately with no else, so any matching branch sets the
     * background. A name that matches none leaves the layout's own background in place. It always
     * returns null, which is the only value the Void return type allows.
     */
    public Void Chagetheme() {
        // A missing preference gives the empty default, so equals is never called on null.
        theme = prefs.getString(themeKey, "");
        if (theme.equals("Blue")) {
            rootLayout.setBackgroundResource(R.drawable.accueil_bg_gradient);
        }
        if (theme.equals("Pink")) {
            rootLayout.setBackgroundResource(R.drawable.bgpink);
        }
        if (theme.equals("Orange")) {
            rootLayout.setBackgroundResource(R.drawable.bgorange);
        }
        if (theme.equals("Yellow")) {
            rootLayout.setBackgroundResource(R.drawable.bgdarkpink_yellow);
        }

        if (theme.equals("Pinkgreen")) {
            rootLayout.setBackgroundResource(R.drawable.bggreen_pink);
        }
        if (theme.equals("Sky")) {
            rootLayout.setBackgroundResource(R.drawable.bgpink_sky);
        }
        if (theme.equals("Hologreen")) {
            rootLayout.setBackgroundResource(R.drawable.bgblue);
        }
        if (theme.equals("Skin")) {
            rootLayout.setBackgroundResource(R.drawable.bgpink_purple);
        }
        if (theme.equals("Rama")) {
            rootLayout.setBackgroundResource(R.drawable.bgrama_pink);
        }
        if (theme.equals("Purple")) {
            rootLayout.setBackgroundResource(R.drawable.bgpurple_green);
        }

        if (theme.equals("Skyblue")) {
            rootLayout.setBackgroundResource(R.drawable.bgskyblue);
        }

        if (theme.equals("Pinkgreen")) {
            rootLayout.setBackgroundResource(R.drawable.bggreen_pink);
        }

        if (theme.equals("Skylightgreen")) {
            rootLayout.setBackgroundResource(R.drawable.bgsky_lightgreen);
        }

        if (theme.equals("Darknight")) {
            rootLayout.setBackgroundResource(R.drawable.bgdarknight);
        }

        if (theme.equals("Curiosityblue")) {
            rootLayout.setBackgroundResource(R.drawable.bgcuriosity_blue);
        }

        if (theme.equals("Ukraine")) {
            rootLayout.setBackgroundResource(R.drawable.bgukraine);
        }


        if (theme.equals("Greendark")) {
            rootLayout.setBackgroundResource(R.drawable.bggreentodark);
        }
        if (theme.equals("Freshturboscent")) {
            rootLayout.setBackgroundResource(R.drawable.bgfreshturboscent);
        }
        if (theme.equals("Kokocaremel")) {
            rootLayout.setBackgroundResource(R.drawable.bgkokocaremel);
        }
        if (theme.equals("Virginamerica")) {
            rootLayout.setBackgroundResource(R.drawable.bgvirginamerica);
        }
        if (theme.equals("Portrait")) {
            rootLayout.setBackgroundResource(R.drawable.bgportrait);
        }
        if (theme.equals("Vine")) {
            rootLayout.setBackgroundResource(R.drawable.bgvine);
        }
        if (theme.equals("Flickr")) {
            rootLayout.setBackgroundResource(R.drawable.bgflickr);
        }
        if (theme.equals("Twitch")) {
            rootLayout.setBackgroundResource(R.drawable.bgtwitch);
        }
        if (theme.equals("Predawn")) {
            rootLayout.setBackgroundResource(R.drawable.bgpredawn);
        }
        if (theme.equals("Purplebliss")) {
            rootLayout.setBackgroundResource(R.drawable.bgpurplebliss);
        }
        if (theme.equals("Hersheys")) {
            rootLayout.setBackgroundResource(R.drawable.bghersheys);
        }
        if (theme.equals("Ash")) {
            rootLayout.setBackgroundResource(R.drawable.bgash);
        }
        if (theme.equals("Strain")) {
            rootLayout.setBackgroundResource(R.drawable.bgstrain);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context lives longer than this activity, which finishes right after the
        // hand-off to HomeNew.
        radioManager = RadioManager.with(getApplicationContext());
        setContentView(R.layout.splash);
        prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
        splashImage = (ImageView) findViewById(R.id.splash);
        titleText = (TextView) findViewById(R.id.txt1);
        logoImage = (ImageView) findViewById(R.id.img);
        subtitleText = (TextView) findViewById(R.id.txt2);
        rootLayout = (RelativeLayout) findViewById(R.id.rr);

        // The background is applied before the animation starts, so the layout fades in already
        // themed. rootLayout must be looked up first.
        Chagetheme();

        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // directly at the end of onCreate.
        mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.songfile);
        AnimatorSet animatorSet = new AnimatorSet();

        // The layout starts 1000 px above its resting place and fully transparent; both animators
        // run together for 2000 ms.
        Animator slideAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", -1000, 0f);
        Animator f1 = ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f);

        animatorSet.playTogether(slideAnimator, f1);
        animatorSet.setDuration(2000);
        animatorSet.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {
                // An empty saved value, as on a first launch, means no stream URL has been
                // resolved yet.
                if(prefs.getString("streamurl","").equals("")) {
                    new UpdateTask().execute();
                }else{
                    SwitchActivity();
                }

            }
        });
        animatorSet.start();
        mediaPlayer.start();
    }

    // Resolves the stream URL in the background, then starts playback and the home screen
    private class UpdateTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // The URL is read back from the preferences because doInBackground returns null and
            // stores its outcome there. If nothing was saved, the empty default is passed on.
            radioManager.playOrPause(prefs.getString("streamurl",""));
            Intent intent = new Intent(SplashActivity.this, HomeNew.class);
            startActivity(intent);
            finish();


        }



        @Override
        public String doInBackground(String... params) {
            String[] mystrings = getResources().getString(R.string.radioURL).split("/");
            Log.e("splitttttt", mystrings[2] + " ");
            Log.e("msnjkasjn", mystrings[2].substring(mystrings[2].length() - 4));
            // The last four characters of the host part decide the case. For host:8000 they are
            // 8000, which passes the four-digit test, so the resource URL is saved as the stream
            // unchanged. A host part shorter than four characters makes substring throw here,
            // outside any try block.
            String check = mystrings[2].substring(mystrings[2].length() - 4);

            if (check.matches("[0-9]+") && check.length() == 4) {
                Log.e("gdhsgf", "true");
                prefs.edit().putString("streamurl",getResources().getString(R.string.radioURL)).apply();

            } else{
                // A host equal to this literal is resolved with one request that has redirects
                // turned off. The code saves the target named in the response's Location header
                // instead of the resource URL.
                if(mystrings[2].equals("stream.zeno.fm")){
                    try {
                        Log.e("yessss","stream");
                        URL zenoURL = new URL(getResources().getString(R.string.radioURL));
                        HttpURLConnection con = (HttpURLConnection) zenoURL.openConnection();
                        // If redirects were followed automatically, the connection would go on to
                        // the target and the Location header would not be read from this response.
                        con.setInstanceFollowRedirects(false);
                        // getHeaderField sends the request. A missing header gives null, the URL
                        // constructor throws, and the catch below leaves streamurl unchanged.
                        URL secondURL = new URL(con.getHeaderField("Location"));
                        Log.e("Seconfurl", String.valueOf(secondURL));
                        prefs.edit().putString("streamurl",String.valueOf(secondURL)).apply();
                        con.disconnect();
                    } catch (Exception e) {
                    }

                }else {
                    Log.e("gdhsgf", "false");
                    try {
                        Log.e("dfvfd","yes");
                        // Any other host is fetched, and the response body is read as text that is
                        // expected to contain the stream address.
                        URL url = new URL(getResources().getString(R.string.radioURL));
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        InputStream in = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            Log.e("Async task=======kokiok", line);
                            // Each line is appended, and the whole collected text is split again.
                            // The check therefore sees the host of the concatenated text, not of
                            // the current line. The text is saved whenever that host ends in four
                            // digits, and a later passing line overwrites it with the longer text.
                            streamText = streamText + line;
                            String[] mystrings1 = streamText.split("/");
                            Log.e("splitttttt", mystrings1[2] + " ");
                            Log.e("msnjkasjn", mystrings1[2].substring(mystrings1[2].length() - 4));
                            String check1 = mystrings1[2].substring(mystrings1[2].length() - 4);

                            if (check1.matches("[0-9]+") && check1.length() == 4) {
                                Log.e("gdhsgf", "true");
                                prefs.edit().putString("streamurl",streamText).apply();

                            } else{
                                Log.e("hdfsdfhdhbsf", "runnnnnn");
                             }
                        }
                        Log.e("Async task=======", streamText);
                        reader.close();



                    } catch (Exception e) {

                        Log.e("hgfdjf", "execute bcatch");
                    }

                }
            }
            // The return value is not used; onPostExecute reads the result back from the
            // preferences.
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume. With the 2000 ms animation started in onCreate, it normally
        // comes before the playOrPause call made when the animation ends.
        radioManager.bind();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The splash sound is paused here, so it can still be resumed, and released in onDestroy.
        if(mediaPlayer.isPlaying()){
            // Pausing keeps the player's state; it is released only in onDestroy.
            mediaPlayer.pause();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the splash sound whether it finished, was paused in onStop or is still playing.
        // The player must not be used after this call.
        mediaPlayer.release();
        super.onDestroy();
    }


}

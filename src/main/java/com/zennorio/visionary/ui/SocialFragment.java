/*
 * Builds a contact and sharing screen of eight icons, each of which launches an external intent.
 * onCreateView inflates the layout and reads facebookTag from resources, then setUpUi binds the
 * icons and registers the fragment as their single click listener. onClick compares the clicked
 * view with each field and fires a matching intent. These are view links, an SMS carrying the
 * store listing link, a plain-text share restricted to one package, and a mailto link. Some
 * targets come from view tags set in the layout, others from string resources or constants, and an
 * outer catch keeps a failed launch from crashing the screen.
 */
package com.zennorio.visionary.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennorio.visionary.R;

public class SocialFragment extends Fragment implements View.OnClickListener {

    View rootView;
    ImageView facebookIcon, instagramIcon, youtubeIcon,webIcon;
    ImageView whatsappIcon, twitterIcon, emailIcon,messageIcon;
    /**
     * Set in onCreateView and read only by getFacebookPageURL.
     */
    String facebookTag, facebookPageId;

    /**
     * Must run after rootView is inflated. All eight icons share this fragment as their listener,
     * and onClick tells them apart by identity.
     */
    private void setUpUi() {
        facebookIcon = (ImageView) rootView.findViewById(R.id.fb);
        instagramIcon = (ImageView) rootView.findViewById(R.id.instagram);
        youtubeIcon = (ImageView) rootView.findViewById(R.id.youtube);
        messageIcon = (ImageView) rootView.findViewById(R.id.message);
        webIcon = (ImageView) rootView.findViewById(R.id.web);
        whatsappIcon = (ImageView) rootView.findViewById(R.id.whatsapp);
        twitterIcon = (ImageView) rootView.findViewById(R.id.twitter);
        emailIcon = (ImageView) rootView.findViewById(R.id.email);

        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        webIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        emailIcon.setOnClickListener(this);

    }

    /**
     * Looks up the installed package's version code. At or above the threshold it wraps
     * facebookTag in the modal scheme, and below it, for example at 3002849, it builds the page
     * scheme from facebookPageId. If the package is missing, NameNotFoundException returns
     * facebookTag unchanged as a plain web link.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebookTag;
            } else { //older versions of fb app
                return "fb://page/" + facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookTag; //normal web url
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // The comparisons are by reference, so only the icons registered in setUpUi match. Any
            // other view falls through and nothing happens.
            if (v == facebookIcon) {
                try
                {
                    getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/example.station/")));
                }
                catch (Exception e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/example.station/")));
                }


            } else if (v == youtubeIcon) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The link comes from the icon's tag in the layout. A missing tag throws a
                // NullPointerException, which the outer catch absorbs.
                i.setData(Uri.parse(v.getTag().toString()));
                startActivity(i);

            } else if (v == messageIcon) {

                // The message body is the store listing link built from the package_name resource,
                // prefilled through the "sms_body" extra.
                String appShareMessage="https://play.google.com/store/apps/details?id="+getResources().getString(R.string.package_name);
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.putExtra("sms_body", appShareMessage);
                smsIntent.setType("vnd.android-dir/mms-sms");
                startActivity(smsIntent);

            }else if (v == instagramIcon) {
                Uri uri = Uri.parse(getResources().getString(R.string.instagram_tag));
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting to the package makes the first attempt open the app. If it is
                // missing, ActivityNotFoundException retries the same URI with no package, so any
                // handler such as a browser can open it. Any other exception shows a toast.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.instagram_tag))));
                }catch (Exception e) {
                    Toast.makeText(getActivity(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (v == webIcon) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(v.getTag().toString()));
                startActivity(i);

            } else if (v == whatsappIcon) {

                // A plain-text share limited to one package. If that package is missing, the
                // launch throws and a toast is shown instead.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share");

                try {
                    startActivity(shareIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (v == twitterIcon) {
                try
                {
                    getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/ExampleStation?s=09")));
                }
                catch (Exception e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/ExampleStation?s=09")));
                }

            }else if (v == emailIcon) {

                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                // Builds a mailto URI from the address stored in the icon's tag, with a fixed
                // Feedback subject.
                String uriText ="mailto:" + v.getTag().toString() +
                        "?subject=Feedback" ;
                Uri uri = Uri.parse(uriText);
                intent2.setData(uri);
                startActivity(intent2);

            }
        } catch (Exception e) {
            // Any exception from a branch, such as no activity able to handle an intent, is only
            // printed, and the click has no other effect.
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here; the returned view is kept in
        // rootView for setUpUi.
        rootView = inflater.inflate(R.layout.fre_social, null);

        // Read before setUpUi so the value is ready before any click can reach getFacebookPageURL.
        facebookTag = getContext().getResources().getString(R.string.face_tag);
        facebookPageId = "";
        setUpUi();
        return rootView;

    }
}

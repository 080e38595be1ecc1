/*
 * Shows the static about screen: a fragment that inflates the fre_about layout and returns it
 * unchanged as its view.
 */
package com.zennorio.visionary.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennorio.visionary.R;

public class AboutFragment extends Fragment{

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches it.
        rootView= inflater.inflate(R.layout.fre_about,null);

        return rootView;

    }
}

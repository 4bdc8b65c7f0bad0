/*
 * Adds Fragment_custom_fields as the whole content view when the activity is first created, then
 * waits for the fragment to call back with a title and copies that string into the activity title.
 */
package com.example.gurudlan.verdictmaster;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity. It hosts Fragment_custom_fields and shows the title that the fragment
 * reports as its own title, in the action bar.
 */
public class MainActivity extends FragmentActivity
        implements Fragment_custom_fields.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the framework restores the fragment itself.
        if (savedInstanceState == null) {
            // Using android.R.id.content places the fragment in the root content frame, so no
            // layout file is inflated; commit() schedules the transaction rather than running it
            // at once.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Fragment_custom_fields())
                    .commit();
        }
    }

    @Override
    public void onFragmentInteraction(String title) {
        setTitle(title);
    }
}

/*
 * Puts MainTabHomeFragment directly into the activity's content view; the activity has no layout
 * of its own.
 */
package com.braredor.image.qnscanocr;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.image.qnscanocr.ui.home.MainTabHomeFragment;

/**
 * The launcher: shows the home screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MainTabHomeFragment()).commit();
        }
    }
}

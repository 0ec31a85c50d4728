package com.braredor.common.ui.count;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Counting type chooser: declared and started by the app; its own screen is not part of this code.
 */
public class CountTypeChooseActivity extends AppCompatActivity {
}

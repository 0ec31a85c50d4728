package com.jk.imageSlected;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picture picker; returns "resultList" of ImagineBean: declared and started by the app; its own screen is not part of this code.
 */
public class SelectedPictureActivity extends AppCompatActivity {
}

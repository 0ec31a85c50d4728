package com.braredor.image.qnscanocr.ui.camera;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Crop screen for picked or taken images: declared and started by the app; its own screen is not part of this code.
 */
public class CropActivity extends AppCompatActivity {
}

package com.braredor.image.qnscanocr.ui.camera;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Camera for the scan and recognition tools: declared and started by the app; its own screen is not part of this code.
 */
public class CameraActivity extends AppCompatActivity {
}

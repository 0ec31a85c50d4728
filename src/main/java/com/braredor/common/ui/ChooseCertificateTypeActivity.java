package com.braredor.common.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Certificate type chooser: declared and started by the app; its own screen is not part of this code.
 */
public class ChooseCertificateTypeActivity extends AppCompatActivity {
}

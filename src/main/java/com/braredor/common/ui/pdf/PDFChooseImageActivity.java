package com.braredor.common.ui.pdf;

import androidx.appcompat.app.AppCompatActivity;

/**
 * File chooser of the PDF tools: declared and started by the app; its own screen is not part of this code.
 */
public class PDFChooseImageActivity extends AppCompatActivity {
}

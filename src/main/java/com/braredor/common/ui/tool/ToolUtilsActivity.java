package com.braredor.common.ui.tool;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tool list: declared and started by the app; its own screen is not part of this code.
 */
public class ToolUtilsActivity extends AppCompatActivity {
}

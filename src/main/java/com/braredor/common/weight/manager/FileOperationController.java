package com.braredor.common.weight.manager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

/**
 * File work of the tools; their intermediate files live in the app's external cache folder.
 */
public class FileOperationController {
    private static final FileOperationController INSTANCE = new FileOperationController();

    public static FileOperationController getInstance() {
        return INSTANCE;
    }

    /** Deletes everything inside the cache folder, keeping the folder itself. */
    public void clearCacheFolder() {
        FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir());
    }
}

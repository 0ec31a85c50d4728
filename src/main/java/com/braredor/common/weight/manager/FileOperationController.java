package com.braredor.common.weight.manager;

import com.blankj.utilcode.util.Utils;

import java.io.File;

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
        File folder = Utils.getApp().getExternalCacheDir();
        if (folder != null) {
            deleteChildren(folder);
        }
    }

    private void deleteChildren(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }
}

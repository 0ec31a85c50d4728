/*
 * Serializable, so it can travel in an Intent or Bundle. Every field except folderName is fixed at
 * construction, and only the file path can be read back.
 */
package com.braredor.common.weight.model;

import java.io.Serializable;

/**
 * One picked file on its way to the crop screen.
 */
public class FileItemTableModel implements Serializable {
    /**
     * The id is boxed, so it may be null.
     */
    private final Long id;
    private final String filePath;
    private final String originalFilePath;
    private final String content;
    private String folderName;

    public FileItemTableModel(Long id, String filePath, String originalFilePath, String content) {
        this.id = id;
        this.filePath = filePath;
        this.originalFilePath = originalFilePath;
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}

package com.braredor.common.weight.model;

import java.io.Serializable;
import java.util.List;

/**
 * The files of one job and the file type that says which tool handles them.
 */
public class GeneralTableModel implements Serializable {
    private List<FileItemTableModel> fileItemTableModelList;
    private int fileType;

    public List<FileItemTableModel> getFileItemTableModelList() {
        return fileItemTableModelList;
    }

    public void setFileItemTableModelList(List<FileItemTableModel> fileItemTableModelList) {
        this.fileItemTableModelList = fileItemTableModelList;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}

package com.briririo.baselib.client.common.attachloader;

/**
 * 附件请求信息: id and name of a file to download into filePath, or the local filePath of a file
 * to upload to uploadUrl.
 */
public class Accessoryinfo {

    private String id;
    private String name;
    private String filePath;
    private String fileType;
    private String uploadUrl;
    private boolean dfu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public boolean isDfu() {
        return dfu;
    }

    public void setDfu(boolean dfu) {
        this.dfu = dfu;
    }
}

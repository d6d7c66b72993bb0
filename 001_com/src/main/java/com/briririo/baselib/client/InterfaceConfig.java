/*
 * Command name constants for attachment download and upload requests.
 */
package com.briririo.baselib.client;

public class InterfaceConfig {
    public static final String CMD_ACCESSORYDOWNLOAD = "accessorydownload";
    public static final String CMD_ACCESSORYUPLOAD = "accessoryupload";
}

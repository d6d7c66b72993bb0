/*
 * Holds the command name strings for accessory download and upload.
 */
package com.briririo.justfit.client;

public class InterfaceConfig {
    public static final String CMD_ACCESSORYDOWNLOAD = "accessorydownload";
    public static final String CMD_ACCESSORYUPLOAD="accessoryupload";
}

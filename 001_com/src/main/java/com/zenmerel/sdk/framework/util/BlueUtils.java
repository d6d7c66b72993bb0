package com.zenmerel.sdk.framework.util;

/**
 * The SDK uses the app's hex helpers.
 */
public class BlueUtils extends com.briririo.justfit.client.business.bluetooth.BlueUtils {
}

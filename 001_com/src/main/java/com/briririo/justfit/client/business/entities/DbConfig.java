/*
 * Builds the settings for the app's local database by copying the directory, file name and schema
 * version held in the constants here into a new DbUtils.DaoConfig for the given context.
 */
package com.briririo.justfit.client.business.entities;

import android.content.Context;

import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.client.common.db.DbUtils;

public class DbConfig {

    /**
     * 本地数据库名称
     */
    private static final String DBNAME = "justfit.db";
    /**
     * 本地数据库版本号
     */
    private static final int DB_VERSION = 3;

    private static final String DB_SDCARD_ROOT = FileUtil.DB_SDCARD_ROOT;

    /**
     * Each call creates and fills a fresh config object, so callers never share or change one
     * instance.
     */
    public static DbUtils.DaoConfig getTempDBConfig(Context context) {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        config.setDbDir(DB_SDCARD_ROOT);
        config.setDbName(DBNAME);
        config.setDbVersion(DB_VERSION);
        return config;
    }

}

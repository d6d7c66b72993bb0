/*
 * Generic contract for persisting one record type: add, delete and update, each reporting success.
 */
package com.briririo.baselib.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * Passed to the superclass as the schema version; raising it calls onUpgrade, not onCreate, on
     * devices that already hold the database.
     */
    private static int version = 1;
    private static final String TABLE_ACTIVES = "actives";
    private static final String TABLE_CHATTING = "chatting";
    private static final String TABLE_STEPS = "steps";
    private static final String DBNAME = "smartglasses.db";

    public DBOpenHelper(Context context) {
        super(context, DBNAME, null, version);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Each table statement uses IF NOT EXISTS, so running it against a file that already has
        // the table leaves existing rows in place.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
        stringBuilder.append(TABLE_ACTIVES);
        stringBuilder.append(" (id integer primary key autoincrement, ");
        stringBuilder.append("todaydate long, ");
        stringBuilder.append("latitude varchar(64), ");
        stringBuilder.append("longtitude varchar(64), ");
        stringBuilder.append("address varchar(256), ");
        stringBuilder.append("begintime varchar(64), ");
        stringBuilder.append("endtime varchar(64), ");
        stringBuilder.append("isaddress varchar(11)");
        stringBuilder.append(")");
        sqLiteDatabase.execSQL(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
        stringBuilder.append(TABLE_CHATTING);
        stringBuilder.append(" (id integer primary key autoincrement, ");
        stringBuilder.append("commid varchar(128), ");
        stringBuilder.append("messageid varchar(64), ");
        stringBuilder.append("sendid varchar(128), ");
        stringBuilder.append("reciceid varchar(128), ");
        stringBuilder.append("chatcontent varchar(512), ");
        stringBuilder.append("chattime varchar(20), ");
        stringBuilder.append("issend varchar(2), ");
        stringBuilder.append("isread varchar(2)");
        stringBuilder.append(")");
        sqLiteDatabase.execSQL(stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
        stringBuilder.append(TABLE_STEPS);
        // date is the primary key, so each date holds one steps row and a second plain insert for
        // the same date fails.
        stringBuilder.append(" (date INTEGER primary key, steps INTEGER)");
        sqLiteDatabase.execSQL(stringBuilder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}

/*
 * Stand-in for one call of Android's media provider (authority "media"), which Robolectric, the
 * app's host here, lacks. For an app that targets an SDK below 30, Android turns the file://
 * EXTRA_OUTPUT of an image-capture intent into a content Uri through MediaStore.scanFile, a call
 * "scan_file" with the file's path to this provider; the answer carries the Uri in EXTRA_STREAM.
 * This stand-in answers that call with a content Uri for the file and nothing else.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

public class StandInMedia extends ContentProvider {

    private static long scanned;

    /** Puts the stand-in in place for authority "media" (Robolectric forgets providers after each test). */
    public static void install() {
        Robolectric.setupContentProvider(StandInMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM,
                ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), ++scanned));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Builds paths for timestamped PNG files in a folder on external storage and creates that folder.
 * It also checks whether a temporary file can be made in a hidden temp folder.
 */
package com.vallara.wodsterm.tools;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHelper {

    /**
     * The name comes from the current time down to seconds, so two calls within the same second
     * give the same name.
     */
    private static String getFileName() {

        SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String format = s.format(new Date());

        return format + ".png";
    }

    /**
     * Only builds the URI; nothing is written to disk here.
     */
    public static Uri CreateEmptyFile(){

        Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "Wodster" + File.separator + getFileName()));

        return path;
    }

    public static void CreateWodsterFolder(){
        File dir = new File(Environment.getExternalStorageDirectory(), "Wodster");

        if(!dir.exists())
            dir.mkdirs();
    }

    /**
     * Throws when the temp file cannot be created, so a caller can use it as a write test. The
     * created file is deleted right away.
     */
    public static void TryCreateFile() throws Exception {
        File tf = createTemporaryFile("picture", ".jpg");
        tf.delete();
    }

    private static File createTemporaryFile(String part, String ext) throws Exception
    {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if(!tempDir.exists())
        {
            tempDir.mkdir();
        }
        return File.createTempFile(part, ext, tempDir);
    }
}

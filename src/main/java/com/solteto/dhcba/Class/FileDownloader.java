/*
 * Downloads a URL with a blocking HTTP GET and writes the body to a local file in 1 MiB chunks. It
 * returns true once the stream ends and false on any exception; on Android it must run off the
 * main thread.
 */
package com.solteto.dhcba.Class;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    /** Returns whether the whole file was written; on a network or server error it returns false. */
    public static boolean downloadFile(String fileUrl, File file){
        try {
            Log.i("test","" + file.toString());
            // The file is created or truncated before the connection is opened.
            FileOutputStream fileOutputStream= new FileOutputStream(file);
            URL url= new URL(fileUrl);
            HttpURLConnection urlConnection= (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            // HttpURLConnection throws here for error statuses such as 404, which ends in the
            // false return.
            InputStream inputStream = urlConnection.getInputStream();
            urlConnection.getContentLength();
            byte[] buffer= new byte[1024*1024];
            int bufferLength=0;
            // read returns -1 at end of stream, which ends the loop.
            while((bufferLength=inputStream.read(buffer))>0){
                fileOutputStream.write(buffer,0,bufferLength);
            }
            fileOutputStream.close();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}

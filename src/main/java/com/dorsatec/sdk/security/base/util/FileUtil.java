/*
 * Checks for and writes files under the external storage root, whose path is captured with a
 * trailing "/" when each instance is built; callers' relative paths are appended to it unchanged.
 */
package com.dorsatec.sdk.security.base.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>SD 卡文件操作，路径相对于 SD 卡根目录</p>
 */
public class FileUtil
{
    private final String sdPath = Environment.getExternalStorageDirectory() + "/";

    /**
     * Returns true for a directory as well, since it only tests that something exists at the path.
     */
    public boolean existSDFile(String fileName)
    {
        return new File(sdPath + fileName).exists();
    }

    /**
     * <p>把输入流写到 SD 卡的 path 目录下，失败时返回 null</p>
     */
    public File write2SDCARDFromInputSteam(String path, String fileName, InputStream input)
    {
        if (input == null)
        {
            return null;
        }
        File dir = new File(sdPath + path);
        // If the directory still does not exist, the FileOutputStream constructor throws an
        // IOException, which is handled below as a failure.
        dir.mkdirs();
        File file = new File(dir, fileName);
        OutputStream output = null;
        try
        {
            output = new FileOutputStream(file);
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, len);
            }
            output.flush();
            return file;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Removes the partly written file so that a failed copy leaves nothing for existSDFile
            // to find.
            file.delete();
            return null;
        }
        finally
        {
            // Runs after success and failure alike and always closes the input, so the caller
            // hands over the stream and must not reuse it.
            try
            {
                if (output != null)
                {
                    output.close();
                }
                input.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}

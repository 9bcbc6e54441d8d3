/*
 * Copies a file byte by byte, but only when external storage is mounted, and then passes the new
 * path to ImageUtils.scanMediaFile. A missing source file or unmounted storage shows a toast and
 * returns false.
 */
package com.ta.common;

import android.content.Context;
import android.os.Environment;

import com.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件处理工具类
 */
public class FileUtils
{

    public static boolean isExternalStorageMounted()
    {
        // Compares against the "mounted" state string, so any other state, such as read-only,
        // returns false.
        return Environment.getExternalStorageState().equals("mounted") ? true : false;
    }

    /**
     * 复制单个文件
     * @param context 环境上下文
     * @param oldFilePath 源文件路径
     * @param newFilePath 复制到新路径
     * @return 是否复制成功
     */
    public static boolean copyFile(Context context, String oldFilePath, String newFilePath)
    {
           // Stays false unless every step up to and including the media scan completes. Any
           // exception in the copy or the scan is printed and leaves it false.
           boolean result = false;
            if(FileUtils.isExternalStorageMounted())
            {               
                try
                {
                     
                    File oldFile = new File(oldFilePath);
                    if (oldFile.exists())
                    { // 文件存在时
                        InputStream fis = new FileInputStream(oldFilePath); // 读入原文件
                        FileOutputStream fos = new FileOutputStream(newFilePath);
                        // Uses a 1 KB buffer. read returns the number of bytes actually read, and
                        // only that many are written; for example, a 2500-byte file takes reads of
                        // 1024, 1024 and 452.
                        byte[] buffer = new byte[1024];
                        int byteread = 0; // 读取的字节数
                        while ((byteread = fis.read(buffer)) != -1)
                        {                             
                            fos.write(buffer, 0, byteread);
                        }
                        fis.close();
                        fos.flush();
                        fos.close();
                        // 通知媒体库扫描新文件
                        ImageUtils.scanMediaFile(context,newFilePath);
                        result = true;
                    }
                    else
                    {
                        ToastUtils.showToast(context,"文件不存在");                       
                    }
                }
                catch (Exception e)
                {
                    
                    System.out.println("复制单个文件操作出错");
                    e.printStackTrace();
                }
               
            }
            else
            {
                ToastUtils.showToastRes(context, R.string.app_sdcardnotexist);
            }
            return result; 

    }

}

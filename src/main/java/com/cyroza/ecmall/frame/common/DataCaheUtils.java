/*
 * Stores and reads single text values as files in the app's private files directory, with one file
 * per key inside a named subdirectory, and clears or probes those subdirectories. Each dirName is
 * appended directly to the files-directory path, so it must start with a slash, as the constants
 * do. Every operation catches all exceptions and only prints them, so callers see a failure as a
 * null, a false or a no-op.
 */
package com.cyroza.ecmall.frame.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 文件数据缓存
 */
public class DataCaheUtils {
    public static final String TAG = "DataCaheUtils";

    /**
     * 新增缓存的文件目录
     * @param context
     * @param dirName
     * @param fileName
     * @param fileContent
     */
    public static void addDataCahe(Context context, String dirName, String fileName, String fileContent) {
        // Overwrites any previous content because append is false; the file name gets a fixed
        // extension, which readDataCahe adds the same way.
        try {
            String files_path = context.getFilesDir().getPath();
            File fileDir = new File(files_path + dirName);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file1 = new File(fileDir, fileName + ".gome");
            if (!file1.exists()) {
                file1.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(file1, false);
            BufferedWriter br = new BufferedWriter(fileWriter);
            br.write(fileContent);
            br.flush();
            br.close();
            fileWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 读取缓存的文件目录
     * @param context
     * @param dirName
     * @param fileName
     * @return
     */
    public static String readDataCahe(Context context, String dirName, String fileName) {
        // Creates the directory even on a read. Returns null when the file is missing, unreadable
        // or empty; otherwise it returns only the first line, so content written with line breaks
        // comes back cut at the first break.
        try {
            String files_path = context.getFilesDir().getPath();
            File fileDir = new File(files_path + dirName);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(fileDir, fileName + ".gome"); // 文件夹+文件名
            if (!file.exists()) {// 如果文件不存在
                return null;
            }
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            String line;
            try {
                line = br.readLine();// 从文件当中读取内容
            } finally {
                br.close();
            }
            return line;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Root of the cached network data; HOMEDATADIR lies inside it, so clearing this root also
     * removes the home cache files.
     */
    public static final String NETHISTORYS = "/netHistorys";
    public static final String HOMEDATADIR = NETHISTORYS + "/homeHistory";
    public static final String HOMEDATADIR37 = "/homeHistory";

    /**
     * 清除所有首页缓存
     * @param context
     */
    public static void clearAllHistory(Context context) {
        // The top-level homeHistory folder is removed along with its files, while the netHistorys
        // folder is only emptied and kept.
        clearHistoryByDir(context, HOMEDATADIR37, true);
        clearHistoryByDir(context, NETHISTORYS, false);
    }

    /**
     * 
     * @param context
     * @param dirName
     * @param deleteDir 是否删除dirName目录
     */
    public static void clearHistoryByDir(Context context, String dirName, boolean deleteDir) {
        try {
            String files_path = context.getFilesDir().getPath();
            File file = new File(files_path + dirName);
            if (file.exists()) {
                deleteDir(file);
                if (deleteDir) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes files at every depth but keeps all directories, including dir itself; a
     * non-directory argument is left untouched.
     */
    public static void deleteDir(File dir) {

        if (dir.isDirectory()) {

            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {

                    File file = new File(dir, children[i]);

                    if (file.isDirectory()) {

                        deleteDir(file);

                    } else {

                        file.delete();

                    }

                }

            }

        }

    }

    /**
     * 判断缓存目录下，是否有缓存
     * @param context
     * @param dirName
     * @return
     */
    public static boolean hasCacheByDir(Context context, String dirName) {
        // Creates the directory if it is absent, then reports whether it holds any entry. A
        // subdirectory counts even when empty, so this can still return true after deleteDir.
        try {
            String files_path = context.getFilesDir().getPath();
            File fileDir = new File(files_path + dirName);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File[] files = fileDir.listFiles();// 返回目录下的文件列表，隐藏文件也会被返回
            return files != null && files.length > 0 ? true : false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}

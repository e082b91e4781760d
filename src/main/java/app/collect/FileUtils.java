/*
 * File helpers that delete a file or directory tree from a File or a path string, and write a byte
 * array to a file by appending or overwriting. Deletion goes through deleteRecursively, which
 * clears each child before its directory and then removes every entry through deleteFileSafely's
 * rename-then-delete step. I/O errors are logged through SmartLog rather than thrown, so callers
 * get no exception from these methods.
 */
package app.collect;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件操作的工具类
 */
public class FileUtils {
    /**
     * 删除文件或文件夹的内容
     *
     * @param fileOrDirectory 文件或文件夹
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // A null or missing path is a silent no-op.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            // 采用递归的方式删除
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null when the directory can't be read, and then only the directory
            // itself is attempted.
            if (files != null) {
                // 可能会存在空指针异常，此处判空
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        // Runs after the children so a directory is already empty when its own delete is tried.
        deleteFileSafely(fileOrDirectory);
    }

    /**
     * 传入路径字符串，删除文件或文件夹
     *
     * @param path 路径字符串
     */
    public static void deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            // 文件路径为空，返回
            return;
        }
        deleteRecursively(new File(path));
    }

    /**
     * 救援性地删除文件
     *
     * @param file 文件
     * @return boolean 是否成功
     */
    public static boolean deleteFileSafely(File file) {
        if (file != null) {
            // The sibling name is the current time in milliseconds, e.g. /data/x.wav becomes
            // /data/1700000000000.
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            // 重命名文件
            boolean isSucceed = file.renameTo(tmp);
            // A failed rename is only logged; the returned value always comes from deleting the
            // temporary path.
            if (!isSucceed) {
                SmartLog.e("FileUtils", "deleteFileSafely file.renameTo fail!");
            }

            // 删除临时文件
            return tmp.delete();
        }
        return false;
    }

    /**
     * 写入byte[]数组数据到path文件路径
     *
     * @param data     写入的byte[]数组数据
     * @param path     路径
     * @param isAppend 是否追加写入
     */
    public static void writeBytesToFile(byte[] data, String path, boolean isAppend) {
        File file = new File(path);
        RandomAccessFile rf = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (isAppend) {
                // Mode "rw" creates the file if it is absent, and seeking to its current length
                // makes the write land after the existing bytes.
                rf = new RandomAccessFile(file, "rw");
                rf.seek(file.length());
                rf.write(data);
            } else {
                //创建文件输出流对象，用来向文件夹中写文件
                fileOutputStream = new FileOutputStream(file);
                // The non-append branch uses FileOutputStream, which truncates any existing
                // content before this write.
                fileOutputStream.write(data);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            SmartLog.e("FileUtils", e.getMessage());
        } finally {
            // Both streams are closed here whichever branch opened one; a close failure is logged
            // like a write failure.
            try {
                if (rf != null) {
                    rf.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                SmartLog.e("Failed to close stream.", e.getMessage());
            }
        }
    }
}

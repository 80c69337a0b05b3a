/*
 * Packs one file or a list of files into a single zip archive with Apache Ant zip streams, and
 * unpacks an archive into a folder. Each entry is named by the text after the last "/" of its
 * source path, so folder structure is not kept when zipping. The three entry points report trouble
 * differently: zipFile throws IOException, zipFiles records per-file failures in its boolean
 * result and still throws if closing fails, and unZip catches IOException and returns false.
 * Before writing anything, unZip checks each entry path with isInside.
 */
package cn.solnero.sms.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * 文件压缩工具
 * 
 */
public class FileZipUtil {

	/**
	 * 压缩文件
	 * 
	 * @param filePath
	 *            原文件路径
	 * @param zipFilePath
	 *            压缩文件路径
	 * @return 成功压缩:true
	 * @throws IOException
	 */
	public static boolean zipFile(String filePath, String zipFilePath)
			throws IOException {
		// A missing source returns false before any stream is opened or the zip path is touched.
		File file = new File(filePath);
		if (!file.exists())
			return false;// 文件不存在
		// 压缩文件
		File zipFile = new File(zipFilePath);
		// 不存在创建
		if (!file.exists())
			zipFile.createNewFile();
		ZipOutputStream zipOut = null;
		FileInputStream in = new FileInputStream(filePath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(zipFilePath);
			zipOut = new ZipOutputStream(out);
			// Example: "/sdcard/backup/sms.xml" gives entry "sms.xml"; a path with no "/" gives
			// lastIndexOf -1, so the whole path becomes the name.
			String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
					filePath.length());
			// 将原文件压缩
			ZipEntry entry = new ZipEntry(fileName);
			zipOut.putNextEntry(entry);
			int nNumber;
			byte[] buffer = new byte[512];
			while ((nNumber = in.read(buffer)) != -1) {
				zipOut.write(buffer, 0, nNumber);
			}
			// Closing the zip stream finishes the archive; the finally block then closes the file
			// stream again and the source stream, even when copying threw.
			zipOut.close();
		} finally {// 出错时也关闭流
			if (out != null)
				out.close();
			in.close();
		}
		return true;
	}

	/**
	 * 压缩多个文件
	 * 
	 * @param filePaths
	 *            原文件路径
	 * @param zipFilePath
	 *            压缩文件路径
	 * @return 全部成功压缩:true
	 * @throws Exception
	 */
	public static boolean zipFiles(String[] filePaths, String zipFilePath)
			throws Exception {
		// 压缩文件
		File zipFile = new File(zipFilePath);
		// 不存在创建
		if (!zipFile.exists())
			zipFile.createNewFile();

		// Starts true and is cleared by a missing file or an IOException on any entry, but the
		// loop carries on, so the archive still holds every file that could be read.
		boolean isSuccess = true;  
        FileInputStream in = null;  
        ZipOutputStream zipOut = null; 
		FileOutputStream out = new FileOutputStream(zipFilePath);
		zipOut = new ZipOutputStream(out);
		for (int i = 0; i < filePaths.length; i++) {
			File file = new File(filePaths[i]);
			// A missing file is not skipped here: opening it below throws FileNotFoundException,
			// which the catch handles as another failure.
			if (!file.exists()){
				isSuccess = false;// 文件不存在
			}
			try {
				 int nNumber;
		        byte[] buffer = new byte[512];
				in = new FileInputStream(filePaths[i]);
				String fileName = filePaths[i].substring(filePaths[i]
						.lastIndexOf("/") + 1, filePaths[i].length());
				ZipEntry entry = new ZipEntry(fileName);
				zipOut.putNextEntry(entry);
				while ((nNumber = in.read(buffer)) != -1) {
					zipOut.write(buffer, 0, nNumber);
				}
			} catch (IOException e) {
				isSuccess = false;
				e.printStackTrace();
			} finally {
				if (in != null)
					in.close();
			}
		}
		// The zip stream is closed first so the archive is finished, and the file stream is closed
		// even if that throws.
		try {
			zipOut.close();
		} finally {
			out.close();
		}
		return isSuccess;
	}
	/**
     * 解压缩一个文件
     *
     * @param zipFile 压缩文件的路径
     * @param folderPath 解压缩的目标目录
     */
	 @SuppressWarnings("unchecked") 
    public static boolean unZip(String zipFile, String folderPath) {
		 boolean flag = false;
		 org.apache.tools.zip.ZipFile zf = null;
        try {
            zf = new org.apache.tools.zip.ZipFile(zipFile);
            Enumeration<org.apache.tools.zip.ZipEntry> en = zf.getEntries();
            org.apache.tools.zip.ZipEntry ze = null;
            byte[] buffer = new byte[2048];
            // Appending "x" and taking the parent yields the target folder: "/sdcard/out/" gives
            // "/sdcard/out", while "/sdcard/out" gives "/sdcard", which still matches because
            // entry paths are built by the same concatenation.
            File baseDir = new File(folderPath + "x").getAbsoluteFile().getParentFile();
            while (en.hasMoreElements()) {
            	ze = en.nextElement();
                // The entry name is appended to folderPath as-is, so folderPath needs a trailing
                // separator for entries to land inside the folder.
                File file = new File(folderPath + ze.getName());
                // An entry such as "../a.txt" resolves outside baseDir; the IOException is caught
                // below, so unZip returns false and entries already written stay on disk.
                if (!isInside(baseDir, file)) {
                    throw new IOException("Entry is outside of the target dir: " + ze.getName());
                }
                if (ze.isDirectory()) {
                    file.mkdirs();//如果指定文件的目录不存在,则创建之.
                } else {
                    if (!file.getParentFile().exists()) {//无此文件时先创建文件夹
                        file.getParentFile().mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    InputStream inputStream = null;
                    try {
                        inputStream = zf.getInputStream(ze);
                        int length = 0;
                        while ((length = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                    } finally {
                        if (inputStream != null)
                            inputStream.close();
                        fos.close();
                    }
                }
            }
            zf.close();
            // Set only after every entry has been written.
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        } finally {
            org.apache.tools.zip.ZipFile.closeQuietly(zf);
        }
        return flag;
    }

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first: base "/data/out"
	 * and "/data/out/../etc" give "/data/etc", which fails. The trailing separator on the prefix
	 * keeps "/data/outer/x" from matching "/data/out".
	 */
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}
	 
}

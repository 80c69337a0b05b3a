/*
 * JUnit tests for FileZipUtil's zipFile, zipFiles and unZip, run in a temporary folder: round
 * trips, missing inputs, a full disk through /dev/full, and an entry that would land outside the
 * target folder. After the failure cases, openFiles counts descriptors still open on test files,
 * so any stream left open fails the test. The tests rely on Linux's /proc/self/fd and /dev/full.
 */
package cn.solnero.sms.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileZipUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	/**
	 * Parent folders are created first so nested names like a/b/c.txt can be written; the full
	 * path is returned for passing to FileZipUtil.
	 */
	private String write(String name, String text) throws Exception {
		File file = new File(path(name));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getPath();
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	/** 本进程还开着的、本测试的文件数（临时目录和 /dev/full），用来发现没关闭的流 */
	private long openFiles() throws IOException {
		// Canonical, because the fd links resolve to canonical paths; a root that passes through a
		// symbolic link would otherwise never match.
		String root = tmp.getRoot().getCanonicalPath();
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.map(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString();
				} catch (IOException e) {// 列目录时已关闭的
					return "";
				}
			}).filter(f -> f.startsWith(root) || f.equals("/dev/full")).count();
		}
	}

	/** 用 JDK 写一个压缩包，每个文件条目的内容就是它的名字 */
	private String zip(String name, String... entries) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path(name)))) {
			for (String entry : entries) {
				out.putNextEntry(new ZipEntry(entry));
				out.write(entry.getBytes("UTF-8"));
			}
		}
		return path(name);
	}

	@Test
	public void zipFileStoresBareNameAndUnzipsBack() throws Exception {
		// The source sits in a/b, yet the file is read back as out/c.txt, which shows that zipFile
		// stores only the bare file name.
		assertTrue(FileZipUtil.zipFile(write("a/b/c.txt", "短信内容"), path("c.zip")));
		String out = tmp.newFolder("out").getPath() + "/";
		assertTrue(FileZipUtil.unZip(path("c.zip"), out));
		assertEquals("短信内容", read(out + "c.txt"));

		// A missing source returns false and must not leave a zip file behind.
		assertFalse(FileZipUtil.zipFile(path("none.txt"), path("none.zip")));
		assertFalse(new File(path("none.zip")).exists());

		// 磁盘写满时两个流都要关闭
		assertThrows(IOException.class, () -> FileZipUtil.zipFile(path("a/b/c.txt"), "/dev/full"));
		assertEquals(0, openFiles());
	}

	@Test
	public void zipFilesKeepsTheRestWhenOneIsMissing() throws Exception {
		String[] files = { write("x.txt", "X"), path("none.txt"), write("d/y.txt", "Y") };
		// One missing path makes the result false, yet the other two files are still zipped.
		assertFalse(FileZipUtil.zipFiles(files, path("all.zip")));
		List<String> names = new ArrayList<>();
		try (ZipFile zip = new ZipFile(path("all.zip"))) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				names.add(entry.getName());
			}
		}
		// Entries keep the input order, the missing file is skipped, and y.txt is stored without
		// its d/ folder.
		assertEquals(List.of("x.txt", "y.txt"), names);

		// The same list written to /dev/full throws, and openFiles then checks that every input
		// and output stream was closed.
		assertThrows(IOException.class, () -> FileZipUtil.zipFiles(files, "/dev/full"));
		assertEquals(0, openFiles());
	}

	@Test
	public void unZipExtractsNestedFoldersAndRefusesEscapes() throws Exception {
		String out = tmp.newFolder("out").getPath() + "/";
		// The file can only be read back if unZip created both d and d/e under out.
		assertTrue(FileZipUtil.unZip(zip("nested.zip", "d/", "d/e/f.txt"), out));
		assertEquals("d/e/f.txt", read(out + "d/e/f.txt"));

		// With out = tmp/out/, the entry ../x would resolve to tmp/x, so unZip must return false
		// and nothing may appear there.
		assertFalse(FileZipUtil.unZip(zip("evil.zip", "../x"), out));
		assertFalse(new File(path("x")).exists());
		assertEquals(0, openFiles());
	}
}

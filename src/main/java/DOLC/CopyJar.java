package DOLC;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Unpacks the resources/ folder of the running jar, so that gcc and the BIP parser can read its
 * files from disk.
 */
public class CopyJar {

	/**
	 * Copies every jar entry under the folder of a "jar:file:...!/resources/" URL into a new
	 * temporary directory, keeping the names relative to that folder.
	 * @return the path of the temporary directory
	 */
	public static String copyContentToTmp(URL resourcesDirUrl) throws IOException {
		JarURLConnection conn = (JarURLConnection) resourcesDirUrl.openConnection();
		// A private jar handle, so closing it does not close the one shared by the class loader.
		conn.setUseCaches(false);
		String prefix = conn.getEntryName();
		File tmpDir = Files.createTempDirectory("dolc2bip").toFile();
		try (JarFile jar = conn.getJarFile()) {
			Enumeration<JarEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				if (!entry.getName().startsWith(prefix) || entry.getName().equals(prefix))
					continue;
				File dest = new File(tmpDir, entry.getName().substring(prefix.length()));
				if (entry.isDirectory()) {
					dest.mkdirs();
				} else {
					dest.getParentFile().mkdirs();
					try (InputStream in = jar.getInputStream(entry)) {
						Files.copy(in, dest.toPath());
					}
				}
			}
		}
		return tmpDir.getPath();
	}

	/**
	 * Deletes a directory and everything below it.
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				deleteDir(f);
		dir.delete();
	}
}

package com.zalvidor.appbase.utils;

import java.io.File;

public class FilesUtils {

	/**
	 * Creates the folder with its parents: 0 when it already existed, 1 when it was created, 2
	 * when it could not be created.
	 */
	public static int createPath(String dir) {
		File file = new File(dir);
		if (file.isDirectory()) {
			return 0;
		}
		return file.mkdirs() ? 1 : 2;
	}
}

// Stands in for B4A's File keyword and its stream wrappers, on java.io in the app's folders.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import java.io.IOException;

public class File {
	public String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getPath();
	}

	/**
	 * Unlike B4A's File, which also reaches File.DirAssets in the APK assets, this stub checks and
	 * opens only folders on disk.
	 */
	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.stream = new java.io.FileInputStream(new java.io.File(dir, fileName));
		return in;
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.stream = new java.io.FileOutputStream(new java.io.File(dir, fileName), append);
		return out;
	}

	public static class InputStreamWrapper {
		java.io.InputStream stream;

		public java.io.InputStream getObject() {
			return stream;
		}

		public void Close() throws IOException {
			stream.close();
		}
	}

	public static class OutputStreamWrapper {
		java.io.OutputStream stream;

		public java.io.OutputStream getObject() {
			return stream;
		}
	}
}

package bg;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file onto external storage, where the package installer can read it, moving a
 * progress dialog as the bytes arrive.
 */
public class FileDownloader {

	/**
	 * Opens the connection and reads the whole body in the calling thread. The file takes the
	 * URL's last path segment as its name and replaces any file of that name.
	 */
	public static File getFileFromServer(String url, ProgressDialog progressDialog) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		// The dialog's maximum is the Content-Length header, so progress is counted in bytes.
		progressDialog.setMax(conn.getContentLength());
		File file = new File(Environment.getExternalStorageDirectory(),
				url.substring(url.lastIndexOf('/') + 1));
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int total = 0;
		int len;
		// read returns -1 only at end of stream. Each chunk's length, not the buffer size, is
		// written and counted.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
			total += len;
			progressDialog.setProgress(total);
		}
		out.close();
		in.close();
		return file;
	}
}

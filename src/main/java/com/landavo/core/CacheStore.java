/*
 * Singleton file cache keyed by the MD5 of a url, split into an internal and an external
 * directory. SdkHelper.init fills these in, along with the context and a three-thread pool, so it
 * must run first. resolvePath maps a url to a path, and every read, write and existence check goes
 * through it. Stream writes go to a temp file that is renamed into place. Reads return null after
 * printing any error.
 */
package com.landavo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.landavo.async.AsyncExecutor;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class CacheStore {
	private static final CacheStore instance = new CacheStore();
	String externalDir;
	String internalDir;
	Context context;
	public AsyncExecutor pool;
	
	public static CacheStore getInstance() {
		return instance;
	}
	
	/**
	 * A plain file sitting at the path is deleted and replaced with a directory.
	 */
	static void ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		if (!dir.isDirectory()) {
			dir.delete();
			dir.mkdirs();
		}
	}
	
	//region File exists
	public final String toFileUrl(String url) {
		return "file://" + resolvePath(url, true);
	}
	
	/**
	 * External paths are sharded by the first two hex digits: a hash starting "ab" goes to
	 * externalDir + "ab/" + the other 30 digits. Internal paths use the whole hash in one folder.
	 */
	public final String resolvePath(String url, boolean external) {
		String md5 = SdkHelper.md5(url);
		if(external) {
			md5 = externalDir + md5.substring(0, 2) + "/" + md5.substring(2);
		} else {
			md5 = internalDir + md5;
		}
		return md5;
	}
	
	public final boolean exists(String url, boolean external) {
		return new File(resolvePath(url, external)).exists();
	}
	//endregion
	
	//region File IO
	/**
	 * Returns whether the bytes were written.
	 */
	public final boolean writeBytes(String url, byte[] data) {
		// Internal area only; the descriptor is synced before true is returned.
		try (FileOutputStream output = openOutput(resolvePath(url, false))) {
			output.write(data);
			output.getFD().sync();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public final boolean writeStream(String url, InputStream input, boolean external) {
		String tempPath = null;
		try {
			String path = resolvePath(url, external);
			// Writes to a ".td" file of this thread and renames it at the end, so the final path
			// exists only for a fully written stream, even while another thread loads the same url.
			tempPath = path + "." + Thread.currentThread().getId() + ".td";
			try (FileOutputStream out = openOutput(tempPath)) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = input.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.getFD().sync();
			}
			// A failed rename returns false, which the caller sees as a failed write.
			return new File(tempPath).renameTo(new File(path));
		} catch (Exception e) {
			e.printStackTrace();
			// a partial copy is not kept
			if (tempPath != null) new File(tempPath).delete();
		}
		return false;
	}
	
	/**
	 * Creates missing parents, such as the two-digit shard folder, before opening the file.
	 */
	private static FileOutputStream openOutput(String path) throws FileNotFoundException {
		File file = new File(path);
		File dir = file.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new FileOutputStream(file);
	}

	/**
	 * Decodes the file cached for the given url in the external area; any exception or error
	 * yields null.
	 */
	public final Bitmap decodeBitmap(String path) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				options.inBitmap = null;
			} else {
				((Bitmap) null).recycle();
			}
			bmp = BitmapFactory.decodeFile(resolvePath(path, true), options);
		} catch (Exception | Error e) {
		}
		return bmp;
	}
	//endregion
	
	//region IO Input / Assets
	private FileInputStream openInput(String url) {
		FileInputStream input = null;
		try {
			input = new FileInputStream(resolvePath(url, false));
		} catch (Exception error) {
			error.printStackTrace();
		}
		return input;
	}
	
	private InputStream openAsset(String filename) {
		InputStream input = null;
		try {
			input = context.getAssets().open(filename);
		} catch (Exception error) {
			error.printStackTrace();
		}
		return input;
	}
	
	/**
	 * Reads the internal file for url in a single read sized by available(), decoded with the
	 * default charset.
	 */
	public final String readFile(String url) {
		String text = null;
		try {
			InputStream input = openInput(url);
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			input.close();
			text = new String(buffer);
		} catch (Exception error) {
			error.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Line breaks are dropped, so the lines "a" and "b" give "ab".
	 */
	public static String readAll(InputStream input) {
		String line;
		String text = null;
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(input));
			StringBuilder build = new StringBuilder();
			while ((line = br.readLine()) != null) {
				build.append(line);
			}
			br.close();
			text = build.toString();
		} catch (Exception error) {
			error.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Asset layout: one key byte, an int count, an int length, then length bytes. The key is
	 * subtracted from the first count bytes where the check below allows, and the result is
	 * trimmed.
	 */
	public final String readAssetText(String filename) {
		String text = null;
		try (DataInputStream dis = new DataInputStream(openAsset(filename))) {
			byte b = dis.readByte();
			int n1 = dis.readInt();
			int n2 = dis.readInt();
			byte[] bytes = new byte[n2];
			dis.read(bytes);
			for (int x = 0, t1 = n1; x < n2; x++) {
				int rawVal = bytes[x];
				if (t1 > 0 && (rawVal + b <= 0xFF || rawVal < 0x80)) {
					rawVal -= b;
				}
				bytes[x] = (byte) rawVal;
				t1--;
			}
			text = new String(bytes).trim();
		} catch (Exception error) {
			error.printStackTrace();
		}
		return text;
	}
	//endregion
}

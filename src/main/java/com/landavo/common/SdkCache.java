/*
 * Stores files in a cache folder under names built from an MD5 of each key, either in an internal
 * root or in a root on external storage. makeValid(Context) must run first, because it sets the
 * context, both roots and the executor that cacheUrl uses for background downloads. Every writer
 * resolves its key through makeName and creates missing parent folders before writing, and every
 * reader resolves the key the same way. A key written with one external flag is therefore found
 * only with that same flag.
 */
package com.landavo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.landavo.async.AsyncExecutor;
import com.landavo.network.Request;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * 缓存类
 * 负责具体的缓存工作
 */
public class SdkCache {
    /**
     * Created eagerly with every field null, so nothing here works until makeValid(Context) has
     * run.
     */
    private static final SdkCache cache = new SdkCache();
    private Context context;
    private String externalRoot;
    private String internalRoot;
    private AsyncExecutor executor;

    public static SdkCache cache() {
        return cache;
    }

    /**
     * Reads SdkEnv.CACHE_DIR, which SdkEnv sets just before calling this. Roots are joined as
     * plain strings, so a files dir "/data/x/files" with CACHE_DIR "/c/" gives "/data/x/files/c/".
     */
    public void makeValid(Context context) {
        this.context = context;
        internalRoot = context.getFilesDir() + SdkEnv.CACHE_DIR;
        makeValid(internalRoot);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalRoot = Environment.getExternalStorageDirectory() + SdkEnv.CACHE_DIR;
            makeValid(externalRoot);
        } else {
            // When external storage is not mounted, external=true keys still use makeName's
            // two-level layout, but under the internal root.
            externalRoot = internalRoot;
        }
        executor = new AsyncExecutor(3);
    }

    /**
     * A plain file found at this path is deleted and replaced by a directory.
     */
    private void makeValid(String dirName) {
        File file = new File(dirName);
        if (!file.exists()) {
            file.mkdirs();
        }

        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
    }

    public String makeUri(String fileName, boolean external) {
        return "file://" + makeName(fileName, external);
    }

    /**
     * 返回文件名
     */
    public String makeName(String fileName, boolean external) {
        // On success the hash is 32 lowercase hex chars; if hashing fails, the key itself is used.
        // For an external name, a hash "3fa9…" goes to externalRoot + "3f/" + "a9…", so the last
        // 30 chars are the file name. An internal name uses the whole hash directly in the root.
        String s = SdkEnv.md5(fileName);
        if (external) {
            return externalRoot + s.substring(0, 2) + "/" + s.substring(2);
        } else {
            return internalRoot + s;
        }
    }

    /**
     * 把 assets 作为缓存
     */
    public void cacheAsset(String fileName, boolean external) {
        try {
            InputStream is = openAsset(fileName);
            // The buffer is sized from available() and filled by one read, so the whole asset sits
            // in memory before it is written.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            FileOutputStream fos = output(makeName(fileName, external));
            fos.write(buffer);
            // Syncing before close means the copy is on the device once this returns.
            fos.getFD().sync();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据url 生成唯一文件名，若不存在则异步下载
     */
    public String cacheUrl(final String url, final boolean external) {
        // The path is returned at once, before any download ends, so a caller that reads it right
        // away may find no file yet.
        final String file = makeName(url, external);
        // Only an existing final file stops a new request. Two calls made before the first
        // download ends each submit one, and the per-thread temp names in cacheInputStream keep
        // them apart.
        if (!has(file)) {
            executor.execute(new Request(url) {
                @Override
                public void onSuccess(HttpURLConnection connection) {
                    try {
                        cacheInputStream(this.url, connection.getInputStream(), external);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }

            });
        }
        return file;
    }

    /**
     * 将 buffer 缓存在指定的文件夹中
     */
    public void cache(String fileName, byte[] buffer, boolean external) {
        try {
            // Overwrites any earlier entry for the same key.
            FileOutputStream fos = output(makeName(fileName, external));
            fos.write(buffer);
            fos.getFD().sync();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cacheBitmap(String fileName, Bitmap bmp, boolean external) {
        try {
            FileOutputStream fos = output(makeName(fileName, external));
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.getFD().sync();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 返回是否缓存成功
     */
    public boolean cacheInputStream(String fileName, InputStream is, boolean external) {
        // The caller keeps ownership of is, since only the output stream is closed here.
        boolean result = false;
        String td = null;
        try {
            String file = makeName(fileName, external);
            // Content goes to a ".td" sibling of this thread that is synced and then renamed. The
            // final name therefore only ever holds a complete copy, even while another thread
            // downloads the same url. Returns false if any step or the rename fails.
            td = file + "." + Thread.currentThread().getId() + ".td";
            try (FileOutputStream fos = output(td)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                fos.getFD().sync();
            }
            result = new File(td).renameTo(new File(file));
        } catch (Exception e) {
            e.printStackTrace();
            // a partial copy is not kept
            if (td != null) new File(td).delete();
        }
        return result;
    }

    /**
     * The parent folder is created first, which the external layout needs because each two-char
     * hash prefix is its own subfolder. An existing file is truncated.
     */
    private FileOutputStream output(String fileName) throws Exception {
        File f = new File(fileName);
        File parentFile = f.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return new FileOutputStream(f);
    }

    /**
     * Takes a path already resolved by makeName, unlike the public overload, which takes a key.
     */
    private boolean has(String fileName) {
        return new File(fileName).exists();
    }

    public boolean has(String fileName, boolean external) {
        return new File(makeName(fileName, external)).exists();
    }

    /**
     * 解密数据
     * 注意：不要读取大文件
     */
    public String readSecureText(String fileName, boolean isAsset, boolean external) {
        // A null stream from a missing source fails inside decode, and that failure is caught, so
        // null comes back. decode closes the stream.
        try {
            InputStream is;
            if (isAsset) {
                is = openAsset(fileName);
            } else {
                is = openCache(fileName, external);
            }

            return decode(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Header: one signed seed byte, then two big-endian ints, len and fileLen (9 bytes in all),
     * then fileLen payload bytes. tmp comes from a signed byte, so it is always below 0x80, and
     * each of the first len bytes has seed subtracted and is wrapped back to a byte. Later bytes
     * are kept as they are. For example, seed 3 turns 0x4A into 0x47, and a negative seed adds
     * instead.
     */
    private static String decode(InputStream is) throws Exception {
        try (DataInputStream in = new DataInputStream(is)) {
            int seed = (in.readByte());
            int len = in.readInt();
            int fileLen = in.readInt();
            byte[] data = new byte[fileLen];
            in.read(data);
            for (int i = 0; i < data.length; i++) {
                int tmp = data[i];
                if (len-- > 0 && (tmp + seed <= 0xff
                        || tmp < 0x80)) {
                    tmp -= seed;
                }
                data[i] = (byte) tmp;
            }
            // Bytes are decoded with the platform charset. trim removes chars up to U+0020 at both
            // ends, zero bytes included.
            return new String(data).trim();
        }
    }

    /**
     * Error is caught as well, so an OutOfMemoryError from a huge fileLen yields null instead of
     * ending the process.
     */
    public static String readSecureText(InputStream is) {
        try {
            return decode(is);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap readBitmap(String fileName, Bitmap reusable, boolean external) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Below API 11 there is no inBitmap, so reusable is recycled and a new bitmap is
            // decoded. On those versions the caller must not use reusable after this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                options.inBitmap = reusable;
            } else {
                reusable.recycle();
            }
            return BitmapFactory.decodeFile(makeName(fileName, external), options);
        } catch (Exception | Error e) {
            return null;
        }
    }

    public FileInputStream openCache(String fileName, boolean external) {
        FileInputStream stream = null;
        try {
            // The caller owns the stream and must close it. Null means the entry could not be
            // opened.
            stream = new FileInputStream(makeName(fileName, external));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream;
    }

    public InputStream openAsset(String fileName) {
        InputStream stream = null;
        try {
            // If makeValid has not set context, the NullPointerException is caught and null is
            // returned.
            stream = context.getAssets().open(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stream;
    }

    /**
     * 读取 assets 或 其他目录
     */
    public String readText(String fileName, boolean isAsset, boolean external) {
        try {
            InputStream is;
            if (isAsset) {
                is = openAsset(fileName);
            } else {
                is = openCache(fileName, external);
            }
            // Like cacheAsset, this sizes the buffer from available() and reads once, and bytes
            // are decoded with the platform charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Line terminators are dropped, so "a\nb" comes back as "ab". Null is returned on a read
     * failure.
     */
    public static String readText(InputStream is) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

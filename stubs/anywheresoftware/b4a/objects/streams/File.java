// Stand-in for the B4A runtime's File object: files in folders and in the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    private static final String ASSETS = "AssetsDir";

    public String getDirAssets() {
        return ASSETS;
    }

    public String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public boolean Exists(String dir, String fileName) {
        // A dir of getDirAssets is taken here as an ordinary relative folder, unlike B4A, which
        // checks the app's assets for that directory.
        return new java.io.File(dir, fileName).exists();
    }

    public void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public InputStream OpenInput(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
        InputStream in = OpenInput(dir1, fileName1);
        OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2));
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}

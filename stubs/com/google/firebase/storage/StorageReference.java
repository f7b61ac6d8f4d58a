/* Stand-in for Firebase Storage's object reference: a path under the local storage folder. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Parts are split on '/', empty parts ignored. */
    public StorageReference child(String childPath) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : childPath.split("/")) {
            if (!part.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(part);
            }
        }
        return new StorageReference(sb.toString());
    }

    /** Copies all bytes of the stream to the object's file and closes the stream. */
    public UploadTask putStream(InputStream stream) {
        try {
            try {
                File file = new File(System.getProperty("firebase.storage.dir", "target/firebase-storage"), path);
                File parent = file.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create folder " + parent);
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = stream.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
                return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }
}

// Stand-in for the HTTP disk cache: one file per URL under a folder, kept while Cache-Control
// max-age allows, oldest files removed once the folder passes maxBytes.
package com.android.volley.toolbox;

import com.android.volley.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiskBasedCache {
    private static final Pattern MAX_AGE = Pattern.compile("max-age=\\s*(\\d{1,12})");
    private final File dir;
    private final int maxBytes;
    private long size = -1; // bytes on disk; -1 until initialised

    public DiskBasedCache(File dir, int maxBytes) {
        this.dir = dir;
        this.maxBytes = maxBytes;
    }

    // Creates the folder and sums its size; called first by the cache thread.
    public synchronized void initialize() {
        if (size >= 0) {
            return;
        }
        dir.mkdirs();
        size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
    }

    // The cached response for url, or null if missing or stale.
    public synchronized Response get(String url) {
        initialize();
        File file = fileFor(url);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!in.readUTF().equals(url)) {
                return null; // another URL with the same hash
            }
            // Deletes an expired entry on read here, while the library's cache returns it and
            // leaves the expiry check to the dispatcher.
            if (in.readLong() < System.currentTimeMillis()) {
                remove(file);
                return null;
            }
            int status = in.readInt();
            Map<String, String> headers = new HashMap<>();
            for (int count = in.readInt(); count > 0; count--) {
                headers.put(in.readUTF(), in.readUTF());
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new Response(status, data, headers);
        } catch (IOException e) {
            remove(file);
            return null;
        }
    }

    // Stores the response if its Cache-Control gives it a lifetime.
    public synchronized void put(String url, Response response) {
        long maxAge = maxAgeSeconds(response.headers.get("Cache-Control"));
        if (maxAge <= 0) {
            return;
        }
        initialize();
        File file = fileFor(url);
        remove(file);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(url);
            out.writeLong(System.currentTimeMillis() + maxAge * 1000);
            out.writeInt(response.status);
            out.writeInt(response.headers.size());
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(response.data.length);
            out.write(response.data);
        } catch (IOException e) {
            file.delete();
            return;
        }
        size += file.length();
        trim();
    }

    // Lifetime in seconds from Cache-Control, 0 when the response may not be kept.
    private static long maxAgeSeconds(String cacheControl) {
        String value = cacheControl == null ? "" : cacheControl.toLowerCase();
        Matcher maxAge = MAX_AGE.matcher(value);
        if (value.contains("no-store") || value.contains("no-cache") || !maxAge.find()) {
            return 0;
        }
        return Long.parseLong(maxAge.group(1));
    }

    private File fileFor(String url) {
        // Names the file by the URL's hash in hex here, while the library joins the hashes of the
        // key's two halves. A clash is caught by the URL stored in the file.
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    private void remove(File file) {
        long length = file.length();
        if (file.delete()) {
            size -= length;
        }
    }

    // Deletes the oldest files until the folder fits in maxBytes.
    private void trim() {
        if (size <= maxBytes) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Evicts by file modification time, so reads do not count as use. The library evicts its
        // least recently used entries and trims to a margin below the limit.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (size <= maxBytes) {
                break;
            }
            remove(file);
        }
    }
}

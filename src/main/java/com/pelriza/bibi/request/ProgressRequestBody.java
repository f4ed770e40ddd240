/*
 * Multipart entity that reports upload progress. writeTo wraps the target stream in
 * ProgressOutputStream, which forwards every write and passes the running byte total to the
 * listener. Each writeTo call makes a new counter, so every write-out counts from zero.
 */
package com.pelriza.bibi.request;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class ProgressRequestBody extends MultipartEntity {

    public interface ProgressListener {
        void onProgress(long hasWrittenLen);
    }

    private final ProgressListener listener;

    public ProgressRequestBody(ProgressListener listener) {
        this.listener = listener;
    }

    public ProgressRequestBody(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public ProgressRequestBody(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstr) throws IOException {
        super.writeTo(new ProgressOutputStream(outstr, listener));
    }

    public static class ProgressOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long transferred;

        public ProgressOutputStream(OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
            transferred = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            // Writes the block straight to the wrapped stream instead of using
            // FilterOutputStream's byte-by-byte default, so each byte is counted once; writes of
            // 4096 and then 1000 bytes report 4096 and then 5096.
            out.write(buffer, offset, length);
            transferred += length;
            // The listener is called on every write with no null check, so one must be supplied.
            listener.onProgress(transferred);
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            transferred++;
            listener.onProgress(transferred);
        }
    }
}

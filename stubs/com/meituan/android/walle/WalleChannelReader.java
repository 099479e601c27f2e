/*
 * Stand-in for Meituan Walle's channel reader (com.meituan.android.walle:library), which no
 * registry here serves. Only the member the app calls. It does the reader's work: the channel is
 * the "channel" value of the JSON payload stored under id 0x71777777 in the installed APK's
 * signing block; no APK, no block or no payload gives null.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String payload = readPayload(context.getApplicationInfo().sourceDir);
            return payload == null ? null : new JSONObject(payload).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readPayload(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            // End of central directory record: no comment assumed, as Walle writes it.
            long eocd = apk.length() - 22;
            ByteBuffer record = read(apk, eocd, 22);
            if (record.getInt(0) != 0x06054b50) {
                return null;
            }
            long centralDir = record.getInt(16) & 0xffffffffL;
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, "UTF-8");
                }
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

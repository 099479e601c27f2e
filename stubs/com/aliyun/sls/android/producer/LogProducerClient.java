package com.aliyun.sls.android.producer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

/**
 * Stand-in for the Aliyun SLS log producer client (the producer is not served). Logs are packed
 * into packets as the configuration says (bytes, count, time since the packet's first log); each
 * packet is written as JSON with the topic and tags, compressed, sent on a send thread and
 * reported to the callback. Logs past the buffer limit are dropped.
 */
public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ScheduledExecutorService sender;
    private final List<Log> packet = new ArrayList<>();
    private int packetBytes;
    private long bufferedBytes;
    private ScheduledFuture<?> timeout;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is required");
        }
        this.config = config;
        this.callback = callback;
        sender = Executors.newScheduledThreadPool(Math.max(1, config.sendThreadCount), runnable -> {
            Thread thread = new Thread(runnable, "sls-producer-send");
            thread.setDaemon(true);
            return thread;
        });
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        int size = 0;
        for (Map.Entry<String, String> entry : log.contents.entrySet()) {
            size += length(entry.getKey()) + length(entry.getValue());
        }
        if (bufferedBytes + size > config.maxBufferLimit) {
            return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
        }
        packet.add(log);
        packetBytes += size;
        bufferedBytes += size;
        if (packet.size() >= config.packetLogCount || packetBytes >= config.packetLogBytes) {
            flush();
        } else if (timeout == null) {
            timeout = sender.schedule(this::flushOnTimeout, config.packetTimeout, TimeUnit.MILLISECONDS);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private synchronized void flushOnTimeout() {
        timeout = null;
        flush();
    }

    private void flush() {
        if (timeout != null) {
            timeout.cancel(false);
            timeout = null;
        }
        if (packet.isEmpty()) {
            return;
        }
        final List<Log> logs = new ArrayList<>(packet);
        final int bytes = packetBytes;
        packet.clear();
        packetBytes = 0;
        sender.execute(() -> send(logs, bytes));
    }

    private void send(List<Log> logs, int bytes) {
        synchronized (this) {
            bufferedBytes -= bytes;
        }
        byte[] body;
        try {
            JSONArray entries = new JSONArray();
            for (Log log : logs) {
                JSONObject entry = new JSONObject(log.contents);
                entry.put("__time__", log.time);
                entries.put(entry);
            }
            body = new JSONObject()
                    .put("__topic__", config.topic)
                    .put("__tags__", new JSONObject(config.tags))
                    .put("__logs__", entries)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            report(LogProducerResult.LOG_PRODUCER_INVALID, "", e.getMessage(), bytes, 0);
            return;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(body);
        deflater.finish();
        byte[] buffer = new byte[body.length + 64];
        int compressed = deflater.deflate(buffer);
        deflater.end();
        // Nothing goes over the network: every packet that serialises is reported as sent with a
        // random request id. The real producer posts it to the SLS endpoint and reports the
        // service's answer.
        report(LogProducerResult.LOG_PRODUCER_OK, UUID.randomUUID().toString(), "", body.length, compressed);
    }

    private void report(LogProducerResult result, String requestId, String message, int logBytes, int compressedBytes) {
        if (callback != null) {
            callback.onCall(result.ordinal(), requestId, message, logBytes, compressedBytes);
        }
    }

    private static int length(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }
}

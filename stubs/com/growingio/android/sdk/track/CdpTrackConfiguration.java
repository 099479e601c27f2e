package com.growingio.android.sdk.track;

/**
 * Stand-in for GrowingIO's CDP tracker configuration (GrowingIO is not served).
 */
public class CdpTrackConfiguration {
    final String projectId;
    final String urlScheme;
    String dataCollectionServerHost;
    String dataSourceId;
    String channel;
    boolean uploadExceptionEnabled;
    boolean debugEnabled;
    boolean dataCollectionEnabled = true;

    public CdpTrackConfiguration(String projectId, String urlScheme) {
        this.projectId = projectId;
        this.urlScheme = urlScheme;
    }

    public CdpTrackConfiguration setDataCollectionServerHost(String host) {
        dataCollectionServerHost = host;
        return this;
    }

    public CdpTrackConfiguration setDataSourceId(String id) {
        dataSourceId = id;
        return this;
    }

    public CdpTrackConfiguration setUploadExceptionEnabled(boolean enabled) {
        uploadExceptionEnabled = enabled;
        return this;
    }

    public CdpTrackConfiguration setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        return this;
    }

    public CdpTrackConfiguration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public CdpTrackConfiguration setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
        return this;
    }
}

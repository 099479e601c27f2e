package app.pingback.sls;

/**
 * Where one SLS client sends its pingbacks, read from the manifest's pb_* meta-data.
 */
public class SlsConfig {

  public final String endpoint;
  public final String project;
  public final String logstore;
  public final String accessKeyId;
  public final String accessKeySecret;
  public final boolean platformLogOpen;

  public SlsConfig(String endpoint, String project, String logstore, String accessKeyId,
      String accessKeySecret, boolean platformLogOpen) {
    this.endpoint = endpoint;
    this.project = project;
    this.logstore = logstore;
    this.accessKeyId = accessKeyId;
    this.accessKeySecret = accessKeySecret;
    this.platformLogOpen = platformLogOpen;
  }
}

package app.video.task.model;

/**
 * 描述:视频任务的类型，任务冲突策略按类型判断能否并行.
 */
public enum TaskType {
    /**
     * 压缩
     */
    COMPRESSING,
    /**
     * 上传
     */
    UPLOADING,
    /**
     * 清理
     */
    REMOVING
}

package task.policy;

import app.video.task.model.TaskType;

/**
 * 描述:任务冲突策略.
 *
 */
public interface ConflictPolicy {
    /**
     * 是否可以同时执行这两个任务
     *
     * @param type1 任务1
     * @param type2 任务2
     * @return true：type1和type2冲突 false：type1和type2不冲突，可并行
     */
    boolean conflicts(TaskType type1, TaskType type2);
}

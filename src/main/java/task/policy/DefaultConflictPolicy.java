/*
 * Symmetric conflict rule: any pair that includes COMPRESSING or REMOVING conflicts, and every
 * other pair may run in parallel.
 */
package task.policy;

import app.video.task.model.TaskType;

/**
 * 描述:默认的任务冲突检测.
 *
 */

public class DefaultConflictPolicy implements ConflictPolicy {
    @Override
    public boolean conflicts(TaskType type1, TaskType type2) {
        if (type1 == TaskType.COMPRESSING || type2 == TaskType.COMPRESSING) {
            //包含压缩的任务，不支持并行
            return true;
        }

        if ((type1 == TaskType.REMOVING || type2 == TaskType.REMOVING)) {
            //清理任务，跟任何都冲突
            return true;
        }

        // Reached only when neither type is COMPRESSING or REMOVING.
        return false;
    }
}

package task.policy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.video.task.model.TaskType;

public class DefaultConflictPolicyTest {

    @Test
    public void onlyTwoUploadsRunTogether() {
        ConflictPolicy policy = new DefaultConflictPolicy();
        StringBuilder parallel = new StringBuilder();
        for (TaskType first : TaskType.values()) {
            for (TaskType second : TaskType.values()) {
                // conflicts must give the same answer with its two arguments in either order.
                assertEquals(policy.conflicts(first, second), policy.conflicts(second, first));
                if (!policy.conflicts(first, second)) {
                    parallel.append(first).append('+').append(second);
                }
            }
        }
        // Two uploads are the only pair that may run together. Every other pair, including a type
        // with itself, conflicts.
        assertEquals("UPLOADING+UPLOADING", parallel.toString());
    }
}

package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.m2.e_2;

public class CoroutineFacadesTest {

    @Test
    public void launchesACoroutineUnderItsParentJob() {
        CompletableJob parent = s1.a(null, 1, null);
        // On the unconfined dispatcher, started work runs in this thread first, so the asserts
        // below need no wait.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(parent));
        final List<String> ran = new ArrayList<>();
        Job job = g_2.a(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            ran.add("ran");
            return Unit.INSTANCE;
        });
        assertEquals("[ran]", ran.toString());
        assertTrue(job.isCompleted());
        // The parent must still be active after the job has completed.
        assertTrue(parent.isActive());
    }

    @Test
    public void buildsAFlowThatEmitsToItsCollector() throws InterruptedException {
        // The collector below never suspends, so dropping the first emit's return is enough; the
        // block returns the second one's.
        Flow<Integer> flow = e_2.a((collector, continuation) -> {
            collector.emit(1, continuation);
            return collector.emit(2, continuation);
        });
        final List<Integer> collected = new ArrayList<>();
        // runBlocking returns only after collect is done, so the list holds every emitted value.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                flow.collect((value, valueContinuation) -> {
                    collected.add(value);
                    return Unit.INSTANCE;
                }, continuation));
        assertEquals("[1, 2]", collected.toString());
    }
}

/*
 * Checks SplitThreadOperationExecutor.doBatchOperation, which splits a list, runs the callback on
 * each part and joins the results in input order. Parts run on threads named kd-worker that carry
 * the caller's user id. A single part runs on the calling thread, and its list is returned as is.
 * A failing part surfaces as KDException without leaving the caller's interrupt flag set.
 */
package kd.tmc.fca.common.concurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDException;

class SplitThreadOperationExecutorTest {

    @Test
    void pagesRunOnWorkersWithTheCallersUserAndComeBackInOrder() {
        RequestContext.get().setUserId("42");
        // Ten items with the argument 2 must give two or three callbacks, each recording the user
        // id and thread name it ran under.
        List<Integer> items = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        List<String> pages = Collections.synchronizedList(new ArrayList<>());

        List<String> result = new SplitThreadOperationExecutor<Integer, String>().doBatchOperation(items, 2, page -> {
            pages.add(RequestContext.get().getUserId() + "@" + Thread.currentThread().getName());
            return page.stream().map(i -> "item" + i).collect(Collectors.toList());
        });

        // The joined result follows input order whichever worker finishes first.
        assertEquals(items.stream().map(i -> "item" + i).collect(Collectors.toList()), result);
        assertTrue(pages.size() <= 3 && pages.size() > 1, pages.toString());
        pages.forEach(p -> assertTrue(p.startsWith("42@kd-worker"), p));
    }

    @Test
    void onePageRunsOnTheCallingThread() {
        List<Thread> threads = new ArrayList<>();
        List<Integer> returned = Arrays.asList(9);

        // Two items with the argument 5 fit one part, so no worker is used and the callback's own
        // list comes back.
        List<Integer> result = new SplitThreadOperationExecutor<Integer, Integer>().doBatchOperation(Arrays.asList(1, 2), 5, page -> {
            threads.add(Thread.currentThread());
            return returned;
        });

        assertSame(returned, result);
        assertEquals(Collections.singletonList(Thread.currentThread()), threads);
        // An empty list returns an empty result.
        assertTrue(new SplitThreadOperationExecutor<Integer, Integer>().doBatchOperation(new ArrayList<>(), 5, page -> page).isEmpty());
    }

    @Test
    void aFailingPageRaisesKDExceptionAndLeavesTheCallerUninterrupted() {
        assertThrows(KDException.class, () -> new SplitThreadOperationExecutor<Integer, Integer>()
                .doBatchOperation(Arrays.asList(1, 2, 3, 4), 2, page -> {
                    if (page.contains(3)) {
                        throw new IllegalStateException("page failed");
                    }
                    return page;
                }));
        // Thread.interrupted also clears the flag, so a flag left set by the executor would fail
        // here.
        assertFalse(Thread.interrupted());
    }
}

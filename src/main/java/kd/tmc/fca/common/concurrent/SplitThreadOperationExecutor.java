/*
 * Splits a list into consecutive pages, runs an operation on each page in parallel through
 * ThreadService, and concatenates the results in page order. The caller's RequestContext is
 * captured before each submit and installed in the worker thread. The page count is capped at
 * three by enlarging the page size. A single page runs on the calling thread, and an empty list
 * returns an empty result without calling the operation.
 */
package kd.tmc.fca.common.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kd.bos.context.RequestContext;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.ext.fi.thread.TaskType;
import kd.bos.ext.fi.thread.ThreadService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * @param <T> 单次动作的入参类型（列表）
 * @param <R> 单次动作的出参类型（列表）
 */
public class SplitThreadOperationExecutor<T, R> {

    private static final Log LOGGER = LogFactory.getLog(SplitThreadOperationExecutor.class);

    /**
     * 动作接口
     * @param <T> 单次动作的入参类型（列表）
     * @param <R> 单次动作的出参类型（列表）
     */
    public interface Operation<T, R> {
        /**
         * Each call receives one page, a subList view backed by dataList, and may run on a worker
         * thread while other pages run.
         */
        List<R> doOperation(List<T> dataList);
    }


    /**
     * 设定执行并发线程数
     */
    private static final int MaxThreadNum = 3;

    /**
     * 多线程批量处理数据
     * @param dataList 数据列表
     * @param pageSize 分页大小
     * @param operation 动作
     * @return 执行结果
     */
    public List<R> doBatchOperation(List<T> dataList, int pageSize, Operation<T, R> operation) {
        LOGGER.info("SplitThreadOperationExecutor begin");
        // pageSize must be positive; zero throws ArithmeticException here.
        int splitSize = dataList.size() / pageSize;
        // 默认最多支持3个线程并发
        if(splitSize > MaxThreadNum){
            // Worked case: 10 items with pageSize 2 would give 5 pages; pageSize becomes 10/3+1 =
            // 4, splitSize 10/4 = 2, and the remainder step below raises it to 3 pages of 4, 4 and
            // 2 items.
            pageSize = dataList.size() / MaxThreadNum;
            pageSize = (dataList.size() / MaxThreadNum) == 0? pageSize : pageSize + 1;
            splitSize = dataList.size() / pageSize;
        }
        splitSize = dataList.size() % pageSize == 0 ? splitSize : splitSize + 1;
        List<R> resultList = new ArrayList<>();
        List<Future<List<R>>> futureList = new ArrayList<>(splitSize);
        if (splitSize > 1){
            //集合大于1页
            for (int page = 0; page < splitSize; page++){
                //计算dataList需要截取的起终索引
                int fromIndex = pageSize * page;
                int toIndex = pageSize * (page + 1);
                final List<T> splitDataList = dataList.subList(fromIndex, Math.min(toIndex, dataList.size()));
                // Captured on the calling thread and installed in the worker by copyAndSet before
                // the operation runs.
                RequestContext context = RequestContext.get();
                Future<List<R>> future = ThreadService.submit(() -> {
                    RequestContext.copyAndSet(context);
                    return operation.doOperation(splitDataList);
                }, TaskType.CAS_SPLIT_TASK);
                futureList.add(future);
            }
            try {
                // Futures are awaited in submission order, so results stay in page order even if
                // later pages finish first.
                for (Future<List<R>> future:futureList) {
                    List<R> results = future.get();
                    if (results != null) {
                        resultList.addAll(results);
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                // The first failed or interrupted page ends the wait and is rethrown as
                // KDException, and remaining pages are not awaited. Only an interrupted wait sets
                // the interrupt flag again.
                LOGGER.error("SplitThreadOperationExecutor error:", e);
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                throw new KDException(e, BosErrorCode.systemError);
            }
        } else if (splitSize == 1) {
            //集合只有1页。
            resultList = operation.doOperation(dataList);
        }
        // With one page, the operation's own list is returned, possibly null; an empty dataList
        // returns the empty list.
        return resultList;
    }
}

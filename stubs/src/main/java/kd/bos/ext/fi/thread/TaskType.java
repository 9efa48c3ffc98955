// Stand-in for the host platform's task kinds of its thread service.
package kd.bos.ext.fi.thread;

public enum TaskType {
    CAS_SPLIT_TASK
}

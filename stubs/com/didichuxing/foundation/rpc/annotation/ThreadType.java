package com.didichuxing.foundation.rpc.annotation;

/**
 * Stub of the foundation RPC SDK's thread choice: the thread on which a request's callback runs.
 */
public enum ThreadType {
    /** The main (UI) thread. */
    MAIN,
    /** The network worker thread that received the answer. */
    WORKER
}

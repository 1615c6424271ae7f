/*
 * Wraps an interceptor so that each call it handles is bracketed by StatCollector start and finish
 * for a fresh RequestStat. wrapInterceptors converts a list to wrapped form, passing through items
 * that are already StatInterceptor or UnwrappedInterceptor.
 */
package com.didiglobal.rabbit.fortythreedacqvkid;

import com.didiglobal.rabbit.stat.RequestStat;
import com.didiglobal.rabbit.stat.StatCollector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class StatInterceptor implements Interceptor {
    Interceptor next;

    public StatInterceptor(Interceptor next) {
        this.next = next;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RequestStat stat = RequestStat.create(chain);
        try {
            StatCollector.start(next, stat);
            return next.intercept(chain);
        } finally {
            StatCollector.finish(next, stat);
        }
    }

    @Override
    public String toString() {
        // Names the wrapped class, so string output identifies the real interceptor instead of
        // this wrapper.
        return next.getClass().getName();
    }

    public Interceptor getNext() {
        return next;
    }

    public static List<Interceptor> wrapInterceptors(List<Interceptor> networkInterceptors) {
        List<Interceptor> list = new ArrayList<>();
        for (Interceptor interceptor:networkInterceptors) {
            // Passing these through unchanged prevents double wrapping; order is preserved and the
            // input list is left unmodified.
            if (interceptor instanceof StatInterceptor || interceptor instanceof UnwrappedInterceptor) {
                list.add(interceptor);
                continue;
            }
            list.add(new StatInterceptor(interceptor));
        }
        return list;
    }
}

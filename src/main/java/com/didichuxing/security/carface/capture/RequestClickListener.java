/*
 * Each click builds an AspectJ join point for onClick, passes it to ClickAspect, then hands the
 * request fragment to SdkDispatcher.handleCaptureRequest, rethrowing any throwable unwrapped.
 */
package com.didichuxing.security.carface.capture;

import android.view.View;

import com.didi.safety.aspect.ClickAspect;
import com.didi.safety.onesdk.dispatch.SdkDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RequestClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final CaptureRequestFragment requestFragment;

    static {
        // Runs once at class load, so each click only creates the per-call join point.
        initStaticParts();
    }

    // Builds the static join point describing onClick for the click aspect
    private static void initStaticParts() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CarfaceCaptureRequestFragment.java", RequestClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.didichuxing.security.carface.view.CarfaceCaptureRequestFragment$1", "android.view.View", "v", "",
                "void"), 67);
    }

    RequestClickListener(CaptureRequestFragment requestFragment) {
        this.requestFragment = requestFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both the executing object and the target, and the clicked view is
            // the only argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickAspect.aspectOf().onClickExecution(point);
            SdkDispatcher.handleCaptureRequest(requestFragment);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables leave onClick
     * without a throws clause, and the original throwable is rethrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

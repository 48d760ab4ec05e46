package androidx.core.app;

import android.os.Build;

public abstract class AnalyticsSafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        // Returns null when the dequeue throws SecurityException, so the caller sees the queue as
        // empty instead of crashing the service.
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run after super.onCreate(), because the parent sets mJobImpl there and this
        // line overrides that value.
        this.mJobImpl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new AnalyticsSafeJobServiceEngineImpl(this) : null;
    }
}

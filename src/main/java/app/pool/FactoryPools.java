package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Pools that create missing instances with a Factory and pass returned ones through a Resetter
 * before they are pooled again.
 */
public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // no-op
                }
            };

    /**
     * Wraps a Pools.SynchronizedPool of the given size. These instances need no clearing, so the shared no-op
     * resetter is used.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        // The raw type lets the Object resetter stand in for Resetter<T>. reset() ignores its
        // argument, so any T is accepted.
        Resetter nopResetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, nopResetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // When the wrapped pool returns null, the factory supplies a fresh instance.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    new StringBuilder("Created new ").append(result.getClass()).toString();
                }
            }
            // The flag is cleared on every hand-out, for pooled and new instances alike. release() sets
            // it again on return.
            if (result instanceof Poolable) {
                ((StateHolder.Default) ((Poolable) result).getStateHolder()).recycled = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Order matters: the flag is set and the instance reset before it re-enters the pool,
            // so the next acquire() never gets stale state.
            if (instance instanceof Poolable) {
                ((StateHolder.Default) ((Poolable) instance).getStateHolder()).recycled = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    public interface Poolable {
        @NonNull
        StateHolder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        T create();
    }
}

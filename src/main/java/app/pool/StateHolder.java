package app.pool;

/**
 * State of a pooled object, handed out by FactoryPools.Poolable.getStateHolder().
 */
public abstract class StateHolder {

    /**
     * Holds whether the object is back in its pool.
     */
    public static class Default extends StateHolder {
        /**
         * Java's default of false holds until the code that recycles the object sets it.
         */
        public boolean recycled;
    }
}

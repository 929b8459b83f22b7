/*
 * Immutable map from typed keys to non-null values, plus a mutable holder that shares one current
 * map between threads. A map takes one of three forms by size: the shared EMPTY instance, One for
 * a single entry, or Many for larger maps. Many keeps keys in parallel arrays sorted by each key's
 * creation number, so lookups can binary-search. Every put or putAll returns a new instance, or
 * the same one when nothing changes, and putting null removes an entry. Holder keeps the current
 * map in a volatile field and replaces it by compare-and-set, retrying when another thread changed
 * it first.
 */
package com.cyrolio.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.Function;

public abstract class Annotations {
    /**
     * The single empty map. Putting a null value leaves it unchanged, and putAll just adopts the
     * overrides because there is nothing of its own to keep.
     */
    private static final Annotations EMPTY = new Annotations() {
        @Override
        public <T> Annotations put(Key<T> key, T value) {
            requireNonNull(key);
            if (value == null) return this;
            return new One<>(key, value);
        }

        @Override
        public <T> T get(Key<T> key) {
            return null;
        }

        @Override
        public Annotations putAll(Annotations overrides) {
            return overrides;
        }
    };

    /**
     * Private, so the only subclasses are the nested ones in this class, which lets putAll rely on
     * the exact form of its argument.
     */
    private Annotations() {
    }

    /**
     * Typed key compared by identity; its creation number gives the total order used to sort
     * entries inside Many.
     */
    public static final class Key<T> implements Comparable<Key<?>> {
        private static final AtomicLong counter = new AtomicLong(0);
        /**
         * Taken from a shared atomic counter, so numbers are unique across threads and a later key
         * sorts after an earlier one.
         */
        private final long number = counter.incrementAndGet();
        private final String name;
        private final Class<T> type;

        private Key(String name, Class<T> type) {
            this.name = name;
            this.type = type;
        }

        @Override
        public String toString() {
            // Renders, for example, Key(5, size) for the fifth key created, with the name size.
            return String.format(Locale.ROOT, "%s(%d, %s)", getClass().getSimpleName(), number, name);
        }

        @Override
        public int compareTo(Key<?> o) {
            return Long.compare(number, o.number);
        }

        @Override
        public boolean equals(Object obj) {
            // Identity equality agrees with compareTo because no two keys share a number.
            return obj == this;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(number);
        }

        public T cast(Object value) {
            // Null passes through unchecked; a value of the wrong runtime type makes Class.cast
            // throw ClassCastException.
            return value == null ? null : type.cast(value);
        }

        public static <T> Key<T> of(Class<T> type) {
            return new Key<>("(anonymous)", type);
        }

        public static <T> Key<T> of(Class<T> type, String name) {
            return new Key<>(requireNonNull(name), type);
        }
    }

    public static final class Holder {
        private static final AtomicReferenceFieldUpdater<Holder, Annotations> UPDATER =
                AtomicReferenceFieldUpdater.newUpdater(Holder.class, Annotations.class, "value");
        private volatile Annotations value;

        private Holder(Annotations value) {
            this.value = value;
        }

        public Annotations getAll() {
            return UPDATER.get(this);
        }

        public void setAll(Annotations value) {
            UPDATER.set(this, requireNonNull(value));
        }

        /**
         * Applies action to the current map and installs the result by compare-and-set, retrying
         * if another thread replaced the map in between, so action may run more than once and
         * should have no side effects. Returning the same instance skips the write.
         */
        public Annotations modifyAll(Function<Annotations, Annotations> action) {
            for (; ; ) {
                Annotations current = UPDATER.get(this);
                Annotations updated = action.apply(current);
                if (current == updated || UPDATER.compareAndSet(this, current, updated)) return updated;
            }
        }

        public <T> T get(Annotations.Key<T> key) {
            return UPDATER.get(this).get(key);
        }

        /**
         * Same retry loop as modifyAll with put as the action; a null value removes the key.
         */
        public <T> void set(Annotations.Key<T> key, T value) {
            for (; ; ) {
                Annotations current = UPDATER.get(this);
                Annotations updated = current.put(key, value);
                if (current == updated || UPDATER.compareAndSet(this, current, updated)) return;
            }
        }

        public static Holder newEmpty() {
            return new Holder(Annotations.EMPTY);
        }

        public static Holder newWith(Annotations annotations) {
            return new Holder(requireNonNull(annotations));
        }
    }

    public abstract <T> T get(Key<T> key);

    public abstract <T> Annotations put(Key<T> key, T value);

    public abstract Annotations putAll(Annotations overrides);

    /**
     * A null value throws NullPointerException. Otherwise returns the existing value as left when
     * the key is present, or a new map with the entry added as right; the receiver itself never
     * changes.
     */
    public <T> Either<T, Annotations> putIfAbsent(Key<T> key, T value) {
        requireNonNull(value);
        T current = get(key);
        return current != null ? Either.left(current) : Either.right(put(key, value));
    }

    private static final class One<T> extends Annotations {
        final Key<T> key;
        final T value;

        One(Key<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public <U> U get(Key<U> key) {
            return key == this.key ? key.cast(value) : null;
        }

        @Override
        public <U> Annotations put(Key<U> key, U value) {
            // Creation order decides which slot each key takes in the two-entry Many. A null value
            // for a different key is a no-op, while for the same key it removes the only entry and
            // yields EMPTY.
            int compare = key.compareTo(this.key);
            if (compare < 0) return value == null ? this : new Many(new Key<?>[]{key, this.key}, new Object[]{value, this.value});
            if (compare > 0) return value == null ? this : new Many(new Key<?>[]{this.key, key}, new Object[]{this.value, value});
            return value == null ? EMPTY : new One<>(key, value);
        }

        @Override
        public Annotations putAll(Annotations overrides) {
            // Override entries win: a One with the same key replaces this one, and a Many that
            // already holds this key is returned as it is; otherwise this entry is added to the
            // override.
            if (overrides == EMPTY) {
                return this;
            } else if (overrides instanceof One) {
                One one = (One) overrides;
                int compare = one.key.compareTo(key);
                if (compare < 0) return new Many(new Key<?>[]{one.key, key}, new Object[]{one.value, value});
                if (compare > 0) return new Many(new Key<?>[]{key, one.key}, new Object[]{value, one.value});
                return overrides;
            } else if (overrides.get(key) != null) {
                return overrides;
            } else {
                return overrides.put(key, value);
            }
        }
    }

    /**
     * Keys are kept strictly ascending by creation number so get and put can binary-search. The
     * arrays are not written after construction, and each change builds new arrays.
     */
    private static final class Many extends Annotations {
        private final Key<?>[] keys;
        private final Object[] values;

        Many(Key<?>[] keys, Object[] values) {
            this.keys = keys;
            this.values = values;
        }

        @Override
        public <T> T get(Key<T> key) {
            // binarySearch returns a negative value when the key is absent, which maps to null.
            int p = Arrays.binarySearch(keys, key);
            return p < 0 ? null : key.cast(values[p]);
        }

        private <T> Annotations put(One<T> one) {
            return put(one.key, one.value);
        }

        @Override
        public Annotations putAll(Annotations overrides) {
            if (overrides == EMPTY) {
                return this;
            } else if (overrides instanceof One) {
                // A single override is an ordinary put, which replaces or inserts its entry.
                return put((One<?>) overrides);
            } else {
                // Merge both sorted key arrays; on equal keys the override's value wins.
                Many other = (Many) overrides;
                Key<?>[] keys0 = this.keys;
                Object[] values0 = this.values;
                Key<?>[] keys1 = other.keys;
                Object[] values1 = other.values;
                final int maxLen = keys0.length + keys1.length;
                var keys2 = new Key<?>[maxLen];
                var values2 = new Object[values0.length + values1.length];
                int idx0 = 0, idx1 = 0, idx = 0;
                // keysChanged records that an override key absent from this map was emitted.
                // valuesChanged stays true only while every key of this map has matched an
                // override key, in which case the merged keys equal the override's own array.
                boolean keysChanged = false;
                boolean valuesChanged = true;
                while (idx0 < keys0.length) {
                    if (idx1 >= keys1.length) {
                        keys2[idx] = keys0[idx0];
                        values2[idx] = values0[idx0];
                        idx++;
                        idx0++;
                        valuesChanged = false;
                        continue;
                    }
                    int compare = keys0[idx0].compareTo(keys1[idx1]);
                    if (compare < 0) {
                        keys2[idx] = keys0[idx0];
                        values2[idx] = values0[idx0];
                        idx++;
                        idx0++;
                        valuesChanged = false;
                        continue;
                    } else if (compare > 0) {
                        keys2[idx] = keys1[idx1];
                        values2[idx] = values1[idx1];
                    } else {
                        keys2[idx] = keys1[idx1];
                        values2[idx] = values1[idx1];
                        idx++;
                        idx0++;
                        idx1++;
                        continue;
                    }
                    idx++;
                    idx1++;
                    keysChanged = true;
                }
                for (; idx1 < keys1.length; idx1++, idx++) {
                    keysChanged = true;
                    keys2[idx] = keys1[idx1];
                    values2[idx] = values1[idx1];
                }
                // Each shared key shrinks the result by one: keys numbered [1,3] merged with [3,4]
                // give idx 3 against a capacity of 4, so the arrays are cut to three.
                if (idx != values2.length) values2 = Arrays.copyOf(values2, idx);
                // When no new key appeared, the merged keys equal this.keys and that array is
                // reused; otherwise the override's array or the filled part of keys2 is used,
                // avoiding a copy where possible.
                Key<?>[] keys = this.keys;
                if (keysChanged) {
                    if (valuesChanged) keys = keys1;
                    else if (idx == maxLen) keys = keys2;
                    else keys = Arrays.copyOf(keys2, idx);
                }
                return new Many(keys, values2);
            }
        }

        @Override
        public <U> Annotations put(Key<U> key, U value) {
            int p = Arrays.binarySearch(keys, key);
            if (p < 0) {
                // Removing an absent key changes nothing.
                if (value == null) return this;
                // Decodes binarySearch's -(insertion point)-1: inserting key 5 into [3,7] gives
                // -2, so p is 1 and the result is [3,5,7].
                p = (-(p + 1));
                Key<?>[] keys2 = new Key<?>[keys.length + 1];
                Object[] values2 = new Object[values.length + 1];
                System.arraycopy(keys, 0, keys2, 0, p);
                System.arraycopy(keys, p, keys2, p + 1, keys.length - p);
                System.arraycopy(values, 0, values2, 0, p);
                System.arraycopy(values, p, values2, p + 1, values.length - p);
                keys2[p] = key;
                values2[p] = value;
                return new Many(keys2, values2);
            } else if (value != null) {
                // The key set is unchanged, so the key array is shared and only the values are
                // cloned.
                Object[] values2 = values.clone();
                values2[p] = value;
                return new Many(keys, values2);
            } else if (keys.length == 2) {
                // Only the other entry remains.
                p++;
                // Index 0 becomes 1 and index 1 becomes 0, picking the surviving entry; falling
                // back to One keeps every Many at two or more entries.
                p %= 2;
                return new One(keys[p], values[p]);
            } else {
                // Drops slot p by copying the parts before and after it into arrays one shorter.
                Key<?>[] keys2 = new Key<?>[keys.length - 1];
                Object[] values2 = new Object[values.length - 1];
                System.arraycopy(keys, 0, keys2, 0, p);
                System.arraycopy(keys, p + 1, keys2, p, keys.length - p - 1);
                System.arraycopy(values, 0, values2, 0, p);
                System.arraycopy(values, p + 1, values2, p, values.length - p - 1);
                return new Many(keys2, values2);
            }
        }
    }

    public static Annotations empty() {
        return EMPTY;
    }

    /**
     * The getClass call throws NullPointerException for null; any other argument is returned
     * unchanged.
     */
    private static <T> T requireNonNull(T obj) {
        obj.getClass();
        return obj;
    }
}

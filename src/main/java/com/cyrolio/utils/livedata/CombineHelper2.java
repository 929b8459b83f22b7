/*
 * Waits until both inputs have been set at least once, then passes the combiner's result to the
 * facade on every set, using the stored value for the other argument.
 */
package com.cyrolio.utils.livedata;

import java.util.function.BiFunction;
import java.util.function.Consumer;

@SuppressWarnings("ALL") final class CombineHelper2<A1, A2, R> {
    private final Consumer<? super R> facade;
    private final BiFunction<? super A1, ? super A2, ? extends R> combiner;
    /**
     * Bit 1 marks input one and bit 2 input two; 0b11 means both have arrived.
     */
    private int ready = 0;
    private A1 value1;
    private A2 value2;

    CombineHelper2(Consumer<? super R> facade, BiFunction<? super A1, ? super A2, ? extends R> combiner) {
        this.combiner = combiner;
        this.facade = facade;
    }

    void set1(A1 value) {
        value1 = value;
        if ((ready |= 1) == 0b11) facade.accept(combiner.apply(value, value2));
    }

    void set2(A2 value) {
        value2 = value;
        if ((ready |= 2) == 0b11) facade.accept(combiner.apply(value1, value));
    }
}

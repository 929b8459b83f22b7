/*
 * Holds the latest of three inputs. Once each has been set at least once, every set passes the
 * combiner's result to the facade, pairing the new value with the two stored ones.
 */
package com.cyrolio.utils.livedata;

import java.util.function.Consumer;

final class CombineHelper3<A1, A2, A3, R> {
    @SuppressWarnings("ALL") @FunctionalInterface interface Function3<A1, A2, A3, R> {R apply(A1 a1, A2 a2, A3 a3);}

    private final Consumer<? super R> facade;
    private final Function3<? super A1, ? super A2, ? super A3, ? extends R> combiner;
    /**
     * Bits 1, 2 and 4 mark which inputs have arrived; 0b111 means all three, and once set, a bit
     * is never cleared.
     */
    private int ready = 0;
    private A1 value1;
    private A2 value2;
    private A3 value3;

    CombineHelper3(Consumer<? super R> facade, Function3<? super A1, ? super A2, ? super A3, ? extends R> combiner) {
        this.combiner = combiner;
        this.facade = facade;
    }

    void set1(A1 value) {
        value1 = value;
        if ((ready |= 1) == 0b111) facade.accept(combiner.apply(value, value2, value3));
    }

    void set2(A2 value) {
        value2 = value;
        if ((ready |= 2) == 0b111) facade.accept(combiner.apply(value1, value, value3));
    }

    void set3(A3 value) {
        value3 = value;
        if ((ready |= 4) == 0b111) facade.accept(combiner.apply(value1, value2, value));
    }
}

/*
 * Holds the latest of four inputs. Once each has been set at least once, every set passes the
 * combiner's result to the facade, pairing the new value with the three stored ones.
 */
package com.cyrolio.utils.livedata;

import java.util.function.Consumer;

@SuppressWarnings("ALL") final class CombineHelper4<A1, A2, A3, A4, R> {
    @FunctionalInterface interface Function4<A1, A2, A3, A4, R> {R apply(A1 a1, A2 a2, A3 a3, A4 a4);}

    private final Consumer<? super R> facade;
    private final Function4<? super A1, ? super A2, ? super A3, ? super A4, ? extends R> combiner;
    /**
     * One bit per input (1, 2, 4, 8); bits are only ever added, so after the first full set every
     * later call emits.
     */
    private int ready = 0;
    private A1 value1;
    private A2 value2;
    private A3 value3;
    private A4 value4;

    CombineHelper4(Consumer<? super R> facade, Function4<? super A1, ? super A2, ? super A3, ? super A4, ? extends R> combiner) {
        this.combiner = combiner;
        this.facade = facade;
    }

    void set1(A1 value) {
        value1 = value;
        // Until all four bits are set, values are only stored: after set1 and set3, ready is
        // 0b101, so nothing is emitted yet.
        if ((ready |= 1) == 0b1111) facade.accept(combiner.apply(value, value2, value3, value4));
    }

    void set2(A2 value) {
        value2 = value;
        if ((ready |= 2) == 0b1111) facade.accept(combiner.apply(value1, value, value3, value4));
    }

    void set3(A3 value) {
        value3 = value;
        if ((ready |= 4) == 0b1111) facade.accept(combiner.apply(value1, value2, value, value4));
    }

    void set4(A4 value) {
        value4 = value;
        if ((ready |= 8) == 0b1111) facade.accept(combiner.apply(value1, value2, value3, value));
    }
}

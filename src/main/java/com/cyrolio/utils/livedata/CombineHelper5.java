/*
 * Holds the latest of five inputs. Once each has been set at least once, every set passes the
 * combiner's result to the facade, pairing the new value with the four stored ones.
 */
package com.cyrolio.utils.livedata;

import java.util.function.Consumer;

@SuppressWarnings("ALL") final class CombineHelper5<A1, A2, A3, A4, A5, R> {
    @FunctionalInterface interface Function5<A1, A2, A3, A4, A5, R> {R apply(A1 a1, A2 a2, A3 a3, A4 a4, A5 a5);}

    private final Consumer<? super R> facade;
    private final Function5<? super A1, ? super A2, ? super A3, ? super A4, ? super A5, ? extends R> combiner;
    /**
     * One bit per input (1, 2, 4, 8, 16); all five give 0b11111, and bits are never cleared.
     */
    private int ready = 0;
    private A1 value1;
    private A2 value2;
    private A3 value3;
    private A4 value4;
    private A5 value5;

    CombineHelper5(Consumer<? super R> facade, Function5<? super A1, ? super A2, ? super A3, ? super A4, ? super A5, ? extends R> combiner) {
        this.combiner = combiner;
        this.facade = facade;
    }

    void set1(A1 value) {
        value1 = value;
        if ((ready |= 1) == 0b11111) facade.accept(combiner.apply(value, value2, value3, value4, value5));
    }

    void set2(A2 value) {
        value2 = value;
        if ((ready |= 2) == 0b11111) facade.accept(combiner.apply(value1, value, value3, value4, value5));
    }

    void set3(A3 value) {
        value3 = value;
        if ((ready |= 4) == 0b11111) facade.accept(combiner.apply(value1, value2, value, value4, value5));
    }

    void set4(A4 value) {
        value4 = value;
        if ((ready |= 8) == 0b11111) facade.accept(combiner.apply(value1, value2, value3, value, value5));
    }

    void set5(A5 value) {
        value5 = value;
        // 0b10000 is 16, the fifth input's bit. If inputs one to four are already in, ready goes
        // from 0b01111 to 0b11111 and this call emits.
        if ((ready |= 0b10000) == 0b11111) facade.accept(combiner.apply(value1, value2, value3, value4, value));
    }
}

/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.cyrolio.tvmovie;

public class DataBindingTriggerClass {
}

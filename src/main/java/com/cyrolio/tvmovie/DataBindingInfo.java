/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrolio.tvmovie;

public class DataBindingInfo {}

package com.cyrolio.tvmovie.data.filter;

/**
 *  Converter base class, customize for API queries on backend server
 */
public abstract class BroadcastFilterConverter
{
}

/*
 * Decides whether a run of time spans is already stored for a set of channels, and leaves the
 * actual storage to subclasses through four abstract hooks. isTimeSpansFetched first lets the
 * subclass tidy its store with cleanup. It then steps from the first requested span using the
 * shared TimeSpanStrategy and asks isUnitFetched about each unit.
 */
package com.cyrolio.tvmovie.data;

import com.cyrolio.tvmovie.rest.model.Channel;

public abstract class AbstractTimeSpanStorageStrategy implements  TimeSpanStorageStrategy{
    TimeSpanStrategy timeSpanStrategy;

    public AbstractTimeSpanStorageStrategy(TimeSpanStrategy tss){
        timeSpanStrategy= tss;
    }

    @Override
    public boolean isTimeSpansFetched(Channel[] channels, TimeSpan... ts) {
        cleanup();
        // Only the first given span is read, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        TimeSpan firstSpan=ts[0];
        // wenn erstes nicht fehlt
        if(isUnitFetched(channels,firstSpan)) {
            TimeSpan nextSpan=timeSpanStrategy.getTimeSpanAfter(firstSpan);
            // Walks the units until one starts after the first span's end. For example, with a
            // first span of 0–999 and a next start of 1000 the loop is skipped, so the answer
            // rests on the first span alone.
            while (nextSpan.getStartTime() <= firstSpan.getEndTime()) {
                if(!isUnitFetched(channels,nextSpan)){

                    TimeSpan nextFetched = nextFetchedUnit(channels,nextSpan);
                    if(nextFetched!=null&&nextFetched.getEndTime()<firstSpan.getEndTime()){
                        if(getNextUnFetched(channels,nextFetched)!=null){
                            return false;
                        }
                        return false;
                    }
                    return false;
                }

                nextSpan=timeSpanStrategy.getTimeSpanAfter(nextSpan);
            }

            return true;
        }
        // wenn erstes fehlt
        else{
            TimeSpan nextFetched =nextFetchedUnit(channels,firstSpan);
            if(nextFetched!=null&&isUnitFetched(channels,nextFetched)){
                return false;
            }else{
                return false;
            }
        }
    }

    public abstract boolean isUnitFetched(Channel[] channels, TimeSpan timeSpan);

    public abstract TimeSpan nextFetchedUnit(Channel[] channels, TimeSpan span);

    public abstract void cleanup();

    public abstract  TimeSpan getNextUnFetched(Channel[] channels, TimeSpan timeSpan) ;
}

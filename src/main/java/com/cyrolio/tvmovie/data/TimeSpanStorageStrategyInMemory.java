package com.cyrolio.tvmovie.data;

import com.cyrolio.tvmovie.rest.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Spans live only in memory, so nothing counts as fetched after a process restart. Only one
 * channel set is held at a time.
 */
public class TimeSpanStorageStrategyInMemory extends  AbstractTimeSpanStorageStrategy {
    private ArrayList<TimeSpan> fetchedTimeSpans = new ArrayList<TimeSpan>();
    private ArrayList<Long> fetchedDetails = new ArrayList<Long>();
    private Channel[] fetchedChannels =null;

    public TimeSpanStorageStrategyInMemory(TimeSpanStrategy tss) {
        super(tss);
    }

    /**
     * Orders by start and then by end. This puts duplicates next to each other for cleanup and
     * lets lookups scan in time order.
     */
    private void sortSpans() {
        Collections.sort(fetchedTimeSpans, new Comparator<TimeSpan>() {
            @Override
            public int compare(TimeSpan lhs, TimeSpan rhs) {
                if(lhs.getStartTime()<rhs.getStartTime()){
                    return -1;
                }else if(lhs.getStartTime()>rhs.getStartTime()){
                    return 1;
                }

                if(lhs.getEndTime()<rhs.getEndTime()){
                    return -1;
                }else if(lhs.getEndTime()>rhs.getEndTime()){
                    return 1;
                }else{

                    return 0;
                }
            }
        });
    }

    /**
     * True only if every requested channel id is among the saved ones. Extra saved channels do not
     * matter, and an empty request is true once anything has been saved.
     */
    private boolean isSavedChannels(Channel[] channels) {
        if(fetchedChannels==null){
            // es wurde noch nichts gefeteched
            return  false;
        }

        //check if the saved Channels containt all the asked ones .
        for(Channel channel:channels){
            boolean isPresent =false;
            for (Channel pChannel:fetchedChannels){
                if(channel.getChannelId()==pChannel.getChannelId()){
                    isPresent= true;
                    break;

                }
            }

            if(!isPresent){
                return  false;
            }
        }

        return true;

    }

    public  boolean isUnitFetched(Channel[] channels,TimeSpan timeSpan) {
        if(!isSavedChannels(channels)){
            // es wurde noch nichts gefeteched
            return  false;
        }

        // a unit counts as fetched when a saved span has the same start time
        for(TimeSpan savedTimepan:fetchedTimeSpans){
            // Matches on start time alone. A saved span with the same start but a different end
            // still counts.
            if(timeSpan.getStartTime()==savedTimepan.getStartTime() ){
                return true;
            }
        }
        return  false;
    }

    @Override
    public void cleanup() {
       sortSpans();

        ArrayList<TimeSpan> cleanFetchedTimeSpans = new ArrayList<TimeSpan>();
        if(fetchedTimeSpans.size()!=0){

            cleanFetchedTimeSpans.add(fetchedTimeSpans.get(0));
        }
        // counter is one more than the number of merged entries, so i - counter indexes the last
        // kept entry. For [A, A', B]: at i=1 index 0 becomes the newer of A and A', and counter
        // becomes 2. At i=2 B is appended at index 1.
        int counter=1;

        for (int i =1;i<fetchedTimeSpans.size();i++){
            TimeSpan duplicate =fetchedTimeSpans.get(i).newerDuplicate(fetchedTimeSpans.get(i-1));
            if( duplicate== null){
                cleanFetchedTimeSpans.add(fetchedTimeSpans.get(i));

            }else{
                cleanFetchedTimeSpans.set(i-counter,duplicate);

                counter+=1;
            }
        }
        fetchedTimeSpans = cleanFetchedTimeSpans;

    }

    @Override
    public TimeSpan getNextUnFetched(Channel[] channels, TimeSpan timeSpan) {
        // With no saved spans or other channels, the given span itself is unfetched. With a single
        // saved span matching the given start, the next one after the given span is returned.
        if(fetchedTimeSpans.size()==0||!isSavedChannels(channels))
            return  timeSpan;

        if(fetchedTimeSpans.size()==1 && isUnitFetched(channels,timeSpan)){
            return timeSpanStrategy.getTimeSpanAfter(timeSpan);
        }
        if(!isUnitFetched(channels,timeSpan)){
            return timeSpan;
        }
        //sorted By time

        //  there are at least 2 elements
        TimeSpan foundUnfetchedTimeSpan =null;
        for (int i =1;i< fetchedTimeSpans.size();i++) {
            // Only saved spans starting more than 10 ms after the given start count. Neighbours
            // count as contiguous when the earlier end + 1 reaches the later start, so an end of
            // 999 and a start of 1000 leave no gap. The loop stops at the first gap found.
            if(fetchedTimeSpans.get(i).getStartTime()>timeSpan.getStartTime()+10){
                if(fetchedTimeSpans.get(i-1).getEndTime()+1<fetchedTimeSpans.get(i).getStartTime()){
                    foundUnfetchedTimeSpan=timeSpanStrategy.getTimeSpanAfter(fetchedTimeSpans.get(i - 1));
                    break;
                }
            }
        }

        if(foundUnfetchedTimeSpan==null){
            return timeSpanStrategy.getTimeSpanAfter(fetchedTimeSpans.get(fetchedTimeSpans.size() - 1));
        }else{
            return  foundUnfetchedTimeSpan;
        }

    }

    @Override
    public TimeSpan nextFetchedUnit(Channel[] channels,TimeSpan timeSpan) {

        if(!isSavedChannels(channels)){
                return null;
            }


        for (TimeSpan span :
                fetchedTimeSpans) {
            // Relies on the sorted list. Returns the first saved span that starts strictly after
            // the given start.
            if(span.getStartTime()>timeSpan.getStartTime()){
                    return span;
            }
        }
        return null;
    }



    @Override
    public void registerTimeSpanFetched(Channel[] channels, TimeSpan... fetchedSpan) {
        // Registering a channel set not covered by the saved one replaces that set and drops all
        // earlier spans.
        if(!isSavedChannels(channels)){
            fetchedChannels=channels;
            fetchedTimeSpans.clear();
        }
        for(TimeSpan timeSpan:fetchedSpan){
            // Stamps the caller's own TimeSpan objects, which are then stored by reference.
            timeSpan.setFetchedAt(System.currentTimeMillis());
        }

        fetchedTimeSpans.addAll(Arrays.asList(fetchedSpan));
        sortSpans();
        //TODO we should handle it differend remove the fetchedDetails if needed
        fetchedDetails.clear();
    }

    @Override
    public boolean isBroadcastDetailsFetched(long broadcastId) {
    // Linear scan. The long is boxed, and Long.equals compares by value.
    return fetchedDetails.contains(broadcastId);


    };

    @Override
    public void registerBroadcastDetailsFetched(long broadcastId) {
    fetchedDetails.add(broadcastId);
    };



}
